// Stand-in for the Leadbolt ad SDK's controller (an ad service, not rebuilt here). A section id of
// digits caches on the main looper, any other fails; a cached ad shows as a plain solid dialog whose
// "Close" button reaches the listener.
package com.ypzemevpnwifkfoqsue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdController
{
	private Activity activity;
	private String sectionId;
	private AdListener listener;
	private boolean cached = false;
	private AlertDialog dialog = null;

	public AdController(Activity activity, String sectionId, AdListener listener)
	{
		this.activity = activity;
		this.sectionId = sectionId;
		this.listener = listener;
	}

	public void loadAdToCache()
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run()
			{
				cached = sectionId.matches("\\d+");
				if (cached)
					listener.onAdCached();
				else
					listener.onAdFailed();
			}
		});
	}

	public void loadAd()
	{
		if (!cached)
			return;
		View ad = new View(activity);
		ad.setBackgroundColor(Color.rgb(255, 140, 0));
		ad.setMinimumHeight(150);
		dialog = new AlertDialog.Builder(activity).setView(ad).setCancelable(false)
				.setPositiveButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which)
					{
						listener.onAdClosed();
					}
				}).show();
	}

	public void destroyAd()
	{
		if (dialog != null)
			dialog.dismiss();
		dialog = null;
		cached = false;
	}

	public boolean getAdLoaded()
	{
		return cached;
	}
}
