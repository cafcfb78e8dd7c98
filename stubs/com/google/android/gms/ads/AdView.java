// Stand-in for the ad service's AdView: the ad service is not served here and is not rebuilt.
// It is a plain View that the layouts inflate; loadAd has no server to ask, so it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner ad's place in a layout.
 */
public class AdView extends View {

  /**
   * Instantiates a new ad view from a layout.
   *
   * @param context the context
   * @param attrs the layout's attributes
   */
  public AdView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Loads a banner; with no ad server here, nothing is loaded.
   *
   * @param adRequest the ad request
   */
  public void loadAd(final AdRequest adRequest) {
  }
}
