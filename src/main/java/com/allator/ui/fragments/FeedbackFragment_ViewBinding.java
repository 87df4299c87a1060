/*
 * Connects FeedbackFragment to its inflated layout: the constructor looks up each required view,
 * stores it in the fragment's fields and wires four click handlers through debouncing listeners.
 * unbind undoes all of this and can run only once per binding.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the binding is already cleared.
   */
  private FeedbackFragment target;

  /**
   * Views holding listeners are kept here so unbind can detach them.
   */
  private View viewPickerType;

  private View viewSend;

  private View viewBack;

  private View viewAddPhoto;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent from the layout or the view has another type.
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
    target.textViewMessageType = Utils.findRequiredViewAsType(source, R.id.textViewMessageType, "field 'textViewMessageType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textPickerType, "field 'textPickerType' and method 'onPicker'");
    target.textPickerType = Utils.castView(view, R.id.textPickerType, "field 'textPickerType'", TextView.class);
    viewPickerType = view;
    // DebouncingOnClickListener lets rapid repeat clicks through only once, so onPicker and the
    // others are not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPicker(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewImages, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buttonSend, "field 'buttonSend' and method 'sendFeed'");
    target.buttonSend = view;
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendFeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAddPhoto, "method 'addPhoto'");
    viewAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextEmail = null;
    target.editTextMessage = null;
    target.textViewMessageType = null;
    target.textPickerType = null;
    target.recyclerView = null;
    target.buttonSend = null;

    // Listeners are detached so the views no longer refer to the fragment.
    viewPickerType.setOnClickListener(null);
    viewPickerType = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddPhoto.setOnClickListener(null);
    viewAddPhoto = null;
  }
}
