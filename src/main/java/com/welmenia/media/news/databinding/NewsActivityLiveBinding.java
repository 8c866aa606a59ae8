/*
 * Wraps the inflated news_activity_live layout and holds a typed reference to each of its required
 * views, so callers reach them through fields instead of repeated lookups. Both inflate overloads
 * lead into bind. bind looks up every view under the root, wraps the included in_bottom subtree in
 * its own NewsFragmentLiveCommentBinding, and passes everything to the private constructor. The
 * root must itself be a StateLayout, and that same object is exposed both through getRoot and
 * through the stateLayout field. A missing id stops construction with an exception that names that
 * id.
 */
package com.welmenia.media.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welmenia.media.imageviewcustomize.CircleImageView;
import com.welmenia.media.news.R;
import com.welmenia.media.style.widget.FollowView;
import com.welmenia.media.style.widget.gsyvideo.SampleCoverVideo;
import com.welmenia.media.widget.statelayout.StateLayout;
import com.welmenia.media.widget.tablayout.ViewPager2TabLayout;

/**
 * Instances are created only through bind, so every field is a non-null view that stays fixed for
 * the life of the binding.
 */
public final class NewsActivityLiveBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final LinearLayout animRoot;

  @NonNull
  public final FrameLayout bottomRoot;

  @NonNull
  public final NewsFragmentLiveCommentBinding inBottom;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final ViewPager2TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final AppCompatTextView topTitleView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final FollowView tvFocus;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  @NonNull
  public final ViewPager2 viewPager2;

  private NewsActivityLiveBinding(@NonNull StateLayout rootView, @NonNull LinearLayout animRoot,
      @NonNull FrameLayout bottomRoot, @NonNull NewsFragmentLiveCommentBinding inBottom,
      @NonNull AppCompatImageView ivBack, @NonNull CircleImageView ivHead,
      @NonNull AppCompatImageView ivMore, @NonNull RelativeLayout rlHead,
      @NonNull StateLayout stateLayout, @NonNull FrameLayout statusBar,
      @NonNull ViewPager2TabLayout tabLayout, @NonNull AppCompatTextView titleView,
      @NonNull LinearLayout toolbar, @NonNull AppCompatTextView topTitleView,
      @NonNull AppCompatTextView tvContent, @NonNull FollowView tvFocus,
      @NonNull AppCompatTextView tvName, @NonNull SampleCoverVideo videoPlayer,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.animRoot = animRoot;
    this.bottomRoot = bottomRoot;
    this.inBottom = inBottom;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.rlHead = rlHead;
    this.stateLayout = stateLayout;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.topTitleView = topTitleView;
    this.tvContent = tvContent;
    this.tvFocus = tvFocus;
    this.tvName = tvName;
    this.videoPlayer = videoPlayer;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root, which is what bind
    // needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.news_activity_live, parent, false);
    // When attachToParent is true a parent is required; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block. The return inside runs only when every id
    // resolves, and falling past the block always ends in the exception below. findViewById
    // searches the root and its descendants.
    missingId: {
      id = R.id.anim_root;
      LinearLayout animRoot = rootView.findViewById(id);
      if (animRoot == null) {
        break missingId;
      }

      id = R.id.bottom_root;
      FrameLayout bottomRoot = rootView.findViewById(id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.in_bottom;
      View inBottom = rootView.findViewById(id);
      if (inBottom == null) {
        break missingId;
      }
      // The nested binding is built as soon as in_bottom is found, before the remaining ids are
      // checked.
      NewsFragmentLiveCommentBinding binding_inBottom = NewsFragmentLiveCommentBinding.bind(inBottom);

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      // The cast runs only after anim_root through rl_head have resolved. A root that is not a
      // StateLayout throws ClassCastException here, but an earlier missing id produces the
      // missing-id exception first.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.statusBar;
      FrameLayout statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      ViewPager2TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topTitleView;
      AppCompatTextView topTitleView = rootView.findViewById(id);
      if (topTitleView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      FollowView tvFocus = rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.video_player;
      SampleCoverVideo videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new NewsActivityLiveBinding((StateLayout) rootView, animRoot, bottomRoot,
          binding_inBottom, ivBack, ivHead, ivMore, rlHead, stateLayout, statusBar, tabLayout,
          titleView, toolbar, topTitleView, tvContent, tvFocus, tvName, videoPlayer, viewPager2);
    }
    // Example: if anim_root through rl_head resolve but iv_more is absent, id is R.id.iv_more and
    // the message ends with its full resource name, of the form package:id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
