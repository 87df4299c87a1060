/*
 * Gives typed, final access to the thirteen child views of the fragment_parking_prepay layout. The
 * two inflate methods build the tree from that layout and pass its root to bind. bind can also be
 * used alone on a tree that already exists. bind looks up every required child under the root in a
 * fixed order and creates the binding only when all of them are present. Otherwise it throws an
 * exception naming the first id it could not find.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentParkingPrepayBinding implements ViewBinding {
  /**
   * The tree's root view; it is exposed only through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final LinearLayout layout1;

  /**
   * A nested ConstraintLayout inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutAuthorized;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewPayBalls;

  @NonNull
  public final TextView textViewPayMoney;

  @NonNull
  public final TextView textViewStarNote;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceBalls;

  @NonNull
  public final TextView tvPriceHint;

  /**
   * Private so that the only way to get an instance is through bind, which supplies a non-null
   * view for every parameter.
   */
  private FragmentParkingPrepayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewTitle,
      @NonNull LinearLayout layout1, @NonNull ConstraintLayout layoutAuthorized,
      @NonNull TextView textView1, @NonNull TextView textViewPayBalls,
      @NonNull TextView textViewPayMoney, @NonNull TextView textViewStarNote,
      @NonNull Toolbar toolBar, @NonNull TextView tvNum, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceBalls, @NonNull TextView tvPriceHint) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewTitle = imageViewTitle;
    this.layout1 = layout1;
    this.layoutAuthorized = layoutAuthorized;
    this.textView1 = textView1;
    this.textViewPayBalls = textViewPayBalls;
    this.textViewPayMoney = textViewPayMoney;
    this.textViewStarNote = textViewStarNote;
    this.toolBar = toolBar;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvPriceBalls = tvPriceBalls;
    this.tvPriceHint = tvPriceHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingPrepayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any container, leaving the root detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingPrepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that the returned view is the new root
    // and not the parent. The parent, when present, only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_parking_prepay, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing-view failure leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentParkingPrepayBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and reports it.
    int id;
    // The order of the lookups decides which id is reported. If tvPrice and tvPriceHint are both
    // absent, the break happens at tvPrice, and the message names only that id.
    missingId: {
      id = R.id.imageViewBack;
      // findChildViewById looks only below rootView and returns null on no match; each null ends
      // the block with id still set to the id being searched.
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewTitle;
      ImageView imageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layoutAuthorized;
      ConstraintLayout layoutAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthorized == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewPayBalls;
      TextView textViewPayBalls = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayBalls == null) {
        break missingId;
      }

      id = R.id.textViewPayMoney;
      TextView textViewPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayMoney == null) {
        break missingId;
      }

      id = R.id.textViewStarNote;
      TextView textViewStarNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewStarNote == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceBalls;
      TextView tvPriceBalls = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBalls == null) {
        break missingId;
      }

      id = R.id.tvPriceHint;
      TextView tvPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHint == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed. The cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentParkingPrepayBinding((ConstraintLayout) rootView, imageViewBack,
          imageViewTitle, layout1, layoutAuthorized, textView1, textViewPayBalls, textViewPayMoney,
          textViewStarNote, toolBar, tvNum, tvPrice, tvPriceBalls, tvPriceHint);
    }
    // Turns the id of the failed lookup into its full resource name for the message, for example
    // one ending in id/tvNum.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by throwing, never by returning null, so no partial binding
    // escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
