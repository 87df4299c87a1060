/*
 * Holds typed references to the twenty-one child views of the fragment_cinema_details layout and
 * to its ConstraintLayout root, so callers use fields instead of repeated id lookups. Either
 * inflate overload creates the view tree and passes it to bind. bind looks up each child by id in
 * a fixed order and builds an instance only when every lookup succeeds; otherwise it throws and
 * names the first id it could not find. Once built, every field is final and non-null, and getRoot
 * returns the same root that bind received.
 */
package com.allator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allator.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class FragmentCinemaDetailsBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and reachable only through getRoot; its type is
   * ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSee;

  @NonNull
  public final ImageButton imageButtonPlay;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewMap;

  @NonNull
  public final ImageView imageViewPreview;

  @NonNull
  public final ImageView imageViewTitle;

  @NonNull
  public final ImageView ivSee;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutVideo;

  /**
   * Typed as TextView, so only TextView and View methods are available through this field.
   */
  @NonNull
  public final TextView spinnerDay;

  @NonNull
  public final TextView textViewBuyTicket;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewPlan;

  @NonNull
  public final TextView textViewPlanTitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvSeeTrailer;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final FrameLayout videoViewContainer;

  /**
   * Bound from the id youtube_player_view, so the field name and the layout id are spelled
   * differently; search the layout for the snake_case form.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  @NonNull
  public final FrameLayout youtubeView;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check before it gets here.
   */
  private FragmentCinemaDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSee, @NonNull ImageButton imageButtonPlay,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewMap,
      @NonNull ImageView imageViewPreview, @NonNull ImageView imageViewTitle,
      @NonNull ImageView ivSee, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout layoutVideo, @NonNull TextView spinnerDay,
      @NonNull TextView textViewBuyTicket, @NonNull TextView textViewInfo,
      @NonNull TextView textViewPlan, @NonNull TextView textViewPlanTitle,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolBar, @NonNull TextView tvSeeTrailer,
      @NonNull VideoView videoView, @NonNull FrameLayout videoViewContainer,
      @NonNull YouTubePlayerView youtubePlayerView, @NonNull FrameLayout youtubeView) {
    this.rootView = rootView;
    this.clSee = clSee;
    this.imageButtonPlay = imageButtonPlay;
    this.imageViewBack = imageViewBack;
    this.imageViewMap = imageViewMap;
    this.imageViewPreview = imageViewPreview;
    this.imageViewTitle = imageViewTitle;
    this.ivSee = ivSee;
    this.layoutTitle = layoutTitle;
    this.layoutVideo = layoutVideo;
    this.spinnerDay = spinnerDay;
    this.textViewBuyTicket = textViewBuyTicket;
    this.textViewInfo = textViewInfo;
    this.textViewPlan = textViewPlan;
    this.textViewPlanTitle = textViewPlanTitle;
    this.textViewTitle = textViewTitle;
    this.toolBar = toolBar;
    this.tvSeeTrailer = tvSeeTrailer;
    this.videoView = videoView;
    this.videoViewContainer = videoViewContainer;
    this.youtubePlayerView = youtubePlayerView;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * detached.
   */
  @NonNull
  public static FragmentCinemaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; if attachToParent is true and parent is
   * null, parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentCinemaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so parent only supplies layout params and the
    // returned view is the layout root; with true the inflater would return the parent, and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_cinema_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing the view has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a tree that is already inflated; rootView must be a ConstraintLayout, or the final
   * cast throws ClassCastException. Each lookup result is cast to its declared type, so a view
   * with the right id but the wrong class also throws ClassCastException at that assignment.
   */
  @NonNull
  public static FragmentCinemaDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the id that
    // failed; findChildViewById searches below rootView and does not match rootView itself.
    missingId: {
      id = R.id.clSee;
      ConstraintLayout clSee = ViewBindings.findChildViewById(rootView, id);
      if (clSee == null) {
        break missingId;
      }

      id = R.id.imageButtonPlay;
      ImageButton imageButtonPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPlay == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewMap;
      ImageView imageViewMap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMap == null) {
        break missingId;
      }

      id = R.id.imageViewPreview;
      ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.imageViewTitle;
      ImageView imageViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTitle == null) {
        break missingId;
      }

      id = R.id.ivSee;
      ImageView ivSee = ViewBindings.findChildViewById(rootView, id);
      if (ivSee == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutVideo;
      ConstraintLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.spinnerDay;
      TextView spinnerDay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDay == null) {
        break missingId;
      }

      id = R.id.textViewBuyTicket;
      TextView textViewBuyTicket = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuyTicket == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewPlan;
      TextView textViewPlan = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlan == null) {
        break missingId;
      }

      id = R.id.textViewPlanTitle;
      TextView textViewPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvSeeTrailer;
      TextView tvSeeTrailer = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeTrailer == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoViewContainer;
      FrameLayout videoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // Example: if this lookup fails, id stays R.id.youtube_player_view and youtubeView is never
      // searched, so the message names youtube_player_view even if youtubeView is also absent.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      id = R.id.youtubeView;
      FrameLayout youtubeView = ViewBindings.findChildViewById(rootView, id);
      if (youtubeView == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups return non-null. Many arguments share a type, so
      // two TextViews swapped here would still compile but would fill the wrong fields; keep the
      // order the same as the constructor's.
      return new FragmentCinemaDetailsBinding((ConstraintLayout) rootView, clSee, imageButtonPlay,
          imageViewBack, imageViewMap, imageViewPreview, imageViewTitle, ivSee, layoutTitle,
          layoutVideo, spinnerDay, textViewBuyTicket, textViewInfo, textViewPlan,
          textViewPlanTitle, textViewTitle, toolBar, tvSeeTrailer, videoView, videoViewContainer,
          youtubePlayerView, youtubeView);
    }
    // getResourceName returns the package:type/entry form, so a missing imageViewMap gives a
    // message ending in id/imageViewMap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
