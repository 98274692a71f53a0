/*
 * Full-screen exit prompt that lists app promotions from a remote service and lets the user
 * confirm leaving. On creation it reuses the exit ad list cached in AdData. If that list is empty,
 * it fetches the ads on a background AsyncTask and shows them from onPostExecute. Tapping a row
 * asks for confirmation, posts a click count on another AsyncTask and opens the app's store page.
 * Yes broadcasts ACTION_CLOSE and finishes, No only finishes, and Back does nothing.
 */
package pearl.photo.sketch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pearl.photo.sketch.TapToStartActivity.AdData;

public class ExitActivity extends Activity implements View.OnClickListener {
	/**
	 * Read from the ad.host.url system property, with the built-in default as fallback. Both
	 * endpoints append a script name directly, so the value must end with a slash.
	 */
	public static final String HOST_URL = System.getProperty("ad.host.url", "https://ads.example/ad_service/");
	
	Button btnYes,btnNo;
	ListView listView;
	private Context mContext;
	/**
	 * Working ad list. initViews and showAd replace it with the cached list, and getAdDataExit
	 * appends parsed entries to it.
	 */
	ArrayList<AdData> arrAdData = new ArrayList<AdData>();
	/**
	 * Success flag from the last fetch response. Only the value 1 leads to parsing the data array.
	 */
	int success = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.adview_layout_exit);
		mContext = this;
		initViews();
	}
	
	private void initViews(){
		btnYes = (Button) findViewById(R.id.btnyes);
        btnNo = (Button) findViewById(R.id.btnno);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        
        //Get Exit Ad Data
        arrAdData = AdData.getArrAdDataExit();
        // A non-empty cache skips the network round trip. Otherwise the fetch runs off the UI
        // thread and shows the ads afterwards.
        if (arrAdData.size() > 0) {
			showAd();
		}
		else {
			new AdDataExitFetch().execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.btnyes:
        	// Any receiver registered for the ACTION_CLOSE action gets this broadcast, sent just
        	// before this screen finishes.
        	Intent myIntent = new Intent("ACTION_CLOSE");
            this.sendBroadcast(myIntent);
            finish();
        	break;

        case R.id.btnno:
        	finish();
        	break;

        default:
        	break;
        }
	}
	
	/**
	 * Runs the blocking HTTP fetch on a background thread, then calls showAd on the UI thread.
	 * showAd rereads the cache, which the fetch updates only when it parses at least one entry.
	 */
	private class AdDataExitFetch extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			getAdDataExit();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			showAd();
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored; the user must choose Yes or No
	}
	
	private void callWhenAdNotVisible(){
	}
	
	private void showAd(){
		// Rereads the cache instead of trusting the field, since the background fetch stores its
		// result through AdData.setArrAdDataExit.
		arrAdData = AdData.getArrAdDataExit();
		if (arrAdData.size() > 0) {
			listView = (ListView) findViewById(R.id.listView1);
			ListViewAdapter listViewAdapter = new ListViewAdapter(mContext,R.layout.adview_listitem_exit, arrAdData);
	        listView.setAdapter(listViewAdapter);
	        
	        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            	// position indexes arrAdData, the same list given to the adapter, so the
	            	// tapped row and the entry match.
	            	gotoAppStore(arrAdData.get(position).getApp_name(),arrAdData.get(position).getPackage_name());
	            }
	        });
		}
		else{
			callWhenAdNotVisible();
		}
		
	}
	
	/**
	 * Blocking POST that reports a click and is called only from UpdateCounter's background
	 * thread. The form sends this app's package, the clicked package and adtype 2. The response is
	 * only logged, and network errors are swallowed.
	 */
	private void updateCounter(String clickedpackagename){
		String adurl = HOST_URL + "updatecount.php";
		HttpClient httpclient = new DefaultHttpClient();
	    HttpPost httppost = new HttpPost(adurl);
	    try {
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	        nameValuePairs.add(new BasicNameValuePair("frompackagename",mContext.getPackageName()));
	        nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedpackagename));
	        nameValuePairs.add(new BasicNameValuePair("adtype", "2"));
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        HttpResponse response = httpclient.execute(httppost);
	        String result = EntityUtils.toString(response.getEntity());
	        Log.i("Response : ", "" + result);
	    } catch (ClientProtocolException e) {
	    } catch (IOException e) {
	    }
	}
	
	private void gotoAppStore(String appname,final String packagename){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
		alertDialogBuilder.setTitle(appname);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setMessage("Are you sure you want to open " + appname + " in Play Store?")
		.setCancelable(false)
		.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {

				dialog.dismiss();
				// The counter post runs in the background, so it does not delay opening the store.
				new UpdateCounter().execute(packagename);
				// Tries the market: scheme first. If no activity handles it, the
				// ActivityNotFoundException falls back to the web store URL.
				try {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + packagename)));
				} catch (ActivityNotFoundException anfe) {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
				}
			}
		})
		.setNegativeButton("No",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	private class UpdateCounter extends AsyncTask<String, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... clickedpackagename) {
			updateCounter(clickedpackagename[0]);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
		
	}
	
	/**
	 * Blocking POST that sends this app's package and must run off the UI thread. It expects JSON
	 * with an integer success and, when that is 1, a data array of objects with app_name,
	 * app_desc, package_name and app_icon strings. A missing key throws JSONException, which is
	 * caught, so entries parsed before it remain.
	 */
	private void getAdDataExit(){
		String adurl = HOST_URL + "getadexit.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);
            JSONObject jsonObject = new JSONObject(result);
            success = jsonObject.getInt("success");

            if (success == 1) {
            	JSONArray jsonArray = jsonObject.getJSONArray("data");
            	for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String app_name = jsonObject2.getString("app_name");
                    String app_desc = jsonObject2.getString("app_desc");
                    String package_name = jsonObject2.getString("package_name");
                    String app_icon = jsonObject2.getString("app_icon");
                    
                    AdData adData = new AdData();
                    adData.setApp_name(app_name);
                    adData.setApp_desc(app_desc);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdData.add(adData);
                    // Stores the list in the shared cache after each entry, so a partial parse
                    // still leaves the entries read so far visible to showAd.
                    AdData.setArrAdDataExit(arrAdData);
                }
			}
            
        } catch (ClientProtocolException e) {
        
        } catch (IOException e) {
        	
        }
        catch (JSONException e) {
		}
	}
	
	/**
	 * Binds exit ads to rows and reuses row views through a RecordHolder kept in each row's tag.
	 */
	private class ListViewAdapter extends ArrayAdapter<AdData> {
		Context context;
		int layoutResourceId;
		ArrayList<AdData> data = new ArrayList<AdData>();

		public ListViewAdapter(Context context, int layoutResourceId,ArrayList<AdData> data) {
			super(context, layoutResourceId, data);
			this.layoutResourceId = layoutResourceId;
			this.context = context;
			this.data = data;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			RecordHolder holder = null;

			// A new row is inflated and its child views looked up once. Recycled rows reuse the
			// holder from their tag.
			if (row == null) {
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				row = inflater.inflate(layoutResourceId, parent, false);

				holder = new RecordHolder();
				holder.appIcon = (ImageView) row.findViewById(R.id.appicon);
				holder.appRating = (ImageView) row.findViewById(R.id.apprating);
				holder.appName = (TextView) row.findViewById(R.id.appname);
				holder.appDescription = (TextView) row.findViewById(R.id.appdescription);
			
				row.setTag(holder);
			} else {
				holder = (RecordHolder) row.getTag();
			}
			AdData data = this.data.get(position);
			// Picasso loads the icon URL asynchronously into the image view.
			Picasso.with(mContext).load(data.getApp_icon()).into(holder.appIcon);
			holder.appName.setText(data.getApp_name());
			holder.appDescription.setText(data.getApp_desc());
			Typeface typeface = Typeface.createFromAsset(context.getAssets(),"Aller_Rg.ttf");
			
			holder.appName.setTypeface(typeface);
			holder.appDescription.setTypeface(typeface);
			
			holder.appName.setTextSize(18);
			holder.appDescription.setTextSize(12);
			holder.appRating.setImageResource(R.drawable.ad_star3);
			Random random = new Random();
			// nextInt(2) yields 0 or 1, so only case 0 or case 1 runs. That shows ad_star3 or
			// ad_star2, picked again each time the row is bound.
			int rand = random.nextInt(2);// 0,1
			switch (rand) {
			case 0:
				holder.appRating.setImageResource(R.drawable.ad_star3);
				break;

			case 1:
				holder.appRating.setImageResource(R.drawable.ad_star2);
				break;

			case 2:
				holder.appRating.setImageResource(R.drawable.ad_star1);
				break;
			default:
				holder.appRating.setImageResource(R.drawable.ad_star3);
				break;
			}
			return row;
		}
	}

	/**
	 * Holds a row's child views so that recycled rows skip repeated findViewById lookups.
	 */
	static class RecordHolder {
		ImageView appIcon;
		ImageView appRating;
		TextView appName;
		TextView appDescription;
	}
}
