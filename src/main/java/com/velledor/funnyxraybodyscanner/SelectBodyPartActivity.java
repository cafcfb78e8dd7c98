/*
 * Offers six body-part buttons, each tied to a drawable, and opens ScrollLand with the chosen
 * drawable, showing an interstitial ad first when one has loaded. onClick stores the drawable in
 * id, then either shows the ad or calls loadScrollLand directly. onAdClosed reads id to continue
 * the same action. A back press sets id to 100, so closing the ad finishes the activity instead.
 * Ads are requested again in onResume.
 */
package com.velledor.funnyxraybodyscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SelectBodyPartActivity extends Activity implements View.OnClickListener {

  /**
   * Pending action read by onAdClosed: a drawable resource id to open in ScrollLand, or 100 after
   * a back press.
   */
  private int id;
  private InterstitialAd interstitial;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.select_bodypart_layout);
    addListener();
  }

  /**
   * Adds the listener.
   */
  private void addListener() {
    findViewById(R.id.imgLeftHand).setOnClickListener(this);
    findViewById(R.id.imgRightHand).setOnClickListener(this);
    findViewById(R.id.imgLeftLeg).setOnClickListener(this);
    findViewById(R.id.imgRightLeg).setOnClickListener(this);
    findViewById(R.id.imgBrain).setOnClickListener(this);
    findViewById(R.id.imgBody).setOnClickListener(this);

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Each return to the foreground replaces interstitial with a newly requested one, so isLoaded
    // stays false until that new request completes.
    loadAd();
  }

  /**
   * Load ad.
   */
  private void loadAd() {
    final AdView adView = findViewById(R.id.adView);
    final AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    // Prepare the Interstitial Ad
    interstitial = new InterstitialAd(this);
    interstitial.setAdUnitId(getString(R.string.admob_inter));

    // Load the Interstitial Ad and continue the pending action once it is closed
    final AdRequest interstitialAdRequest = new AdRequest.Builder().build();
    interstitial.loadAd(interstitialAdRequest);
    interstitial.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        // Any value other than 100 is handed to ScrollLand as a drawable, so id must have been set
        // by onClick before the ad was shown.
        if (id == 100) {
          finish();
        } else {
          loadScrollLand(id);
        }

      }
    });

  }

  @Override
  public void onClick(final View v) {
    // Every case follows the same path; e.g. tapping imgBrain sets id to R.drawable.bbrain, then
    // either the loaded ad shows and ScrollLand opens when it closes, or ScrollLand opens at once.
    switch (v.getId()) {
      case R.id.imgLeftHand:
        id = R.drawable.lhand;
        if (interstitial != null && interstitial.isLoaded()) {
          interstitial.show();
        } else {
          loadScrollLand(id);
        }
        break;
      case R.id.imgRightHand:
        id = R.drawable.rhand;
        if (interstitial != null && interstitial.isLoaded()) {
          interstitial.show();
        } else {
          loadScrollLand(id);
        }
        break;
      case R.id.imgLeftLeg:
        id = R.drawable.lleg;
        if (interstitial != null && interstitial.isLoaded()) {
          interstitial.show();
        } else {
          loadScrollLand(id);
        }
        break;
      case R.id.imgRightLeg:
        id = R.drawable.rleg;
        if (interstitial != null && interstitial.isLoaded()) {
          interstitial.show();
        } else {
          loadScrollLand(id);
        }
        break;
      case R.id.imgBrain:
        id = R.drawable.bbrain;
        if (interstitial != null && interstitial.isLoaded()) {
          interstitial.show();
        } else {
          loadScrollLand(id);
        }
        break;

      case R.id.imgBody:
        id = R.drawable.fullbody;
        if (interstitial != null && interstitial.isLoaded()) {
          interstitial.show();
        } else {
          loadScrollLand(id);
        }
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // 100 tells onAdClosed to finish this activity rather than open ScrollLand.
    id = 100;
    if (interstitial != null && interstitial.isLoaded()) {
      interstitial.show();
    } else {
      finish();
    }
  }

  /**
   * Load scroll land.
   * 
   * @param resourceId the resource id
   */
  private void loadScrollLand(final int resourceId) {
    final Intent i = new Intent(this, ScrollLand.class);
    // The "ID" key must match the extra that ScrollLand.onCreate reads.
    i.putExtra("ID", resourceId);
    startActivity(i);
  }

}
