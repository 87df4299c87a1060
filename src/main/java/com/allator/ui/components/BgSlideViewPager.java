/*
 * Paints one raw-resource image behind the pages of a ViewPager and pans it sideways as pages
 * scroll, giving a parallax effect. setBackgroundAsset, setMaxPages and onLayout all call
 * setNewBackground, which decodes a downsampled bitmap close to the view height and works out the
 * zoom and the pan distance per page. It skips the decode when size, resource id and page count
 * match the last successful decode. onPageScrolled and setCurrentItem record the position, and
 * onDraw turns it into a source rectangle of the cached bitmap.
 */
package com.allator.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Debug;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.allator.R;

import java.io.IOException;
import java.io.InputStream;

public class BgSlideViewPager extends ViewPager {
	private static final String TAG = BgSlideViewPager.class.getSimpleName();
	private int backgroundId;
	private int backgroundSaveId;
	private int savedWidth;
	private int savedHeight;
	private int savedMaxNumPages;
	private Bitmap savedBitmap;
	/**
	 * Set only when the estimated bitmap is too large and never cleared in this class, so from
	 * then on onLayout and onDraw skip the background.
	 */
	private boolean insufficientMemory;

	private int maxNumPages;
	private int currentPosition;
	private float currentOffset;

	private int imageHeight;
	/**
	 * Bitmap pixels per view pixel, vertically.
	 */
	private float zoomLevel;
	/**
	 * Bitmap pixels the source window moves for each page.
	 */
	private float overlapLevel;

	private Paint bgPaint;
	private Rect src;
	private Rect dst;

	private boolean pagingEnabled;
	private boolean parallaxEnabled;

	public BgSlideViewPager(final Context context) {
		super(context);
		backgroundId = -1;
		backgroundSaveId = -1;
		savedWidth = -1;
		savedHeight = -1;
		savedMaxNumPages = -1;
		insufficientMemory = false;
		maxNumPages = -1;
		currentPosition = -1;
		currentOffset = 0;
		src = new Rect();
		dst = new Rect();
		pagingEnabled = true;
		parallaxEnabled = true;
		init();
	}

	public BgSlideViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		backgroundId = -1;
		backgroundSaveId = -1;
		savedWidth = -1;
		savedHeight = -1;
		savedMaxNumPages = -1;
		insufficientMemory = false;
		maxNumPages = -1;
		currentPosition = -1;
		currentOffset = 0;
		src = new Rect();
		dst = new Rect();
		pagingEnabled = true;
		parallaxEnabled = true;
		init();
	}

	private void init() {
		bgPaint = new Paint();
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setColor(getResources().getColor(R.color.textPrimary));
	}

	private int sizeOf(Bitmap data) {
		return data.getByteCount();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// A layout pass can change the width or height, so a rebuild is tried; the cache check in
		// setNewBackground makes repeat calls cheap.
		if((insufficientMemory) || (!parallaxEnabled)) {
			return;
		}
		setNewBackground();
	}

	private void setNewBackground() {
		if(backgroundId == -1) {
			return;
		}
		if(maxNumPages == 0) {
			return;
		}
		if(getWidth() == 0) {
			return;
		}
		if(getHeight() == 0) {
			return;
		}
		// The same height, width, resource and page count as the last successful decode means the
		// cached bitmap still fits.
		if((savedHeight == getHeight()) && (savedWidth == getWidth()) && (backgroundSaveId == backgroundId) && (savedMaxNumPages == maxNumPages)) {
			return;
		}
		InputStream inputStream = null;
		try {
			inputStream = getContext().getResources().openRawResource(backgroundId);
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStream, null, opt);
			imageHeight = opt.outHeight;
			int imageWidth = opt.outWidth;
			Log.v(TAG, "imageHeight=" + imageHeight + ", imageWidth=" + imageWidth);

			zoomLevel = (float) imageHeight / getHeight();
			opt.inJustDecodeBounds = false;
			// For example, an image 2000 high in an 800-high view gives zoom 2.5 and sample size
			// 3, so the size estimate below becomes 666 high.
			opt.inSampleSize = Math.round(zoomLevel);
			if(opt.inSampleSize > 1) {
				imageHeight = (imageHeight / opt.inSampleSize);
				imageWidth = (imageWidth / opt.inSampleSize);
			}
			Log.v(TAG, "imageHeight=" + imageHeight + ", imageWidth=" + imageWidth);

			// Free memory in KB: maximum heap minus used Java heap minus allocated native heap.
			int freeMem = (new Double((Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) - Debug.getNativeHeapAllocatedSize()) / 1024)).intValue();
			// Assumes 4 bytes per pixel.
			int imageMem = (imageHeight * imageWidth * 4 / 1024);
			Log.v(TAG, "freeMemory = " + freeMem);
			Log.v(TAG, "calculated bitmap size = " + imageMem);
			// The decode goes ahead only if it would use at most a fifth of the free memory.
			if(imageMem > (freeMem / 5)) {
				insufficientMemory = true;
				return;
			}

			// Recomputed against the sampled height, so 666 / 800 gives about 0.83.
			zoomLevel = ((float) imageHeight) / getHeight();
			// Width of the scaled image beyond the view width is the total pan. It is shared among
			// the gaps between pages, capped at half the view width, then converted back to bitmap
			// pixels. With a 1000-wide bitmap, 480-wide view and 4 pages: 1201 - 480 = 721, 721 /
			// 3 = 240, times 0.83 gives about 200.
			float overlapLevelFloat = (imageWidth / zoomLevel - getWidth());
			overlapLevelFloat = Math.max(overlapLevelFloat, 0.0F);
			overlapLevel = (overlapLevelFloat / (maxNumPages - 1));
			overlapLevel = Math.min(overlapLevel, getWidth() / 2);
			overlapLevel *= zoomLevel;

			// Rewinds the stream, because the bounds pass consumed it.
			inputStream.reset();
			savedBitmap = BitmapFactory.decodeStream(inputStream, null, opt);
			Log.i(TAG, "real bitmap size = " + (sizeOf(savedBitmap) / 1024));
			Log.v(TAG, "saved_bitmap.getHeight()=" + savedBitmap.getHeight() + ", saved_bitmap.getWidth()=" + savedBitmap.getWidth());

			inputStream.close();
		} catch(IOException e) {
			Log.e(TAG, "Cannot decode: " + e.getMessage());
			// Clearing the id makes later calls stop at the first check until a new asset is set.
			backgroundId = -1;
			return;
		} finally {
			if(inputStream != null) {
				try {
					inputStream.close();
				} catch(IOException e) {
					Log.e(TAG, "Cannot close: " + e.getMessage());
				}
			}
		}
		// Reached only after a successful decode, so a memory refusal or an IOException leaves the
		// cache key unchanged.
		savedHeight = getHeight();
		savedWidth = getWidth();
		backgroundSaveId = backgroundId;
		savedMaxNumPages = maxNumPages;
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		currentPosition = position;
		currentOffset = offset;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if((insufficientMemory) || (!parallaxEnabled) || (savedBitmap == null)) {
			return;
		}
		// Before any scroll callback, the adapter's current item gives the position.
		if(currentPosition == -1) {
			currentPosition = getCurrentItem();
		}
		// Window left edge is (position + offset) * overlapLevel. At position 1, offset 0.5 and
		// overlap 200 it is 300, and the window is 480 * 0.83 ≈ 399 bitmap pixels wide.
		src.set((int) ((currentPosition + currentOffset) * overlapLevel), 0, (int) ((currentPosition + currentOffset) * overlapLevel + (getWidth() * zoomLevel)), imageHeight);
		// ViewPager scrolls its own content, so offsetting by getScrollX keeps the background over
		// the visible area.
		dst.set(getScrollX(), 0, getScrollX() + canvas.getWidth(), canvas.getHeight());
		// A solid fill is drawn first, under the bitmap.
		canvas.drawRect(dst, bgPaint);
		canvas.drawBitmap(savedBitmap, src, dst, null);
	}

	public void setMaxPages(int maxPages) {
		maxNumPages = maxPages;
		// With no size yet, this returns early and the work happens on the next layout.
		setNewBackground();
	}

	public void setBackgroundAsset(int backgroundResourceId) {
		backgroundId = backgroundResourceId;
		setNewBackground();
	}

	@Override
	public void setCurrentItem(int position) {
		super.setCurrentItem(position);
		currentPosition = position;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With paging disabled the event never reaches ViewPager, so swipes do nothing.
		return (pagingEnabled && super.onTouchEvent(event));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if(isFakeDragging()) {
			return false;
		}
		return (pagingEnabled && super.onInterceptTouchEvent(event));
	}

	public boolean isPagingEnabled() {
		return pagingEnabled;
	}

	public void setPagingEnabled(boolean b) {
		pagingEnabled = b;
	}

	public boolean isParallaxEnabled() {
		return parallaxEnabled;
	}

	public void setParallaxEnabled(boolean b) {
		parallaxEnabled = b;
	}

	@Override
	protected void onDetachedFromWindow() {
		if(savedBitmap != null) {
			savedBitmap.recycle();
			savedBitmap = null;
			// Resetting the saved id makes the next layout after reattaching decode again.
			backgroundSaveId = -1;
		}
		super.onDetachedFromWindow();
	}
}
