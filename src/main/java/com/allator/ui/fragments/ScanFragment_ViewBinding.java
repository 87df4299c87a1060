/*
 * Connects the three clickable views of the scan layout to ScanFragment's passScan, openElBill and
 * back handlers. Each lookup requires the view to exist, and each listener ignores rapid repeated
 * taps. unbind drops the target and detaches every listener, and it may run only once.
 */
package com.allator.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allator.R;

public class ScanFragment_ViewBinding implements Unbinder {
	private ScanFragment target;

	private View buttonPassScanView;
	private View tvElBillView;
	private View imageViewBackView;

	public ScanFragment_ViewBinding(final ScanFragment target, View source) {
		this.target = target;

		// findRequiredView throws if the id is absent from the inflated layout; the text names the
		// bound method for that message.
		buttonPassScanView = Utils.findRequiredView(source, R.id.buttonPassScan, "method 'passScan'");
		buttonPassScanView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.passScan();
			}
		});
		tvElBillView = Utils.findRequiredView(source, R.id.tvElBill, "method 'openElBill'");
		tvElBillView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.openElBill();
			}
		});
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
		// A second unbind throws because target is already null.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		target = null;

		buttonPassScanView.setOnClickListener(null);
		buttonPassScanView = null;
		tvElBillView.setOnClickListener(null);
		tvElBillView = null;
		imageViewBackView.setOnClickListener(null);
		imageViewBackView = null;
	}
}
