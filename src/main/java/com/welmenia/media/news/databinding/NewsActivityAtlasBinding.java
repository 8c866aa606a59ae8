/*
 * Gives typed access to the views of the news atlas screen layout, whose root is a StateLayout.
 * inflate builds the layout detached and passes the root to bind. bind looks up the indicator,
 * message, title, bottom bar, title bar and ViewPager2 by id in a fixed order and stops at the
 * first one absent, throwing a NullPointerException that names its resource. The root itself
 * serves both as getRoot() and as the stateLayout field.
 */
package com.welmenia.media.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welmenia.media.expandabletextview.SpannableTextView;
import com.welmenia.media.news.R;
import com.welmenia.media.style.widget.BottomToolViewGroup;
import com.welmenia.media.widget.statelayout.StateLayout;
import com.welmenia.media.widget.toolbar.TitleBar;

public final class NewsActivityAtlasBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final AppCompatTextView atlasIndicator;

  @NonNull
  public final SpannableTextView atlasMessage;

  @NonNull
  public final AppCompatTextView atlasTitle;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final BottomToolViewGroup rlBottom;

  /**
   * This is the root view itself, not a nested child, because bind casts the root instead of
   * searching for an id.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewer;

  private NewsActivityAtlasBinding(@NonNull StateLayout rootView,
      @NonNull AppCompatTextView atlasIndicator, @NonNull SpannableTextView atlasMessage,
      @NonNull AppCompatTextView atlasTitle, @NonNull ConstraintLayout bottomRoot,
      @NonNull BottomToolViewGroup rlBottom, @NonNull StateLayout stateLayout,
      @NonNull TitleBar titleBar, @NonNull ViewPager2 viewer) {
    this.rootView = rootView;
    this.atlasIndicator = atlasIndicator;
    this.atlasMessage = atlasMessage;
    this.atlasTitle = atlasTitle;
    this.bottomRoot = bottomRoot;
    this.rlBottom = rlBottom;
    this.stateLayout = stateLayout;
    this.titleBar = titleBar;
    this.viewer = viewer;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere and its root layout params
    // are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only supplies layout params,
    // and attaching happens below.
    View root = inflater.inflate(R.layout.news_activity_atlas, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityAtlasBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its id so the error names the missing view.
    int id;
    missingId: {
      id = R.id.atlas_indicator;
      AppCompatTextView atlasIndicator = rootView.findViewById(id);
      if (atlasIndicator == null) {
        break missingId;
      }

      id = R.id.atlas_message;
      SpannableTextView atlasMessage = rootView.findViewById(id);
      if (atlasMessage == null) {
        break missingId;
      }

      id = R.id.atlas_title;
      AppCompatTextView atlasTitle = rootView.findViewById(id);
      if (atlasTitle == null) {
        break missingId;
      }

      id = R.id.bottom_root;
      ConstraintLayout bottomRoot = rootView.findViewById(id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      BottomToolViewGroup rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot fail on a missing id; a root of another type
      // throws ClassCastException.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewer;
      ViewPager2 viewer = rootView.findViewById(id);
      if (viewer == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as stateLayout, so both refer
      // to one object.
      return new NewsActivityAtlasBinding((StateLayout) rootView, atlasIndicator, atlasMessage,
          atlasTitle, bottomRoot, rlBottom, stateLayout, titleBar, viewer);
    }
    // id still holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
