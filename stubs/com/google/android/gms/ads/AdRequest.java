// Stand-in for the ad service's AdRequest: the ad service is not served here and is not rebuilt.
// A request carries nothing; it only lets the app's code ask for an ad.
package com.google.android.gms.ads;

/**
 * A request for an ad.
 */
public class AdRequest {

  /**
   * Builds a request.
   */
  public static class Builder {

    /**
     * Builds the request.
     *
     * @return the request
     */
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
