/*
 * Gives typed access to the views of the mall order list item layout. Either inflate overload
 * inflates that layout and hands its root to bind, which finds each required child by id, casts
 * the root to LinearLayout, and builds a holder whose fields are all final. The first child that
 * cannot be found aborts with a NullPointerException naming its resource. The same root object
 * ends up in both rootView_ and rootView.
 */
package com.welmenia.media.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmenia.media.imageviewcustomize.RoundCornerImageView;
import com.welmenia.media.mall.R;

public final class MallOrderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RoundCornerImageView ivPic;

  /**
   * Same object as rootView_, because bind passes the cast root for both parameters, so this
   * public field and getRoot() return one LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private MallOrderListItemBinding(@NonNull LinearLayout rootView_,
      @NonNull RoundCornerImageView ivPic, @NonNull LinearLayout rootView,
      @NonNull TextView tvNumber, @NonNull TextView tvScore, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.ivPic = ivPic;
    this.rootView = rootView;
    this.tvNumber = tvNumber;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MallOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.mall_order_list_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallOrderListItemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its id so the error names the missing view.
    int id;
    missingId: {
      id = R.id.iv_pic;
      RoundCornerImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it can never trigger the missing-id path; a root that
      // is not a LinearLayout throws ClassCastException instead.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MallOrderListItemBinding((LinearLayout) rootView, ivPic, rootView_, tvNumber,
          tvScore, tvStatus, tvTime, tvTitle);
    }
    // Turns the id of the failed lookup into its full resource name, of the form package:id/entry,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
