/*
 * Lists titles from the local database for one section, chosen by the "Page" intent extra, and
 * opens Desc_LokSahitya for the tapped title. onCreate sets the heading image, copies column 1 of
 * the matching cursor into array_Title while counting rows in countArray, then binds TitleAdapter
 * and the click listener, and finally builds the ad helper. A tap sends the position, the row
 * count and the same page name onward, then finishes this screen. Back navigation and the
 * lifecycle callbacks both rely on state that onCreate sets: getPage and adClass.
 */
package shivam.gujaratiloksahitya;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ListView_loksahitya extends Activity {
	private AdView adView ;
	LinearLayout ll ;
	AdClass adClass ;

	/**
	 * Incremented once per title added, so after onCreate it equals array_Title.size(); it is sent
	 * on as COUNT_ARRAY.
	 */
	int countArray = 0;
	Typeface gujarati;
	DataBaseHalper db;
	ListView listview_list;
	ArrayList<String> array_Title;
	String getPage;
	ImageView list_heading_img;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_lokshitya);
		db = new DataBaseHalper(this);
		Intent intent = getIntent();
		// Precondition: the extra is present, since every branch calls equalsIgnoreCase on it.
		// Recognised values, matched case-insensitively, are LokGeet, Garba, GAZAL, KAVITA and
		// Shayri; any other value loads no titles and leaves the list empty.
		getPage = intent.getStringExtra("Page");
		
		list_heading_img = (ImageView) findViewById(R.id.list_heading_img);
		listview_list = (ListView) findViewById(R.id.listview_list);
		gujarati = Typeface.createFromAsset(getAssets(), "SHRUTI.TTF");
		array_Title = new ArrayList<String>();
		// Each branch follows the same steps: pick a heading index, run that section's query and
		// read column 1 of every row as the title. GAZAL and KAVITA share heading index 2.
		if(getPage.equalsIgnoreCase("LokGeet")){
			showHeadingImage(0);
			Cursor c = db.getLokgeet_Title();
			if(c.getCount()!=0){
				// moveToFirst returns false on an empty cursor, so the do-while never reads a row
				// that does not exist.
				if (c.moveToFirst()) {
					do {
						String title = c.getString(1);
						array_Title.add(title);
						countArray ++ ;
						} while (c.moveToNext());
					}
			}
			c.close();
		}
		else if(getPage.equalsIgnoreCase("Garba")){
			showHeadingImage(1);
			Cursor c = db.getGarba_Title();
			if(c.getCount()!=0){
				if (c.moveToFirst()) {
					do {
						String title = c.getString(1);
						array_Title.add(title);
						countArray ++ ;
					} while (c.moveToNext());
					}
			}
			c.close();
		}
		else if(getPage.equalsIgnoreCase("GAZAL")){
			showHeadingImage(2);
			Cursor c = db.getGazal_Title();
			if(c.getCount()!=0){
				if (c.moveToFirst()) {
					do {
						String title = c.getString(1);
						array_Title.add(title);
						countArray ++ ;
					} while (c.moveToNext());
					}
			}
			c.close();
		}
		else if(getPage.equalsIgnoreCase("KAVITA")){
			showHeadingImage(2);
			Cursor c = db.getKavita_Title();
			if(c.getCount()!=0){
				if (c.moveToFirst()) {
					do {
						String title = c.getString(1);
						array_Title.add(title);
						countArray ++ ;
					} while (c.moveToNext());
					}
			}
			c.close();
		}
		else if(getPage.equalsIgnoreCase("Shayri")){
			showHeadingImage(3);
			Cursor c = db.getShayri_Title();
			if(c.getCount()!=0){
				if (c.moveToFirst()) {
					do {
						String title = c.getString(1);
						array_Title.add(title);
						countArray ++ ;
					} while (c.moveToNext());
					}
			}
			c.close();
		}
		// The adapter reads array_Title directly, so the list must be fully filled before this
		// point.
		listview_list.setAdapter(new TitleAdapter(this));
		listview_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// position is the zero-based index into array_Title, which keeps the cursor's row
			// order; for example, the third row sends LIS_POS 2.
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Bundle b = new Bundle();
				if(getPage.equalsIgnoreCase("LokGeet")){
					Intent i = new Intent(ListView_loksahitya.this,Desc_LokSahitya.class);
					b.putInt("LIS_POS", position);
					b.putInt("COUNT_ARRAY", countArray);
					i.putExtras(b);
					i.putExtra("Page", "LokGeet");
					startActivity(i);
					// Finishing here stops this list from staying open underneath the detail
					// screen.
					finish();
				}
				else if(getPage.equalsIgnoreCase("Garba")){
					Intent i = new Intent(ListView_loksahitya.this,Desc_LokSahitya.class);
					b.putInt("LIS_POS", position);
					b.putInt("COUNT_ARRAY", countArray);
					i.putExtras(b);
					i.putExtra("Page", "Garba");
					startActivity(i);
					finish();
				}
				else if(getPage.equalsIgnoreCase("GAZAL")){
					Intent i = new Intent(ListView_loksahitya.this,Desc_LokSahitya.class);
					b.putInt("LIS_POS", position);
					b.putInt("COUNT_ARRAY", countArray);
					i.putExtras(b);
					i.putExtra("Page", "GAZAL");
					startActivity(i);
					finish();
				}
				else if(getPage.equalsIgnoreCase("KAVITA")){
					Intent i = new Intent(ListView_loksahitya.this,Desc_LokSahitya.class);
					b.putInt("LIS_POS", position);
					b.putInt("COUNT_ARRAY", countArray);
					i.putExtras(b);
					i.putExtra("Page", "KAVITA");
					startActivity(i);
					finish();
				}
				else if(getPage.equalsIgnoreCase("Shayri")){
					Intent i = new Intent(ListView_loksahitya.this,Desc_LokSahitya.class);
					b.putInt("LIS_POS", position);
					b.putInt("COUNT_ARRAY", countArray);
					i.putExtras(b);
					i.putExtra("Page", "Shayri");
					startActivity(i);
					finish();
				}
			}
		});
			// adClass is created only inside getAds, and onResume, onPause, onDestroy and
			// onDetachedFromWindow all call it, so this call must stay in onCreate.
			getAds();
	}
	
	void getAds(){
		adView = (AdView) this.findViewById(R.id.adsbar);
    	ll = (LinearLayout) this.findViewById(R.id.ll_divider_bottom);
		adClass = new AdClass(ListView_loksahitya.this, adView, ll);
		// When online, the banner is shown and loaded and an interstitial is loaded; when offline,
		// setNullAds runs instead.
		if(isOnline())
		{
			adClass.visibleBanner();
			adClass.displayBannerAd();
			adClass.loadInterstitialAd();
		}
		else{
			adClass.setNullAds();
		}
	}
	
	@Override
	public void onBackPressed() {
		
		// GAZAL and KAVITA go back to Gazal_Kavita, and every other page goes to Index. The target
		// is started explicitly and this screen is finished, instead of using the default back
		// behaviour.
		if(getPage.equalsIgnoreCase("GAZAL") || getPage.equalsIgnoreCase("KAVITA"))
		{
			Intent i = new Intent(ListView_loksahitya.this, Gazal_Kavita.class);
			startActivity(i);
			finish();
		}
		else
		{
			Intent i = new Intent(ListView_loksahitya.this, Index.class);
			startActivity(i);
			finish();
		}
	}
	
	class TitleAdapter extends BaseAdapter {
		Context context;
		public TitleAdapter(Context c) {
			context = c;
		}
		public int getCount() {
			return array_Title.size();
		}
		/**
		 * The click listener works from position alone, so neither the item nor its id is
		 * consulted.
		 */
		public Object getItem(int position) {
			return null;
		}
		public long getItemId(int position) {
			return 0;
		}
		
		@SuppressLint({ "ViewHolder", "InflateParams" })
		public View getView(int position, View convertView, ViewGroup parent) {
			String strpos;
			// Rows are shown one-based, so position 0 displays "1." and position 9 displays "10.".
			int pos = position +1;
			strpos = String.valueOf(pos);
			strpos = strpos.concat(".");
			// A fresh row is inflated on every call, and convertView is not reused.
			View v = getLayoutInflater().inflate(R.layout.view_custome, null);
			TextView textid = (TextView) v.findViewById(R.id.txt_id);
			TextView texttitle = (TextView) v.findViewById(R.id.txt_title);
			texttitle.setTypeface(gujarati);
			textid.setText(strpos);
			texttitle.setText(array_Title.get(position));
			return v;
		}
	}

	// Shows the heading image for the given section.
	private void showHeadingImage(int level) {

		final TypedArray ta = this.getResources().obtainTypedArray(R.array.title);
		// The second argument is the value returned when the entry at index level is not a
		// resource.
		final int id = ta.getResourceId(level, level);
		// Only the resource id is kept, so the array can be recycled before the image is set.
		ta.recycle();
		list_heading_img.setImageResource(id);

	}
	
	/**
	 * Mobile data is checked first, and Wi-Fi is checked only when mobile is not connected.
	 */
	public boolean isOnline() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
 
        try {
            ConnectivityManager cm = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED)
                haveConnectedMobile = true;
            if (!haveConnectedMobile) {
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo.getState()==NetworkInfo.State.CONNECTED)
                    haveConnectedWifi = true;
            }
        } catch (Exception e) {
            // Any exception here, such as a missing Wi-Fi network type, leaves both flags false, so the
            // device counts as offline.
            e.printStackTrace();
        }
        return haveConnectedWifi || haveConnectedMobile;
    }
	@Override
	protected void onResume() {
	 
		// Each lifecycle callback forwards to the banner helper before calling the superclass
		// method.
		adClass.onResumeBanner();
		super.onResume();
	}
	@Override
	protected void onPause() {
	 
		adClass.onPauseBanner();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		adClass.onDestroyBanner();
		super.onDestroy();
	}
	@Override
	public void onDetachedFromWindow() {
		adClass.onDetachedBanner();
		super.onDetachedFromWindow();
	}
}
