/*
 * Inflates or wraps the fragment_place_details layout and resolves 28 of its descendant views by
 * id, exposing them as non-null final fields beside the ConstraintLayout root. Both inflate
 * overloads end in bind, which is the only caller of the private constructor, so every instance
 * holds a complete set of views. bind looks the ids up in a fixed order and stops at the first one
 * that is absent, throwing an exception that names it. Otherwise it passes every view to the
 * constructor in that same order; the instance keeps only these references and has no other state.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;

public final class FragmentPlaceDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given, so
   * it is the very object the caller passed in or that inflate produced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is found under the id of the same name in the root's hierarchy. It is
   * declared with the exact class that bind's lookup assigns to it.
   */
  @NonNull
  public final ImageView imageButtonMap;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final LinearLayout layoutContact;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutOffBon;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final LinearLayout layoutSite;

  /**
   * Typed ConstraintLayout, unlike the other layout fields, so the view with this id must be a
   * ConstraintLayout for bind's assignment to succeed.
   */
  @NonNull
  public final ConstraintLayout layoutUnauthorized;

  @NonNull
  public final LinearLayout layoutWhere;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final RatingBar ratingBarPlace;

  @NonNull
  public final TextView textViewAbout;

  @NonNull
  public final TextView textViewBonuses;

  @NonNull
  public final TextView textViewFeed;

  @NonNull
  public final TextView textViewGood;

  @NonNull
  public final TextView textViewOffers;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final TextView textViewPlaceTitle;

  @NonNull
  public final TextView textViewRate;

  @NonNull
  public final TextView textViewRoute;

  @NonNull
  public final TextView textViewSetRate;

  @NonNull
  public final TextView textViewSite;

  @NonNull
  public final TextView textViewText;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWhere;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so an instance can come only from bind, which has already checked every argument for
   * null. The parameter order matches the argument list at the end of bind.
   */
  private FragmentPlaceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageButtonMap, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewTitle, @NonNull LinearLayout layoutContact,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutOffBon,
      @NonNull LinearLayout layoutPhone, @NonNull LinearLayout layoutRating,
      @NonNull LinearLayout layoutSite, @NonNull ConstraintLayout layoutUnauthorized,
      @NonNull LinearLayout layoutWhere, @NonNull FrameLayout mapContainer,
      @NonNull RatingBar ratingBarPlace, @NonNull TextView textViewAbout,
      @NonNull TextView textViewBonuses, @NonNull TextView textViewFeed,
      @NonNull TextView textViewGood, @NonNull TextView textViewOffers,
      @NonNull TextView textViewPhone, @NonNull TextView textViewPlaceTitle,
      @NonNull TextView textViewRate, @NonNull TextView textViewRoute,
      @NonNull TextView textViewSetRate, @NonNull TextView textViewSite,
      @NonNull TextView textViewText, @NonNull TextView textViewTitle,
      @NonNull TextView textViewWhere, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageButtonMap = imageButtonMap;
    this.imageViewBack = imageViewBack;
    this.imageViewTitle = imageViewTitle;
    this.layoutContact = layoutContact;
    this.layoutInfo = layoutInfo;
    this.layoutOffBon = layoutOffBon;
    this.layoutPhone = layoutPhone;
    this.layoutRating = layoutRating;
    this.layoutSite = layoutSite;
    this.layoutUnauthorized = layoutUnauthorized;
    this.layoutWhere = layoutWhere;
    this.mapContainer = mapContainer;
    this.ratingBarPlace = ratingBarPlace;
    this.textViewAbout = textViewAbout;
    this.textViewBonuses = textViewBonuses;
    this.textViewFeed = textViewFeed;
    this.textViewGood = textViewGood;
    this.textViewOffers = textViewOffers;
    this.textViewPhone = textViewPhone;
    this.textViewPlaceTitle = textViewPlaceTitle;
    this.textViewRate = textViewRate;
    this.textViewRoute = textViewRoute;
    this.textViewSetRate = textViewSetRate;
    this.textViewSite = textViewSite;
    this.textViewText = textViewText;
    this.textViewTitle = textViewTitle;
    this.textViewWhere = textViewWhere;
    this.toolBar = toolBar;
  }

  /**
   * Declares the narrower ConstraintLayout return type, so callers can use ConstraintLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the returned root
    // sits in no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent
    // instead of the layout root. The parent, when given, only supplies layout parameters, and the
    // add happens below instead.
    View root = inflater.inflate(R.layout.fragment_place_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so when attaching, the view is already inside the parent if a
    // missing id then throws.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the final constructor call throws
   * ClassCastException, and that happens only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentPlaceDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit. A break skips the return and falls
    // through to the throw below, so the code after the block runs only when some view is missing.
    missingId: {
      // Lookups stop at the first miss, so if both textViewRate and toolBar were absent, only
      // textViewRate would be reported.
      id = R.id.imageButtonMap;
      // findChildViewById's result type is inferred from this local. A view that has the id but is
      // not an ImageView fails here with ClassCastException instead of returning null.
      ImageView imageButtonMap = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMap == null) {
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

      id = R.id.layoutContact;
      LinearLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutOffBon;
      LinearLayout layoutOffBon = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffBon == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layoutSite;
      LinearLayout layoutSite = ViewBindings.findChildViewById(rootView, id);
      if (layoutSite == null) {
        break missingId;
      }

      id = R.id.layoutUnauthorized;
      ConstraintLayout layoutUnauthorized = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnauthorized == null) {
        break missingId;
      }

      id = R.id.layoutWhere;
      LinearLayout layoutWhere = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhere == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.ratingBarPlace;
      RatingBar ratingBarPlace = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarPlace == null) {
        break missingId;
      }

      id = R.id.textViewAbout;
      TextView textViewAbout = ViewBindings.findChildViewById(rootView, id);
      if (textViewAbout == null) {
        break missingId;
      }

      id = R.id.textViewBonuses;
      TextView textViewBonuses = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonuses == null) {
        break missingId;
      }

      id = R.id.textViewFeed;
      TextView textViewFeed = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeed == null) {
        break missingId;
      }

      id = R.id.textViewGood;
      TextView textViewGood = ViewBindings.findChildViewById(rootView, id);
      if (textViewGood == null) {
        break missingId;
      }

      id = R.id.textViewOffers;
      TextView textViewOffers = ViewBindings.findChildViewById(rootView, id);
      if (textViewOffers == null) {
        break missingId;
      }

      id = R.id.textViewPhone;
      TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textViewPlaceTitle;
      TextView textViewPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaceTitle == null) {
        break missingId;
      }

      id = R.id.textViewRate;
      TextView textViewRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewRate == null) {
        break missingId;
      }

      id = R.id.textViewRoute;
      TextView textViewRoute = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoute == null) {
        break missingId;
      }

      id = R.id.textViewSetRate;
      TextView textViewSetRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetRate == null) {
        break missingId;
      }

      id = R.id.textViewSite;
      TextView textViewSite = ViewBindings.findChildViewById(rootView, id);
      if (textViewSite == null) {
        break missingId;
      }

      id = R.id.textViewText;
      TextView textViewText = ViewBindings.findChildViewById(rootView, id);
      if (textViewText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewWhere;
      TextView textViewWhere = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhere == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. Many neighbouring parameters share a type, so
      // swapping two arguments would still compile but would wire the wrong views.
      return new FragmentPlaceDetailsBinding((ConstraintLayout) rootView, imageButtonMap,
          imageViewBack, imageViewTitle, layoutContact, layoutInfo, layoutOffBon, layoutPhone,
          layoutRating, layoutSite, layoutUnauthorized, layoutWhere, mapContainer, ratingBarPlace,
          textViewAbout, textViewBonuses, textViewFeed, textViewGood, textViewOffers, textViewPhone,
          textViewPlaceTitle, textViewRate, textViewRoute, textViewSetRate, textViewSite,
          textViewText, textViewTitle, textViewWhere, toolBar);
    }
    // Turns the numeric id into its package:type/entry name for the message, for example
    // com.allator:id/toolBar.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix plus
    // the resolved name, for example Missing required view with ID: com.allator:id/mapContainer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
