/*
 * Binds the app_common_item_1_other layout, whose root is a RelativeLayout, by checking five child
 * IDs in bind and handing them to the private constructor only when all are present; both inflate
 * overloads end in bind.
 */
package com.welmenia.media.style.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmenia.media.imageviewcustomize.RoundCornerImageView;
import com.welmenia.media.style.R;
import com.welmenia.media.widget.text.TextViewEllipseEndFixed;

public final class AppCommonItem1OtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cvImg;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final RoundCornerImageView ivNews;

  @NonNull
  public final TextView ivVideo;

  @NonNull
  public final TextViewEllipseEndFixed tvNewsTitle;

  private AppCommonItem1OtherBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cvImg, @NonNull ImageView ivLabel,
      @NonNull RoundCornerImageView ivNews, @NonNull TextView ivVideo,
      @NonNull TextViewEllipseEndFixed tvNewsTitle) {
    this.rootView = rootView;
    this.cvImg = cvImg;
    this.ivLabel = ivLabel;
    this.ivNews = ivNews;
    this.ivVideo = ivVideo;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppCommonItem1OtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppCommonItem1OtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gets layout params from the parent but attaches by hand below, so bind receives the layout
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.app_common_item_1_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppCommonItem1OtherBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.cv_img;
      RelativeLayout cvImg = rootView.findViewById(id);
      if (cvImg == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = rootView.findViewById(id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_news;
      RoundCornerImageView ivNews = rootView.findViewById(id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.iv_video;
      TextView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      // Must be a TextViewEllipseEndFixed, not just any TextView; a view of another class under
      // this ID throws ClassCastException from the generic findViewById.
      TextViewEllipseEndFixed tvNewsTitle = rootView.findViewById(id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException, and only after all five
      // lookups pass.
      return new AppCommonItem1OtherBinding((RelativeLayout) rootView, cvImg, ivLabel, ivNews,
          ivVideo, tvNewsTitle);
    }
    // Example: if only tv_news_title is absent, four lookups pass, id is left at
    // R.id.tv_news_title, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
