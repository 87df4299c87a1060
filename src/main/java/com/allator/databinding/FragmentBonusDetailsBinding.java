/*
 * Binds the fragment_bonus_details layout, with typed fields for its ConstraintLayout root and
 * twenty-four descendants: five image views, five nested ConstraintLayouts, one LinearLayout,
 * twelve text views and a toolbar. Callers get an instance from inflate, which builds the tree and
 * then calls bind, or by calling bind on a view they already hold. bind walks the twenty-four ids
 * in a fixed order and constructs the object only when each one is found. Once the object is
 * constructed, every field refers to a view of its declared type.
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

public final class FragmentBonusDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageButtonMap;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewBar;

  @NonNull
  public final ImageView imageViewQr;

  @NonNull
  public final ImageView imageViewTitle;

  /**
   * The five ConstraintLayout fields must map to ConstraintLayout views in the layout, unlike
   * layoutVercode below, which must be a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout layoutAfterPay;

  @NonNull
  public final ConstraintLayout layoutDetails;

  @NonNull
  public final ConstraintLayout layoutPlaceInfo;

  @NonNull
  public final ConstraintLayout layoutQr;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * This is the only LinearLayout among the layout fields; changing this view's class in the
   * layout means changing the type here, in the constructor and in bind.
   */
  @NonNull
  public final LinearLayout layoutVercode;

  @NonNull
  public final TextView textViewActInfo;

  @NonNull
  public final TextView textViewActivatedDate;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewPay;

  @NonNull
  public final TextView textViewPlaceTitle;

  /**
   * This is a separate id from textViewPlaceTitle, and the layout needs both views because each is
   * looked up on its own.
   */
  @NonNull
  public final TextView textViewPlaceTitle2;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewText;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTimeTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewVercode;

  /**
   * This is the androidx.appcompat Toolbar, and bind looks it up last.
   */
  @NonNull
  public final Toolbar toolBar;

  /**
   * Parameters follow the field order. The twelve TextView and five ConstraintLayout parameters
   * share types, so the compiler cannot catch an argument passed in the wrong slot.
   */
  private FragmentBonusDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonMap, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewBar, @NonNull ImageView imageViewQr,
      @NonNull ImageView imageViewTitle, @NonNull ConstraintLayout layoutAfterPay,
      @NonNull ConstraintLayout layoutDetails, @NonNull ConstraintLayout layoutPlaceInfo,
      @NonNull ConstraintLayout layoutQr, @NonNull ConstraintLayout layoutTitle,
      @NonNull LinearLayout layoutVercode, @NonNull TextView textViewActInfo,
      @NonNull TextView textViewActivatedDate, @NonNull TextView textViewDate,
      @NonNull TextView textViewPay, @NonNull TextView textViewPlaceTitle,
      @NonNull TextView textViewPlaceTitle2, @NonNull TextView textViewPrice,
      @NonNull TextView textViewText, @NonNull TextView textViewTime,
      @NonNull TextView textViewTimeTitle, @NonNull TextView textViewTitle,
      @NonNull TextView textViewVercode, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageButtonMap = imageButtonMap;
    this.imageViewBack = imageViewBack;
    this.imageViewBar = imageViewBar;
    this.imageViewQr = imageViewQr;
    this.imageViewTitle = imageViewTitle;
    this.layoutAfterPay = layoutAfterPay;
    this.layoutDetails = layoutDetails;
    this.layoutPlaceInfo = layoutPlaceInfo;
    this.layoutQr = layoutQr;
    this.layoutTitle = layoutTitle;
    this.layoutVercode = layoutVercode;
    this.textViewActInfo = textViewActInfo;
    this.textViewActivatedDate = textViewActivatedDate;
    this.textViewDate = textViewDate;
    this.textViewPay = textViewPay;
    this.textViewPlaceTitle = textViewPlaceTitle;
    this.textViewPlaceTitle2 = textViewPlaceTitle2;
    this.textViewPrice = textViewPrice;
    this.textViewText = textViewText;
    this.textViewTime = textViewTime;
    this.textViewTimeTitle = textViewTimeTitle;
    this.textViewTitle = textViewTitle;
    this.textViewVercode = textViewVercode;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns this layout's root; a non-null parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_bonus_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true the root is added here, and parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusDetailsBinding bind(@NonNull View rootView) {
    int id;
    // All lookups sit inside this labeled block. Any miss breaks out to the error path below and
    // skips the remaining lookups and the constructor.
    missingId: {
      // The image views come first. Each step stores the id before searching so the error path can
      // name it; for example, if imageViewQr is absent, id still equals R.id.imageViewQr when the
      // block is left.
      id = R.id.imageButtonMap;
      ImageView imageButtonMap = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMap == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewBar;
      ImageView imageViewBar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBar == null) {
        break missingId;
      }

      id = R.id.imageViewQr;
      ImageView imageViewQr = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQr == null) {
        break missingId;
      }

      id = R.id.imageViewTitle;
      ImageView imageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      // The section containers come next. Assigning to ConstraintLayout casts the found view, so a
      // different view class at this id throws ClassCastException instead of taking the missing-id
      // path.
      id = R.id.layoutAfterPay;
      ConstraintLayout layoutAfterPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAfterPay == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      ConstraintLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutPlaceInfo;
      ConstraintLayout layoutPlaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaceInfo == null) {
        break missingId;
      }

      id = R.id.layoutQr;
      ConstraintLayout layoutQr = ViewBindings.findChildViewById(rootView, id);
      if (layoutQr == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // This is the same check, but the view found here must be a LinearLayout.
      id = R.id.layoutVercode;
      LinearLayout layoutVercode = ViewBindings.findChildViewById(rootView, id);
      if (layoutVercode == null) {
        break missingId;
      }

      // The twelve text views follow. Like the rest of the sequence they are ordered by field
      // name, which decides which view is reported when several are missing.
      id = R.id.textViewActInfo;
      TextView textViewActInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewActInfo == null) {
        break missingId;
      }

      id = R.id.textViewActivatedDate;
      TextView textViewActivatedDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewActivatedDate == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewPay;
      TextView textViewPay = ViewBindings.findChildViewById(rootView, id);
      if (textViewPay == null) {
        break missingId;
      }

      id = R.id.textViewPlaceTitle;
      TextView textViewPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaceTitle == null) {
        break missingId;
      }

      id = R.id.textViewPlaceTitle2;
      TextView textViewPlaceTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaceTitle2 == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewText;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewTimeTitle;
      TextView textViewTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewVercode;
      TextView textViewVercode = ViewBindings.findChildViewById(rootView, id);
      if (textViewVercode == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means all twenty-four views were found.
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameter order. For example, swapping
      // textViewTime and textViewTimeTitle would compile and bind each field to the other view.
      return new FragmentBonusDetailsBinding((ConstraintLayout) rootView, imageButtonMap,
          imageViewBack, imageViewBar, imageViewQr, imageViewTitle, layoutAfterPay, layoutDetails,
          layoutPlaceInfo, layoutQr, layoutTitle, layoutVercode, textViewActInfo,
          textViewActivatedDate, textViewDate, textViewPay, textViewPlaceTitle, textViewPlaceTitle2,
          textViewPrice, textViewText, textViewTime, textViewTimeTitle, textViewTitle,
          textViewVercode, toolBar);
    }
    // id holds the first missing view's id, and getResourceName turns it into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
