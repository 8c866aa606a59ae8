/*
 * Binds the app_common_item_22 layout, whose root is a LinearLayout, exposing six plain views and
 * four nested bindings for included sub-layouts. The inflate overloads end in bind, which checks
 * ten IDs in a fixed order. For each included sub-layout, bind passes the found view to that
 * sub-layout's binding class right away. The private constructor runs only after all ten are
 * found; otherwise a NullPointerException names the first absent ID.
 */
package com.welmenia.media.style.databinding;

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

import com.welmenia.media.imageviewcustomize.RoundCornerImageView;
import com.welmenia.media.style.R;

public final class AppCommonItem22Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnPlayer;

  /**
   * Holds the binding built from the hot_root view rather than the view itself, as do the other
   * binding-typed fields.
   */
  @NonNull
  public final AppCommonItem17Binding hotRoot;

  @NonNull
  public final AppCommonItemInclude1Binding itemInclude;

  @NonNull
  public final RoundCornerImageView ivNews;

  /**
   * Typed only as View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View mediaDivider;

  @NonNull
  public final AppCommonItemInclude6Binding mediaHeader;

  @NonNull
  public final RelativeLayout mediaHeaderRoot;

  @NonNull
  public final AppCommonItemInclude3Binding mediaInteract;

  @NonNull
  public final FrameLayout mediaInteractRoot;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  /**
   * Private, so bind is the only caller; it stores the already-built nested bindings as given.
   */
  private AppCommonItem22Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnPlayer, @NonNull AppCommonItem17Binding hotRoot,
      @NonNull AppCommonItemInclude1Binding itemInclude, @NonNull RoundCornerImageView ivNews,
      @NonNull View mediaDivider, @NonNull AppCommonItemInclude6Binding mediaHeader,
      @NonNull RelativeLayout mediaHeaderRoot, @NonNull AppCommonItemInclude3Binding mediaInteract,
      @NonNull FrameLayout mediaInteractRoot, @NonNull AppCompatTextView tvNewsTitle) {
    this.rootView = rootView;
    this.btnPlayer = btnPlayer;
    this.hotRoot = hotRoot;
    this.itemInclude = itemInclude;
    this.ivNews = ivNews;
    this.mediaDivider = mediaDivider;
    this.mediaHeader = mediaHeader;
    this.mediaHeaderRoot = mediaHeaderRoot;
    this.mediaInteract = mediaInteract;
    this.mediaInteractRoot = mediaInteractRoot;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppCommonItem22Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppCommonItem22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below so bind gets the
    // layout root, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.app_common_item_22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppCommonItem22Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A failed check breaks out with id still at the ID just tried, for the error path after the
    // block.
    missingId: {
      id = R.id.btn_player;
      AppCompatImageView btnPlayer = rootView.findViewById(id);
      if (btnPlayer == null) {
        break missingId;
      }

      id = R.id.hot_root;
      // Found as a plain View because it is passed straight to the nested binding's bind instead
      // of being stored.
      View hotRoot = rootView.findViewById(id);
      if (hotRoot == null) {
        break missingId;
      }
      // Built as soon as its root is found, so it is created and then discarded if any later
      // lookup here fails.
      AppCommonItem17Binding binding_hotRoot = AppCommonItem17Binding.bind(hotRoot);

      id = R.id.item_include;
      View itemInclude = rootView.findViewById(id);
      if (itemInclude == null) {
        break missingId;
      }
      AppCommonItemInclude1Binding binding_itemInclude = AppCommonItemInclude1Binding.bind(itemInclude);

      id = R.id.iv_news;
      RoundCornerImageView ivNews = rootView.findViewById(id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.media_divider;
      View mediaDivider = rootView.findViewById(id);
      if (mediaDivider == null) {
        break missingId;
      }

      id = R.id.media_header;
      View mediaHeader = rootView.findViewById(id);
      if (mediaHeader == null) {
        break missingId;
      }
      AppCommonItemInclude6Binding binding_mediaHeader = AppCommonItemInclude6Binding.bind(mediaHeader);

      id = R.id.media_header_root;
      RelativeLayout mediaHeaderRoot = rootView.findViewById(id);
      if (mediaHeaderRoot == null) {
        break missingId;
      }

      id = R.id.media_interact;
      View mediaInteract = rootView.findViewById(id);
      if (mediaInteract == null) {
        break missingId;
      }
      AppCommonItemInclude3Binding binding_mediaInteract = AppCommonItemInclude3Binding.bind(mediaInteract);

      id = R.id.media_interact_root;
      FrameLayout mediaInteractRoot = rootView.findViewById(id);
      if (mediaInteractRoot == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      AppCompatTextView tvNewsTitle = rootView.findViewById(id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new AppCommonItem22Binding((LinearLayout) rootView, btnPlayer, binding_hotRoot,
          binding_itemInclude, ivNews, mediaDivider, binding_mediaHeader, mediaHeaderRoot,
          binding_mediaInteract, mediaInteractRoot, tvNewsTitle);
    }
    // Example: with media_header absent, btn_player through media_divider pass, two nested
    // bindings already exist, and the message names media_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
