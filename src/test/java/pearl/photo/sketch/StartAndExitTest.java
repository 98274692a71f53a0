/*
 * Tests the launch screen and the exit screen under Robolectric. The launcher is resolved from the
 * manifest, a picked photo is fed in through a registered content stream, and the exit screen's
 * app list is fetched from a local HTTP service on the port of ExitActivity.HOST_URL. Because that
 * loading happens off the main thread, the helpers poll with short sleeps and drain the main
 * looper. Each test clears the static app list first and stops any service afterwards, because the
 * list is kept between exit-screen visits.
 */
package pearl.photo.sketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adservice.AdServiceStub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartAndExitTest {

	/**
	 * The port comes from the URL the exit screen fetches from, so the local servers below are the
	 * ones it reaches.
	 */
	static final int PORT = URI.create(ExitActivity.HOST_URL).getPort();
	AdServiceStub adService;

	@Before
	public void forgetAds() {
		TapToStartActivity.AdData.getArrAdDataExit().clear();
	}

	@After
	public void stopAdService() {
		if (adService != null) {
			adService.stop();
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity that the manifest names as the launcher, as Android does. */
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// Limits the launcher query to this app's package; the first match is taken as the start
		// screen.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ActivityInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
		main.setClassName(launcher.packageName, launcher.name);
		// Builds the activity class named in the manifest with the same intent Android would
		// deliver.
		return Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), main).setup().get();
	}

	@Test
	public void theLauncherPicksAPhotoAndOpensTheEditorWithIt() throws Exception {
		Activity start = launch();
		Button tap = start.findViewById(R.id.btntaptostart);
		assertEquals("Tap to start", tap.getText().toString());
		tap.performClick();
		Intent pick = shadowOf(start).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// The shared test photo is encoded as PNG and registered under a content URI, so the
		// activity's openInputStream reads these bytes.
		CollageActivityTest.photo().compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(start.getContentResolver()).registerInputStream(picked,
				new ByteArrayInputStream(png.toByteArray()));
		// Delivers RESULT_OK for the pick request, with the content URI as its data.
		shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

		Intent editor = shadowOf(start).getNextStartedActivity();
		assertEquals(CollageActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(CollageActivityTest.W, Utill.bitBack.getWidth());
		// Both slots must hold one and the same Bitmap object.
		assertTrue(Utill.bitshow == Utill.bitBack);
		CollageActivity opened = Robolectric.buildActivity(CollageActivity.class, editor).setup().get();
		// The editor built from that intent must work on the picked photo, so its sketch has the
		// photo's height.
		assertEquals(CollageActivityTest.H, opened.result.getHeight());
	}

	@Test
	public void backOpensTheExitScreenWhoseYesClosesTheAppAndNoReturns() throws Exception {
		Activity start = launch();
		start.onBackPressed();
		Intent exit = shadowOf(start).getNextStartedActivity();
		assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());

		ExitActivity no = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
		// Back on the exit screen must not close it; only its buttons do.
		no.onBackPressed();
		assertFalse(no.isFinishing());
		no.findViewById(R.id.btnno).performClick();
		// Draining the looper lets the finish and any broadcast be handled before the checks.
		idle();
		assertTrue(no.isFinishing());
		// No must close only the exit screen and leave the start screen alive.
		assertFalse(start.isFinishing());

		ExitActivity yes = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
		yes.findViewById(R.id.btnyes).performClick();
		idle();
		assertTrue(yes.isFinishing());
		// Yes must finish the start screen too, through the ACTION_CLOSE broadcast that its
		// receiver handles.
		assertTrue(start.isFinishing());
	}

	static ListView adList(ExitActivity exit) throws InterruptedException {
		ListView list = exit.findViewById(R.id.listView1);
		// Polls up to 100 times at 50 ms, about 5 seconds, and drains the looper each time so that
		// a list loaded in the background can be set. The list is returned even if it never gets
		// an adapter.
		for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		return list;
	}

	@Test
	public void theExitScreenListsTheServedAppsAndCountsAClick() throws Exception {
		Path apps = Files.createTempFile("apps", ".json");
		String icon = ExitActivity.HOST_URL + "icon.png";
		// Two apps that share an icon URL on the same host, served by AdServiceStub from this
		// file.
		Files.writeString(apps, "[{\"app_name\":\"Alpha\",\"app_desc\":\"First app\",\"package_name\":\"com.example.alpha\",\"app_icon\":\"" + icon + "\"},"
				+ "{\"app_name\":\"Beta\",\"app_desc\":\"Second app\",\"package_name\":\"com.example.beta\",\"app_icon\":\"" + icon + "\"}]");
		adService = new AdServiceStub(PORT, apps);
		ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
		ListView list = adList(exit);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Beta", ((TextView) row.findViewById(R.id.appname)).getText().toString());
		assertEquals("Second app", ((TextView) row.findViewById(R.id.appdescription)).getText().toString());

		// Clicking row 1 asks for confirmation by the app's name. Cancel must close the dialog and
		// start nothing.
		list.performItemClick(row, 1, 1);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure you want to open Beta in Play Store?",
				shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ask.isShowing());
		assertNull(shadowOf(exit).getNextStartedActivity());

		list.performItemClick(row, 1, 1);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent market = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.beta", market.getDataString());
		// The click reaches the service in the background, so its count is polled for up to about
		// 5 seconds.
		for (int i = 0; i < 100 && adService.counts.get("com.example.beta") == null; i++) {
			Thread.sleep(50);
		}
		assertEquals(Integer.valueOf(1), adService.counts.get("com.example.beta"));

		// The next visit lists the same apps without asking the service.
		adService.stop();
		adService = null;
		// With the service stopped, the new screen can only list the two apps from the static list
		// filled by the first visit.
		ExitActivity again = Robolectric.buildActivity(ExitActivity.class).setup().get();
		assertEquals(2, adList(again).getAdapter().getCount());
	}

	@Test
	public void anAnswerWithoutSuccessListsNothingAndTheButtonsStillWork() throws Exception {
		final AtomicBoolean answered = new AtomicBoolean();
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		// Every path gets a 200 answer whose success is 0 but whose data holds one app, which
		// shows the data is ignored without success.
		failing.createContext("/", exchange -> {
			byte[] answer = "{\"success\":0,\"data\":[{\"app_name\":\"X\"}]}".getBytes();
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
			// Set only after the body is written, so the wait below ends once the answer has been
			// sent.
			answered.set(true);
		});
		failing.start();
		try {
			ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
			for (int i = 0; i < 100 && !answered.get(); i++) {
				Thread.sleep(50);
			}
			assertTrue(answered.get());
			// Nothing is listed and nothing is cached, yet Yes still finishes the screen.
			assertNull(adList(exit).getAdapter());
			assertTrue(TapToStartActivity.AdData.getArrAdDataExit().isEmpty());
			exit.findViewById(R.id.btnyes).performClick();
			assertTrue(exit.isFinishing());
		} finally {
			// Stops at once and frees the port for the other tests.
			failing.stop(0);
		}
	}
}
