/*
 * Keeps a list of named ads for the native layer, which creates ads from a name and a type
 * integer, attaches providers by name, then loads, shows, hides and polls them, with 1 or 0 as the
 * result. Construction registers the instance as an activity event handler and as the static
 * theGfxAds, so lifecycle events fan out to each ad and exit-ad closings can reach the native
 * onExitAdClosed. Name lookups ignore case and take the first match, so an unknown name gives 0 or
 * does nothing.
 */
package com.solvinix;

import android.widget.Toast;

import com.ideaworks3d.marmalade.LoaderActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GfxAds implements GfxActivityEventHandler {
	private static final int cAdTypeBannerBottom = 0;
	private static final int cAdTypeBannerTop = 1;
	private static final int cAdTypeInterstitial = 2;

	public static GfxAds theGfxAds = null;
	private List ads = new ArrayList();

	/**
	 * Maps the native type integer to an ad type. Any value other than 0 or 1, for example 7,
	 * becomes Interstitial.
	 */
	private GfxAdsAdType IntToAdType(int type) {
		GfxAdsAdType ret;
		switch (type) {
		case cAdTypeBannerBottom:
			ret = GfxAdsAdType.BannerBottom;
			break;
		case cAdTypeBannerTop:
			ret = GfxAdsAdType.BannerTop;
			break;
		case cAdTypeInterstitial:
		default:
			ret = GfxAdsAdType.Interstitial;
			break;
		}
		return ret;
	}

	public GfxAds() {
		theGfxAds = this;
		GfxActivityExt.registerEventHandler(this);
	}

	public void onActivityPause() {
		Iterator it = ads.iterator();
		while (it.hasNext()) {
			GfxAdsAd ad = (GfxAdsAd) it.next();
			ad.pause();
		}
	}

	public void onActivityResume() {
		Iterator it = ads.iterator();
		while (it.hasNext()) {
			GfxAdsAd ad = (GfxAdsAd) it.next();
			ad.resume();
		}
	}

	public void onActivityDestroy() {
		Iterator it = ads.iterator();
		while (it.hasNext()) {
			GfxAdsAd ad = (GfxAdsAd) it.next();
			ad.destroy();
		}
	}

	public void finalize() {
		GfxActivityExt.unregisterEventHandler(this);
		theGfxAds = null;
	}

	public static void showToast(final String text) {
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(LoaderActivity.m_Activity, text,
						Toast.LENGTH_LONG).show();

			}

		});

	}

	private GfxAdsAd findAdByName(String name) {
		Iterator it = ads.iterator();
		while (it.hasNext()) {
			GfxAdsAd ad = (GfxAdsAd) it.next();
			if (ad.getName().compareToIgnoreCase(name) == 0)
				return ad;
		}
		return null;
	}

	public void createAd(String name, int type) {
		ads.add(new GfxAdsAd(name, IntToAdType(type), false));
	}

	private boolean exitAdCreated = false;
	
	/**
	 * Only the first call adds an ad, and later calls are ignored even when they pass a different
	 * name. The ad is an interstitial that notifies the native layer when it closes or cannot be
	 * shown.
	 */
	public void createAdOnExit(String adName) {
		if (!exitAdCreated) {
			exitAdCreated = true;
			ads.add(new GfxAdsAd(adName, GfxAdsAdType.Interstitial, true));
		}
	}

	/**
	 * Picks the provider class by comparing providerName without regard to case. For the first
	 * provider name, banners get the banner class and interstitials get the interstitial class.
	 * Nothing happens if no ad has the given name, and addProvider may still reject a provider
	 * that cannot serve the ad's type.
	 */
	public void addAdProvider(String name, String providerName, String id) {
		GfxAdsAd ad = findAdByName(name);
		if (ad != null) {
			if (providerName.compareToIgnoreCase("ADMOB") == 0) {
				if (ad.isBanner())
					ad.addProvider(new GfxAdsProviderAdmob(id, ad.getAdType()));
				else
					ad.addProvider(new GfxAdsProviderAdmobInterstitial(id, ad
							.getAdType()));
			} else if (providerName.compareToIgnoreCase("LEADBOLT") == 0) {
				ad.addProvider(new GfxAdsProviderLeadbolt(id, ad.getAdType()));
			} else if (providerName.compareToIgnoreCase("MOBFOX") == 0) {
			}
		}
	}

	public int loadAd(String name) {
		GfxAdsAd ad = findAdByName(name);
		if ((ad != null) && (ad.load()))
			return 1;
		return 0;
	}

	public int showAd(String name) {
		GfxAdsAd ad = findAdByName(name);
		if ((ad != null) && (ad.show()))
			return 1;
		return 0;
	}

	public void hideAd(String name) {
		GfxAdsAd ad = findAdByName(name);
		if (ad != null)
			ad.hide();
	}

	public int isLoaded(String name) {
		GfxAdsAd ad = findAdByName(name);
		if ((ad != null) && (ad.isLoaded()))
			return 1;
		return 0;
	}

	public int isFailed(String name) {
		GfxAdsAd ad = findAdByName(name);
		if ((ad != null) && (ad.isFailed()))
			return 1;
		return 0;
	}

	// notifications to the native layer
	public static void notifyExitAdClosed() {
		if (theGfxAds != null) {
			theGfxAds.onExitAdClosed();
		}
	}
	
	private native void onExitAdClosed();
}
