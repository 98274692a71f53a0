/*
 * Turns the bitmap in Utill.bitBack into a black-and-white pencil sketch, lets the user lay styled
 * text over it and mirror it, then saves or shares the composed screen. onCreate shows
 * Utill.bitshow, wires every control, and builds the sketch by blending a grayscale, inverted and
 * blurred copy with a plain grayscale copy through colorDodgeBlend, keeping the outcome in result.
 * The text style lives in shared fields: each control changes one field and calls addTextView with
 * all of them, which redraws the text bitmap and hands it to photoSorter. The mirror buttons
 * always start from result, and save and share both capture relAllDraw through loadBitmapFromView
 * before saveImg writes the JPEG.
 */
package pearl.photo.sketch;

import Velberex.Imaging.Concurrent.Filters.Grayscale;
import Velberex.Imaging.Concurrent.Filters.Invert;
import Velberex.Imaging.FastBitmap;
import Velberex.Imaging.Filters.GaussianBlur;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

import yuku.ambilwarna.AmbilWarnaDialog;

public class CollageActivity extends Activity {

	public Bitmap bitsave, bitO;
	public static final String TAG = "CollageActivity";
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	PhotoSortrView photoSorter;
	RelativeLayout photoView;
	/**
	 * Scratch results of the static mirror helpers. Every call of reflection, reflectionHor or
	 * duplicateHor overwrites both, so they only hold the images of the latest call, and callers
	 * use the return value instead.
	 */
	static Bitmap reflectionImage;
	static Bitmap reflectedBitmap;
	/**
	 * src is the input taken from Utill.bitBack; src1 holds whichever mirrored image was last put
	 * into imgBack.
	 */
	public Bitmap src, src1;
	boolean crop;
	ImageView btnv2, btnh2, btn4;
	ImageView imgBack;
	private InterstitialAd interstitial;

	ProgressDialog pDialog;

	EditText editAddText;
	Typeface type;
	private SeekBar seekRadious = null;
	private SeekBar seekDx = null;
	private SeekBar seekDy = null;
	private SeekBar seekOpacity = null;
	RelativeLayout allDraw, relAllDraw, relAddText, relconseek, relconopac;
	int bgback;

	ImageView imgEdit, imgShare, imgSave, imgEff;
	ImageView imgEditText, imgEditFont, imgEditOutline, imgEditColor,
			imgEditOpac, imgEditShadaw;

	HorizontalScrollView hscroll;
	ImageView imgsave, imgshare;
	LinearLayout linMirror;
	String name;
	/**
	 * result is the finished sketch from onCreate. The mirror buttons and imgEdit all read it, so
	 * mirroring never compounds: pressing btnv2 twice still gives one reflection, not three.
	 */
	public Bitmap bitmap, result;
	Gallery gall_Font;
	/**
	 * Current text style, read by every addTextView call. The listeners change one value each and
	 * re-render with all of them, so picking a new font keeps the chosen colors, shadow and
	 * opacity.
	 */
	int textColor = Color.BLACK;
	int outcolor = Color.BLACK;
	String text = "";
	/**
	 * Shadow settings shared by both text paints. radious starts at 0, which leaves the text
	 * without a shadow layer until seekRadious is first moved.
	 */
	float radious = 0, dx = 0, dy = 0;
	/**
	 * Alpha from 0 to 255 for both text paints; seekOpacity is set to 255 in onCreate to agree
	 * with this start value.
	 */
	int opac = 255;
	LinearLayout linConEdit;
	ImageView imgAddText;

	/**
	 * fontThumbnails and fonts are parallel arrays: gallery position i shows fontThumbnails[i] and
	 * loads the asset fonts[i], so both need the same length and order.
	 */
	int[] fontThumbnails = { R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4,
			R.drawable.f5, R.drawable.f6, R.drawable.f7, R.drawable.f8,
			R.drawable.f9, R.drawable.f10, R.drawable.f11, };
	String[] fonts = { "f1.ttf", "f2.ttf", "f3.ttf", "f4.ttf", "f5.ttf",
			"f6.ttf", "f7.ttf", "f8.otf", "f9.ttf", "f10.ttf", "f11.ttf", };

	/**
	 * Runs its setup in order: ads, view lookup, the initial empty text, the listeners and finally
	 * the sketch. photoSorter must be added before the first addTextView call, because that call
	 * hands its bitmap to photoSorter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collage);

		// Any exception while setting up the ads is swallowed here, so the editor still loads
		// without them.
		try {
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(arrowconst.BANNER_AD_PUB_ID);

			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			layout.addView(adView);

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(arrowconst.INTRESTITIAL_AD_PUB_ID);
			interstitial.loadAd(adRequest);
			// The interstitial is shown as soon as it finishes loading, with no user action; a
			// failed load is ignored.
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
			});
		} catch (Exception e) {
		}
		linMirror = (LinearLayout) findViewById(R.id.linMirror);
		btnv2 = (ImageView) findViewById(R.id.btnv2);
		btnh2 = (ImageView) findViewById(R.id.btnh2);
		btn4 = (ImageView) findViewById(R.id.btn4);

		// Both Utill.bitBack and Utill.bitshow must be set before this activity starts. src is
		// read without a null check by the sketch filters below.
		src = Utill.bitBack;

		// Utill.bitshow is shown first; the finished sketch replaces it near the end of onCreate.
		Drawable d = new BitmapDrawable(getResources(), Utill.bitshow);
		imgBack = (ImageView) findViewById(R.id.imgBackImag);
		imgBack.setImageDrawable(d);

		// // ************************TypeFace*********************

		type = Typeface.createFromAsset(getAssets(), "f1.ttf");

		// // ************************LinearLayout*****************

		linConEdit = (LinearLayout) findViewById(R.id.linConEdit);

		// // ************************RelativeLayout***************

		relAddText = (RelativeLayout) findViewById(R.id.relAddText);
		relconseek = (RelativeLayout) findViewById(R.id.relconseek);
		relconopac = (RelativeLayout) findViewById(R.id.relconopac);
		relAllDraw = (RelativeLayout) findViewById(R.id.relAllDraw);

		// // ************************ImageView********************

		imgEdit = (ImageView) findViewById(R.id.imgEdit);
		imgEditText = (ImageView) findViewById(R.id.imgEditText);
		imgEditFont = (ImageView) findViewById(R.id.imgEditFont);
		imgEditOutline = (ImageView) findViewById(R.id.imgEditOutline);
		imgEditColor = (ImageView) findViewById(R.id.imgEditColor);
		imgEditOpac = (ImageView) findViewById(R.id.imgEditOpac);
		imgEditShadaw = (ImageView) findViewById(R.id.imgEditShadaw);

		photoView = (RelativeLayout) findViewById(R.id.photoView);
		photoSorter = new PhotoSortrView(this, null);
		photoView.addView(photoSorter);

		seekRadious = (SeekBar) findViewById(R.id.sekkRadious);
		seekDx = (SeekBar) findViewById(R.id.seekDx);
		seekDy = (SeekBar) findViewById(R.id.seekDy);
		seekOpacity = (SeekBar) findViewById(R.id.seekOpacity);

		// Starts at full opacity so the bar agrees with opac's initial 255.
		seekOpacity.setProgress(255);

		// Renders the initial text, which is "" at this point, giving a bitmap 50 px wide: the
		// measured width of nothing plus the margin.
		addTextView(text, textColor, outcolor, opac, radious, dx, dy, type);

		editAddText = (EditText) findViewById(R.id.editAddText);
		imgAddText = (ImageView) findViewById(R.id.imgAddText);
		gall_Font = (Gallery) findViewById(R.id.gallFont);
		gall_Font.setAdapter(new GalleryImageAdapter(this, fontThumbnails));

		gall_Font.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Font index positions must line up one-to-one with the fontThumbnails, which
				// share the same 11 entries.
				type = Typeface.createFromAsset(getAssets(), fonts[position]);
				addTextView(text, textColor, outcolor, opac, radious, dx, dy,
						type);
			}

		});

		seekRadious
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

						// Offset by one so the lowest position still gives radius 1. A radius of 0
						// would drop the shadow layer, so once the bar is touched a shadow always
						// shows.
						radious = progress + 1;
						addTextView(text, textColor, outcolor, opac, radious,
								dx, dy, type);
					}
				});

		seekDx.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Raw progress becomes the shadow's horizontal offset. With a bar starting at 0
				// the shadow only shifts right, and seekDy below does the same downward.
				dx = progress;
				addTextView(text, textColor, outcolor, opac, radious, dx, dy,
						type);
			}
		});

		seekDy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				dy = progress;
				addTextView(text, textColor, outcolor, opac, radious, dx, dy,
						type);
			}
		});

		seekOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Progress is handed to Paint.setAlpha, which takes 0 (invisible) to 255 (opaque).
				opac = progress;
				addTextView(text, textColor, outcolor, opac, radious, dx, dy,
						type);
			}
		});

		// First sketch layer: src made gray, inverted, then blurred, all in place on fb.
		FastBitmap fb = new FastBitmap(src);
		Grayscale g = new Grayscale();
		g.applyInPlace(fb);

		Invert i = new Invert();
		i.applyInPlace(fb);

		GaussianBlur gb = new GaussianBlur();
		gb.applyInPlace(fb);

		// Second layer: a plain grayscale version, built from src again.
		FastBitmap xb = new FastBitmap(src);
		Grayscale gs = new Grayscale();
		gs.applyInPlace(xb);

		// fb's image becomes the dodge base and xb's the blend layer. See colorDodgeBlend for how
		// each pixel ends up pure black or white.
		result = colorDodgeBlend(fb.toBitmap(), xb.toBitmap());
		imgBack.setImageBitmap(result);

		allDraw = (RelativeLayout) findViewById(R.id.relAllDraw);

		imgsave = (ImageView) findViewById(R.id.btn_Save);
		imgsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The stamp has one-second resolution, so two saves within the same second use the
				// same file name and the later one overwrites the earlier.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				String name = sdf.format(new Date());
				Bitmap bitsave = loadBitmapFromView(allDraw);
				saveImg(bitsave, name);
				// The captured drawing is also kept in Utill.bitShape for use elsewhere.
				Utill.bitShape = loadBitmapFromView(allDraw);
			}
		});

		imgAddText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// An empty entry shows a hint and keeps the previous text; the field is cleared in
				// both cases.
				if (editAddText.getText().toString().equals("")) {
					Toast.makeText(CollageActivity.this, "Add Text", Toast.LENGTH_SHORT).show();
				} else {
					text = editAddText.getText().toString();
					addTextView(text, textColor, outcolor, opac, radious, dx,
							dy, type);
				}
				editAddText.setText("");

			}
		});

		imgEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returning to edit mode puts the unmirrored sketch back into imgBack and makes
				// photoSorter visible.
				photoSorter.setVisibility(View.VISIBLE);
				imgBack.setImageBitmap(result);

				// Toggles the edit bar and closes all four option panels, so reopening it starts
				// with none of them showing.
				if (linConEdit.getVisibility() == View.VISIBLE) {
					linConEdit.setVisibility(View.GONE);
				} else {
					linConEdit.setVisibility(View.VISIBLE);
				}

				relconseek.setVisibility(View.GONE);
				relAddText.setVisibility(View.GONE);
				relconopac.setVisibility(View.GONE);
				gall_Font.setVisibility(View.GONE);

			}
		});

		// Each option button toggles its own panel and hides the other three, so after any click
		// at most one of relAddText, relconseek, relconopac and gall_Font is visible.
		imgEditFont.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (gall_Font.getVisibility() == View.VISIBLE) {
					gall_Font.setVisibility(View.GONE);
				} else {
					gall_Font.setVisibility(View.VISIBLE);
				}

				relconseek.setVisibility(View.GONE);
				relconopac.setVisibility(View.GONE);
				relAddText.setVisibility(View.GONE);
			}
		});

		imgEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (relAddText.getVisibility() == View.VISIBLE) {
					relAddText.setVisibility(View.GONE);
				} else {
					relAddText.setVisibility(View.VISIBLE);
				}

				relconseek.setVisibility(View.GONE);
				relconopac.setVisibility(View.GONE);
				gall_Font.setVisibility(View.GONE);

			}
		});

		imgEditColor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The color buttons open a dialog instead of a panel, so they hide all four
				// panels.
				colorpicker();

				relAddText.setVisibility(View.GONE);
				relconopac.setVisibility(View.GONE);
				relconseek.setVisibility(View.GONE);
				gall_Font.setVisibility(View.GONE);
			}
		});

		imgEditOutline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				outlineColorpicker();

				relAddText.setVisibility(View.GONE);
				relconopac.setVisibility(View.GONE);
				relconseek.setVisibility(View.GONE);
				gall_Font.setVisibility(View.GONE);
			}
		});

		imgEditShadaw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (relconseek.getVisibility() == View.VISIBLE) {
					relconseek.setVisibility(View.GONE);
				} else {
					relconseek.setVisibility(View.VISIBLE);
				}
				relAddText.setVisibility(View.GONE);
				relconopac.setVisibility(View.GONE);
				gall_Font.setVisibility(View.GONE);
			}
		});

		imgEditOpac.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (relconopac.getVisibility() == View.VISIBLE) {
					relconopac.setVisibility(View.GONE);
				} else {
					relconopac.setVisibility(View.VISIBLE);
				}
				relAddText.setVisibility(View.GONE);
				relconseek.setVisibility(View.GONE);
				gall_Font.setVisibility(View.GONE);
			}
		});

		// Setting a click listener again replaces the one set earlier on the same view, so these
		// handlers are the ones that run.
		imgEditFont.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (gall_Font.getVisibility() == View.VISIBLE) {
					gall_Font.setVisibility(View.GONE);
				} else {
					gall_Font.setVisibility(View.VISIBLE);
				}

				relconseek.setVisibility(View.GONE);
				relconopac.setVisibility(View.GONE);
				relAddText.setVisibility(View.GONE);

			}
		});

		imgEditText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (relAddText.getVisibility() == View.VISIBLE) {
					relAddText.setVisibility(View.GONE);
				} else {
					relAddText.setVisibility(View.VISIBLE);
				}

				relconseek.setVisibility(View.GONE);
				relconopac.setVisibility(View.GONE);
				gall_Font.setVisibility(View.GONE);

			}
		});

		imgEditColor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				colorpicker();

				relAddText.setVisibility(View.GONE);
				relconopac.setVisibility(View.GONE);
				relconseek.setVisibility(View.GONE);
				gall_Font.setVisibility(View.GONE);

			}
		});

		imgEditOutline.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				outlineColorpicker();

				relAddText.setVisibility(View.GONE);
				relconopac.setVisibility(View.GONE);
				relconseek.setVisibility(View.GONE);
				gall_Font.setVisibility(View.GONE);

			}
		});

		imgEditShadaw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (relconseek.getVisibility() == View.VISIBLE) {
					relconseek.setVisibility(View.GONE);
				} else {
					relconseek.setVisibility(View.VISIBLE);
				}
				relAddText.setVisibility(View.GONE);
				relconopac.setVisibility(View.GONE);
				gall_Font.setVisibility(View.GONE);

			}
		});

		imgEditOpac.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (relconopac.getVisibility() == View.VISIBLE) {
					relconopac.setVisibility(View.GONE);
				} else {
					relconopac.setVisibility(View.VISIBLE);
				}
				relAddText.setVisibility(View.GONE);
				relconseek.setVisibility(View.GONE);
				gall_Font.setVisibility(View.GONE);

			}
		});

		imgshare = (ImageView) findViewById(R.id.btn_Share);
		imgshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Bitmap bmShare = loadBitmapFromView(allDraw);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				String name = sdf.format(new Date());
				// Share writes the file first and stops if saveImg fails. The Uri below must name
				// the same folder and file that saveImg used.
				if (!saveImg(bmShare, name)) {
					return;
				}
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/"
						+ "Sketch Photo Editor" + "/" + name + ".jpg"));

				startActivity(Intent.createChooser(share, "Share Image"));
			}
		});

		Button btnmirror = (Button) findViewById(R.id.btnmirroe);
		btnmirror.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (linMirror.getVisibility() == View.VISIBLE) {
					linMirror.setVisibility(View.GONE);
				} else {
					linMirror.setVisibility(View.VISIBLE);
				}

			}
		});

		btnv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// reflection doubles the height: a 400×300 sketch becomes 400×600, with the
				// flipped copy below.
				src1 = reflection(result);
				imgBack.setImageBitmap(src1);
				// MATRIX draws the bitmap through the view's image matrix instead of fitting it,
				// so the larger image is not shrunk to the view's bounds.
				imgBack.setScaleType(ImageView.ScaleType.MATRIX);

			}
		});

		btnh2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// reflectionHor doubles the width: 400×300 becomes 800×300, with the mirrored copy
				// on the right.
				src1 = reflectionHor(result);
				imgBack.setImageBitmap(src1);
				imgBack.setScaleType(ImageView.ScaleType.MATRIX);

			}
		});

		btn4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				try {

					// Both mirrors in turn give four copies, so 400×300 becomes 800×600. An
					// out-of-memory failure shows a toast and leaves the previous image showing.
					Bitmap h4 = reflection(result);
					src1 = reflectionHor(h4);
					imgBack.setImageBitmap(src1);
					imgBack.setScaleType(ImageView.ScaleType.MATRIX);

				} catch (OutOfMemoryError e) {

					Toast.makeText(getApplicationContext(),
							"Please Try Again Something Wrong!!!",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Draws up to five lines of str into a fresh bitmap, each line filled and then outlined, and
	 * passes it to photoSorter as a drawable.
	 */
	private void addTextView(String str, int cCode, int oCode, int opac,
			float radious, float dx, float dy, Typeface type) {

		// An empty string, or one of line breaks only, splits to empty elements, so forStr is ""
		// and the bitmap is 50 px wide.
		String[] separated = str.split("\n", -1);
		// The width follows the longest of the first three lines; lines four and five don't widen
		// it.
		String forStr = separated[0];
		if (separated.length > 1) {
			if (forStr.length() < separated[1].length()) {
				forStr = separated[1];
			}
		}
		if (separated.length > 2) {
			if (forStr.length() < separated[2].length()) {
				forStr = separated[2];
			}
		}

		// Fill paint: the text color, opacity and a black shadow.
		Paint sdpaint = new Paint();
		sdpaint.setTextSize(150);
		sdpaint.setColor(cCode);
		sdpaint.setTypeface(type);
		sdpaint.setStyle(Paint.Style.FILL);
		sdpaint.setTextAlign(Paint.Align.LEFT);
		sdpaint.setAlpha(opac);
		sdpaint.setShadowLayer(radious, dx, dy, Color.BLACK);

		// Outline paint: a 2 px stroke in oCode, drawn over the fill, whose shadow is also oCode.
		Paint paintoutline = new Paint();
		paintoutline.setAntiAlias(true);
		paintoutline.setTextSize(150);
		paintoutline.setTypeface(type);
		paintoutline.setColor(oCode);
		paintoutline.setStyle(Paint.Style.STROKE);
		paintoutline.setStrokeWidth(2.0f);
		paintoutline.setAlpha(opac);
		paintoutline.setShadowLayer(radious, dx, dy, oCode);

		// For example, a longest line measuring 612.3 px gives (int) 662.8 = 662 px of width.
		int width = (int) (sdpaint.measureText(forStr) + 50.5f); // round
		float baseline = (int) (-sdpaint.ascent() + 0.5f); // ascent() is
															// negative
		int height = (int) ((baseline + sdpaint.descent() + 0.5f) * 5);
		Bitmap image = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		// Line k sits at baseline × k, so lines are spaced by the ascent alone. With baseline 140
		// they land at 140, 280, 420 and so on.
		canvas.drawText(separated[0], 0, baseline, sdpaint);
		canvas.drawText(separated[0], 0, baseline, paintoutline);

		if (separated.length > 1) {
			canvas.drawText(separated[1], 0, baseline * 2, sdpaint);
			canvas.drawText(separated[1], 0, baseline * 2, paintoutline);
		}
		if (separated.length > 2) {
			canvas.drawText(separated[2], 0, baseline * 3, sdpaint);
			canvas.drawText(separated[2], 0, baseline * 3, paintoutline);
		}
		if (separated.length > 3) {
			canvas.drawText(separated[3], 0, baseline * 4, sdpaint);
			canvas.drawText(separated[3], 0, baseline * 4, paintoutline);
		}
		// Lines after the fifth are not drawn.
		if (separated.length > 4) {
			canvas.drawText(separated[4], 0, baseline * 5, sdpaint);
			canvas.drawText(separated[4], 0, baseline * 5, paintoutline);
		}
		Drawable d = new BitmapDrawable(getResources(), image);
		// Every change builds a new bitmap and drawable, and photoSorter receives the new one each
		// time.
		photoSorter.loadText(this, d);
	}

	/**
	 * The dialog always opens at blue, not at the current textColor. OK stores the pick and
	 * re-renders; cancel leaves the color unchanged.
	 */
	public void colorpicker() {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(CollageActivity.this,
				Color.BLUE, new AmbilWarnaDialog.OnAmbilWarnaListener() {

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {

						textColor = color;
						addTextView(text, textColor, outcolor, opac, radious,
								dx, dy, type);
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {

					}
				});

		dialog.show();
	}

	/**
	 * Works like colorpicker but sets the outline color, outcolor.
	 */
	public void outlineColorpicker() {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(CollageActivity.this,
				Color.BLUE, new AmbilWarnaDialog.OnAmbilWarnaListener() {

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {

						outcolor = color;
						addTextView(text, textColor, outcolor, opac, radious,
								dx, dy, type);
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {

					}
				});

		dialog.show();
	}

	/**
	 * Returns a new bitmap twice as tall: mainImage on top, its vertical flip below.
	 */
	public static Bitmap reflection(Bitmap mainImage) {

		int width = mainImage.getWidth();
		int height = mainImage.getHeight();
		Matrix matrix = new Matrix();
		// Scaling y by −1 flips top to bottom; createBitmap applies it to a same-size copy.
		matrix.preScale(1, -1);
		reflectionImage = Bitmap.createBitmap(mainImage, 0, 0, width, height,
				matrix, false);
		reflectedBitmap = Bitmap.createBitmap(width, (height + height),
				Bitmap.Config.ARGB_8888);

		Paint newp = new Paint();
		newp.setTextSize(20);
		newp.setColor(Color.BLACK);

		Canvas canvas = new Canvas(reflectedBitmap);
		canvas.drawText("Test", 50, 50, newp);
		// Drawn at the origin with no paint, so it fills the upper half.
		canvas.drawBitmap(mainImage, 0, 0, null);
		Paint defaultPaint = new Paint();
		canvas.drawRect(0, height, width, height, defaultPaint);
		// The flipped copy starts exactly at y = height, directly under the original.
		canvas.drawBitmap(reflectionImage, 0, height, null);
		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		canvas.drawRect(0, height, width, reflectedBitmap.getHeight(), paint);
		return reflectedBitmap;
	}

	/**
	 * Returns a new bitmap twice as wide: mainImage on the left, its horizontal flip starting at x
	 * = width.
	 */
	public static Bitmap reflectionHor(Bitmap mainImage) {

		int width = mainImage.getWidth();
		int height = mainImage.getHeight();
		Matrix matrix = new Matrix();
		matrix.preScale(-1, 1);
		reflectionImage = Bitmap.createBitmap(mainImage, 0, 0, width, height,
				matrix, false);
		reflectedBitmap = Bitmap.createBitmap((width + width), height,
				Bitmap.Config.ARGB_8888);

		Paint newp = new Paint();
		newp.setTextSize(20);
		newp.setColor(Color.BLACK);

		Canvas canvas = new Canvas(reflectedBitmap);
		canvas.drawText("Test", 50, 50, newp);
		canvas.drawBitmap(mainImage, 0, 0, null);
		Paint defaultPaint = new Paint();
		canvas.drawRect(width, height, width, 0, defaultPaint);
		canvas.drawBitmap(reflectionImage, width, 0, null);

		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		canvas.drawRect(reflectedBitmap.getWidth(), height, width, 0, paint);
		return reflectedBitmap;
	}

	/**
	 * Same layout as reflectionHor, but the scale (1, 1) leaves the right half unflipped, giving a
	 * side-by-side repeat.
	 */
	public static Bitmap duplicateHor(Bitmap mainImage) {

		int width = mainImage.getWidth();
		int height = mainImage.getHeight();
		Matrix matrix = new Matrix();
		matrix.preScale(1, 1);
		reflectionImage = Bitmap.createBitmap(mainImage, 0, 0, width, height,
				matrix, false);
		reflectedBitmap = Bitmap.createBitmap((width + width), height,
				Bitmap.Config.ARGB_8888);

		Paint newp = new Paint();
		newp.setTextSize(20);
		newp.setColor(Color.BLACK);

		Canvas canvas = new Canvas(reflectedBitmap);
		canvas.drawText("Test", 50, 50, newp);
		canvas.drawBitmap(mainImage, 0, 0, null);
		Paint defaultPaint = new Paint();
		canvas.drawRect(width, height, width, 0, defaultPaint);
		canvas.drawBitmap(reflectionImage, width, 0, null);

		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		canvas.drawRect(reflectedBitmap.getWidth(), height, width, 0, paint);
		return reflectedBitmap;
	}

	/**
	 * Applies a color dodge per pixel, then forces each result to pure black or white, and returns
	 * it in a new mutable bitmap.
	 */
	public Bitmap colorDodgeBlend(Bitmap source, Bitmap layer) {

		Log.d("", "logger enter colorDodgeBlend");

		// Mutable copy, so copyPixelsFromBuffer can write the result back into base, which is
		// returned.
		Bitmap base = source.copy(Bitmap.Config.ARGB_8888, true);
		Bitmap blend = layer.copy(Bitmap.Config.ARGB_8888, false);

		IntBuffer buffBase = IntBuffer.allocate(base.getWidth()
				* base.getHeight());
		base.copyPixelsToBuffer(buffBase);
		buffBase.rewind();

		IntBuffer buffBlend = IntBuffer.allocate(blend.getWidth()
				* blend.getHeight());
		blend.copyPixelsToBuffer(buffBlend);
		buffBlend.rewind();

		IntBuffer buffOut = IntBuffer.allocate(base.getWidth()
				* base.getHeight());
		buffOut.rewind();

		// The buffers are read in step, one pixel each per pass, so layer needs at least as many
		// pixels as source.
		while (buffOut.position() < buffOut.limit()) {

			int filterInt = buffBlend.get();
			int srcInt = buffBase.get();

			int redValueFilter = Color.red(filterInt);
			int greenValueFilter = Color.green(filterInt);
			int blueValueFilter = Color.blue(filterInt);

			int redValueSrc = Color.red(srcInt);
			int greenValueSrc = Color.green(srcInt);
			int blueValueSrc = Color.blue(srcInt);

			int redValueFinal = colordodge(redValueFilter, redValueSrc);
			int greenValueFinal = colordodge(greenValueFilter, greenValueSrc);
			int blueValueFinal = colordodge(blueValueFilter, blueValueSrc);

			int pixel = Color.argb(255, redValueFinal, greenValueFinal,
					blueValueFinal);
			// Threshold: saturation is zeroed, a value above 0.98 becomes white and anything else
			// black. So a largest channel of 250 or more gives white, and 249 or less gives black.
			// Gray 100 over base 150 dodges to 243, which is black; gray 200 over base 55 gives
			// 256, capped at 255, which is white.
			float[] hsv = new float[3];
			Color.colorToHSV(pixel, hsv);
			hsv[1] = 0;
			if (hsv[2] <= 0.98f) {
				hsv[2] = 0f;
			} else {
				hsv[2] = 1f;
			}
			pixel = Color.HSVToColor(hsv);

			buffOut.put(pixel);
		}

		buffOut.rewind();

		base.copyPixelsFromBuffer(buffOut);
		// blend is a private copy, so recycling it frees memory without touching layer.
		blend.recycle();

		Log.d("", "logger executed colorDodgeBlend");

		return base;
	}

	/**
	 * in2 is the base channel and in1 the blend channel: the result is in1 × 256 / (255 − in2),
	 * capped at 255. A base of 255 returns 255 before the division, which avoids dividing by zero.
	 */
	private int colordodge(int in1, int in2) {
		float image = in2;
		float mask = in1;
		return ((int) ((image == 255) ? image : Math.min(255,
				(((long) mask << 8) / (255 - image)))));
	}

	/**
	 * Draws v into a new RGB_565 bitmap, so the capture has no alpha channel. A view not yet
	 * measured is measured and laid out at the origin first; a measured one keeps its current
	 * bounds.
	 */
	public Bitmap loadBitmapFromView(View v) {
		Bitmap b = null;
		if (v.getMeasuredHeight() <= 0) {
			v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			try {
				b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(),
						Bitmap.Config.RGB_565);
			} catch (OutOfMemoryError e) {
				Bitmap bmm = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(),
						Bitmap.Config.RGB_565);
				b = Bitmap.createScaledBitmap(bmm, bmm.getWidth() / 4,
						bmm.getWidth() / 4, false);
			}
			Canvas c = new Canvas(b);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			v.draw(c);
		} else {
			try {
				b = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
						Bitmap.Config.RGB_565);
			} catch (OutOfMemoryError e) {
				Bitmap bmm = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
						Bitmap.Config.RGB_565);
				b = Bitmap.createScaledBitmap(bmm, bmm.getWidth() / 4,
						bmm.getWidth() / 4, false);
			}
			Canvas c = new Canvas(b);
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(c);
		}
		return b;
	}

	/**
	 * Writes bitt as JPEG at quality 100 to "Sketch Photo Editor/<dat>.jpg" on the sdcard,
	 * creating the folder if needed. Returns whether the file was written; a failed write shows
	 * an error toast instead of the success toast.
	 */
	public boolean saveImg(Bitmap bitt, String dat) {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The JPEG is encoded into memory before any file is touched.
		bitt.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		File saveDirectory = new File("/sdcard/Sketch Photo Editor"
				+ "/");
		// The result of mkdirs isn't checked. If the folder is still missing, createNewFile throws
		// IOException and the error path below runs.
		saveDirectory.mkdirs();

		File f = new File(saveDirectory, dat + ".jpg");
		try {
			// createNewFile returns false for an existing file, and FileOutputStream then
			// truncates it, so a name already in use is overwritten.
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			try {
				fo.write(bytes.toByteArray());
			} finally {
				// Closed in finally so a failed write doesn't leave the stream open.
				fo.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(CollageActivity.this, "Please Try Again Something Wrong!!!",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		Toast.makeText(CollageActivity.this, "Save Successfully", Toast.LENGTH_SHORT).show();
		return true;
	}

	/**
	 * Copies in 1024-byte chunks until read returns −1. Neither stream is closed, so the caller
	 * owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Tablets are large or extra-large screen layouts.
	 */
	public boolean isTablet(Context context) {
		// Masking with SIZE_MASK keeps only the screen-size bits, so other flags in screenLayout
		// don't affect the comparison.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}
}
