/*
 * Cuts a raw image resource into a 4 by 4 grid of tiles, decoding each region into its own
 * ARGB_8888 bitmap and storing it with its rectangle. decodeImage first reads only the bounds to
 * get the full size, then opens a region decoder on the raw stream. Each call appends to the same
 * list.
 */
package com.allator.ui.components;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Decoder {

	/**
	 * Full image size, taken from the bounds pass.
	 */
	int srcW, srcH;

	List<ImageHolder> images = new ArrayList<ImageHolder>();

	public void decodeImage(Resources resources, int imageRawId) {
		InputStream is = null;
		BitmapRegionDecoder brd = null;
		try {

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(resources, imageRawId, options);

			srcW = options.outWidth;
			srcH = options.outHeight;

			is = resources.openRawResource(imageRawId);
			brd = BitmapRegionDecoder.newInstance(is, true);

			BitmapFactory.Options opts = new BitmapFactory.Options();

			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

			// The image is split into a STEP_COUNT x STEP_COUNT grid; the last row/column takes the remainder.
			int STEP_COUNT = 4;

			int widthSize = srcW / STEP_COUNT;
			int heightSize = srcH / STEP_COUNT;

			// Leftover pixels go to the last row or column: a width of 1003 gives tiles 250 wide,
			// with the last one 253.
			int widthLastSize = srcW - (widthSize * STEP_COUNT);
			int heightLastSize = srcH - (heightSize * STEP_COUNT);

			int wStart = 0;
			for(int w = 0; w < STEP_COUNT; w++) {

				int wEnd = wStart + widthSize;
				if(w == (STEP_COUNT - 1)) {
					wEnd += widthLastSize;
				}

				int hStart = 0;
				for(int h = 0; h < STEP_COUNT; h++) {

					int hEnd = hStart + heightSize;
					if(h == (STEP_COUNT - 1)) {
						hEnd += heightLastSize;
					}

					// Columns form the outer loop, so tiles are stored column by column, each from
					// top to bottom.
					Rect rect = new Rect(wStart, hStart, wEnd, hEnd);

					Bitmap bitmap = brd.decodeRegion(rect, opts);

					images.add(new ImageHolder(rect, bitmap));

					hStart += heightSize;
				}

				wStart += widthSize;
			}

		} catch(Throwable e) {
			e.printStackTrace();
		} finally {
			if(brd != null) {
				brd.recycle();
			}
			if(is != null) {
				try {
					is.close();
				} catch(IOException ignored) {
				}
			}
		}
	}

	public int getSrcW() {
		return srcW;
	}

	public int getSrcH() {
		return srcH;
	}

	public List<ImageHolder> getImages() {
		return images;
	}
}
