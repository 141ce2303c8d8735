/*
 * Runs on the UI thread to hide the launcher's banner and free its layout space with View.GONE.
 */
package gruv.game.bubbles_lim.android;

import android.view.View;

class HideBannerTask implements Runnable
{
	final AndroidLauncher launcher;

	HideBannerTask(AndroidLauncher l)
	{
		launcher=l;
	}

	@Override
	public void run()
	{
		launcher.bannerView.setVisibility(View.GONE);
	}
}
