/*
 * Callbacks through which a provider reports a load's outcome and an ad's close.
 */
package com.solvinix;

interface GfxAdsResult
{
	void onAdLoaded(GfxAdsProvider provider);
	void onAdFailed(GfxAdsProvider provider);
	void onAdClosed(GfxAdsProvider provider);
}
