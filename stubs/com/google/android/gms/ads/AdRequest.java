// Stand-in for the Google Mobile Ads SDK's request. Its load reports on the main looper: loaded for
// an ad unit id of the form ca-app-pub-<digits>/<digits>, failed (invalid request) for any other.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest
{
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}

	void load(final String adUnitId, final AdListener listener, final Runnable onLoaded)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run()
			{
				// No network request is made, unlike the real SDK; the id's form alone decides.
				if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+"))
				{
					onLoaded.run();
					listener.onAdLoaded();
				}
				else
					listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
			}
		});
	}
}
