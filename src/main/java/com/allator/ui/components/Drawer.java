package com.allator.ui.components;

import android.graphics.Canvas;

/**
 * Checked for readiness with the elapsed time, then drawn and dismissed.
 */
interface Drawer {
	boolean ready4drawing(long timeElapsed);

	boolean draw(Canvas canvas);

	void dismiss();
}
