/*
 * Fills the two ImageView fields of a FeedImageAdapter holder from the item view by id. A missing
 * view or one of another type makes the lookup throw with a message naming the field. unbind nulls
 * both fields and throws if it is called a second time.
 */
package com.allator.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allator.R;

public class FeedImageAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private FeedImageAdapter.IconViewHolder target;

  public FeedImageAdapter$IconViewHolder_ViewBinding(FeedImageAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    target.imageViewFeed = Utils.findRequiredViewAsType(source, R.id.imageViewFeed, "field 'imageViewFeed'", ImageView.class);
    target.deletePhotoButton = Utils.findRequiredViewAsType(source, R.id.deletePhotoButton, "field 'deletePhotoButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedImageAdapter.IconViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewFeed = null;
    target.deletePhotoButton = null;
  }
}
