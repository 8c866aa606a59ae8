/*
 * Gives typed access to the mall_main_item layout: a ConstraintLayout root holding a
 * CustomEXImageView and two AppCompatTextViews found by id. inflate creates the layout and passes
 * its root to bind. bind also accepts a view inflated elsewhere and returns a binding only when
 * all three ids resolve.
 */
package com.welmenia.media.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welmenia.media.imageviewcustomize.CustomEXImageView;
import com.welmenia.media.mall.R;

/**
 * A view binding for use in Activities and Views.
 */
public final class MallMainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEXImageView goodsImage;

  @NonNull
  public final AppCompatTextView goodsIntegral;

  @NonNull
  public final AppCompatTextView goodsName;

  private MallMainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEXImageView goodsImage, @NonNull AppCompatTextView goodsIntegral,
      @NonNull AppCompatTextView goodsName) {
    this.rootView = rootView;
    this.goodsImage = goodsImage;
    this.goodsIntegral = goodsIntegral;
    this.goodsName = goodsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only supplies layout params, and addView below attaches it
    // when asked, so bind always receives the item's own root.
    View root = inflater.inflate(R.layout.mall_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallMainItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Ids are checked in the order goods_image, goods_integral, goods_name, and the first one
    // missing ends the block with id still set to it.
    missingId: {
      id = R.id.goods_image;
      CustomEXImageView goodsImage = rootView.findViewById(id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.goods_integral;
      AppCompatTextView goodsIntegral = rootView.findViewById(id);
      if (goodsIntegral == null) {
        break missingId;
      }

      id = R.id.goods_name;
      AppCompatTextView goodsName = rootView.findViewById(id);
      if (goodsName == null) {
        break missingId;
      }

      return new MallMainItemBinding((ConstraintLayout) rootView, goodsImage, goodsIntegral,
          goodsName);
    }
    // Turns the missing id into its resource name so the message names the view, for example one
    // ending in goods_name if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
