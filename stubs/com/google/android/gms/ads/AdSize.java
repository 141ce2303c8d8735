package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner sizes, which can't be had here: g is the one size the
 * launcher asks for.
 */
public class AdSize {

	public static final AdSize g = new AdSize();
}
