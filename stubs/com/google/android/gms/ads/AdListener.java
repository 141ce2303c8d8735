package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener, which can't be had here: onAdClosed() is called when an
 * interstitial closes.
 */
public class AdListener {

	public void onAdClosed() {
	}
}
