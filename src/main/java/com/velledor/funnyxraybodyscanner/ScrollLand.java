/*
 * Shows one image, chosen by the caller's "ID" extra and defaulting to R.drawable.body, inside a
 * scroll view that moves as the device tilts, with a banner ad and an interstitial ad. The
 * accelerometer listener is registered in onCreate and unregistered in onDestroy. A tap on
 * imageView2 or a back press first records a pending action in id. Each then shows the
 * interstitial if it has loaded, or otherwise acts at once; onAdClosed later reads id to finish or
 * open the store search.
 */
package com.velledor.funnyxraybodyscanner;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velledor.funnyxraybodyscanner.utils.Utility;

/**
 * The Class ScrollLand.
 */
public class ScrollLand extends Activity {

  /** The img. */
  private ImageView img;

  /** The id. */
  int id;

  /** The interstitial. */
  private InterstitialAd interstitial;

  /** The scroll view. */
  private ScrollView scrollView;

  /** The sensor manager and the tilt listener, released when the screen is destroyed. */
  private SensorManager mSensorManager;
  private SensorEventListener mSensorListener;

  /*
   * (non-Javadoc)
   * 
   * @see android.app.Activity#onCreate(android.os.Bundle)
   */
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.scroll_main);
    bindview();
    addListener();
    loadAd();
    // bindview must already have run because it assigns img; the "ID" extra is the drawable
    // resource id put there by SelectBodyPartActivity.loadScrollLand.
    img.setImageResource(getIntent().getIntExtra("ID", R.drawable.body));
    mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    // Scrolls the image opposite to the device tilt
    mSensorListener = new SensorEventListener() {
      @Override
      public void onSensorChanged(final SensorEvent event) {

        // Axis 1 drives horizontal and axis 0 vertical scrolling, each negated and truncated to
        // int; e.g. values[0]=3.7 and values[1]=-2.2 scroll by (2, -3) pixels for that event.
        scrollView.scrollBy(-(int) event.values[1], -(int) event.values[0]);
      }

      @Override
      public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
      }
    };

    // Takes the first accelerometer the sensor manager reports and asks for its fastest event
    // rate, so scrolling follows each small reading.
    mSensorManager.registerListener(mSensorListener,
        mSensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0),
        SensorManager.SENSOR_DELAY_FASTEST);
  }

  @Override
  protected void onDestroy() {
    // Unregisters the same listener instance, so sensor events stop scrolling this activity's
    // views after it is destroyed.
    mSensorManager.unregisterListener(mSensorListener);
    super.onDestroy();
  }

  /**
   * Bindview.
   */
  private void bindview() {
    img = findViewById(R.id.img);
    scrollView = findViewById(R.id.scrollView1);
  }

  /**
   * Adds the listener.
   */
  private void addListener() {
    findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(final View v) {
        // Records the pending action so onAdClosed opens the store search once the interstitial is
        // dismissed.
        id = R.id.imageView2;
        if (interstitial != null && interstitial.isLoaded()) {
          interstitial.show();
        } else {
          loadMoreApp();
        }

      }
    });

  }

  /*
   * (non-Javadoc)
   * 
   * @see android.app.Activity#onBackPressed()
   */
  @Override
  public void onBackPressed() {
    // 100 marks a back press, so onAdClosed finishes the activity after the ad closes.
    id = 100;
    if (interstitial != null && interstitial.isLoaded()) {
      interstitial.show();
    } else {
      finish();
    }
  }

  /**
   * Load more app.
   */
  private void loadMoreApp() {

    final Intent intent = new Intent(Intent.ACTION_VIEW);
    // The search query is built by appending Utility.DEV_NAME to the publisher search prefix.
    intent.setData(Uri.parse("market://search?q=pub:" + Utility.DEV_NAME));
    startActivity(intent);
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
    // The listener acts only when the ad closes, and only on the id values set by the click
    // handler or onBackPressed.
    interstitial.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        // While id is still 0 (neither a tap nor a back press has happened), neither case matches
        // and closing the ad does nothing.
        switch (id) {
          case 100:
            finish();
            break;
          case R.id.imageView2:
            loadMoreApp();
            break;
        }

      }
    });

  }

}
