/*
 * Wires ProfileFragment's fields and click handlers to its layout. The constructor looks up each
 * required view by id, stores it in the matching fragment field and, for clickable ones, sets a
 * debouncing listener that calls the fragment's handler. Five views (avatar, sex, date, save,
 * rules) are both fields and click targets, while back, exit and delete are click targets only.
 * unbind clears the fields, detaches the listeners and can run only once.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Views with listeners are held here, apart from the fragment fields, so unbind can detach them
   * after those fields are cleared.
   */
  private View imageViewAvatarView;

  private View textViewSexView;

  private View spinnerDateView;

  private View textViewSaveView;

  private View tvRulesView;

  private View imageViewBackView;

  private View buttonExitView;

  private View tvDeleteView;

  /**
   * A view missing from the layout makes the lookup throw, with the description string naming the
   * field or method, so the layout must contain every id used here.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both as the imageViewAvatar field, cast to ImageView, and as the
    // click target for onAvatar.
    view = Utils.findRequiredView(source, R.id.imageViewAvatar, "field 'imageViewAvatar' and method 'onAvatar'");
    target.imageViewAvatar = Utils.castView(view, R.id.imageViewAvatar, "field 'imageViewAvatar'", ImageView.class);
    imageViewAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatar();
      }
    });
    target.imageViewTitle = Utils.findRequiredViewAsType(source, R.id.imageViewTitle, "field 'imageViewTitle'", ImageView.class);
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editTextName'", EditText.class);
    target.editTextName2 = Utils.findRequiredViewAsType(source, R.id.editTextName2, "field 'editTextName2'", EditText.class);
    target.textViewBalls = Utils.findRequiredViewAsType(source, R.id.textViewBalls, "field 'textViewBalls'", TextView.class);
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textViewPhone, "field 'textViewPhone'", TextView.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textViewSex, "field 'textViewSex' and method 'setSex'");
    target.textViewSex = Utils.castView(view, R.id.textViewSex, "field 'textViewSex'", TextView.class);
    textViewSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // setSex is the only handler in this class that receives the clicked view.
        target.setSex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinnerDate, "field 'spinnerDate' and method 'setBirthDate'");
    // Bound as a TextView; castView throws if the view in the layout is not one.
    target.spinnerDate = Utils.castView(view, R.id.spinnerDate, "field 'spinnerDate'", TextView.class);
    spinnerDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBirthDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSave, "field 'textViewSave' and method 'saveProfile'");
    target.textViewSave = Utils.castView(view, R.id.textViewSave, "field 'textViewSave'", TextView.class);
    textViewSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfile();
      }
    });
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewAdd, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvRules, "field 'tvRules' and method 'onRules'");
    target.tvRules = Utils.castView(view, R.id.tvRules, "field 'tvRules'", TextView.class);
    tvRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRules();
      }
    });
    // Back, exit and delete have no field in the fragment and are referenced only from this class,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'back'");
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonExit, "method 'quit'");
    buttonExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelete, "method 'onDelete'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Guards against a second unbind; target is nulled before the rest is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.imageViewAvatar = null;
    target.imageViewTitle = null;
    target.editTextName = null;
    target.editTextName2 = null;
    target.textViewBalls = null;
    target.textViewPhone = null;
    target.editTextEmail = null;
    target.textViewSex = null;
    target.spinnerDate = null;
    target.textViewSave = null;
    target.rootLayout = null;
    target.recyclerView = null;
    target.tvRules = null;

    // Removing each listener breaks the link from the views back to the fragment.
    imageViewAvatarView.setOnClickListener(null);
    imageViewAvatarView = null;
    textViewSexView.setOnClickListener(null);
    textViewSexView = null;
    spinnerDateView.setOnClickListener(null);
    spinnerDateView = null;
    textViewSaveView.setOnClickListener(null);
    textViewSaveView = null;
    tvRulesView.setOnClickListener(null);
    tvRulesView = null;
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    buttonExitView.setOnClickListener(null);
    buttonExitView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
