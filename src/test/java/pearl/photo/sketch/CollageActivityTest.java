/*
 * Drives the editor screen under Robolectric, starting each test from a synthetic photo placed in
 * both Utill slots. The helpers click a view and then drain the main looper so that posted work
 * runs before the assertions. They also render the text view to a bitmap to measure what it draws
 * and build multi-pointer touch events. The tests cover the black-and-white sketch, adding and
 * styling text, gestures, panel switching, mirrors, and saving and sharing to the folder the
 * activity writes to.
 */
package pearl.photo.sketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {

	/**
	 * Photo size; the mirror test here and the launch test in StartAndExitTest compare output
	 * dimensions against these.
	 */
	static final int W = 120, H = 90;
	CollageActivity activity;

	/** A dark square on a light ground. */
	static Bitmap photo() {
		// A grey-224 ground with a grey-32 rectangle over x 30..89 and y 20..69 gives the sketch
		// edges at known places.
		Bitmap photo = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(224, 224, 224));
		for (int y = 20; y < 70; y++) {
			for (int x = 30; x < 90; x++) {
				photo.setPixel(x, y, Color.rgb(32, 32, 32));
			}
		}
		return photo;
	}

	@Before
	public void open() {
		// Both slots hold the same bitmap, as TapToStartActivity leaves them, before the activity
		// is built.
		Utill.bitBack = Utill.bitshow = photo();
		activity = Robolectric.buildActivity(CollageActivity.class).setup().get();
		// Lets work posted during setup run before any test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void addText(String text) {
		activity.editAddText.setText(text);
		click(R.id.imgAddText);
	}

	static Bitmap render(View view) {
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	/** Bounds of the text layer's drawn pixels, and the colours drawn. */
	Rect textBounds(List<Integer> colours) {
		// Rendering calls the view's onDraw, which also sets the text's starting position on the
		// first draw.
		Bitmap b = render(activity.photoSorter);
		Rect r = null;
		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int p = b.getPixel(x, y);
				// Any nonzero alpha counts toward the bounds, so antialiased edges and shadows
				// widen them. Only fully opaque pixels are recorded as colours.
				if (Color.alpha(p) > 0) {
					if (r == null) {
						// The first drawn pixel seeds a 1 by 1 rectangle, and union grows it to
						// cover each later pixel.
						r = new Rect(x, y, x + 1, y + 1);
					}
					r.union(x, y);
					if (colours != null && Color.alpha(p) == 255) {
						colours.add(p | 0xFF000000);
					}
				}
			}
		}
		// Null means the view drew nothing at all.
		return r;
	}

	@Test
	public void opensWithTheSketchAndTheAdStandIn() {
		Bitmap shown = ((BitmapDrawable) activity.imgBack.getDrawable()).getBitmap();
		assertEquals(W, shown.getWidth());
		assertEquals(H, shown.getHeight());
		for (int y = 0; y < H; y++) {
			for (int x = 0; x < W; x++) {
				int p = shown.getPixel(x, y);
				// The sketch must be pure black and white, with no greys.
				assertTrue(p == Color.BLACK || p == Color.WHITE);
			}
		}
		// Strokes just inside the square's edge, white on the ground and in its middle.
		assertEquals(Color.BLACK, shown.getPixel(31, 45));
		assertEquals(Color.BLACK, shown.getPixel(60, 21));
		assertEquals(Color.WHITE, shown.getPixel(5, 5));
		assertEquals(Color.WHITE, shown.getPixel(60, 45));
		assertEquals(Color.WHITE, shown.getPixel(27, 45));
		assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void addedTextIsShownAndAnEmptyFieldKeepsIt() {
		// Before any text is added, the view draws nothing.
		assertNull(textBounds(null));
		addText("Hi\nthere");
		Rect shown = textBounds(null);
		// Two lines of text must come out taller than 80 pixels.
		assertTrue(shown.width() > 40 && shown.height() > 80);

		// An empty field shows a toast and leaves both the text and its drawing as they were.
		addText("");
		assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
		assertEquals("Hi\nthere", activity.text);
		assertEquals(shown, textBounds(null));

		// Text made only of line breaks draws no pixels.
		addText("\n\n");
		assertNull(textBounds(null));
	}

	@Test
	public void aFontTapRedrawsTheTextInThatFont() {
		// The font gallery has 11 entries. Tapping entry 6 must change the drawn bounds, which
		// shows the text was drawn again in another font.
		assertEquals(11, activity.gall_Font.getAdapter().getCount());
		addText("Hello");
		Rect before = textBounds(null);
		activity.gall_Font.performItemClick(null, 6, 6);
		assertNotEquals(before, textBounds(null));
	}

	static MotionEvent touch(int action, float... xy) {
		// Builds an event whose pointers have ids 0..n-1 at the given x,y pairs, with zero times,
		// meta state and flags and a precision of 1. The action may carry a pointer index in its
		// high bits.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void oneFingerDragsTheTextAndTwoFingersResizeIt() {
		addText("Hi");
		View view = activity.photoSorter;
		// Measuring first also draws the view, which sets the text's position. PhotoSortrView
		// ignores moves while that position is still unset.
		Rect before = textBounds(null);
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 70, 60));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 90, 80));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 90, 80));
		Rect moved = textBounds(null);
		// The drag follows the finger deltas: (70,60)-(50,50) plus (90,80)-(70,60) gives 40 right
		// and 30 down. The one-pixel tolerance covers rounding.
		assertEquals(before.left + 40, moved.left, 1);
		assertEquals(before.top + 30, moved.top, 1);
		assertEquals(before.width(), moved.width());

		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// With a second finger at (120,100), the midpoint is (110,100) and the mean distance 10,
		// which becomes the starting reference of the pinch.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 120, 100));
		// The midpoint stays at (110,100) while the mean distance becomes 20, so the scale doubles
		// about the midpoint without any drag.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 90, 100, 130, 100));
		// Lifted pointer 1 is left out, so the next reference is finger 0 alone at (90,100) with
		// span 0.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 90, 100, 130, 100));
		// Lifting the second finger and moving the first again only drags.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 95, 100));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 95, 100));
		Rect pinched = textBounds(null);
		// The width doubles, and left becomes 110 - (110 - left) * 2 from the pinch, plus 5 from
		// the last drag from 90 to 95. A tolerance of 3 covers rounding.
		assertEquals(moved.width() * 2, pinched.width(), 3);
		assertEquals(110 - (110 - moved.left) * 2 + 5, pinched.left, 3);
	}

	SeekBar[] pickerBars(AlertDialog dialog) {
		// Collects every SeekBar in the dialog depth-first in child order; pickGreen relies on
		// that order for bars 0 to 2.
		List<SeekBar> bars = new ArrayList<SeekBar>();
		collect(dialog.getWindow().getDecorView(), bars);
		return bars.toArray(new SeekBar[0]);
	}

	static void collect(View v, List<SeekBar> bars) {
		if (v instanceof SeekBar) {
			bars.add((SeekBar) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), bars);
			}
		}
	}

	/** Opens the picker with a button, sets it to pure green and presses the given button. */
	void pickGreen(int id, int button) {
		click(id);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		SeekBar[] bars = pickerBars(dialog);
		bars[0].setProgress(120);
		bars[1].setProgress(100);
		bars[2].setProgress(100);
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theColourPickerSetsTextAndOutlineColoursAndCancelKeepsThem() {
		addText("Hi");
		// Cancel must leave black in the drawing and add no green.
		pickGreen(R.id.imgEditColor, DialogInterface.BUTTON_NEGATIVE);
		List<Integer> colours = new ArrayList<Integer>();
		textBounds(colours);
		assertTrue(colours.contains(Color.BLACK));
		assertTrue(!colours.contains(Color.GREEN));

		pickGreen(R.id.imgEditColor, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.GREEN, activity.textColor);
		// Setting the text colour leaves the outline colour at black.
		assertEquals(Color.BLACK, activity.outcolor);
		colours.clear();
		textBounds(colours);
		assertTrue(colours.contains(Color.GREEN));

		pickGreen(R.id.imgEditOutline, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.GREEN, activity.outcolor);
		colours.clear();
		textBounds(colours);
		// Once the outline is green too, no opaque black pixel may remain anywhere in the text.
		assertTrue(!colours.contains(Color.BLACK));
	}

	@Test
	public void shadowAndOpacityBarsRedrawTheText() {
		addText("Hi");
		Rect plain = textBounds(null);
		SeekBar opacity = activity.findViewById(R.id.seekOpacity);
		// Opacity 0 must leave no pixel with any alpha.
		opacity.setProgress(0);
		assertNull(textBounds(null));
		opacity.setProgress(255);
		((SeekBar) activity.findViewById(R.id.seekDx)).setProgress(20);
		((SeekBar) activity.findViewById(R.id.sekkRadious)).setProgress(4);
		// An x offset with a blur radius must push drawn pixels past the plain text's right edge.
		assertTrue(textBounds(null).right > plain.right);
	}

	@Test
	public void editBarButtonsOpenOnePanelAtATime() {
		// Each edit button shows its own panel and hides the one opened before it. Pressing
		// imgEdit again hides both the bar and the open panel.
		View bar = activity.findViewById(R.id.linConEdit);
		View text = activity.findViewById(R.id.relAddText);
		View shadow = activity.findViewById(R.id.relconseek);
		View opacity = activity.findViewById(R.id.relconopac);
		assertEquals(View.GONE, bar.getVisibility());
		click(R.id.imgEdit);
		assertEquals(View.VISIBLE, bar.getVisibility());
		click(R.id.imgEditText);
		assertEquals(View.VISIBLE, text.getVisibility());
		click(R.id.imgEditFont);
		assertEquals(View.VISIBLE, activity.gall_Font.getVisibility());
		assertEquals(View.GONE, text.getVisibility());
		click(R.id.imgEditShadaw);
		assertEquals(View.VISIBLE, shadow.getVisibility());
		assertEquals(View.GONE, activity.gall_Font.getVisibility());
		click(R.id.imgEditOpac);
		assertEquals(View.VISIBLE, opacity.getVisibility());
		assertEquals(View.GONE, shadow.getVisibility());
		click(R.id.imgEdit);
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.GONE, opacity.getVisibility());
	}

	Bitmap mirror(int id) {
		// Clicks a mirror button and returns the bitmap that imgBackImag then shows.
		click(id);
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgBackImag)).getDrawable()).getBitmap();
	}

	@Test
	public void mirrorsReflectTheSketch() {
		click(R.id.btnmirroe);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linMirror).getVisibility());
		// The sketch is read before any mirror is applied so that each result can be compared with
		// it.
		Bitmap sketch = activity.result;
		Bitmap v = mirror(R.id.btnv2);
		assertEquals(W, v.getWidth());
		assertEquals(2 * H, v.getHeight());
		Bitmap h = mirror(R.id.btnh2);
		assertEquals(2 * W, h.getWidth());
		assertEquals(H, h.getHeight());
		Bitmap four = mirror(R.id.btn4);
		assertEquals(2 * W, four.getWidth());
		assertEquals(2 * H, four.getHeight());
		// Samples every third pixel. The near copy in each result must equal the sketch, and the
		// far copy must be its reflection; for example, in the two-high image row y reappears at
		// row 2H-1-y.
		for (int y = 0; y < H; y += 3) {
			for (int x = 0; x < W; x += 3) {
				int p = sketch.getPixel(x, y);
				assertEquals(p, v.getPixel(x, y));
				assertEquals(p, v.getPixel(x, 2 * H - 1 - y));
				assertEquals(p, h.getPixel(2 * W - 1 - x, y));
				assertEquals(p, four.getPixel(2 * W - 1 - x, 2 * H - 1 - y));
			}
		}
	}

	static File newestSaved() {
		// Picks the most recently modified file in the folder the activity saves to. When times
		// are equal, the file listed later wins.
		File[] files = new File("/sdcard/Sketch Photo Editor").listFiles();
		File newest = null;
		for (File f : files) {
			if (newest == null || f.lastModified() >= newest.lastModified()) {
				newest = f;
			}
		}
		return newest;
	}

	@Test
	public void saveWritesWhatTheDrawingShowsAsAJpeg() throws IOException {
		addText("Hi");
		click(R.id.btn_Save);
		assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
		File saved = newestSaved();
		// The name must be eight digits, an underscore, six digits and then .jpg.
		assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpg"));
		Bitmap jpeg = BitmapFactory.decodeStream(new FileInputStream(saved));
		View drawing = activity.findViewById(R.id.relAllDraw);
		// The saved image must be the size of the relAllDraw view.
		assertEquals(drawing.getWidth(), jpeg.getWidth());
		assertEquals(drawing.getHeight(), jpeg.getHeight());
		saved.delete();
	}

	@Test
	public void shareOffersTheSavedFile() {
		click(R.id.btn_Share);
		// Share must start a chooser wrapping an ACTION_SEND whose EXTRA_STREAM path is a
		// non-empty file, namely the newest one in the save folder.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		File shared = new File(stream.getPath());
		assertTrue(shared.length() > 0);
		assertEquals(newestSaved(), shared);
		shared.delete();
	}

	@Test
	public void aFailedWriteIsNotReportedAsSavedNorShared() throws IOException {
		File folder = new File("/sdcard/Sketch Photo Editor");
		File aside = new File("/sdcard/Sketch Photo Editor.aside");
		// Makes sure the parent directory exists so that the blocking file can be created.
		folder.getParentFile().mkdirs();
		// Moves the real folder aside and puts an ordinary file at its path, so writing an image
		// inside it fails.
		folder.renameTo(aside);
		new FileOutputStream(folder).close();
		try {
			click(R.id.btn_Save);
			assertEquals("Please Try Again Something Wrong!!!", ShadowToast.getTextOfLatestToast());
			click(R.id.btn_Share);
			// Share must not start anything after a failed write.
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			// Removes the blocking file and restores the folder whatever the outcome.
			folder.delete();
			aside.renameTo(folder);
		}
	}
}
