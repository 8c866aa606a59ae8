/*
 * Wraps the inflated news_activity_media_personal layout and keeps a typed reference to each of
 * its required views. These include two StateLayouts, a SmartRefreshLayout, a RecyclerView and a
 * CollapsingToolbarLayout. Both inflate overloads inflate the layout detached and hand its root to
 * bind, which looks up each id in a fixed order and passes the views to the private constructor.
 * The root must be a StateLayout; it serves as both getRoot and stateLayout, while listStateLayout
 * is a separate view found by id. A missing id stops binding with an exception that names it.
 */
package com.welmenia.media.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welmenia.media.expandabletextview.SpannableTextView;
import com.welmenia.media.imageviewcustomize.CircleImageView;
import com.welmenia.media.news.R;
import com.welmenia.media.style.widget.FollowView;
import com.welmenia.media.widget.scrollview.ObservableScrollView;
import com.welmenia.media.widget.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Only bind calls the constructor, so each public field is a non-null view fixed for the life of
 * the binding.
 */
public final class NewsActivityMediaPersonalBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayoutCompat buttonBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapse;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final StateLayout listStateLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final CircleImageView titleBarHeader;

  @NonNull
  public final AppCompatTextView titleBarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SpannableTextView tvDescribe;

  @NonNull
  public final AppCompatTextView tvFansNum;

  @NonNull
  public final FollowView tvFollow;

  @NonNull
  public final AppCompatTextView tvIp;

  @NonNull
  public final AppCompatTextView tvLikeNum;

  @NonNull
  public final AppCompatTextView tvTopNum;

  /**
   * Takes views in field order; bind passes the cast root twice, once as rootView and once as
   * stateLayout.
   */
  private NewsActivityMediaPersonalBinding(@NonNull StateLayout rootView,
      @NonNull CircleImageView avatar, @NonNull LinearLayoutCompat buttonBarLayout,
      @NonNull CollapsingToolbarLayout collapse, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivHeader, @NonNull AppCompatImageView ivShare,
      @NonNull StateLayout listStateLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ObservableScrollView scrollView,
      @NonNull StateLayout stateLayout, @NonNull CircleImageView titleBarHeader,
      @NonNull AppCompatTextView titleBarView, @NonNull TextView titleView, @NonNull Toolbar toolbar,
      @NonNull SpannableTextView tvDescribe, @NonNull AppCompatTextView tvFansNum,
      @NonNull FollowView tvFollow, @NonNull AppCompatTextView tvIp,
      @NonNull AppCompatTextView tvLikeNum, @NonNull AppCompatTextView tvTopNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buttonBarLayout = buttonBarLayout;
    this.collapse = collapse;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivShare = ivShare;
    this.listStateLayout = listStateLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.stateLayout = stateLayout;
    this.titleBarHeader = titleBarHeader;
    this.titleBarView = titleBarView;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.tvDescribe = tvDescribe;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvIp = tvIp;
    this.tvLikeNum = tvLikeNum;
    this.tvTopNum = tvTopNum;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityMediaPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityMediaPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root, which bind expects;
    // a non-null parent still contributes layout params.
    View root = inflater.inflate(R.layout.news_activity_media_personal, parent, false);
    // When attachToParent is true a parent is required; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityMediaPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of the block, and the return inside is reached only when all
    // twenty lookups succeed.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.buttonBarLayout;
      LinearLayoutCompat buttonBarLayout = rootView.findViewById(id);
      if (buttonBarLayout == null) {
        break missingId;
      }

      id = R.id.collapse;
      CollapsingToolbarLayout collapse = rootView.findViewById(id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AppCompatImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.listStateLayout;
      StateLayout listStateLayout = rootView.findViewById(id);
      if (listStateLayout == null) {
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

      id = R.id.scrollView;
      ObservableScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast runs only after avatar through scrollView have resolved; a root of another type
      // throws ClassCastException here instead of the missing-id exception.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.titleBarHeader;
      CircleImageView titleBarHeader = rootView.findViewById(id);
      if (titleBarHeader == null) {
        break missingId;
      }

      id = R.id.titleBarView;
      AppCompatTextView titleBarView = rootView.findViewById(id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Typed as a plain TextView, so any TextView subclass under title_view fits. For every
      // lookup, a view found with the wrong class fails with ClassCastException at the assignment,
      // not with the missing-id message.
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      SpannableTextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      AppCompatTextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      FollowView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      AppCompatTextView tvIp = rootView.findViewById(id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      AppCompatTextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_top_num;
      AppCompatTextView tvTopNum = rootView.findViewById(id);
      if (tvTopNum == null) {
        break missingId;
      }

      return new NewsActivityMediaPersonalBinding((StateLayout) rootView, avatar, buttonBarLayout,
          collapse, ivBack, ivHeader, ivShare, listStateLayout, recyclerView, refreshLayout,
          scrollView, stateLayout, titleBarHeader, titleBarView, titleView, toolbar, tvDescribe,
          tvFansNum, tvFollow, tvIp, tvLikeNum, tvTopNum);
    }
    // Example: if every lookup through tv_like_num succeeds but tv_top_num is absent, id still
    // equals R.id.tv_top_num and the message ends with a name of the form package:id/tv_top_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
