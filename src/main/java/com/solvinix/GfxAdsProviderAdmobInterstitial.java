/*
 * Wraps an AdMob InterstitialAd as the provider for the Interstitial type. loadAd creates the ad
 * object once on the UI thread, stores the result listener and requests an ad; adListener turns
 * the outcome into adState and passes loaded, failed and closed events on to that listener.
 */
package com.solvinix;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ideaworks3d.marmalade.LoaderActivity;

/**
 * State runs Idle, then Busy on load, then Loaded or Failed; a close is handed to the listener.
 */
class GfxAdsProviderAdmobInterstitial implements GfxAdsProvider
{
	private String adID = "";
	private GfxAdsResult listener = null;
	private GfxAdsProviderState adState = GfxAdsProviderState.Idle;
	private InterstitialAd interstitialAd = null;

	/**
	 * adType is taken but not stored; canServe answers by the type it is asked about.
	 */
	public GfxAdsProviderAdmobInterstitial(String adID, GfxAdsAdType adType)
	{
		this.adID = adID;
	}

	public boolean loadAd(final GfxAdsResult resultListener)
	{
		if (resultListener != null)
		{
			LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					if (interstitialAd == null)
					{
						interstitialAd = new InterstitialAd(LoaderActivity.m_Activity);
						interstitialAd.setAdUnitId(adID);
						interstitialAd.setAdListener(adListener);
					}
					listener = resultListener;
					adState = GfxAdsProviderState.Busy;
					interstitialAd.loadAd(new AdRequest.Builder().build());
				}
			}); // runOnUiThread
			return true;
		}
		return false;
	}

	public boolean showAd()
	{
		if (isLoaded())
		{
			LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					// Checked again because a destroy may null interstitialAd between posting and
					// running.
					if (isLoaded())
						interstitialAd.show();
				}
			}); // runOnUiThread
			return true;
		}
		return false;
	}

	public void hideAd()
	{
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	/**
	 * Only drops references: an interstitial already showing stays until closed, and its close
	 * then tells no one.
	 */
	public void destroy()
	{
		listener = null;
		adState = GfxAdsProviderState.Idle;
		interstitialAd = null;
	}

	public GfxAdsProviderState getState()
	{
		return adState;
	}

	public boolean isLoaded()
	{
		// Also asks the ad object itself, since a show does not change adState.
		return interstitialAd != null && adState == GfxAdsProviderState.Loaded && interstitialAd.isLoaded();
	}

	public boolean canServe(GfxAdsAdType type)
	{
		return type == GfxAdsAdType.Interstitial;
	}

	private AdListener adListener = new AdListener()
	{
		@Override
		public void onAdLoaded()
		{
			adState = GfxAdsProviderState.Loaded;
			if (listener != null)
				listener.onAdLoaded(GfxAdsProviderAdmobInterstitial.this);
		}

		@Override
		public void onAdFailedToLoad(int errorCode)
		{
			adState = GfxAdsProviderState.Failed;
			if (listener != null)
				listener.onAdFailed(GfxAdsProviderAdmobInterstitial.this);
		}

		@Override
		public void onAdClosed()
		{
			// No state change here; any reload after a close is left to the listener.
			if (listener != null)
				listener.onAdClosed(GfxAdsProviderAdmobInterstitial.this);
		}
	};
}
