/*
 * Stand-in for the ad service's banner. No ad network is reached: a loaded banner is a plain grey
 * box, so that the screens that hold one can run.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd() {
		setBackgroundColor(Color.LTGRAY);
	}

	// The stand-in's box has nothing to refresh, so pausing and resuming change nothing.
	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
		setBackground(null);
	}
}
