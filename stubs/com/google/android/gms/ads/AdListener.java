/*
 * Stand-in for the ad service's listener: told when a full-screen ad is closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public abstract void onAdClosed();
}
