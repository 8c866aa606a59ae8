/*
 * Gives typed access to the views of the mall_dialog_exchange layout: a ConstraintLayout root and
 * sixteen children found by id, covering an AmountView, a cover image, an address area, several
 * text views and a divider. inflate creates the layout and passes its root to bind, and bind may
 * also wrap a view made elsewhere. bind tries the ids in alphabetical order of their names and
 * builds the binding only when every one resolves, so each final public field is non-null for the
 * binding's whole life.
 */
package com.welmenia.media.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welmenia.media.imageviewcustomize.RoundCornerImageView;
import com.welmenia.media.mall.R;
import com.welmenia.media.widget.AmountView;

/**
 * A view binding for use in Activities and Views.
 */
public final class MallDialogExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressRoot;

  @NonNull
  public final AmountView amountView;

  @NonNull
  public final AppCompatTextView btnExchange;

  /**
   * Typed as plain View, so any widget under the divider id is accepted without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout exchangeRoot;

  @NonNull
  public final AppCompatTextView goodsName;

  @NonNull
  public final ConstraintLayout informationRoot;

  @NonNull
  public final RoundCornerImageView ivCover;

  @NonNull
  public final LinearLayoutCompat llAddAddress;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvInformationTitle;

  @NonNull
  public final AppCompatTextView tvIntegral;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvSpend;

  @NonNull
  public final AppCompatTextView tvStock;

  /**
   * Takes the root plus the sixteen children in the same order as the fields; only bind calls it,
   * after every lookup has succeeded.
   */
  private MallDialogExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressRoot, @NonNull AmountView amountView,
      @NonNull AppCompatTextView btnExchange, @NonNull View divider,
      @NonNull ConstraintLayout exchangeRoot, @NonNull AppCompatTextView goodsName,
      @NonNull ConstraintLayout informationRoot, @NonNull RoundCornerImageView ivCover,
      @NonNull LinearLayoutCompat llAddAddress, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvInformationTitle,
      @NonNull AppCompatTextView tvIntegral, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvSpend, @NonNull AppCompatTextView tvStock) {
    this.rootView = rootView;
    this.addressRoot = addressRoot;
    this.amountView = amountView;
    this.btnExchange = btnExchange;
    this.divider = divider;
    this.exchangeRoot = exchangeRoot;
    this.goodsName = goodsName;
    this.informationRoot = informationRoot;
    this.ivCover = ivCover;
    this.llAddAddress = llAddAddress;
    this.tvAddress = tvAddress;
    this.tvBalance = tvBalance;
    this.tvInformationTitle = tvInformationTitle;
    this.tvIntegral = tvIntegral;
    this.tvPhone = tvPhone;
    this.tvSpend = tvSpend;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which contains every child referenced by the fields.
    return rootView;
  }

  @NonNull
  public static MallDialogExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallDialogExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is wanted; the parent only supplies layout params, so
    // the view handed to bind is the layout's own root.
    View root = inflater.inflate(R.layout.mall_dialog_exchange, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallDialogExchangeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Leaves the block at the first id not found. With sixteen lookups only the first missing view
    // is reported, so adding it back may reveal the next one.
    missingId: {
      id = R.id.address_root;
      ConstraintLayout addressRoot = rootView.findViewById(id);
      if (addressRoot == null) {
        break missingId;
      }

      id = R.id.amountView;
      AmountView amountView = rootView.findViewById(id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.btn_exchange;
      AppCompatTextView btnExchange = rootView.findViewById(id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exchange_root;
      ConstraintLayout exchangeRoot = rootView.findViewById(id);
      if (exchangeRoot == null) {
        break missingId;
      }

      id = R.id.goods_name;
      AppCompatTextView goodsName = rootView.findViewById(id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.information_root;
      ConstraintLayout informationRoot = rootView.findViewById(id);
      if (informationRoot == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundCornerImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_add_address;
      LinearLayoutCompat llAddAddress = rootView.findViewById(id);
      if (llAddAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_information_title;
      AppCompatTextView tvInformationTitle = rootView.findViewById(id);
      if (tvInformationTitle == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      AppCompatTextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_spend;
      AppCompatTextView tvSpend = rootView.findViewById(id);
      if (tvSpend == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      AppCompatTextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; a different root type
      // throws ClassCastException after all sixteen lookups have passed.
      return new MallDialogExchangeBinding((ConstraintLayout) rootView, addressRoot, amountView,
          btnExchange, divider, exchangeRoot, goodsName, informationRoot, ivCover, llAddAddress,
          tvAddress, tvBalance, tvInformationTitle, tvIntegral, tvPhone, tvSpend, tvStock);
    }
    // For example, a layout lacking both tv_phone and tv_stock reports tv_phone, since tv_phone is
    // checked first and the break leaves id set to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
