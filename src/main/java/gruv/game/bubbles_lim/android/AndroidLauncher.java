/*
 * Android activity that hosts the libGDX game view in a RelativeLayout, with an AdMob banner
 * pinned to the top-right corner and an interstitial ad. The game reaches these through a
 * LauncherBridge, whose calls post ShowBannerTask, HideBannerTask or AdRotationTask to the UI
 * thread. The banner follows the activity's pause, resume and destroy. An InterstitialListener
 * reloads the interstitial after each close.
 */
package gruv.game.bubbles_lim.android;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import gruv.game.bubbles_lim.AppPlatform;
import gruv.game.bubbles_lim.BubblesGame;

public class AndroidLauncher extends AndroidApplication
{
	/**
	 * Static request counter read and incremented by AdRotationTask, shared across launcher
	 * instances.
	 */
	static int m_adCounter = 0;
	public AdView bannerView=null;
	private AdRequest adRequest=null;
	InterstitialAd interstitial=null;
	private AppPlatform bridge=null;

	/**
	 * Returns the package versionName, or "no info" when the package lookup fails.
	 */
	final String getVersionName()
    {
		String version="";

        try
        {
        	version= getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
            // ---get the package info---
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            version="no info";
        }

        return version;
    }

	/**
	 * Must run before the banner is added to the layout in onCreate, since bannerView is null
	 * until here. The request object is kept in a field and reused if this runs again.
	 */
	private void setupBanner()
	{
		String publisher_id = getContext().getString(R.string.admob_publisher_id);
		bannerView = new AdView(this);
		bannerView.setAdUnitId(publisher_id);
		bannerView.setAdSize(AdSize.g);
		// A fully transparent background lets the game view show behind the banner.
		bannerView.setBackgroundColor(Color.argb(0,0,0,0));
		if (adRequest==null)
		{
			adRequest=new AdRequest.Builder().build();
		}
		bannerView.loadAd(adRequest);
	}
	
	/**
	 * Requests a new ad only when none is loaded. Any exception from the ad library is swallowed,
	 * so a failed load does not stop the caller.
	 */
	final void loadInterstitial()
	{
		if (interstitial!=null)
		{
			try
			{
				AdRequest adRequest = new AdRequest.Builder().build();
				if (!interstitial.isLoaded())
				{
					interstitial.loadAd(adRequest);
				}
			}
			catch (Exception e)
			{
			}
		}
		
	}
	
	private void setupInterstitial()
	{
		interstitial = new InterstitialAd(this);  
		interstitial.setAdUnitId(getContext().getString(R.string.admob_interstitial_publisher_id));
		loadInterstitial();
		InterstitialListener listener = new InterstitialListener(this);
	    interstitial.setAdListener(listener); 
	}
	
	
	/**
	 * Posted to the UI thread because AdRotationTask calls into the ad view.
	 */
	public void showInterstitial()
	{
		try
		{
		runOnUiThread(new AdRotationTask(this));
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Visibility changes are posted with runOnUiThread, so callers on other threads, such as the
	 * libGDX render thread, can use these methods.
	 */
	public void showBanner()
	{
		   runOnUiThread(new ShowBannerTask(this));
	}

	public void hideBanner()
	{
		runOnUiThread(new HideBannerTask(this));
	}
	
	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = true;
		config.useCompass = false;
		config.useWakelock=true;



		// Create a layout to add the view
	    RelativeLayout layout = new RelativeLayout(this);



		// requestWindowFeature has to come before setContentView, which is called later in this
		// method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //stay in the app/do not go to sleep
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		
		// Create the game with the platform bridge
		bridge=new LauncherBridge(this);
		// The bridge is passed in so the game can drive ads and read the version without depending
		// on Android classes.
		BubblesGame game=new BubblesGame(bridge);
		
		// Hook it in and retrieve the View
		View gameView = initializeForView(game,config);
		
		setupBanner();

		// Add the libgdx view
		layout.addView(gameView);

		// Add the AdMob view
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		// Added after the game view so the banner is drawn above it.
		layout.addView(bannerView, adParams);

		// Hook it all up
		setContentView(layout);
		// Set up after the content view is in place; its listener reloads the ad on each close.
		setupInterstitial();

	}
	
	@Override
    public void onDestroy()
    {
        if (bannerView != null)
        {
        	bannerView.destroy();
        }
        // The banner is destroyed before the superclass tears the activity down.
        super.onDestroy();
	}
	
	@Override
    public void onPause()
    {
        if (bannerView != null)
        {
        	bannerView.pause();
        }
        super.onPause();
     }
	

	@Override
    public void onResume()
    {
        // The superclass resumes first, then the banner restarts.
        super.onResume();
        if (bannerView != null)
        {
        	bannerView.resume();
        }
        
     }
}
