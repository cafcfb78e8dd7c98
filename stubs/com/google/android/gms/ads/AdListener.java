// Stand-in for the ad service's AdListener: the ad service is not served here and is not rebuilt.
package com.google.android.gms.ads;

/**
 * Hears of an ad's events; the app overrides what it needs.
 */
public abstract class AdListener {

  /**
   * Called when a shown ad is closed.
   */
  public void onAdClosed() {
  }
}
