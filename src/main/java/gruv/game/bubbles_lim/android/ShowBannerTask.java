/*
 * Runs on the UI thread to make the launcher's banner visible, undoing HideBannerTask.
 */
package gruv.game.bubbles_lim.android;

import android.view.View;

class ShowBannerTask implements Runnable
{
	final AndroidLauncher launcher;

	ShowBannerTask(AndroidLauncher l)
	{
		launcher=l;
	}

	@Override
	public void run()
	{
		launcher.bannerView.setVisibility(View.VISIBLE);
	}
}
