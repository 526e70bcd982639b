/*
 * Draws the drawable as a circle by painting with a BitmapShader of it, then strokes up to two
 * border rings outside the picture. Attributes are read only in the two-argument constructor; the
 * one-argument one leaves thickness and colours at 0, so no rings are drawn.
 */
package com.jaltelio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jaltelio.qdjournal.R;

/**
 * A round picture (the avatar): the image, scaled to fill the circle, framed by an inner and an
 * outer ring of border_thickness each when their colours are given (attrs of roundedimageview).
 */
public class RoundImageView extends ImageView {
	private int borderThickness;
	private int insideColor;
	private int outsideColor;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
		borderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
		insideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, 0);
		outsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, 0);
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		// Draws nothing before layout or without an image; super.onDraw is never called, so
		// ImageView's own drawing is skipped entirely.
		if (drawable == null || width == 0 || height == 0) {
			return;
		}
		Bitmap bitmap;
		if (drawable instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			// Non-bitmap drawables are rendered into a bitmap at their intrinsic size, or at the
			// view's size when they report none (a ColorDrawable gives -1), and never below 1x1.
			int w = Math.max(1, drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width);
			int h = Math.max(1, drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height);
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas bitmapCanvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(bitmapCanvas);
		}
		if (bitmap == null) {
			return;
		}
		// A colour of 0 (fully transparent) means that ring is absent and takes no space.
		int rings = (insideColor != 0 ? 1 : 0) + (outsideColor != 0 ? 1 : 0);
		// Each ring that is present shrinks the picture radius by one thickness, e.g. a 100x80
		// view with two rings of 4 px gives 40 - 8 = 32.
		float radius = Math.min(width, height) / 2f - rings * borderThickness;
		float cx = width / 2f;
		float cy = height / 2f;

		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		// Scales the shorter bitmap side to the circle's diameter, like a centre crop: a 200x100
		// bitmap with radius 32 gets scale 0.64, giving 128x64.
		float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		// Centres the scaled bitmap on the circle, e.g. cx 50 minus half of 128 gives a left
		// offset of -14.
		matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		canvas.drawCircle(cx, cy, radius, paint);

		if (borderThickness > 0) {
			borderPaint.setStrokeWidth(borderThickness);
			// A stroke is centred on its path, so placing it half a thickness out puts the inner
			// ring just outside the picture; the outer ring then goes one thickness further out.
			float ring = radius + borderThickness / 2f;
			if (insideColor != 0) {
				borderPaint.setColor(insideColor);
				canvas.drawCircle(cx, cy, ring, borderPaint);
				ring += borderThickness;
			}
			if (outsideColor != 0) {
				borderPaint.setColor(outsideColor);
				canvas.drawCircle(cx, cy, ring, borderPaint);
			}
		}
	}
}
