/*
 * Wraps the fragment_parking_pay layout so callers reach its fifteen child views as typed final
 * fields instead of looking each one up by id. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds every required child below that root and hands them to the
 * private constructor, with the root cast to ConstraintLayout. bind can also be called on its own
 * for a tree inflated elsewhere. The object holds only these references, each set once, and when
 * any child is absent no object is made and an exception names the first missing id.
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

public final class FragmentParkingPayBinding implements ViewBinding {
  /**
   * Root of the bound tree; it stays private and is reached only through getRoot, which returns it
   * already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  /**
   * A ConstraintLayout found below the root; it is a different view from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutAuthorized;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewMark;

  @NonNull
  public final TextView textViewPayBalls;

  @NonNull
  public final TextView textViewPayMoney;

  @NonNull
  public final TextView textViewStarNote;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvFreeUntil;

  @NonNull
  public final TextView tvParkingStart;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvSumBall;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a constructed
   * binding is ever null.
   */
  private FragmentParkingPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewTitle,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull ConstraintLayout layoutAuthorized, @NonNull TextView textView1,
      @NonNull TextView textViewMark, @NonNull TextView textViewPayBalls,
      @NonNull TextView textViewPayMoney, @NonNull TextView textViewStarNote,
      @NonNull Toolbar toolBar, @NonNull TextView tvFreeUntil, @NonNull TextView tvParkingStart,
      @NonNull TextView tvSum, @NonNull TextView tvSumBall) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.imageViewTitle = imageViewTitle;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutAuthorized = layoutAuthorized;
    this.textView1 = textView1;
    this.textViewMark = textViewMark;
    this.textViewPayBalls = textViewPayBalls;
    this.textViewPayMoney = textViewPayMoney;
    this.textViewStarNote = textViewStarNote;
    this.toolBar = toolBar;
    this.tvFreeUntil = tvFreeUntil;
    this.tvParkingStart = tvParkingStart;
    this.tvSum = tvSum;
    this.tvSumBall = tvSumBall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with a parent and true returns the parent
    // instead of the new root; parent still supplies the root's layout params, and the root is
    // added by hand below.
    View root = inflater.inflate(R.layout.fragment_parking_pay, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so when a view is missing the exception is thrown with
    // the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentParkingPayBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id and reports it.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the earliest is
    // reported; if both tvSum and tvSumBall are missing, id still holds R.id.tvSum at the break,
    // and tvSumBall is never searched.
    missingId: {
      id = R.id.imageViewBack;
      // findChildViewById searches the views below rootView and returns null when nothing matches,
      // which is the only way to leave the block early.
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

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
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

      id = R.id.textViewMark;
      TextView textViewMark = ViewBindings.findChildViewById(rootView, id);
      if (textViewMark == null) {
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

      id = R.id.tvFreeUntil;
      TextView tvFreeUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeUntil == null) {
        break missingId;
      }

      id = R.id.tvParkingStart;
      TextView tvParkingStart = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingStart == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvSumBall;
      TextView tvSumBall = ViewBindings.findChildViewById(rootView, id);
      if (tvSumBall == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout, and otherwise a ClassCastException comes from here instead of the
      // missing-view error.
      return new FragmentParkingPayBinding((ConstraintLayout) rootView, imageViewBack,
          imageViewTitle, layout1, layout2, layoutAuthorized, textView1, textViewMark,
          textViewPayBalls, textViewPayMoney, textViewStarNote, toolBar, tvFreeUntil,
          tvParkingStart, tvSum, tvSumBall);
    }
    // id still holds the constant assigned just before the failed lookup; getResourceName expands
    // it to a package:type/entry name, for example one ending in id/tvSum.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is always thrown rather than returned as null, so a caller never holds a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
