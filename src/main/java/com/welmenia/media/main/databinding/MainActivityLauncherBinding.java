/*
 * Gives typed access to the views of the main_activity_launcher layout: its FrameLayout root plus
 * a Banner, a LinearLayoutCompat, an AppCompatTextView and a GifImageView found by id under it.
 * Both inflate overloads end in bind, which can also wrap a view inflated elsewhere. A binding
 * exists only once all four children are found, so its fields are never null.
 */
package com.welmenia.media.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.welmenia.media.main.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * A view binding for use in Activities and Views.
 */
public final class MainActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final LinearLayoutCompat countRoot;

  @NonNull
  public final AppCompatTextView countView;

  @NonNull
  public final GifImageView gifImageView;

  private MainActivityLauncherBinding(@NonNull FrameLayout rootView,
      @NonNull com.youth.banner.Banner banner, @NonNull LinearLayoutCompat countRoot,
      @NonNull AppCompatTextView countView, @NonNull GifImageView gifImageView) {
    this.rootView = rootView;
    this.banner = banner;
    this.countRoot = countRoot;
    this.countView = countView;
    this.gifImageView = gifImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with the parent, when present, only supplying layout params. The
    // addView below does any attaching, so the view returned here is the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.main_activity_launcher, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here; the one-argument
    // inflate avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityLauncherBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.banner;
      com.youth.banner.Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.count_root;
      LinearLayoutCompat countRoot = rootView.findViewById(id);
      if (countRoot == null) {
        break missingId;
      }

      id = R.id.count_view;
      AppCompatTextView countView = rootView.findViewById(id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.gif_image_view;
      GifImageView gifImageView = rootView.findViewById(id);
      if (gifImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type makes bind
      // throw ClassCastException.
      return new MainActivityLauncherBinding((FrameLayout) rootView, banner, countRoot, countView,
          gifImageView);
    }
    // Only reached through a break, so id holds the first id not found, for example
    // R.id.count_root when the banner exists but count_root does not. getResourceName turns that
    // id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
