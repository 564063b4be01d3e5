// Stand-in for the Google Mobile Ads SDK's interstitial: once loaded, show() puts a plain solid
// dialog over the activity whose "Close" button reaches the listener.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd
{
	private Context context;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded = false;

	public InterstitialAd(Context context)
	{
		this.context = context;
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
		// A null unit id only makes the load fail here; the real InterstitialAd throws if loadAd
		// comes before setAdUnitId.
		request.load(adUnitId, listener, new Runnable() {
			public void run()
			{
				loaded = true;
			}
		});
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		if (!loaded)
			return;
		loaded = false;
		View ad = new View(context);
		ad.setBackgroundColor(Color.rgb(0, 150, 60));
		ad.setMinimumHeight(300);
		new AlertDialog.Builder(context).setView(ad).setCancelable(false)
				.setPositiveButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which)
					{
						listener.onAdClosed();
					}
				}).show();
	}
}
