package pearl.photo.sketch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the current text image over the photo: one finger drags it, two fingers pinch to resize
 * it. A new text image takes the place and size of the one before.
 */
public class PhotoSortrView extends View {

	private Drawable text;
	// Top-left corner of the text image in view coordinates, unset until the first draw, and its
	// scale.
	private float left = Float.NaN, top, scale = 0.5f;
	/**
	 * These hold the midpoint and span of the previous event; a move applies only the change since
	 * then.
	 */
	private float lastX, lastY, lastSpan;

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadText(Context context, Drawable drawable) {
		text = drawable;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (text == null) {
			return;
		}
		if (Float.isNaN(left)) {
			// The first draw after a text image exists places it a tenth of the view's size in
			// from the top-left.
			left = getWidth() / 10f;
			top = getHeight() / 10f;
		}
		// Size is the drawable's intrinsic size times scale, so a new drawable keeps the current
		// scale and corner.
		text.setBounds(Math.round(left), Math.round(top),
				Math.round(left + text.getIntrinsicWidth() * scale),
				Math.round(top + text.getIntrinsicHeight() * scale));
		text.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The fingers' midpoint drags, their mean distance from it scales; a finger that is
		// lifting counts no more.
		int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event
				.getActionIndex() : -1;
		int n = 0;
		float x = 0, y = 0, span = 0;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != lifted) {
				x += event.getX(i);
				y += event.getY(i);
				n++;
			}
		}
		// n is never zero: ACTION_POINTER_UP means another finger stays down.
		x /= n;
		y /= n;
		for (int i = 0; i < event.getPointerCount(); i++) {
			if (i != lifted) {
				span += Math.hypot(event.getX(i) - x, event.getY(i) - y) / n;
			}
		}
		// Other actions only record the midpoint and span, so a change in finger count never makes
		// the text jump.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !Float.isNaN(left)) {
			left += x - lastX;
			top += y - lastY;
			// A single finger has span 0, so it only drags.
			if (span > 0 && lastSpan > 0) {
				float factor = span / lastSpan;
				// Scaling about the midpoint keeps it fixed. With factor 2 and midpoint 110, left
				// 50 becomes 110 - 60 * 2 = -10.
				left = x - (x - left) * factor;
				top = y - (y - top) * factor;
				scale *= factor;
			}
			invalidate();
		}
		lastX = x;
		lastY = y;
		lastSpan = span;
		// Every event is consumed so this view keeps receiving the rest of the gesture.
		return true;
	}
}
