// Stand-in for the Google Mobile Ads SDK (AdMob, an ad service no registry here serves): the
// callbacks that the AdMob providers override.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}

	public void onAdClosed()
	{
	}
}
