/*
 * The three placements a provider can be asked to serve.
 */
package com.solvinix;

enum GfxAdsAdType
{
	BannerBottom, BannerTop, Interstitial
}
