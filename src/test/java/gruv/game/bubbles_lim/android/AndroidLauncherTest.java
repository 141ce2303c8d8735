/*
 * Builds the launcher under Robolectric and checks, through the ad objects' counters and flags,
 * what it sets up and how it reacts to platform calls and lifecycle steps. Each test gets a fresh
 * resumed activity from start(), and platform calls are followed by idling the main looper before
 * any assertion.
 */
package gruv.game.bubbles_lim.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;

import gruv.game.bubbles_lim.BubblesGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * AndroidLauncher as Robolectric builds it: its view, banner, interstitial, version and lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher launcher;

	@Before
	public void start() {
		// The field is static, so without this reset a count left by one test would carry into the
		// next and shift when the interstitial shows.
		AndroidLauncher.m_adCounter = 0;
		// setup() takes the activity through create, start and resume before any test runs.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
	}

	@Test
	public void startsWithGameViewBannerAndInterstitial() {
		ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView20);
		assertSame(launcher.bannerView, layout.getChildAt(1));
		assertEquals(launcher.getString(R.string.admob_publisher_id), launcher.bannerView.adUnitId);
		assertNotNull(launcher.bannerView.request);
		assertEquals(launcher.getString(R.string.admob_interstitial_publisher_id), launcher.interstitial.adUnitId);
		// One load has already happened during setup, before any platform call.
		assertEquals(1, launcher.interstitial.loads);
		assertTrue(launcher.interstitial.isLoaded());
	}

	@Test
	public void platformShowsAndHidesTheBanner() {
		BubblesGame.platform.showRating();
		// Idling runs whatever was posted to the main thread, so the visibility is read only after
		// the change has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, launcher.bannerView.getVisibility());

		BubblesGame.platform.initServices();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, launcher.bannerView.getVisibility());
	}

	@Test
	public void exitAppShowsTheInterstitialEveryFifthCall() {
		// Calls one and six show the interstitial and calls two to five don't, so shows goes to 1,
		// stays at 1, then reaches 2.
		BubblesGame.platform.exitApp();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, launcher.interstitial.shows);
		// Closing it asked for the next one.
		assertEquals(2, launcher.interstitial.loads);
		assertTrue(launcher.interstitial.isLoaded());

		for (int i = 0; i < 4; i++) {
			BubblesGame.platform.exitApp();
		}
		// One idle runs all four queued calls at once.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, launcher.interstitial.shows);

		BubblesGame.platform.exitApp();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, launcher.interstitial.shows);
	}

	@Test
	public void versionIsTheManifestVersionName() {
		assertEquals("1.0", BubblesGame.platform.getVersion());
	}

	@Test
	public void bannerFollowsTheActivityLifecycle() {
		controller.pause();
		assertTrue(launcher.bannerView.paused);
		controller.resume();
		assertFalse(launcher.bannerView.paused);
		// destroy() is reached through pause and stop, keeping the lifecycle order.
		controller.pause().stop().destroy();
		assertTrue(launcher.bannerView.destroyed);
	}
}
