package com.allator.ui.components;

import android.graphics.Canvas;

/**
 * Checked for readiness with the current time, then drawn and dismissed.
 */
interface Drawer {
	boolean ready4drawing(long currentTime);

	boolean draw(Canvas canvas);

	void dismiss();
}
