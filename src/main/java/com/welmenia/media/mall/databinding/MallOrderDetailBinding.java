/*
 * Gives typed access to the views of the mall_order_detail layout: a LinearLayout root and
 * eighteen children found by id, including an image, a nested LinearLayout, a StateLayout, a
 * TitleBar and many text views. inflate creates the layout and passes its root to bind, which
 * builds the binding only when every id resolves. The root is held twice: in the private
 * rootView_, which getRoot returns, and in the public rootView field, both pointing to the same
 * view.
 */
package com.welmenia.media.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.welmenia.media.imageviewcustomize.RoundCornerImageView;
import com.welmenia.media.mall.R;
import com.welmenia.media.widget.statelayout.StateLayout;
import com.welmenia.media.widget.toolbar.TitleBar;

/**
 * A view binding for use in Activities and Views.
 */
public final class MallOrderDetailBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same view as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RoundCornerImageView ivPic;

  @NonNull
  public final LinearLayout liOrder;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvExpressNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderOperation;

  @NonNull
  public final TextView tvOrderScore;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The first parameter becomes the private root and the fourth becomes the public rootView; bind
   * passes the same view for both.
   */
  private MallOrderDetailBinding(@NonNull LinearLayout rootView_, @NonNull RoundCornerImageView ivPic,
      @NonNull LinearLayout liOrder, @NonNull LinearLayout rootView,
      @NonNull StateLayout stateLayout, @NonNull TitleBar titleBar, @NonNull TextView tvAddress,
      @NonNull TextView tvExpressNo, @NonNull TextView tvName, @NonNull AppCompatTextView tvNumber,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderOperation,
      @NonNull TextView tvOrderScore, @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderTime,
      @NonNull TextView tvOrderType, @NonNull TextView tvPhone, @NonNull AppCompatTextView tvScore,
      @NonNull TextView tvStatus, @NonNull AppCompatTextView tvTitle) {
    this.rootView_ = rootView_;
    this.ivPic = ivPic;
    this.liOrder = liOrder;
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvExpressNo = tvExpressNo;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderOperation = tvOrderOperation;
    this.tvOrderScore = tvOrderScore;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvPhone = tvPhone;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MallOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if given, only lends layout params, and attaching is done
    // below so bind sees the layout root itself.
    View root = inflater.inflate(R.layout.mall_order_detail, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallOrderDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The first missing id ends the block, and views after it are never looked up.
    missingId: {
      id = R.id.iv_pic;
      RoundCornerImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.li_order;
      LinearLayout liOrder = rootView.findViewById(id);
      if (liOrder == null) {
        break missingId;
      }

      // No lookup here: the root is cast to LinearLayout and reused as the public rootView field.
      // The cast runs after iv_pic and li_order are checked, so a missing iv_pic is reported as a
      // missing view even if the root has the wrong type. A wrong root type with both of those
      // present fails here with ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.stateLayout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_express_no;
      TextView tvExpressNo = rootView.findViewById(id);
      if (tvExpressNo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // tv_number, tv_score and tv_title must be an AppCompatTextView or a subclass, while the
      // other text fields accept any TextView.
      id = R.id.tv_number;
      AppCompatTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_operation;
      TextView tvOrderOperation = rootView.findViewById(id);
      if (tvOrderOperation == null) {
        break missingId;
      }

      id = R.id.tv_order_score;
      TextView tvOrderScore = rootView.findViewById(id);
      if (tvOrderScore == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_score;
      AppCompatTextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root goes in twice: once cast for getRoot, and once as the local rootView_, which
      // fills the public rootView field.
      return new MallOrderDetailBinding((LinearLayout) rootView, ivPic, liOrder, rootView_,
          stateLayout, titleBar, tvAddress, tvExpressNo, tvName, tvNumber, tvOrderNumber,
          tvOrderOperation, tvOrderScore, tvOrderStatus, tvOrderTime, tvOrderType, tvPhone, tvScore,
          tvStatus, tvTitle);
    }
    // id still holds the id that was not found. For example, with tv_status absent but all earlier
    // views present, the message names tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
