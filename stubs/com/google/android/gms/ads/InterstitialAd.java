package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad, which can't be had here. Loading marks it loaded;
 * show() shows it, which clears that and closes it at once through the listener's onAdClosed().
 * isLoaded() tells whether one is loaded.
 */
public class InterstitialAd {

	public String adUnitId;
	public int loads;
	public int shows;
	private boolean loaded;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	public void loadAd(AdRequest request) {
		loads++;
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		shows++;
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
