/*
 * Represents one named ad slot backed by an ordered chain of providers, tried one at a time
 * starting from currentProvider. load asks the current provider, which reports back through the
 * GfxAdsResult callbacks. onAdLoaded sets activeProvider, which isLoaded and show rely on, and
 * onAdFailed moves to the next provider or marks the slot as all failed. Closing an ad reloads it,
 * except for the exit ad, which notifies the native layer instead.
 */
package com.solvinix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class GfxAdsAd implements GfxAdsResult {
	private String name;
	private GfxAdsAdType type;
	private boolean allFailed = false;
	private boolean notifyOnClose = false;

	String getName() {
		return name;
	}

	public GfxAdsAd(String name, GfxAdsAdType type, boolean notifyOnClose) {
		this.name = name;
		this.type = type;
		this.notifyOnClose = notifyOnClose;
	}

	private int currentProvider = 0;
	private List providers = new ArrayList();

	/**
	 * Rejects a provider whose canServe refuses this ad's type, so the chain holds only providers
	 * that fit the type.
	 */
	public boolean addProvider(GfxAdsProvider provider) {
		if (!provider.canServe(type))
			return false;
		providers.add(provider);
		return true;
	}

	private GfxAdsProvider getProviderByIdx(int idx) {
		if (idx >= providers.size())
			return null;
		return (GfxAdsProvider) providers.get(idx);
	}

	public boolean isBanner() {
		return type != GfxAdsAdType.Interstitial;
	}

	private GfxAdsProvider activeProvider = null;

	public boolean isLoaded() {
		return (activeProvider != null && activeProvider.isLoaded());
	}

	public boolean isFailed() {
		return allFailed;
	}

	public GfxAdsAdType getAdType() {
		return type;
	}
	
	/**
	 * Only starts loading; the outcome arrives later through onAdLoaded or onAdFailed. Returns
	 * false when there is no provider at the current index. After every provider has failed, the
	 * chain starts again at the first.
	 */
	public boolean load() {
		if (allFailed)
			reset();
		GfxAdsProvider provider = getProviderByIdx(currentProvider);
		if (provider == null)
			return false;
		return provider.loadAd(this);
	}

	/**
	 * When notifyOnClose is set, each path where the show fails also calls notifyExitAdClosed,
	 * just as a real close does.
	 */
	public boolean show() {
		if (!isLoaded()) {
			if (notifyOnClose)
				GfxAds.notifyExitAdClosed();
			return false;
		} else {
			// Hides any other loaded provider first so only one stays on screen.
			hideAllBut(activeProvider);
			boolean ret = activeProvider.showAd();
			if (!ret && notifyOnClose)
				GfxAds.notifyExitAdClosed();
			return ret;
		}
	}

	public void hide() {
		hideAllBut(null);
	}

	private void hideAllBut(GfxAdsProvider shown) {
		Iterator it = providers.iterator();
		while (it.hasNext()) {
			GfxAdsProvider provider = (GfxAdsProvider) it.next();
			if (provider != shown && provider.isLoaded())
				provider.hideAd();
		}
	}

	public void reset() {
		currentProvider = 0;
		activeProvider = null;
		allFailed = false;
	}

	public void finalize() {
	}

	public void pause() {
		Iterator it = providers.iterator();
		while (it.hasNext()) {
			GfxAdsProvider provider = (GfxAdsProvider) it.next();
			provider.pause();
		}
	}

	public void resume() {
		Iterator it = providers.iterator();
		while (it.hasNext()) {
			GfxAdsProvider provider = (GfxAdsProvider) it.next();
			provider.resume();
		}
	}

	public void destroy() {
		Iterator it = providers.iterator();
		while (it.hasNext()) {
			GfxAdsProvider provider = (GfxAdsProvider) it.next();
			provider.destroy();
		}
	}

	// Implementation of GfxAdsResult
	public void onAdLoaded(GfxAdsProvider provider) {
		activeProvider = provider;
	}

	/**
	 * Advances and reloads only while another provider remains. With three providers, a failure at
	 * index 0 moves to 1 and a failure at 1 moves to 2. A failure at 2 sets allFailed, which the
	 * next load clears by starting again at index 0.
	 */
	public void onAdFailed(GfxAdsProvider provider) {
		if ((currentProvider + 1) < providers.size()) {
			currentProvider++;
			load();
		} else {
			allFailed = true;
		}
	}

	public void onAdClosed(GfxAdsProvider provider) {
		if (notifyOnClose) {
			GfxAds.notifyExitAdClosed();
		} else {
			load();
		}
	}
}
