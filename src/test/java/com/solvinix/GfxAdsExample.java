/*
 * Drives the ad layer end to end under Robolectric. It launches the app's launcher activity, sets
 * up a banner, an interstitial and an exit ad through GfxAds, and prints each result and what is
 * on screen. Ad loads answer on the main looper, so idle() must run after loading and before any
 * state is read or any ad is shown. GfxAdsTest reuses the helpers.
 */
package com.solvinix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: does the Marmalade native layer's part, with NativeSide standing for its C++ side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GfxAdsExample.NativeSide.class)
public class GfxAdsExample
{
	/**
	 * Robolectric runs this in place of GfxAds.onExitAdClosed, so exit-ad closes raise a counter
	 * instead of reaching native code; the counter is static and never reset.
	 */
	@Implements(GfxAds.class)
	public static class NativeSide
	{
		static int exitAdClosed = 0;

		@Implementation
		protected void onExitAdClosed()
		{
			exitAdClosed++;
			System.out.println("native onExitAdClosed");
		}
	}

	/** Launches GfxActivityExt as Android does, from the manifest's launcher intent. */
	static ActivityController launch() throws Exception
	{
		// Uses the activity that the manifest marks as launcher; setup() takes it through create
		// to resumed, which is when LoaderActivity sets m_Activity.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.solvinix");
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The visible banners, by where they sit, and a dialog ad over the activity. */
	static String onScreen(Activity activity)
	{
		String screen = "";
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
		{
			View view = content.getChildAt(i);
			// Only the vertical gravity decides the label: TOP gives top, and anything else,
			// bottom included, gives bottom.
			int gravity = ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK;
			if (view.getVisibility() == View.VISIBLE)
				screen += (gravity == Gravity.TOP ? "top" : "bottom") + " banner ";
		}
		// Only the latest dialog is checked, so an older one still open under it goes unreported.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return screen + (dialog != null && dialog.isShowing() ? "dialog" : "");
	}

	/**
	 * Presses the latest dialog's Close button, which calls the ad listener's onAdClosed, then
	 * idles so work queued by the close, such as a reload, completes.
	 */
	static void close()
	{
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void run() throws Exception
	{
		Activity activity = (Activity) launch().get();
		GfxAds ads = new GfxAds();
		// Leadbolt's id "abc" is not all digits, so that load fails and AdMob takes over the
		// banner.
		ads.createAd("banner", 0);
		ads.addAdProvider("banner", "LEADBOLT", "abc");
		ads.addAdProvider("banner", "ADMOB", "ca-app-pub-1234/5678");
		ads.createAd("inter", 2);
		ads.addAdProvider("inter", "admob", "ca-app-pub-1234/9012");
		ads.createAdOnExit("exit");
		ads.addAdProvider("exit", "Leadbolt", "4321");
		for (String name : new String[] { "banner", "inter", "exit" })
			System.out.println("loadAd(" + name + ") = " + ads.loadAd(name));
		idle();
		for (String name : new String[] { "banner", "inter", "exit" })
			System.out.println(name + ": isLoaded = " + ads.isLoaded(name) + ", isFailed = " + ads.isFailed(name));
		System.out.println("showAd(banner) = " + ads.showAd("banner") + "; on screen: " + onScreen(activity));
		System.out.println("showAd(inter) = " + ads.showAd("inter") + "; on screen: " + onScreen(activity));
		// Closing the interstitial makes GfxAds load it again, so isLoaded reads 1 once close()
		// has idled.
		close();
		System.out.println("closed inter; isLoaded(inter) = " + ads.isLoaded("inter") + "; on screen: " + onScreen(activity));
		ads.hideAd("banner");
		System.out.println("showAd(exit) = " + ads.showAd("exit") + "; on screen: " + onScreen(activity));
		close();
		System.out.println("closed exit; native calls: " + NativeSide.exitAdClosed);
	}
}
