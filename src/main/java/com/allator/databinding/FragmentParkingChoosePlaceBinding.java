/*
 * Gives typed, non-null access to the nineteen views of the fragment_parking_choose_place layout,
 * four of them WheelPicker widgets, plus its ConstraintLayout root. Both inflate overloads build
 * the view tree and hand it to bind. bind resolves every id in a fixed order and either returns a
 * fully populated instance or throws on the first absent view. The private constructor only stores
 * what bind found, so once an instance exists every public field refers to a view and none of them
 * changes afterwards.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.allator.R;

public final class FragmentParkingChoosePlaceBinding implements ViewBinding {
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
  public final ConstraintLayout layoutAuthorized;

  @NonNull
  public final LinearLayout llExist;

  @NonNull
  public final LinearLayout llWheel;

  @NonNull
  public final WheelPicker pickerLetter;

  @NonNull
  public final WheelPicker pickerLevel;

  @NonNull
  public final WheelPicker pickerNum1;

  @NonNull
  public final WheelPicker pickerNum2;

  @NonNull
  public final TextView textViewPark;

  @NonNull
  public final TextView textViewStarNote;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvParkingDuration;

  @NonNull
  public final TextView tvParkingStart;

  @NonNull
  public final TextView tvTextHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleHint;

  /**
   * Only reached from bind after every lookup succeeded, so each argument is non-null. The
   * parameter order must match the call in bind: many parameters share a type, so swapping two of
   * them would still compile but store the wrong widget.
   */
  private FragmentParkingChoosePlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonSearch, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewTitle, @NonNull LinearLayout layout1,
      @NonNull ConstraintLayout layoutAuthorized, @NonNull LinearLayout llExist,
      @NonNull LinearLayout llWheel, @NonNull WheelPicker pickerLetter,
      @NonNull WheelPicker pickerLevel, @NonNull WheelPicker pickerNum1,
      @NonNull WheelPicker pickerNum2, @NonNull TextView textViewPark,
      @NonNull TextView textViewStarNote, @NonNull Toolbar toolBar,
      @NonNull TextView tvParkingDuration, @NonNull TextView tvParkingStart,
      @NonNull TextView tvTextHint, @NonNull TextView tvTitle, @NonNull TextView tvTitleHint) {
    this.rootView = rootView;
    this.imageButtonSearch = imageButtonSearch;
    this.imageViewBack = imageViewBack;
    this.imageViewTitle = imageViewTitle;
    this.layout1 = layout1;
    this.layoutAuthorized = layoutAuthorized;
    this.llExist = llExist;
    this.llWheel = llWheel;
    this.pickerLetter = pickerLetter;
    this.pickerLevel = pickerLevel;
    this.pickerNum1 = pickerNum1;
    this.pickerNum2 = pickerNum2;
    this.textViewPark = textViewPark;
    this.textViewStarNote = textViewStarNote;
    this.toolBar = toolBar;
    this.tvParkingDuration = tvParkingDuration;
    this.tvParkingStart = tvParkingStart;
    this.tvTextHint = tvTextHint;
    this.tvTitle = tvTitle;
    this.tvTitleHint = tvTitleHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, so on the inflate paths it is the top view of the
    // freshly inflated tree.
    return rootView;
  }

  @NonNull
  public static FragmentParkingChoosePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no container to produce
    // LayoutParams from, and the view stays detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingChoosePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because an attaching
    // inflate returns the parent rather than the layout root, and bind needs the layout root. The
    // parent is still passed so the root gets LayoutParams that match that container.
    View root = inflater.inflate(R.layout.fragment_parking_choose_place, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingChoosePlaceBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup failed, which the error message below reports.
    int id;
    missingId: {
      // Each step writes id before its lookup, and the checks stop at the first null. So if a
      // layout lacked both pickerLevel and tvTitle, the error would name only pickerLevel, the
      // earlier of the two in this order.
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

      id = R.id.layoutAuthorized;
      ConstraintLayout layoutAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthorized == null) {
        break missingId;
      }

      id = R.id.llExist;
      LinearLayout llExist = ViewBindings.findChildViewById(rootView, id);
      if (llExist == null) {
        break missingId;
      }

      id = R.id.llWheel;
      LinearLayout llWheel = ViewBindings.findChildViewById(rootView, id);
      if (llWheel == null) {
        break missingId;
      }

      id = R.id.pickerLetter;
      WheelPicker pickerLetter = ViewBindings.findChildViewById(rootView, id);
      if (pickerLetter == null) {
        break missingId;
      }

      id = R.id.pickerLevel;
      WheelPicker pickerLevel = ViewBindings.findChildViewById(rootView, id);
      if (pickerLevel == null) {
        break missingId;
      }

      id = R.id.pickerNum1;
      WheelPicker pickerNum1 = ViewBindings.findChildViewById(rootView, id);
      if (pickerNum1 == null) {
        break missingId;
      }

      id = R.id.pickerNum2;
      WheelPicker pickerNum2 = ViewBindings.findChildViewById(rootView, id);
      if (pickerNum2 == null) {
        break missingId;
      }

      id = R.id.textViewPark;
      TextView textViewPark = ViewBindings.findChildViewById(rootView, id);
      if (textViewPark == null) {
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

      id = R.id.tvParkingDuration;
      TextView tvParkingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingDuration == null) {
        break missingId;
      }

      id = R.id.tvParkingStart;
      TextView tvParkingStart = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingStart == null) {
        break missingId;
      }

      id = R.id.tvTextHint;
      TextView tvTextHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTextHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleHint;
      TextView tvTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHint == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a ConstraintLayout. Any other root fails here
      // with ClassCastException, even though all the lookups succeeded.
      return new FragmentParkingChoosePlaceBinding((ConstraintLayout) rootView, imageButtonSearch,
          imageViewBack, imageViewTitle, layout1, layoutAuthorized, llExist, llWheel, pickerLetter,
          pickerLevel, pickerNum1, pickerNum2, textViewPark, textViewStarNote, toolBar,
          tvParkingDuration, tvParkingStart, tvTextHint, tvTitle, tvTitleHint);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so the
    // message shows an entry such as pickerNum2 instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view that is absent ends binding with this exception, so bind never returns a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
