/*
 * Tests GfxAds and GfxActivityExt under Robolectric, each test with a freshly launched activity
 * and a new GfxAds. Most tests set up ads by name, type code and provider, idle the main looper so
 * loads finish, and compare the 1/0 results with onScreen. AdViewCalls writes banner pause and
 * resume calls into log, which setUp clears, so the order of lifecycle calls can be checked as one
 * string.
 */
package com.solvinix;

import static com.solvinix.GfxAdsExample.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.ideaworks3d.marmalade.LoaderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { GfxAdsExample.NativeSide.class, GfxAdsTest.AdViewCalls.class })
public class GfxAdsTest
{
	// AdMob loads with this id succeed, while "x" or "1" fail; Leadbolt accepts "1" but not "x".
	private static final String OK = "ca-app-pub-1/2";
	// Static because Robolectric creates a separate shadow for each AdView.
	private static String log = "";

	// Replaces the empty pause and resume of AdView so their calls show up in log; extending
	// ShadowView keeps Robolectric's View behaviour for everything else.
	@Implements(AdView.class)
	public static class AdViewCalls extends ShadowView
	{
		@Implementation
		protected void pause()
		{
			log += "pause ";
		}

		@Implementation
		protected void resume()
		{
			log += "resume ";
		}
	}

	private ActivityController controller;
	private Activity activity;
	private GfxAds ads;

	@Before
	public void setUp() throws Exception
	{
		controller = GfxAdsExample.launch();
		activity = (Activity) controller.get();
		ads = new GfxAds();
		log = "";
	}

	@After
	public void tearDown()
	{
		// Unregistering instead would let finalize() clear GfxAds.theGfxAds.
		ads.onActivityDestroy();
	}

	// Returns, for example, "1 bottom banner " for a shown bottom banner, or "0 " when nothing
	// shows; the trailing space comes from the concatenation.
	private String show(String name, int type, String provider, String id)
	{
		ads.createAd(name, type);
		ads.addAdProvider(name, provider, id);
		ads.loadAd(name);
		idle();
		return ads.showAd(name) + " " + GfxAdsExample.onScreen(activity);
	}

	private GfxActivityEventHandler handler(final String name)
	{
		return new GfxActivityEventHandler() {
			public void onActivityPause()
			{
				log += name + "-pause ";
			}

			public void onActivityResume()
			{
				log += name + "-resume ";
			}

			public void onActivityDestroy()
			{
				log += name + "-destroy ";
			}
		};
	}

	@Test
	public void activityHandsLifecycleToRegisteredHandlersInOrder()
	{
		assertSame(activity, LoaderActivity.m_Activity);
		GfxActivityEventHandler a = handler("a"), b = handler("b");
		GfxActivityExt.registerEventHandler(a);
		GfxActivityExt.registerEventHandler(b);
		// Handlers hear events in registration order; once a is unregistered, only b hears the
		// second pause and the destroy.
		controller.pause().resume();
		GfxActivityExt.unregisterEventHandler(a);
		controller.pause().stop().destroy();
		// The registry is static, so b is removed to keep later tests' activities from calling it.
		GfxActivityExt.unregisterEventHandler(b);
		assertEquals("a-pause b-pause a-resume b-resume b-pause b-destroy ", log);
	}

	@Test
	public void adsAreMadeByTypeCodeAndFoundByNameIgnoringCase()
	{
		// The second createAd, on the same name in a different case, keeps the first ad: "bottom"
		// created with type 1 still shows at the bottom because "Bottom" was created with 0.
		ads.createAd("Bottom", 0);
		assertEquals("1 bottom banner ", show("bottom", 1, "ADMOB", OK));
		ads.hideAd("BOTTOM");
		assertEquals("1 top banner ", show("top", 1, "ADMOB", OK));
		ads.hideAd("top");
		// Type code 7 shows as an interstitial dialog.
		assertEquals("1 dialog", show("other", 7, "ADMOB", OK));
	}

	@Test
	public void providersAreChosenByNameAndUnknownNamesChangeNothing()
	{
		// A Leadbolt top banner loads but does not show, and showAd returns 0.
		assertEquals("0 ", show("top", 1, "LEADBOLT", "1"));
		ads.createAd("ad", 0);
		ads.addAdProvider("ad", "MOBFOX", "1");
		// Adding a provider to an ad that was never created does not create it; every call on
		// "none" gives 0, and hideAd does not throw.
		ads.addAdProvider("none", "ADMOB", OK);
		assertEquals(0, ads.loadAd("ad"));
		assertEquals("0000", "" + ads.loadAd("none") + ads.showAd("none") + ads.isLoaded("none") + ads.isFailed("none"));
		ads.hideAd("none");
	}

	@Test
	public void aLoadedLeadboltBannerShowsAndHides()
	{
		assertEquals("1 dialog", show("ad", 0, "leadbolt", "1"));
		ads.hideAd("ad");
		assertEquals("", GfxAdsExample.onScreen(activity));
	}

	@Test
	public void aFailedLoadHandsOnToTheNextProviderUntilTheLastFails()
	{
		ads.createAd("banner", 0);
		ads.addAdProvider("banner", "LEADBOLT", "x");
		ads.addAdProvider("banner", "ADMOB", OK);
		ads.createAd("failing", 2);
		ads.addAdProvider("failing", "LEADBOLT", "x");
		ads.addAdProvider("failing", "ADMOB", "x");
		assertEquals(2, ads.loadAd("banner") + ads.loadAd("failing"));
		idle();
		// Reads as banner loaded 1 and failed 0, then failing loaded 0 and failed 1.
		assertEquals("1001", "" + ads.isLoaded("banner") + ads.isFailed("banner") + ads.isLoaded("failing") + ads.isFailed("failing"));
		assertEquals("1 bottom banner ", ads.showAd("banner") + " " + GfxAdsExample.onScreen(activity));
		assertEquals(0, ads.showAd("failing"));
		// A provider added after the failure is used by the next load, which succeeds.
		ads.addAdProvider("failing", "ADMOB", OK);
		ads.loadAd("failing");
		idle();
		assertEquals("10", "" + ads.isLoaded("failing") + ads.isFailed("failing"));
	}

	@Test
	public void aClosedInterstitialLoadsAgainAndTheOneExitAdReportsToNativeCode()
	{
		// The counter is static, so the count is checked against its value at the start.
		int calls = GfxAdsExample.NativeSide.exitAdClosed;
		assertEquals("1 dialog", show("inter", 2, "ADMOB", OK));
		GfxAdsExample.close();
		assertEquals(1, ads.isLoaded("inter"));
		ads.createAdOnExit("exit");
		// Only the first createAdOnExit takes effect: "later" gets no ad, so its loadAd returns 0
		// while "exit" returns 1.
		ads.createAdOnExit("later");
		ads.addAdProvider("later", "LEADBOLT", "1");
		ads.addAdProvider("exit", "LEADBOLT", "1");
		assertEquals(0, ads.showAd("exit"));
		assertEquals("01", "" + ads.loadAd("later") + ads.loadAd("exit"));
		idle();
		assertEquals(1, ads.showAd("exit"));
		GfxAdsExample.close();
		assertEquals(calls + 2, GfxAdsExample.NativeSide.exitAdClosed);
	}

	@Test
	public void adsFollowTheActivity()
	{
		show("bottom", 0, "ADMOB", OK);
		show("top", 1, "ADMOB", OK);
		// The Leadbolt dialog stays open, and AdViewCalls sees only the two AdMob banners.
		show("inter", 2, "LEADBOLT", "1");
		controller.pause().resume();
		assertEquals("pause pause resume resume ", log);
		controller.pause().stop().destroy();
		assertEquals("", GfxAdsExample.onScreen(activity));
	}

	@Test
	public void showToastFromAnyThreadShowsALongToast() throws Exception
	{
		// showToast runs off the main thread; after join, idle() runs whatever it posted to the
		// main looper before the checks.
		Thread thread = new Thread(new Runnable() {
			public void run()
			{
				GfxAds.showToast("hello");
			}
		});
		thread.start();
		thread.join();
		idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}
}
