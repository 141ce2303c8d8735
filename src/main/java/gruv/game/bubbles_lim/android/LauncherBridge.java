/*
 * Maps the game's platform calls onto the launcher. initServices shows the banner, showRating
 * hides it, exitApp runs the ad rotation, getVersion returns the package version and onGameReady
 * does nothing.
 */
package gruv.game.bubbles_lim.android;

import gruv.game.bubbles_lim.AppPlatform;

class LauncherBridge implements AppPlatform {
	final AndroidLauncher launcher;
	LauncherBridge(AndroidLauncher l){
		launcher=l;
	}

	@Override
	public void initServices()
	{
		launcher.showBanner();
	}

	@Override
	public void showRating()
	{
		launcher.hideBanner();
	}
	
	@Override
	public void onGameReady() {
	}
	
	@Override
	public String getVersion() {
		return launcher.getVersionName();
	}

	@Override
	public void exitApp() {
		launcher.showInterstitial();							
	}
}
