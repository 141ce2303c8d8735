/*
 * Reloads the launcher's interstitial each time it is closed, so a later AdRotationTask can show
 * one without waiting for a fresh load.
 */
package gruv.game.bubbles_lim.android;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener
{

     final AndroidLauncher launcher;
	 InterstitialListener(AndroidLauncher l){
		 super();
		 launcher=l;
	 }
	  @Override
	  public void onAdClosed()
	  {
		  launcher.loadInterstitial();
	  };

}
