/*
 * Copies a bitmap's pixels into an array, lets the subclass rewrite them in place, then writes
 * them back.
 */
package com.galdeto.newphotovideo.collagemaker.other;

import android.graphics.Bitmap;

public abstract class Action {
	protected abstract void applyToPixels(int[] i);

	public void applyToBitmap(Bitmap bf) {
		int w = bf.getWidth();
		int h = bf.getHeight();
		int[] pix = new int[(bf.getWidth() * bf.getHeight())];

		bf.getPixels(pix, 0, w, 0, 0, w, h);
		applyToPixels(pix);
		bf.setPixels(pix, 0, w, 0, 0, w, h);
	}

	/**
	 * Pins a channel value into 0..255, e.g. 300 becomes 255.
	 */
	protected int clamp(int v) {
		if (v > 255) {
			return 255;
		}
		if (v < 0) {
			return 0;
		}
		return v;
	}
}
