/*
 * Holds typed references to the views of the payment-kind layout so callers can reach them without
 * repeated lookups. Either inflate overload loads R.layout.layout_payment_kind and hands the new
 * tree to bind. bind finds each child by id, casts the root to ConstraintLayout and passes
 * everything to the private constructor. Every field is final and set once, so a fresh view tree
 * needs a new call to bind or inflate. A missing child stops bind with a NullPointerException
 * before any instance exists.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

/**
 * Instances come only from bind, since the constructor is private; getRoot returns the same view
 * bind received.
 */
public final class LayoutPaymentKindBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView div1;

  @NonNull
  public final TextView div11;

  @NonNull
  public final TextView div12;

  @NonNull
  public final TextView div13;

  @NonNull
  public final TextView div2;

  @NonNull
  public final ConstraintLayout layoutEnd;

  @NonNull
  public final LinearLayout layoutKind;

  @NonNull
  public final ConstraintLayout layoutStart;

  @NonNull
  public final LinearLayout layoutSum;

  @NonNull
  public final TextView textViewCard;

  @NonNull
  public final TextView textViewChange;

  @NonNull
  public final TextView textViewEula;

  @NonNull
  public final TextView textViewKind;

  @NonNull
  public final TextView textViewNext;

  @NonNull
  public final TextView textViewSber;

  @NonNull
  public final TextView textViewSum;

  @NonNull
  public final TextView textViewYandexMoney;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so the non-null promise
   * on each field rests on bind having rejected any missing child first.
   */
  private LayoutPaymentKindBinding(@NonNull ConstraintLayout rootView, @NonNull TextView div1,
      @NonNull TextView div11, @NonNull TextView div12, @NonNull TextView div13,
      @NonNull TextView div2, @NonNull ConstraintLayout layoutEnd,
      @NonNull LinearLayout layoutKind, @NonNull ConstraintLayout layoutStart,
      @NonNull LinearLayout layoutSum, @NonNull TextView textViewCard,
      @NonNull TextView textViewChange, @NonNull TextView textViewEula,
      @NonNull TextView textViewKind, @NonNull TextView textViewNext,
      @NonNull TextView textViewSber, @NonNull TextView textViewSum,
      @NonNull TextView textViewYandexMoney) {
    this.rootView = rootView;
    this.div1 = div1;
    this.div11 = div11;
    this.div12 = div12;
    this.div13 = div13;
    this.div2 = div2;
    this.layoutEnd = layoutEnd;
    this.layoutKind = layoutKind;
    this.layoutStart = layoutStart;
    this.layoutSum = layoutSum;
    this.textViewCard = textViewCard;
    this.textViewChange = textViewChange;
    this.textViewEula = textViewEula;
    this.textViewKind = textViewKind;
    this.textViewNext = textViewNext;
    this.textViewSber = textViewSber;
    this.textViewSum = textViewSum;
    this.textViewYandexMoney = textViewYandexMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout width and height attributes get no container to apply to
   * and the view is not attached; the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutPaymentKindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so a given parent only supplies layout params;
    // attaching is done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_payment_kind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the root is already inside parent
    // when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentKindBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Success returns from inside the block, so control reaches the error path only through a
    // break. For example, if div1 and div11 exist but div12 does not, id was last set to
    // R.id.div12 and that is the id reported.
    missingId: {
      id = R.id.div1;
      TextView div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div11;
      TextView div11 = ViewBindings.findChildViewById(rootView, id);
      if (div11 == null) {
        break missingId;
      }

      id = R.id.div12;
      TextView div12 = ViewBindings.findChildViewById(rootView, id);
      if (div12 == null) {
        break missingId;
      }

      id = R.id.div13;
      TextView div13 = ViewBindings.findChildViewById(rootView, id);
      if (div13 == null) {
        break missingId;
      }

      id = R.id.div2;
      TextView div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.layoutEnd;
      ConstraintLayout layoutEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnd == null) {
        break missingId;
      }

      id = R.id.layoutKind;
      LinearLayout layoutKind = ViewBindings.findChildViewById(rootView, id);
      if (layoutKind == null) {
        break missingId;
      }

      id = R.id.layoutStart;
      ConstraintLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.layoutSum;
      LinearLayout layoutSum = ViewBindings.findChildViewById(rootView, id);
      if (layoutSum == null) {
        break missingId;
      }

      id = R.id.textViewCard;
      TextView textViewCard = ViewBindings.findChildViewById(rootView, id);
      if (textViewCard == null) {
        break missingId;
      }

      id = R.id.textViewChange;
      TextView textViewChange = ViewBindings.findChildViewById(rootView, id);
      if (textViewChange == null) {
        break missingId;
      }

      id = R.id.textViewEula;
      TextView textViewEula = ViewBindings.findChildViewById(rootView, id);
      if (textViewEula == null) {
        break missingId;
      }

      id = R.id.textViewKind;
      TextView textViewKind = ViewBindings.findChildViewById(rootView, id);
      if (textViewKind == null) {
        break missingId;
      }

      id = R.id.textViewNext;
      TextView textViewNext = ViewBindings.findChildViewById(rootView, id);
      if (textViewNext == null) {
        break missingId;
      }

      id = R.id.textViewSber;
      TextView textViewSber = ViewBindings.findChildViewById(rootView, id);
      if (textViewSber == null) {
        break missingId;
      }

      id = R.id.textViewSum;
      TextView textViewSum = ViewBindings.findChildViewById(rootView, id);
      if (textViewSum == null) {
        break missingId;
      }

      id = R.id.textViewYandexMoney;
      TextView textViewYandexMoney = ViewBindings.findChildViewById(rootView, id);
      if (textViewYandexMoney == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-view error.
      return new LayoutPaymentKindBinding((ConstraintLayout) rootView, div1, div11, div12, div13,
          div2, layoutEnd, layoutKind, layoutStart, layoutSum, textViewCard, textViewChange,
          textViewEula, textViewKind, textViewNext, textViewSber, textViewSum, textViewYandexMoney);
    }
    // The resource name is resolved only on failure, so the message reads like "Missing required
    // view with ID: com.allator:id/div1".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull fields honest: no instance is ever built with a null child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
