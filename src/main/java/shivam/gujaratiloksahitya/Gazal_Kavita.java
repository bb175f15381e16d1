/*
 * Chooser between the GAZAL and KAVITA sections. Each button opens the list screen with that Page
 * value and finishes this screen, and Back starts Index again instead of returning to whatever
 * came before.
 */
package shivam.gujaratiloksahitya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Gazal_Kavita extends Activity {
	ImageView gazal_img_btn,kavita_img_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gazalandkavita);
		gazal_img_btn=(ImageView)findViewById(R.id.gazal_img_btn);
		kavita_img_btn=(ImageView)findViewById(R.id.kavita_img_btn);
		
		gazal_img_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(Gazal_Kavita.this,ListView_loksahitya.class);
				// These Page strings must match the checks in Desc_LokSahitya, which compare them
				// ignoring case.
				i.putExtra("Page","GAZAL");
				startActivity(i);
				finish();
			}
		});
	
		kavita_img_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(Gazal_Kavita.this,ListView_loksahitya.class);
				i.putExtra("Page","KAVITA");
				startActivity(i);
				finish();
			}
		});
		
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(Gazal_Kavita.this,Index.class);
		startActivity(i);
		finish();
	}

}
