/*
 * Gives typed access to the views of the news headline detail layout, which is rooted at a
 * LinearLayout. inflate builds the layout detached and hands the root to bind. bind looks up every
 * required child by id in the same order as the constructor parameters, wraps the shareBar include
 * in its own PlatformTitleShareBinding, and passes everything to the private constructor. The
 * first child not found ends the lookups with a NullPointerException naming its resource, so no
 * partial binding is ever returned. The root object is held as both rootView_ and the public
 * rootView.
 */
package com.welmenia.media.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welmenia.media.imageviewcustomize.CircleImageView;
import com.welmenia.media.news.R;
import com.welmenia.media.ninegridview.NineGridView;
import com.welmenia.media.style.databinding.PlatformTitleShareBinding;
import com.welmenia.media.style.widget.FollowView;
import com.welmenia.media.style.widget.gsyvideo.SampleCoverVideo;
import com.welmenia.media.widget.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NewsActivityHeadlineDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final AppCompatTextView commentName;

  @NonNull
  public final AppCompatTextView input;

  @NonNull
  public final LinearLayout inputRoot;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final NineGridView nineGridView;

  @NonNull
  public final TextView readmoreText;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Same object as rootView_, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding for the included share bar, not a View; its own fields reach the views inside
   * it.
   */
  @NonNull
  public final PlatformTitleShareBinding shareBar;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * A second StateLayout, looked up under its own id and separate from stateLayout.
   */
  @NonNull
  public final StateLayout stateLayoutDiscuss;

  @NonNull
  public final LinearLayoutCompat titleRoot;

  @NonNull
  public final FollowView tvFocus;

  @NonNull
  public final TextView tvLikeNum2;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  /**
   * Several parameters share a type (four LinearLayouts, two StateLayouts, three TextViews, two
   * AppCompatTextViews), so bind must pass its arguments in exactly this order. Swapping two of
   * the same type still compiles but wires the wrong view to a field.
   */
  private NewsActivityHeadlineDetailBinding(@NonNull LinearLayout rootView_,
      @NonNull AppCompatImageView btnShare, @NonNull AppCompatTextView commentName,
      @NonNull AppCompatTextView input, @NonNull LinearLayout inputRoot,
      @NonNull CircleImageView ivHead, @NonNull LottieAnimationView ivLike,
      @NonNull LinearLayout llLike, @NonNull NineGridView nineGridView,
      @NonNull TextView readmoreText, @NonNull RecyclerView recycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout rootView,
      @NonNull PlatformTitleShareBinding shareBar, @NonNull StateLayout stateLayout,
      @NonNull StateLayout stateLayoutDiscuss, @NonNull LinearLayoutCompat titleRoot,
      @NonNull FollowView tvFocus, @NonNull TextView tvLikeNum2, @NonNull TextView tvTime,
      @NonNull SampleCoverVideo videoPlayer) {
    this.rootView_ = rootView_;
    this.btnShare = btnShare;
    this.commentName = commentName;
    this.input = input;
    this.inputRoot = inputRoot;
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.llLike = llLike;
    this.nineGridView = nineGridView;
    this.readmoreText = readmoreText;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.shareBar = shareBar;
    this.stateLayout = stateLayout;
    this.stateLayoutDiscuss = stateLayoutDiscuss;
    this.titleRoot = titleRoot;
    this.tvFocus = tvFocus;
    this.tvLikeNum2 = tvLikeNum2;
    this.tvTime = tvTime;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NewsActivityHeadlineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view stays detached and the root layout params in the XML are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityHeadlineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so the parent only supplies layout params;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.news_activity_headline_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityHeadlineDetailBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its id so the error names the missing view.
    int id;
    missingId: {
      id = R.id.btn_share;
      AppCompatImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.comment_name;
      AppCompatTextView commentName = rootView.findViewById(id);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatTextView input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_root;
      LinearLayout inputRoot = rootView.findViewById(id);
      if (inputRoot == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_like;
      LottieAnimationView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.nineGridView;
      NineGridView nineGridView = rootView.findViewById(id);
      if (nineGridView == null) {
        break missingId;
      }

      id = R.id.readmore_text;
      TextView readmoreText = rootView.findViewById(id);
      if (readmoreText == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Cast instead of looked up, so the root never triggers the missing-id path; a root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.shareBar;
      // Found as a plain View because the field stores a binding built from it on the next step.
      View shareBar = rootView.findViewById(id);
      if (shareBar == null) {
        break missingId;
      }
      // Hands the found view to the included layout's binding class, which resolves the views
      // inside it before the remaining lookups here continue.
      PlatformTitleShareBinding binding_shareBar = PlatformTitleShareBinding.bind(shareBar);

      id = R.id.stateLayout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.stateLayoutDiscuss;
      StateLayout stateLayoutDiscuss = rootView.findViewById(id);
      if (stateLayoutDiscuss == null) {
        break missingId;
      }

      id = R.id.titleRoot;
      LinearLayoutCompat titleRoot = rootView.findViewById(id);
      if (titleRoot == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      FollowView tvFocus = rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_like_num2;
      TextView tvLikeNum2 = rootView.findViewById(id);
      if (tvLikeNum2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.video_player;
      SampleCoverVideo videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView_, the cast root, fills the public rootView slot, and binding_shareBar fills
      // shareBar, matching the constructor's parameter order.
      return new NewsActivityHeadlineDetailBinding((LinearLayout) rootView, btnShare, commentName,
          input, inputRoot, ivHead, ivLike, llLike, nineGridView, readmoreText, recycleView,
          refreshLayout, rootView_, binding_shareBar, stateLayout, stateLayoutDiscuss, titleRoot,
          tvFocus, tvLikeNum2, tvTime, videoPlayer);
    }
    // id still holds the id of the lookup that returned null, so the message names exactly that
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
