/*
 * Binds PhotoTutorialFragment to its inflated layout. It assigns the receipt preview image and
 * attaches debounced click listeners that call back() for the back view and makePhoto() for the
 * photo button. unbind clears the field and both listeners and throws if called a second time.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class PhotoTutorialFragment_ViewBinding implements Unbinder {
  private PhotoTutorialFragment target;

  private View imageViewBackView;

  private View buttonPhotoView;

  @UiThread
  public PhotoTutorialFragment_ViewBinding(final PhotoTutorialFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup with a type check, so a missing id or a view that is not an ImageView
    // fails right away.
    target.imageViewCheck = Utils.findRequiredViewAsType(source, R.id.imageViewCheck, "field 'imageViewCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The photo button has no field; it is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.buttonPhoto, "method 'makePhoto'");
    buttonPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makePhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoTutorialFragment target = this.target;
    // Nulling target on the first call is the only guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewCheck = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the fragment.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    buttonPhotoView.setOnClickListener(null);
    buttonPhotoView = null;
  }
}
