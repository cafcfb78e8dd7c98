// Stand-in for the ad service's InterstitialAd: the ad service is not served here and is not
// rebuilt. loadAd loads a placeholder ad at once, with no network; show() uses it up and, as the
// placeholder closes at once, tells the listener that the ad was closed.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad.
 */
public class InterstitialAd {

  private boolean loaded;
  private AdListener adListener;

  /**
   * Instantiates a new interstitial ad.
   *
   * @param context the context
   */
  public InterstitialAd(final Context context) {
  }

  /**
   * Sets the ad unit id; the placeholder asks no server with it.
   *
   * @param adUnitId the ad unit id
   */
  public void setAdUnitId(final String adUnitId) {
  }

  /**
   * Loads the placeholder ad.
   *
   * @param adRequest the ad request
   */
  public void loadAd(final AdRequest adRequest) {
    loaded = true;
  }

  /**
   * Sets the ad listener.
   *
   * @param adListener the ad listener
   */
  public void setAdListener(final AdListener adListener) {
    this.adListener = adListener;
  }

  /**
   * Checks if an ad is loaded.
   *
   * @return true, if an ad is loaded and not yet shown
   */
  public boolean isLoaded() {
    return loaded;
  }

  /**
   * Shows the loaded ad, which closes at once.
   */
  public void show() {
    if (!loaded) {
      return;
    }
    loaded = false;
    if (adListener != null) {
      // Called inside show() before it returns, whereas the real ad calls onAdClosed only after
      // the user dismisses it.
      adListener.onAdClosed();
    }
  }
}
