/*
 * Binds the search layout variant that adds a back icon, giving typed fields for the text field,
 * back icon, action icon and root RelativeLayout. Inflation loads
 * R.layout.layout_search_with_back. bind then finds the three children by id in field order before
 * reusing the root as layoutSearchRoot. The instance is immutable and shares its root with
 * layoutSearchRoot.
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

public final class LayoutSearchWithBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewSearchActionIcon;

  @NonNull
  public final RelativeLayout layoutSearchRoot;

  /**
   * Takes the root twice, as rootView and as layoutSearchRoot; bind passes the same object for
   * both.
   */
  private LayoutSearchWithBackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTextSearch, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewSearchActionIcon, @NonNull RelativeLayout layoutSearchRoot) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.imageViewBack = imageViewBack;
    this.imageViewSearchActionIcon = imageViewSearchActionIcon;
    this.layoutSearchRoot = layoutSearchRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchWithBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchWithBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent
    // because attaching happens through addView.
    View root = inflater.inflate(R.layout.layout_search_with_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchWithBackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookup order decides the reported id. With imageViewBack and imageViewSearchActionIcon both
    // missing, the break happens at imageViewBack, so that name appears in the exception.
    missingId: {
      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewSearchActionIcon;
      ImageView imageViewSearchActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearchActionIcon == null) {
        break missingId;
      }

      // The cast comes only after all three lookups, so a wrong root type surfaces as
      // ClassCastException, never as a missing-view error.
      RelativeLayout layoutSearchRoot = (RelativeLayout) rootView;

      return new LayoutSearchWithBackBinding((RelativeLayout) rootView, editTextSearch,
          imageViewBack, imageViewSearchActionIcon, layoutSearchRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
