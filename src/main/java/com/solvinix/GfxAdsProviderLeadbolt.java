/*
 * Wraps an AdController as a GfxAdsProvider and creates and drives it on the UI thread through
 * LoaderActivity.m_Activity. adState moves between Idle, Busy, Loaded and Failed, set by loadAd
 * and by the AdListener callbacks, which forward to the GfxAdsResult passed to loadAd. An ad
 * counts as loaded once it is cached, and showing it calls the controller's loadAd.
 */
package com.solvinix;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.ypzemevpnwifkfoqsue.AdController;
import com.ypzemevpnwifkfoqsue.AdListener;

class GfxAdsProviderLeadbolt implements GfxAdsProvider
{
	private String adID = "";
	private GfxAdsResult listener = null;
	private GfxAdsProviderState adState = GfxAdsProviderState.Idle;
	private AdController adController = null;
	private GfxAdsAdType adType; 
	
	public GfxAdsProviderLeadbolt(String adID, GfxAdsAdType adType)
	{
		this.adID = adID;
		this.adType = adType; 
	}

	/**
	 * Returns true as soon as the work is posted, before anything is cached, and the outcome
	 * arrives later through onAdCached or onAdFailed. The controller is reused while it exists and
	 * is created anew after hideAd or destroy has cleared it.
	 */
	public boolean loadAd(final GfxAdsResult resultListener)
	{
		if (resultListener != null)
		{
			LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
	 	        @Override
		        public void run()
			    {
                   if (adController == null)
                	   adController = new AdController(LoaderActivity.m_Activity, adID, adListener);
                   listener = resultListener;
                   adState = GfxAdsProviderState.Busy;
                   adController.loadAdToCache();
		        }	
			}); // runOnUiThread  	
			return true;
		}
		return false;
	}

	/**
	 * isLoaded is checked again on the UI thread because the state can change between posting the
	 * task and running it.
	 */
	public boolean showAd()
	{
		if (isLoaded())
		{
			LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
		 	        @Override
			        public void run()
				    {
		 	        	if (isLoaded())
		 	        		adController.loadAd();
			        }	
				}); // runOnUiThread  	
			return true;
		}
		return false;
	}

	/**
	 * For banners, the controller is destroyed and dropped, so the next load builds a new one.
	 * Interstitials are left as they are.
	 */
	public void hideAd()
	{
		if (adType != GfxAdsAdType.Interstitial)
		{
			if (adController != null)
				adController.destroyAd();
			adController = null;
		}
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
		listener = null;
		adState = GfxAdsProviderState.Idle;
		if (adController != null)
			adController.destroyAd();
		adController = null;
	}
	
	public GfxAdsProviderState getState()
	{
		return adState;
	}
	
	public boolean isLoaded()
	{
		return adController != null && adState == GfxAdsProviderState.Loaded && adController.getAdLoaded();
	}
	
	/**
	 * BannerTop is the only type refused, so addProvider drops this provider for a top banner.
	 */
	public boolean canServe(GfxAdsAdType type)
	{
		return (type == GfxAdsAdType.Interstitial || type == GfxAdsAdType.BannerBottom); 
	}
	
	private AdListener adListener = new AdListener()
	{
        @Override
        public void onAdFailed()
        {
        	adState = GfxAdsProviderState.Failed;
            if (listener != null)
            	listener.onAdFailed(GfxAdsProviderLeadbolt.this);            
        }

        @Override
        public void onAdLoaded()
        {
        }

        @Override
        public void onAdCached()
        {
        	adState = GfxAdsProviderState.Loaded;
            if (listener != null)
            	listener.onAdLoaded(GfxAdsProviderLeadbolt.this);            
        }

        @Override
        public void onAdClosed()
        {
            if (listener != null)
            	listener.onAdClosed(GfxAdsProviderLeadbolt.this);
        }
        
        public void onAdAlreadyCompleted()
        {
        }
        
        @Override
        public void onAdClicked()
        {
        }
        
		public void onAdPaused()
        {
        }

        public void onAdResumed()
        {
        }
        
        public void onAdCompleted()
        {
        }
  
        public void onAdProgress()
        {
        }
	};
}
