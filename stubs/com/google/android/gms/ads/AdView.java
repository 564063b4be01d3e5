// Stand-in for the Google Mobile Ads SDK's banner: a plain View of the ad size, solid once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View
{
	private String adUnitId;
	private AdListener listener;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize size)
	{
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (size.width * density));
		setMinimumHeight((int) (size.height * density));
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		request.load(adUnitId, listener, new Runnable() {
			public void run()
			{
				setBackgroundColor(Color.rgb(30, 90, 200));
			}
		});
	}

	/**
	 * pause, resume and destroy do nothing here, unlike the real AdView, which acts on its ad.
	 */
	public void pause()
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
	}
}
