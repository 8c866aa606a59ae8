/*
 * Wraps one inflated video list item layout, whose root is a RelativeLayout, and gives typed,
 * non-null references to twenty-two of its child views plus the root. The root is exposed both
 * through getRoot and as rlContainer. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or hand an already inflated view straight to bind. bind
 * resolves every view id in a fixed order and builds the holder only if all are found. Otherwise
 * it throws a NullPointerException naming the first absent id, so a layout edit that drops or
 * renames an id fails here rather than at first use.
 */
package com.welmenia.media.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welmenia.media.video.R;

public final class VideoItemTiktokBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to RelativeLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView ivCollect;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final LottieAnimationView ivFull;

  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivScreen;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayoutCompat liName;

  @NonNull
  public final LinearLayoutCompat llCollect;

  @NonNull
  public final LinearLayoutCompat llComment;

  @NonNull
  public final LinearLayoutCompat llFull;

  @NonNull
  public final LinearLayoutCompat llLike;

  @NonNull
  public final LinearLayout llScreen;

  @NonNull
  public final LinearLayoutCompat llShare;

  @NonNull
  public final LinearLayoutCompat rlBottom;

  /**
   * Not looked up by id: bind stores the root view itself here, so rlContainer and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final AppCompatTextView tvCollect;

  @NonNull
  public final AppCompatTextView tvCommentNum;

  @NonNull
  public final AppCompatTextView tvLikeNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Kept as a plain View, the only lookup in bind without a cast, so any view type under this id
   * is accepted.
   */
  @NonNull
  public final View videoController;

  /**
   * Private; instances come only from bind after every lookup has succeeded, which is why all
   * fields can be declared non-null.
   */
  private VideoItemTiktokBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView ivCollect, @NonNull AppCompatImageView ivComment,
      @NonNull LottieAnimationView ivFull, @NonNull LottieAnimationView ivLike,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivScreen,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayoutCompat liName,
      @NonNull LinearLayoutCompat llCollect, @NonNull LinearLayoutCompat llComment,
      @NonNull LinearLayoutCompat llFull, @NonNull LinearLayoutCompat llLike,
      @NonNull LinearLayout llScreen, @NonNull LinearLayoutCompat llShare,
      @NonNull LinearLayoutCompat rlBottom, @NonNull RelativeLayout rlContainer,
      @NonNull AppCompatTextView tvCollect, @NonNull AppCompatTextView tvCommentNum,
      @NonNull AppCompatTextView tvLikeNum, @NonNull TextView tvName,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvTitle,
      @NonNull View videoController) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivFull = ivFull;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivScreen = ivScreen;
    this.ivShare = ivShare;
    this.liName = liName;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llFull = llFull;
    this.llLike = llLike;
    this.llScreen = llScreen;
    this.llShare = llShare;
    this.rlBottom = rlBottom;
    this.rlContainer = rlContainer;
    this.tvCollect = tvCollect;
    this.tvCommentNum = tvCommentNum;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.videoController = videoController;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static VideoItemTiktokBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemTiktokBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching: the parent, if any, is
    // used only to build the root's layout params, and the view is added by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.video_item_tiktok, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing id still throws even though the
    // root was already added to the parent.
    return bind(root);
  }

  @NonNull
  public static VideoItemTiktokBinding bind(@NonNull View rootView) {
    // On the first missing view, the loop exits with its id kept for the error message.
    int id;
    // Each step stores the id first and then looks it up; a null result breaks out of this block
    // and skips the return. Order matters only for which missing id is reported: for example, if
    // both iv_like and tv_title are absent, iv_like is named.
    missingId: {
      id = R.id.iv_collect;
      LottieAnimationView ivCollect = (LottieAnimationView) rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      AppCompatImageView ivComment = (AppCompatImageView) rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_full;
      LottieAnimationView ivFull = (LottieAnimationView) rootView.findViewById(id);
      if (ivFull == null) {
        break missingId;
      }

      id = R.id.iv_like;
      LottieAnimationView ivLike = (LottieAnimationView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = (AppCompatImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_screen;
      AppCompatImageView ivScreen = (AppCompatImageView) rootView.findViewById(id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = (AppCompatImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.li_name;
      LinearLayoutCompat liName = (LinearLayoutCompat) rootView.findViewById(id);
      if (liName == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayoutCompat llCollect = (LinearLayoutCompat) rootView.findViewById(id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayoutCompat llComment = (LinearLayoutCompat) rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_full;
      LinearLayoutCompat llFull = (LinearLayoutCompat) rootView.findViewById(id);
      if (llFull == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayoutCompat llLike = (LinearLayoutCompat) rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_screen;
      LinearLayout llScreen = (LinearLayout) rootView.findViewById(id);
      if (llScreen == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayoutCompat llShare = (LinearLayoutCompat) rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayoutCompat rlBottom = (LinearLayoutCompat) rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      // The root needs no lookup; it is reused as rlContainer without checking its id.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_collect;
      AppCompatTextView tvCollect = (AppCompatTextView) rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      AppCompatTextView tvCommentNum = (AppCompatTextView) rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      AppCompatTextView tvLikeNum = (AppCompatTextView) rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = (AppCompatTextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_controller;
      View videoController = rootView.findViewById(id);
      if (videoController == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null views.
      return new VideoItemTiktokBinding((RelativeLayout) rootView, ivCollect, ivComment, ivFull,
          ivLike, ivPlay, ivScreen, ivShare, liName, llCollect, llComment, llFull, llLike, llScreen,
          llShare, rlBottom, rlContainer, tvCollect, tvCommentNum, tvLikeNum, tvName, tvShare,
          tvTitle, videoController);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example a name
    // ending in id/tv_title, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
