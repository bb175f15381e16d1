/*
 * Stand-in for the ad service's full-screen ad. No ad network is reached: it loads at once and,
 * when shown, reports itself closed to its listener at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}

	// The stand-in shows nothing while the screen is away, so pausing and resuming change nothing.
	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
		listener = null;
		loaded = false;
	}
}
