/*
 * Home menu. It prepares the bundled database, then sends each section button to its screen.
 * LokGeet, Garba and Shayri open the list screen with a Page extra, and Gazal goes to the
 * Gazal/Kavita chooser. Suvichar, Joks, Prabhatiya and Halardu open the detail screen directly,
 * which then counts records itself. Every navigation button finishes this activity, so later
 * screens start Index again to come back.
 */
package shivam.gujaratiloksahitya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

public class Index extends Activity {
	ImageView img_btnlokgeet,img_btngarba,img_btngazal,img_btnshayri,img_btnsuvichar,img_btnrate,img_btnmoreapp,img_btnjoks,img_btnsuggest,img_btnprabhatiya,img_btnhalardu;
	DataBaseHalper db;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);

		db = new DataBaseHalper(this);
		// The database is created before any button can open a screen that reads it; an
		// IOException is only printed, and the menu still loads.
		try {
			db.CreateDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		img_btnlokgeet = (ImageView) findViewById(R.id.img_btnlokgeet);
		img_btnlokgeet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Index.this,ListView_loksahitya.class);
				i.putExtra("Page","LokGeet");
				startActivity(i);
				finish();
			}
		});

		img_btngarba = (ImageView) findViewById(R.id.img_btngarba);
		img_btngarba.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Index.this,ListView_loksahitya.class);
				i.putExtra("Page","Garba");
				startActivity(i);
				finish();
			}
		});

		img_btngazal = (ImageView) findViewById(R.id.img_btngazal);
		img_btngazal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Gazal and Kavita share one button; the chooser sets the Page value.
				Intent i = new Intent(Index.this,Gazal_Kavita.class);
				startActivity(i);
				finish();
			}
		});

		img_btnshayri = (ImageView) findViewById(R.id.img_btnshayri);
		img_btnshayri.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Index.this,ListView_loksahitya.class);
				i.putExtra("Page","Shayri");
				startActivity(i);
				finish();
			}
		});

		img_btnsuvichar = (ImageView) findViewById(R.id.img_btnsuvichar);
		img_btnsuvichar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No LIS_POS is sent, so the detail screen starts at record 1 and takes its total
				// from the database.
				Intent i = new Intent(Index.this,Desc_LokSahitya.class);
				i.putExtra("Page","Suvichar");
				startActivity(i);
				finish();
			}
		});
	
		img_btnjoks = (ImageView) findViewById(R.id.img_btnjoks);
		img_btnjoks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Index.this,Desc_LokSahitya.class);
				i.putExtra("Page","Joks");
				startActivity(i);
				finish();
			}
		});
		img_btnrate = (ImageView) findViewById(R.id.img_btnrate);

		img_btnrate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				v.playSoundEffect(SoundEffectConstants.CLICK);
				// Opens the store page through the market: scheme, only when isOnline reports a
				// connection; otherwise a toast is shown.
				if(isOnline()){
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=example.gujaratiloksahitya"));
					startActivity(intent);
				}
				else{
					Toast.makeText(Index.this, "Check Your Internet Connection....", Toast.LENGTH_LONG).show();		
				}
			}
		});

		img_btnmoreapp = (ImageView) findViewById(R.id.img_btnmoreapp);
		img_btnmoreapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.playSoundEffect(SoundEffectConstants.CLICK);
				// Same online check as the rate button; opens a store search instead of a single
				// app page.
				if(isOnline()){
					Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:Example+App+Studio"));
					startActivity(i);
				}
				else{
					Toast.makeText(getApplicationContext(), "Check Your Internet Connection....", Toast.LENGTH_LONG).show();		
				}
			}

		});

		img_btnprabhatiya = (ImageView) findViewById(R.id.img_btnprabhatiya);
		img_btnprabhatiya.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Index.this,Desc_LokSahitya.class);
				i.putExtra("Page","Prabhatiya");
				startActivity(i);
				finish();
			}
		});

		img_btnhalardu = (ImageView) findViewById(R.id.img_btnhalardu);
		img_btnhalardu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Index.this,Desc_LokSahitya.class);
				i.putExtra("Page","Halardu");
				startActivity(i);
				finish();
			}
		});
	}


	
	/**
	 * Same check as in Desc_LokSahitya: true when the mobile network, or else Wi-Fi, is CONNECTED.
	 * Any exception is printed and false is returned.
	 */
	public boolean isOnline() {
		boolean isOn = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) 
					this.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if(mobileInfo != null && mobileInfo.getState() ==
					NetworkInfo.State.CONNECTED || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() ==
					NetworkInfo.State.CONNECTED) {
				isOn = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return isOn;
	}
	
	/**
	 * Back only closes the menu, since the screens that lead here finish themselves when they open
	 * it.
	 */
	@Override
	public void onBackPressed() {
		finish();

	}

}
