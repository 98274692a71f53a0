/*
 * Runs the start screen. Its button asks the system picker for a gallery image, and a picked image
 * is decoded and stored in both Utill slots before the editor opens. The screen stays alive behind
 * the editor and the exit screen until an "ACTION_CLOSE" broadcast reaches the receiver that
 * onCreate registers and onDestroy releases. The nested AdData class keeps exit-screen app entries
 * in one static list shared by every visit.
 */
package pearl.photo.sketch;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Start screen: "Tap to start" picks a photo and opens the editor with it; Back opens the exit
 * screen, whose Yes closes this screen through the ACTION_CLOSE broadcast.
 */
public class TapToStartActivity extends Activity {

	/**
	 * Request code that onActivityResult matches to tell the picker's answer apart from other
	 * results.
	 */
	static final int PICK_PHOTO = 1;

	private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taptostartactivity);
		// Registered for the activity's whole life so that a broadcast sent from another screen
		// can finish it; onDestroy unregisters the same receiver.
		registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE"));

		findViewById(R.id.btntaptostart).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other requests, a cancelled pick and an answer without a content URI.
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null
				|| data.getData() == null) {
			return;
		}
		Bitmap photo = null;
		try {
			// An IOException and a stream that does not decode both leave photo null, which ends
			// in the toast below.
			InputStream in = getContentResolver().openInputStream(data.getData());
			photo = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
		}
		// CollageActivity reads both slots without a null check.
		if (photo == null) {
			Toast.makeText(this, "Please Try Again Something Wrong!!!", Toast.LENGTH_SHORT).show();
			return;
		}
		// Both slots get the same Bitmap object.
		Utill.bitBack = photo;
		Utill.bitshow = photo;
		startActivity(new Intent(this, CollageActivity.class));
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, ExitActivity.class));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}

	/**
	 * One app of the exit screen's ads; the fetched list is kept for the next visit.
	 */
	public static class AdData {

		/**
		 * Static, so a list fetched once outlives the exit screen and is reused on the next visit.
		 * setArrAdDataExit replaces this reference with the caller's own list.
		 */
		private static ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();

		private String app_name, app_desc, package_name, app_icon;

		public static ArrayList<AdData> getArrAdDataExit() {
			return arrAdDataExit;
		}

		public static void setArrAdDataExit(ArrayList<AdData> arrAdData) {
			arrAdDataExit = arrAdData;
		}

		public String getApp_name() {
			return app_name;
		}

		public void setApp_name(String app_name) {
			this.app_name = app_name;
		}

		public String getApp_desc() {
			return app_desc;
		}

		public void setApp_desc(String app_desc) {
			this.app_desc = app_desc;
		}

		public String getPackage_name() {
			return package_name;
		}

		public void setPackage_name(String package_name) {
			this.package_name = package_name;
		}

		public String getApp_icon() {
			return app_icon;
		}

		public void setApp_icon(String app_icon) {
			this.app_icon = app_icon;
		}
	}
}
