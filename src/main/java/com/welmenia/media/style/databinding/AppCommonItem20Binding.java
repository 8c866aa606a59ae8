/*
 * Binds the app_common_item_20 layout, whose root is a FrameLayout, to seven typed fields. The
 * inflate overloads create the tree and pass its root to bind. bind checks each ID in order and
 * calls the private constructor only when all seven views exist; otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package com.welmenia.media.style.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmenia.media.expandabletextview.SpannableTextView;
import com.welmenia.media.imageviewcustomize.CircleImageView;
import com.welmenia.media.style.R;

public final class AppCommonItem20Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same atlas_message ID as in AppCommonItem19Binding, but here the view must be a
   * SpannableTextView or the lookup throws ClassCastException.
   */
  @NonNull
  public final SpannableTextView atlasMessage;

  @NonNull
  public final TextView commentName;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout liReply;

  @NonNull
  public final RelativeLayout reTop;

  @NonNull
  public final TextView tvApplyQuestioning;

  @NonNull
  public final TextView tvCommentTime;

  private AppCommonItem20Binding(@NonNull FrameLayout rootView,
      @NonNull SpannableTextView atlasMessage, @NonNull TextView commentName,
      @NonNull CircleImageView ivHead, @NonNull LinearLayout liReply, @NonNull RelativeLayout reTop,
      @NonNull TextView tvApplyQuestioning, @NonNull TextView tvCommentTime) {
    this.rootView = rootView;
    this.atlasMessage = atlasMessage;
    this.commentName = commentName;
    this.ivHead = ivHead;
    this.liReply = liReply;
    this.reTop = reTop;
    this.tvApplyQuestioning = tvApplyQuestioning;
    this.tvCommentTime = tvCommentTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppCommonItem20Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppCommonItem20Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens by hand below so bind gets the
    // layout root, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.app_common_item_20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppCommonItem20Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Any failed check leaves id at the ID just tried and jumps past the return to the error path.
    missingId: {
      id = R.id.atlas_message;
      SpannableTextView atlasMessage = rootView.findViewById(id);
      if (atlasMessage == null) {
        break missingId;
      }

      id = R.id.comment_name;
      TextView commentName = rootView.findViewById(id);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.li_reply;
      LinearLayout liReply = rootView.findViewById(id);
      if (liReply == null) {
        break missingId;
      }

      id = R.id.re_top;
      RelativeLayout reTop = rootView.findViewById(id);
      if (reTop == null) {
        break missingId;
      }

      id = R.id.tv_apply_questioning;
      TextView tvApplyQuestioning = rootView.findViewById(id);
      if (tvApplyQuestioning == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = rootView.findViewById(id);
      if (tvCommentTime == null) {
        break missingId;
      }

      // Reached only with all seven views found; a root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new AppCommonItem20Binding((FrameLayout) rootView, atlasMessage, commentName, ivHead,
          liReply, reTop, tvApplyQuestioning, tvCommentTime);
    }
    // Example: if tv_apply_questioning is absent, five lookups pass, id stays at that ID, and the
    // message ends with its package:id/tv_apply_questioning name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
