package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's banner, which can't be had here: an empty view that keeps its
 * unit id, last request and lifecycle state, which resume(), pause() and destroy() set.
 */
public class AdView extends View {

	public String adUnitId;
	public AdRequest request;
	public boolean paused;
	public boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdSize(AdSize size) {
	}

	public void loadAd(AdRequest r) {
		request = r;
	}

	public void resume() {
		paused = false;
	}

	public void pause() {
		paused = true;
	}

	public void destroy() {
		destroyed = true;
	}
}
