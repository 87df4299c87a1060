/*
 * Binds the fragment_parking_current layout: fourteen child views, each a TextView, ImageView,
 * LinearLayout, ConstraintLayout or Toolbar, plus the ConstraintLayout root. Construction always
 * goes through bind, whether the caller starts from a LayoutInflater or from an existing view, and
 * bind throws rather than leave any field null. The resulting object holds no other state, so a
 * new one can be made for each newly inflated view with no set-up order to follow.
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

public final class FragmentParkingCurrentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonSearch;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final ConstraintLayout layoutAuthorized;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewParkFinish;

  @NonNull
  public final TextView textViewParkPay;

  @NonNull
  public final TextView textViewPlace;

  @NonNull
  public final TextView textViewStarNote;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final Toolbar toolBar;

  /**
   * The parameter order mirrors the return statement in bind. Seven TextView parameters sit side
   * by side, so reordering them in one place but not the other still compiles and binds the wrong
   * widget.
   */
  private FragmentParkingCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonSearch, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewTitle, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull ConstraintLayout layoutAuthorized,
      @NonNull TextView textView1, @NonNull TextView textViewDate,
      @NonNull TextView textViewParkFinish, @NonNull TextView textViewParkPay,
      @NonNull TextView textViewPlace, @NonNull TextView textViewStarNote,
      @NonNull TextView textViewTime, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageButtonSearch = imageButtonSearch;
    this.imageViewBack = imageViewBack;
    this.imageViewTitle = imageViewTitle;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layoutAuthorized = layoutAuthorized;
    this.textView1 = textView1;
    this.textViewDate = textViewDate;
    this.textViewParkFinish = textViewParkFinish;
    this.textViewParkPay = textViewParkPay;
    this.textViewPlace = textViewPlace;
    this.textViewStarNote = textViewStarNote;
    this.textViewTime = textViewTime;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the object stored by the constructor, which is the same view that was given to
    // bind.
    return rootView;
  }

  @NonNull
  public static FragmentParkingCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for a detached inflation: it passes no parent and no attaching, so the caller
    // must add getRoot to a parent itself later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs.
    // The parent, when given, only supplies matching LayoutParams; the actual attaching happens
    // below.
    View root = inflater.inflate(R.layout.fragment_parking_current, parent, false);
    // If attachToParent is true and parent is null, this addView call throws NullPointerException,
    // so any caller that asks to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingCurrentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it, skipping
    // the constructor. The block ends in a return, so the code after it runs only after a break.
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

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewParkFinish;
      TextView textViewParkFinish = ViewBindings.findChildViewById(rootView, id);
      if (textViewParkFinish == null) {
        break missingId;
      }

      id = R.id.textViewParkPay;
      TextView textViewParkPay = ViewBindings.findChildViewById(rootView, id);
      if (textViewParkPay == null) {
        break missingId;
      }

      id = R.id.textViewPlace;
      TextView textViewPlace = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlace == null) {
        break missingId;
      }

      id = R.id.textViewStarNote;
      TextView textViewStarNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewStarNote == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The unchecked cast means bind works only for a view whose class is ConstraintLayout; any
      // other root throws ClassCastException here.
      return new FragmentParkingCurrentBinding((ConstraintLayout) rootView, imageButtonSearch,
          imageViewBack, imageViewTitle, layout1, layout2, layoutAuthorized, textView1, textViewDate,
          textViewParkFinish, textViewParkPay, textViewPlace, textViewStarNote, textViewTime,
          toolBar);
    }
    // For example, if textViewParkPay were absent, the lookups before it would succeed, id would
    // equal R.id.textViewParkPay here, and the message would end with the resource name resolved
    // for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
