/*
 * Wraps the inflated news_fragment_live_item_chat layout, whose root must be a RelativeLayout, and
 * holds its three required child views. Both inflate overloads inflate the layout detached and
 * pass its root to bind. bind looks up the three ids and builds the binding, and a missing id
 * raises an exception that names it.
 */
package com.welmenia.media.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welmenia.media.imageviewcustomize.CircleImageView;
import com.welmenia.media.news.R;
import com.welmenia.media.widget.text.TextViewEllipseEndFixed;

/**
 * Instances come only from bind, so each field is a non-null view fixed for the life of the
 * binding.
 */
public final class NewsFragmentLiveItemChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final TextViewEllipseEndFixed tvNewsContent;

  @NonNull
  public final TextViewEllipseEndFixed tvNewsName;

  private NewsFragmentLiveItemChatBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivHead, @NonNull TextViewEllipseEndFixed tvNewsContent,
      @NonNull TextViewEllipseEndFixed tvNewsName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvNewsContent = tvNewsContent;
    this.tvNewsName = tvNewsName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentLiveItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentLiveItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned for bind; a parent, if given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.news_fragment_live_item_chat, parent, false);
    // A non-null parent is required when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentLiveItemChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is iv_head, tv_news_content, tv_news_name; the first missing view breaks out
    // with id still pointing at it.
    missingId: {
      id = R.id.iv_head;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_news_content;
      TextViewEllipseEndFixed tvNewsContent = rootView.findViewById(id);
      if (tvNewsContent == null) {
        break missingId;
      }

      id = R.id.tv_news_name;
      TextViewEllipseEndFixed tvNewsName = rootView.findViewById(id);
      if (tvNewsName == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three views are found, so a root of another
      // type throws ClassCastException here.
      return new NewsFragmentLiveItemChatBinding((RelativeLayout) rootView, ivHead, tvNewsContent,
          tvNewsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
