/*
 * Gives typed access to the views of the mall_activity_earn_integral layout: a ConstraintLayout
 * root and nine children looked up by id, including text views, an image, a RecyclerView, a
 * SmartRefreshLayout, a StateLayout and a TitleBar. inflate creates the layout and hands its root
 * to bind, which may also be called on a view inflated elsewhere. bind checks the ids in a fixed
 * order and either returns a binding with every field set or throws, so callers never get a partly
 * filled binding.
 */
package com.welmenia.media.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welmenia.media.imageviewcustomize.RoundCornerImageView;
import com.welmenia.media.mall.R;
import com.welmenia.media.widget.statelayout.StateLayout;
import com.welmenia.media.widget.toolbar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding for use in Activities and Views.
 */
public final class MallActivityEarnIntegralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView currentIntegralTv;

  @NonNull
  public final AppCompatTextView currentTv;

  @NonNull
  public final ConstraintLayout integralRoot;

  @NonNull
  public final RoundCornerImageView integralScreenImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView titleRoot;

  /**
   * Private, so bind is the only way to build one; it stores the views it is given without
   * checking them again.
   */
  private MallActivityEarnIntegralBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView currentIntegralTv, @NonNull AppCompatTextView currentTv,
      @NonNull ConstraintLayout integralRoot,
      @NonNull RoundCornerImageView integralScreenImage, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView titleRoot) {
    this.rootView = rootView;
    this.currentIntegralTv = currentIntegralTv;
    this.currentTv = currentTv;
    this.integralRoot = integralRoot;
    this.integralScreenImage = integralScreenImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.titleBar = titleBar;
    this.titleRoot = titleRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind. For a binding made by inflate this is the inflated layout
    // root, already added to the parent when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static MallActivityEarnIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallActivityEarnIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and lets the parent only supply layout params, so the layout root, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.mall_activity_earn_integral, parent, false);
    // attachToParent true with a null parent throws NullPointerException here; the one-argument
    // overload never hits this because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallActivityEarnIntegralBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Ids are checked top to bottom and findViewById searches the whole tree under rootView. If
    // both recyclerView and titleBar were missing, the exception names recyclerView because it is
    // checked first.
    missingId: {
      id = R.id.current_integral_tv;
      AppCompatTextView currentIntegralTv = rootView.findViewById(id);
      if (currentIntegralTv == null) {
        break missingId;
      }

      id = R.id.current_tv;
      AppCompatTextView currentTv = rootView.findViewById(id);
      if (currentTv == null) {
        break missingId;
      }

      id = R.id.integral_root;
      ConstraintLayout integralRoot = rootView.findViewById(id);
      if (integralRoot == null) {
        break missingId;
      }

      id = R.id.integral_screen_image;
      RoundCornerImageView integralScreenImage = rootView.findViewById(id);
      if (integralScreenImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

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

      id = R.id.title_root;
      // title_root must resolve to an AppCompatTextView or a subclass. A view of another type
      // under that id fails with ClassCastException on this assignment rather than with the
      // missing-view exception.
      AppCompatTextView titleRoot = rootView.findViewById(id);
      if (titleRoot == null) {
        break missingId;
      }

      return new MallActivityEarnIntegralBinding((ConstraintLayout) rootView, currentIntegralTv,
          currentTv, integralRoot, integralScreenImage, recyclerView, refreshLayout, stateLayout,
          titleBar, titleRoot);
    }
    // id still holds the last id tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
