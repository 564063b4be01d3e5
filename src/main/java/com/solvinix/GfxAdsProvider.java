/*
 * What each ad network wrapper offers: async load, show, hide, lifecycle calls, state queries.
 */
package com.solvinix;

interface GfxAdsProvider
{
	boolean loadAd(GfxAdsResult resultListener);
	boolean showAd();
	void hideAd();
	void pause();
	void resume();
	void destroy();
	GfxAdsProviderState getState();
	boolean isLoaded();
	boolean canServe(GfxAdsAdType type);
}
