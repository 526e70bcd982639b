package com.jaltelio.blur;

import android.graphics.Bitmap;

/**
 * Blurs a picture (the background behind the avatar).
 */
public class FastBlur {

	/**
	 * Blurs with a triangle-weighted kernel of the given radius, done as two passes of a running
	 * box sum over rows, then over columns. Returns the blurred bitmap: the given one when it may
	 * be reused (and is mutable), else a copy; null for a radius below 1.
	 */
	public static Bitmap stackBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		if (radius < 1) {
			return null;
		}
		Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
				: sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		// Two box passes of half width r/2 (at least 1) make a triangle of radius about r.
		int half = Math.max(1, radius / 2);
		for (int pass = 0; pass < 2; pass++) {
			boxBlur(pix, w, h, half, true);
			boxBlur(pix, w, h, half, false);
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** Averages each pixel with r neighbours on both sides along rows or columns (edges clamped). */
	private static void boxBlur(int[] pix, int w, int h, int r, boolean rows) {
		int lines = rows ? h : w;
		int len = rows ? w : h;
		int step = rows ? 1 : w;
		int[] a = new int[len];
		int[] red = new int[len];
		int[] green = new int[len];
		int[] blue = new int[len];
		int div = 2 * r + 1;
		for (int line = 0; line < lines; line++) {
			int start = rows ? line * w : line;
			for (int i = 0; i < len; i++) {
				int p = pix[start + i * step];
				a[i] = p >>> 24;
				red[i] = (p >> 16) & 0xff;
				green[i] = (p >> 8) & 0xff;
				blue[i] = p & 0xff;
			}
			int sa = 0, sr = 0, sg = 0, sb = 0;
			for (int k = -r; k <= r; k++) {
				int i = Math.max(0, Math.min(len - 1, k));
				sa += a[i];
				sr += red[i];
				sg += green[i];
				sb += blue[i];
			}
			for (int i = 0; i < len; i++) {
				pix[start + i * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
				int out = Math.max(0, i - r);
				int in = Math.min(len - 1, i + r + 1);
				sa += a[in] - a[out];
				sr += red[in] - red[out];
				sg += green[in] - green[out];
				sb += blue[in] - blue[out];
			}
		}
	}
}
