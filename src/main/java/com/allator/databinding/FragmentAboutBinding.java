/*
 * Binds the fragment_about layout, whose ConstraintLayout root holds two image views, an AndroidX
 * Toolbar and a WebView. Callers can inflate the layout here or call bind on a view they already
 * have. bind resolves all four children before it constructs the object, so the fields never hold
 * null.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonSearch;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * This is androidx.appcompat.widget.Toolbar, so the view at this id must be that class or a
   * subclass, not the platform Toolbar.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final WebView webView;

  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonSearch, @NonNull ImageView imageViewBack,
      @NonNull Toolbar toolBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imageButtonSearch = imageButtonSearch;
    this.imageViewBack = imageViewBack;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only borrows its layout params, and attachToRoot false keeps the root as the
    // return value.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id of the first
    // missing view.
    missingId: {
      id = R.id.imageButtonSearch;
      ImageView imageButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSearch == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The two ImageView arguments share a type, so their order must match the constructor's;
      // swapping them would compile and mix up the fields.
      return new FragmentAboutBinding((ConstraintLayout) rootView, imageButtonSearch, imageViewBack,
          toolBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
