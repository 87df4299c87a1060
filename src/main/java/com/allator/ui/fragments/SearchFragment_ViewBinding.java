/*
 * Fills SearchFragment's five view fields from the inflated layout and wires the back button to
 * its back handler. The fields are cast to their declared types, while layoutSearch stays a plain
 * View. unbind nulls every field and detaches the listener, so the fragment must not touch those
 * views afterwards. A second unbind throws.
 */
package com.allator.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class SearchFragment_ViewBinding implements Unbinder {
	private SearchFragment target;

	private View imageViewBackView;

	public SearchFragment_ViewBinding(final SearchFragment target, View source) {
		this.target = target;

		// No cast is needed because the field is declared as View.
		target.layoutSearch = Utils.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch'");
		// findRequiredViewAsType throws if the view is missing or not of the given class.
		target.listViewFavorites = Utils.findRequiredViewAsType(source, R.id.listViewFavorites, "field 'listViewFavorites'", ViewGroup.class);
		target.recyclerViewResults = Utils.findRequiredViewAsType(source, R.id.recyclerViewResults, "field 'recyclerViewResults'", RecyclerView.class);
		target.scrollViewResults = Utils.findRequiredViewAsType(source, R.id.scrollViewResults, "field 'scrollViewResults'", ScrollView.class);
		target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
		imageViewBackView = Utils.findRequiredView(source, R.id.imageViewBack, "method 'back'");
		imageViewBackView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
	}

	@Override
	public void unbind() {
		// A local copy keeps the fragment reachable for nulling its fields after this.target is
		// cleared.
		SearchFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.layoutSearch = null;
		target.listViewFavorites = null;
		target.recyclerViewResults = null;
		target.scrollViewResults = null;
		target.editTextSearch = null;

		imageViewBackView.setOnClickListener(null);
		imageViewBackView = null;
	}
}
