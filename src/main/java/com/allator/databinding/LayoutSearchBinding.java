/*
 * Binds the search layout, a RelativeLayout holding a text field and an action icon, to typed
 * fields. Inflation loads R.layout.layout_search, and bind finds the two children by id and then
 * reuses the root as layoutSearchRoot. That field and getRoot therefore share one object.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewSearchActionIcon;

  @NonNull
  public final RelativeLayout layoutSearchRoot;

  private LayoutSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText editTextSearch,
      @NonNull ImageView imageViewSearchActionIcon, @NonNull RelativeLayout layoutSearchRoot) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.imageViewSearchActionIcon = imageViewSearchActionIcon;
    this.layoutSearchRoot = layoutSearchRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; attaching is a separate addView
   * call that needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageViewSearchActionIcon;
      ImageView imageViewSearchActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearchActionIcon == null) {
        break missingId;
      }

      // Reached only once both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here, not the missing-view error.
      RelativeLayout layoutSearchRoot = (RelativeLayout) rootView;

      return new LayoutSearchBinding((RelativeLayout) rootView, editTextSearch,
          imageViewSearchActionIcon, layoutSearchRoot);
    }
    // If editTextSearch is absent, the break leaves id at R.id.editTextSearch and
    // imageViewSearchActionIcon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
