// Stand-in for the Leadbolt ad SDK's listener: the callbacks that GfxAdsProviderLeadbolt overrides.
package com.ypzemevpnwifkfoqsue;

public interface AdListener
{
	void onAdFailed();
	void onAdLoaded();
	void onAdCached();
	void onAdClosed();
	void onAdClicked();
}
