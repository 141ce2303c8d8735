/*
 * Runs on the UI thread each time the game asks for an interstitial and acts only on every fifth
 * request. It shows the ad if one is loaded; otherwise it starts loading one.
 */
package gruv.game.bubbles_lim.android;

import com.google.android.gms.ads.AdRequest;

class AdRotationTask implements Runnable
{
	final AndroidLauncher launcher;

	AdRotationTask(AndroidLauncher l){
		launcher=l;
	}

	@Override
	public void run() {
        // The shared static counter starts at 0, so requests 1, 6, 11 and so on pass this check;
        // it is incremented on every run.
        if ((AndroidLauncher.m_adCounter%5 )==0)
        {
        	if (launcher.interstitial!=null)
        	{
        		if (launcher.interstitial.isLoaded())
				{
        			launcher.interstitial.show();
				}
        		else
        		{
        			AdRequest adRequest = new AdRequest.Builder().build();
					launcher.interstitial.loadAd(adRequest);
        			
        		}
        	}
        }
        AndroidLauncher.m_adCounter++;
    }
}
