/*
 * Wraps one AdMob AdView as a GfxAdsProvider for banners. loadAd builds the view once on the UI
 * thread, adds it to the activity's content and requests an ad; adListener then sets adState and
 * tells the listener stored by the latest load. showAd and hideAd only switch visibility, and
 * destroy drops the view and the state, so showing again needs a new load.
 */
package com.solvinix;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ideaworks3d.marmalade.LoaderActivity;

/**
 * A banner over the activity's content, at the bottom or the top by its type, hidden until shown.
 * State runs Idle, then Busy on load, then Loaded or Failed.
 */
class GfxAdsProviderAdmob implements GfxAdsProvider
{
	private String adID = "";
	/**
	 * Replaced by each load, so results reach the latest caller; after destroy, callbacks still
	 * set adState but tell no one.
	 */
	private GfxAdsResult listener = null;
	private GfxAdsProviderState adState = GfxAdsProviderState.Idle;
	private AdView adView = null;
	/**
	 * Only BannerTop places the view at the top; any other value places it at the bottom.
	 */
	private GfxAdsAdType adType;

	public GfxAdsProviderAdmob(String adID, GfxAdsAdType adType)
	{
		this.adID = adID;
		this.adType = adType;
	}

	/**
	 * Returns true once the work is handed to the UI thread, before any outcome is known; a null
	 * resultListener does nothing and returns false.
	 */
	public boolean loadAd(final GfxAdsResult resultListener)
	{
		if (resultListener != null)
		{
			LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					if (adView == null)
					{
						adView = new AdView(LoaderActivity.m_Activity);
						adView.setAdSize(AdSize.BANNER);
						adView.setAdUnitId(adID);
						adView.setAdListener(adListener);
						adView.setVisibility(View.GONE);
						// For BannerTop this is CENTER_HORIZONTAL | TOP, which centres the view
						// along the top edge of the content frame.
						int gravity = Gravity.CENTER_HORIZONTAL
								| (adType == GfxAdsAdType.BannerTop ? Gravity.TOP : Gravity.BOTTOM);
						LoaderActivity.m_Activity.addContentView(adView, new FrameLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
					}
					listener = resultListener;
					adState = GfxAdsProviderState.Busy;
					adView.loadAd(new AdRequest.Builder().build());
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
			setVisibility(View.VISIBLE);
			return true;
		}
		return false;
	}

	public void hideAd()
	{
		// The banner stays loaded, so a later showAd needs no new load.
		setVisibility(View.GONE);
	}

	/**
	 * Posted to the UI thread; the null check covers a destroy that ran before this task.
	 */
	private void setVisibility(final int visibility)
	{
		LoaderActivity.m_Activity.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				if (adView != null)
					adView.setVisibility(visibility);
			}
		}); // runOnUiThread
	}

	public void pause()
	{
		if (adView != null)
			adView.pause();
	}

	public void resume()
	{
		if (adView != null)
			adView.resume();
	}

	public void destroy()
	{
		listener = null;
		adState = GfxAdsProviderState.Idle;
		if (adView != null)
		{
			adView.destroy();
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		adView = null;
	}

	public GfxAdsProviderState getState()
	{
		return adState;
	}

	public boolean isLoaded()
	{
		// True from onAdLoaded until destroy or the next loadAd, which resets the state to Busy.
		return adView != null && adState == GfxAdsProviderState.Loaded;
	}

	/**
	 * Ignores the type the provider was built with, so a BannerTop provider also answers true for
	 * BannerBottom.
	 */
	public boolean canServe(GfxAdsAdType type)
	{
		return (type == GfxAdsAdType.BannerBottom || type == GfxAdsAdType.BannerTop);
	}

	private AdListener adListener = new AdListener()
	{
		@Override
		public void onAdLoaded()
		{
			adState = GfxAdsProviderState.Loaded;
			if (listener != null)
				listener.onAdLoaded(GfxAdsProviderAdmob.this);
		}

		@Override
		public void onAdFailedToLoad(int errorCode)
		{
			adState = GfxAdsProviderState.Failed;
			if (listener != null)
				listener.onAdFailed(GfxAdsProviderAdmob.this);
		}
	};
}
