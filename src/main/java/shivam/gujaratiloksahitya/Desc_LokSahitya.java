/*
 * Shows one record at a time from a section of the bundled database, and lets the user step
 * through it, share it or leave. onCreate reads the "Page" extra, which picks the heading image
 * and the record count; for sections reached from a list it also picks the starting position.
 * Display_Text loads the two-string record for the current id and fills the heading, the body and
 * the share text. Next and Previous keep id between 1 and countArray and re-enable each other's
 * button. getAds builds AdClass at the end of onCreate; the lifecycle callbacks and the home and
 * back handlers then use it, passing their target Intent to displayInterstitial.
 */
package shivam.gujaratiloksahitya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

public class Desc_LokSahitya extends Activity {
	TextView desc_heading,desc_desctxt,idcount,idslash,idtotcount;
	/**
	 * Data holds the current record as returned by the database: Data[0] is the heading and
	 * Data[1] is the body; shareMessage is rebuilt from it on every display.
	 */
	String shareMessage,getPage,Data[];
	ImageView desc_img_heading,desc_home,desc_share,desc_prev,desc_next,bottom_desc_adsimg;
	/**
	 * id is the one-based number of the record on screen and countArray is the number of records
	 * in the section; Next and Previous use both as bounds.
	 */
	int id=0,countArray=0;
	ScrollView scrolll_desc;
	DataBaseHalper db;
	LinearLayout lok_desc_main;
	Typeface gujaratibold,gujarati;
	private AdView adView;

	/**
	 * Created only in getAds, which runs at the end of onCreate; every lifecycle override and back
	 * or home handler dereferences it, so that call must stay before any of them can run.
	 */
	AdClass adClass;
	LinearLayout ll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lokshitya_desc);

		db=new DataBaseHalper(this);
		gujaratibold=Typeface.createFromAsset(getAssets(),"shrutib.ttf");
		gujarati=Typeface.createFromAsset(getAssets(),"SHRUTI.TTF");

		desc_home=(ImageView)findViewById(R.id.desc_home);
	
		desc_img_heading=(ImageView)findViewById(R.id.desc_img_heading);
		bottom_desc_adsimg=(ImageView)findViewById(R.id.bottom_desc_adsimg);

		lok_desc_main=(LinearLayout)findViewById(R.id.lok_desc_main);

		idcount=(TextView)findViewById(R.id.idcount);
		idslash=(TextView)findViewById(R.id.idslash);
		idtotcount=(TextView)findViewById(R.id.idtotcount);
		desc_heading=(TextView)findViewById(R.id.desc_heading);
		desc_heading.setTypeface(gujaratibold);
		desc_desctxt=(TextView)findViewById(R.id.desc_desctxt);
		desc_desctxt.setTypeface(gujarati);
		scrolll_desc=(ScrollView)findViewById(R.id.scrolll_desc);


		// The five list-backed sections (LokGeet, Garba, GAZAL, KAVITA and Shayri) arrive with
		// LIS_POS and COUNT_ARRAY extras. Suvichar, Joks, Prabhatiya and Halardu come straight
		// from Index without them, so id stays 0 and the count is asked from the database.
		getPage=getIntent().getStringExtra("Page");
		Bundle b=getIntent().getExtras();
		if(getPage.equalsIgnoreCase("LokGeet")){
			showHeadingImage(0);
			id=b.getInt("LIS_POS");
			countArray=b.getInt("COUNT_ARRAY");
		}
		else if(getPage.equalsIgnoreCase("Garba")){
			showHeadingImage(1);
			id=b.getInt("LIS_POS");
			countArray=b.getInt("COUNT_ARRAY");
		}
		else if(getPage.equalsIgnoreCase("GAZAL")){
			id=b.getInt("LIS_POS");
			showHeadingImage(2);
			countArray=b.getInt("COUNT_ARRAY");

		}
		else if(getPage.equalsIgnoreCase("KAVITA")){
			id=b.getInt("LIS_POS");
			showHeadingImage(2);
			countArray=b.getInt("COUNT_ARRAY");
		}
		else if(getPage.equalsIgnoreCase("Shayri")){
			id=b.getInt("LIS_POS");
			// Shayri has no text heading, only the heading image, so the heading TextView is
			// removed from layout.
			desc_heading.setVisibility(desc_heading.GONE);
			showHeadingImage(3);
			countArray=b.getInt("COUNT_ARRAY");
		}
		else if(getPage.equalsIgnoreCase("Suvichar")){
			showHeadingImage(4);
			desc_heading.setVisibility(desc_heading.GONE);
			countArray=db.getLength_Suvichar();

			// The "n / total" counter is made visible only for the database-counted sections; the
			// other sections leave it as the layout sets it.
			idslash.setVisibility(idslash.VISIBLE);
			idcount.setVisibility(idcount.VISIBLE);
			idtotcount.setVisibility(idtotcount.VISIBLE);
			
		}
		else if(getPage.equalsIgnoreCase("Joks")){
			showHeadingImage(5);
			desc_heading.setVisibility(desc_heading.GONE);
			countArray=db.getLength_Joks();
			
			idslash.setVisibility(idslash.VISIBLE);
			idcount.setVisibility(idcount.VISIBLE);
			idtotcount.setVisibility(idtotcount.VISIBLE);
			
		}
		else if(getPage.equalsIgnoreCase("Prabhatiya")){
			showHeadingImage(6);
			countArray=db.getLength_Prabhatiya();
			idslash.setVisibility(idslash.VISIBLE);
			idcount.setVisibility(idcount.VISIBLE);
			idtotcount.setVisibility(idtotcount.VISIBLE);
		}
		else if(getPage.equalsIgnoreCase("Halardu")){
			showHeadingImage(7);
			countArray=db.getLength_Halardu();
			idslash.setVisibility(idslash.VISIBLE);
			idcount.setVisibility(idcount.VISIBLE);
			idtotcount.setVisibility(idtotcount.VISIBLE);
		}


		// The passed position is shifted up by one to give a record number. For example, LIS_POS 2
		// shows record 3. Sections without LIS_POS start at 0 and so show record 1.
		id=id+1;
		Display_Text(id);
		String s=String.valueOf(countArray);
		idtotcount.setText(s);


	
		desc_home=(ImageView)findViewById(R.id.desc_home);
		desc_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(Desc_LokSahitya.this,Index.class);
				// The home target is handed to AdClass rather than started here.
				adClass.displayInterstitial(i);
			}
		});
		desc_share=(ImageView)findViewById(R.id.desc_share);
		desc_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
	
				v.playSoundEffect(SoundEffectConstants.CLICK);
				// Sharing is offered only when isOnline reports a connection, and sends whatever
				// text the last Display_Text call built.
				if(isOnline()){
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Gujarati Lok Sahitya");
				sendIntent.putExtra(Intent.EXTRA_TEXT,shareMessage);
				startActivity(sendIntent);
				}
				else{
					Toast.makeText(getApplicationContext(), "Check Your Internet Connection....", Toast.LENGTH_LONG).show();		
				}
			}

		});

		desc_prev=(ImageView)findViewById(R.id.desc_prev);
		desc_prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Previous();
			}

		});
		// Swaps to the pressed image on touch down and back on touch up; returning false leaves
		// the event unconsumed, so the click listener still fires and runs Previous.
		desc_prev.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.btnprevhov));
					v.playSoundEffect(SoundEffectConstants.CLICK );
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.btnprev));
					v.playSoundEffect(SoundEffectConstants.CLICK );
				}
				return false;
			}
		});

		desc_next=(ImageView)findViewById(R.id.desc_next);
		desc_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Next();
			}

		});
	
		// Same pressed-image swap as for the previous button; returning false lets the click reach
		// Next.
		desc_next.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.btnnexthov));
					v.playSoundEffect(SoundEffectConstants.CLICK );
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					((ImageView) v).setImageDrawable(getResources().getDrawable(R.drawable.btnnext));
					v.playSoundEffect(SoundEffectConstants.CLICK );

				}
				return false;
			}
		});
	
		getAds();
	}
	
	/**
	 * Online, the banner is shown and loaded and an interstitial is preloaded; offline, AdClass is
	 * told to use no ads.
	 */
	void getAds() {
		adView = (AdView) findViewById(R.id.adsbar);
		ll=(LinearLayout)findViewById(R.id.ll_divider_bottom);
		adClass = new AdClass(this, adView,ll);
		
		if (isOnline()) {
			adClass.visibleBanner();
			adClass.displayBannerAd();
			adClass.loadInterstitialAd();
		} else {
			adClass.setNullAds();
		}
	}

	/**
	 * Moving forward always re-enables Previous. At the last record nothing loads: with countArray
	 * 10 and id 10 it toasts and disables Next, showing the pressed image as its disabled look.
	 * With id 9 it advances to 10 and displays it. If id is ever above countArray, the call does
	 * nothing.
	 */
	private void Next() {
		desc_prev.setEnabled(true);
		desc_prev.setImageResource(R.drawable.btnprev);
		if(countArray>=id){
			if(id==countArray){
				Toast.makeText(this, "More Record Not Available", Toast.LENGTH_SHORT).show();
				desc_next.setEnabled(false);
				desc_next.setImageResource(R.drawable.btnnexthov);
			}
			else {
				id=id+1;
				Display_Text(id);
			}
		}
	}

	/**
	 * Mirror of Next with 1 as the floor: id 1 toasts and disables Previous, and id 5 goes to 4
	 * and displays it; Next is re-enabled first either way.
	 */
	private void Previous() {
		desc_next.setEnabled(true);
		desc_next.setImageResource(R.drawable.btnnext);
		if(id>0){
			if(id==1){
				Toast.makeText(this, "More Record Not Available", Toast.LENGTH_SHORT).show();
				desc_prev.setEnabled(false);
				desc_prev.setImageResource(R.drawable.btnprevhov);

			}
			else {
				id=id-1;
				Display_Text(id);
			}
		}
	}

	private void Display_Text(int fromid) {
		// Each section has its own getter keyed by record number; if getPage matches no branch,
		// Data keeps the previous record.
		if(getPage.equalsIgnoreCase("LokGeet")){
			Data=db.getData_Geet(fromid);

		}
		else if(getPage.equalsIgnoreCase("Garba")){
			Data=db.getData_Garba(fromid);

		}
		else if(getPage.equalsIgnoreCase("GAZAL")){
			Data=db.getData_Gazal(fromid);

		}
		else if(getPage.equalsIgnoreCase("KAVITA")){
			Data=db.getData_Kavita(fromid);

		}
		else if(getPage.equalsIgnoreCase("Shayri")){
			desc_heading.setVisibility(desc_heading.GONE);
			
			Data=db.getData_Shayri(fromid);
		}
		else if(getPage.equalsIgnoreCase("Suvichar")){
			Data=db.getData_Suvichar(fromid);
			desc_heading.setVisibility(desc_heading.GONE);
			
		}
		else if(getPage.equalsIgnoreCase("Joks")){
			Data=db.getData_Joks(fromid);
			desc_heading.setVisibility(desc_heading.GONE);
			
		}
		else if(getPage.equalsIgnoreCase("Prabhatiya")){
			Data=db.getData_Prabhatya(fromid);

		}
		else if(getPage.equalsIgnoreCase("Halardu")){
			Data=db.getData_Halardu(fromid);

		}
		String s=String.valueOf(fromid);
		
		idcount.setText(s);

		// The counter is updated before the text so it always matches fromid.
		scrolll_desc.smoothScrollBy(0, 0);

		// The body fades in over 500 ms with an accelerating curve, and the heading runs a 1000 ms
		// translate. fillAfter keeps both at their end state instead of snapping back.
		Animation alphaAnim=new AlphaAnimation(0.0f,1.0f);
		alphaAnim.setInterpolator(new AccelerateInterpolator());
		alphaAnim.setDuration(500);
		Animation TranAnim=new TranslateAnimation(0.0f,1.0f,0.0f,0.0f);
		TranAnim.setDuration(1000);
		TranAnim.setFillAfter(true);
		alphaAnim.setFillAfter(true);
		desc_heading.setAnimation(TranAnim);
		desc_desctxt.setAnimation(alphaAnim);
		// Concatenating with "" turns a null entry into the text "null" instead of passing null to
		// setText.
		desc_heading.setText(""+Data[0]);
		desc_desctxt.setText(""+Data[1]);
		// With heading "A" and body "B" this gives "\nA\n\nB-Gujarati Lok Sahitya".
		shareMessage="\n"+Data[0]+"\n\n"+Data[1]+"-Gujarati Lok Sahitya";

		// These sections have no heading, so only the text is shared
		if(getPage.equalsIgnoreCase("Suvichar")||getPage.equalsIgnoreCase("Joks")||getPage.equalsIgnoreCase("Shayri")){
			shareMessage="\n\n"+Data[1]+"-Gujarati Lok Sahitya";
		}

	}
	
	/**
	 * Reports true when the mobile network, or failing that Wi-Fi, is in the CONNECTED state. Any
	 * exception while asking is printed and the result stays false.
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
	
		@Override
	public void onBackPressed() {
		Intent i=null;
		if(getPage.equalsIgnoreCase("LokGeet")){
			i=new Intent(this,ListView_loksahitya.class);
			i.putExtra("Page","LokGeet");
		}
		else if(getPage.equalsIgnoreCase("Garba")){
			i=new Intent(this,ListView_loksahitya.class);
			i.putExtra("Page","Garba");
		}
		else if(getPage.equalsIgnoreCase("GAZAL")){
			i=new Intent(this,ListView_loksahitya.class);
			i.putExtra("Page","GAZAL");
			}
		else if(getPage.equalsIgnoreCase("KAVITA")){

			i=new Intent(this,ListView_loksahitya.class);
			i.putExtra("Page","KAVITA");
			}
		else if(getPage.equalsIgnoreCase("Shayri")){

			i=new Intent(this,ListView_loksahitya.class);
			i.putExtra("Page","Shayri");
			}
		else if(getPage.equalsIgnoreCase("Suvichar")||getPage.equalsIgnoreCase("Joks")||getPage.equalsIgnoreCase("Prabhatiya")||getPage.equalsIgnoreCase("Halardu")){
			i=new Intent(this,Index.class);
		} 
		adClass.displayInterstitial(i);
	}

	// Shows the section's heading image from the "title" array
	private void showHeadingImage(int lvl){
	    // lvl indexes the "title" typed array; the TypedArray is recycled right after reading, as
	    // its API requires.
	    TypedArray ta = getResources().obtainTypedArray(R.array.title);
	    int id = ta.getResourceId(lvl, lvl);
	    ta.recycle();
	    desc_img_heading.setImageResource(id);

	}
	
		@Override
	protected void onResume() {
		adClass.onResumeBanner();
		adClass.onResumeInterstitial();
		super.onResume();
	}

	@Override
	protected void onPause() {
		adClass.onPauseBanner();
		adClass.onPauseInterstitial();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		adClass.onDestroyBanner();
		adClass.onDestroyInterstitial();
		super.onDestroy();
	
	}
	/**
	 * Forwards window detach to both the banner and the interstitial before the default handling.
	 */
	@Override
	public void onDetachedFromWindow() {
		adClass.onDetachedBanner();
		adClass.onDetachedInterstitial();
		
		super.onDetachedFromWindow();
	
	}
}
