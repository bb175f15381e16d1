package shivam.gujaratiloksahitya;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The banner at the foot of a screen, with its divider, and the full-screen ad shown before the
 * screen is left.
 */
public class AdClass {
	Activity activity;
	AdView adView;
	LinearLayout ll;
	InterstitialAd interstitial;

	public AdClass(Activity activity, AdView adView, LinearLayout ll) {
		this.activity = activity;
		this.adView = adView;
		this.ll = ll;
	}

	public void visibleBanner() {
		adView.setVisibility(View.VISIBLE);
		ll.setVisibility(View.VISIBLE);
	}

	// Offline: no banner, no divider and no full-screen ad.
	public void setNullAds() {
		adView.setVisibility(View.GONE);
		ll.setVisibility(View.GONE);
		interstitial = null;
	}

	public void displayBannerAd() {
		adView.loadAd();
	}

	public void loadInterstitialAd() {
		interstitial = new InterstitialAd(activity);
		interstitial.loadAd();
	}

	/**
	 * Leaves the screen for the intent: after the full-screen ad is closed when one is loaded,
	 * at once when none is.
	 */
	public void displayInterstitial(final Intent intent) {
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					leave(intent);
				}
			});
			interstitial.show();
		}
		else {
			leave(intent);
		}
	}

	private void leave(Intent intent) {
		activity.startActivity(intent);
		activity.finish();
	}

	public void onResumeBanner() {
		adView.resume();
	}

	public void onPauseBanner() {
		adView.pause();
	}

	public void onDestroyBanner() {
		adView.destroy();
	}

	// The window is gone, so the banner is done with too.
	public void onDetachedBanner() {
		onDestroyBanner();
	}

	public void onResumeInterstitial() {
		if (interstitial != null) {
			interstitial.resume();
		}
	}

	public void onPauseInterstitial() {
		if (interstitial != null) {
			interstitial.pause();
		}
	}

	public void onDestroyInterstitial() {
		if (interstitial != null) {
			interstitial.destroy();
			interstitial = null;
		}
	}

	public void onDetachedInterstitial() {
		onDestroyInterstitial();
	}
}
