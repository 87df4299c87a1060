/*
 * Holds direct references to the views of the fragment_bonuses layout so callers can reach them
 * without repeated id lookups. An instance comes only from bind, either called directly on an
 * already inflated view or reached through inflate, which builds the layout first. bind looks up
 * the seventeen required child views by id, one after another, and hands them to the private
 * constructor. If any lookup comes back null, no instance is made and a NullPointerException names
 * the missing id. getRoot returns the layout's outer ConstraintLayout to whoever hosts the view.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.allator.R;

public final class FragmentBonusesBinding implements ViewBinding {
  /**
   * Outer view of the layout, kept private and exposed only through getRoot; it is typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBonus;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final ImageView ivNotifications;

  /**
   * Both layoutAuthorized and layoutUnauthorized must be present in the layout; nothing in this
   * class changes their visibility.
   */
  @NonNull
  public final ConstraintLayout layoutAuthorized;

  @NonNull
  public final ConstraintLayout layoutUnauthorized;

  @NonNull
  public final RecyclerView recyclerViewBonus;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewBalance;

  @NonNull
  public final TextView textViewBalanceTitle;

  @NonNull
  public final TextView textViewBonAuth;

  @NonNull
  public final TextView textViewLucky;

  @NonNull
  public final TextView textViewMore;

  @NonNull
  public final TextView textViewMore2;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTopBalance;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * known to be non-null; the constructor stores them and does no checks of its own.
   */
  private FragmentBonusesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBonus, @NonNull ImageView imageViewProfile,
      @NonNull ImageView ivNotifications, @NonNull ConstraintLayout layoutAuthorized,
      @NonNull ConstraintLayout layoutUnauthorized, @NonNull RecyclerView recyclerViewBonus,
      @NonNull NestedScrollView scrollView, @NonNull TabLayout tabLayout,
      @NonNull TextView textViewBalance, @NonNull TextView textViewBalanceTitle,
      @NonNull TextView textViewBonAuth, @NonNull TextView textViewLucky,
      @NonNull TextView textViewMore, @NonNull TextView textViewMore2,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewTopBalance,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageViewBonus = imageViewBonus;
    this.imageViewProfile = imageViewProfile;
    this.ivNotifications = ivNotifications;
    this.layoutAuthorized = layoutAuthorized;
    this.layoutUnauthorized = layoutUnauthorized;
    this.recyclerViewBonus = recyclerViewBonus;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.textViewBalance = textViewBalance;
    this.textViewBalanceTitle = textViewBalanceTitle;
    this.textViewBonAuth = textViewBonAuth;
    this.textViewLucky = textViewLucky;
    this.textViewMore = textViewMore;
    this.textViewMore2 = textViewMore2;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTopBalance = textViewTopBalance;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // instead of parent; parent, when given, still supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_bonuses, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after the root has been attached, so if bind throws, the root stays added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy matches this layout, not only one built by inflate; rootView
   * must be a ConstraintLayout or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static FragmentBonusesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each successful lookup falls through to the next one; a null result breaks out of the
    // labelled block with id still holding the id that failed, which skips the constructor.
    // Lookups stop at the first miss, so only one missing view is ever reported. Example: if the
    // first five views are found but recyclerViewBonus is not, id equals R.id.recyclerViewBonus
    // when the block exits.
    missingId: {
      id = R.id.imageViewBonus;
      // findChildViewById searches the root's descendants, not rootView itself; its result is cast
      // to the variable's type, so a view with this id but another class throws ClassCastException
      // instead of returning null.
      ImageView imageViewBonus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBonus == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.ivNotifications;
      ImageView ivNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifications == null) {
        break missingId;
      }

      id = R.id.layoutAuthorized;
      ConstraintLayout layoutAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthorized == null) {
        break missingId;
      }

      id = R.id.layoutUnauthorized;
      ConstraintLayout layoutUnauthorized = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnauthorized == null) {
        break missingId;
      }

      id = R.id.recyclerViewBonus;
      RecyclerView recyclerViewBonus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBonus == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textViewBalance;
      TextView textViewBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalance == null) {
        break missingId;
      }

      id = R.id.textViewBalanceTitle;
      TextView textViewBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalanceTitle == null) {
        break missingId;
      }

      id = R.id.textViewBonAuth;
      TextView textViewBonAuth = ViewBindings.findChildViewById(rootView, id);
      if (textViewBonAuth == null) {
        break missingId;
      }

      id = R.id.textViewLucky;
      TextView textViewLucky = ViewBindings.findChildViewById(rootView, id);
      if (textViewLucky == null) {
        break missingId;
      }

      id = R.id.textViewMore;
      TextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      id = R.id.textViewMore2;
      TextView textViewMore2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore2 == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTopBalance;
      TextView textViewTopBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopBalance == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have returned a view.
      return new FragmentBonusesBinding((ConstraintLayout) rootView, imageViewBonus,
          imageViewProfile, ivNotifications, layoutAuthorized, layoutUnauthorized,
          recyclerViewBonus, scrollView, tabLayout, textViewBalance, textViewBalanceTitle,
          textViewBonAuth, textViewLucky, textViewMore, textViewMore2, textViewSubtitle,
          textViewTopBalance, toolBar);
    }
    // Turns the numeric id into its resource name, for example "<package>:id/recyclerViewBonus",
    // so the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled by throwing, never by returning null, so callers never receive
    // a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
