/*
 * Drives the app through Robolectric without a device: setUp gives the shadow sensor manager an
 * accelerometer, launch resolves and builds whatever activity the manifest marks as launcher, and
 * openPart taps a part on that picker and builds ScrollLand from the intent the tap queued.
 * Navigation is never performed; tests pop queued intents from the activities' shadows and build
 * the next screen themselves. Because the interstitial stub closes its ad inside show(), a tap
 * that goes through the ad still queues its intent before performClick returns.
 */
package com.velledor.funnyxraybodyscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.velledor.funnyxraybodyscanner.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The app's jobs, run as Android joins its screens: the picker from the manifest's launcher,
 * ScrollLand from the intent that the picker sends, with the ad stand-in from stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyScannerTest {

  /**
   * The order matters: the drawables array in the second test is paired with these ids by index.
   */
  private static final int[] PARTS = {R.id.imgLeftHand, R.id.imgRightHand, R.id.imgLeftLeg,
      R.id.imgRightLeg, R.id.imgBrain, R.id.imgBody};

  private Application app;
  private ShadowSensorManager sensors;
  private Sensor accelerometer;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // The test device's accelerometer, which ScrollLand registers its listener with.
    accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    // The cast is needed because getSystemService returns Object; the shadow lets the test add
    // sensors and push events to registered listeners.
    sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    // Added in @Before, ahead of any activity setup, so the sensor is already present when
    // ScrollLand registers its listener.
    sensors.addSensor(accelerometer);
  }

  private SelectBodyPartActivity launch() throws Exception {
    // This resolves the manifest's launcher activity; if there is none it returns null and the
    // next line fails with a NullPointerException.
    final Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // asSubclass throws ClassCastException if the launcher class is not an Activity, and the cast
    // below fails if it is not the picker.
    final Class<? extends Activity> type =
        Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() takes the activity through create, start, resume and making it visible, so views can
    // be found and clicked.
    return (SelectBodyPartActivity) Robolectric.buildActivity(type, launcher).setup().get();
  }

  private ScrollLand open(final Intent intent) {
    return Robolectric.buildActivity(ScrollLand.class, intent).setup().get();
  }

  private ScrollLand openPart(final int part) throws Exception {
    final SelectBodyPartActivity picker = launch();
    picker.findViewById(part).performClick();
    // getNextStartedActivity removes the intent it returns; if the tap queued nothing it returns
    // null and building ScrollLand would fail.
    return open(shadowOf(picker).getNextStartedActivity());
  }

  private int shownDrawable(final Activity activity) {
    final ImageView img = activity.findViewById(R.id.img);
    // getCreatedFromResId gives the resource id the drawable was loaded from, which is compared
    // against R.drawable ids.
    return shadowOf(img.getDrawable()).getCreatedFromResId();
  }

  @Test
  public void launcherOpensPickerWithSixParts() throws Exception {
    final SelectBodyPartActivity picker = launch();
    for (final int part : PARTS) {
      assertTrue(picker.findViewById(part).isShown());
    }
  }

  @Test
  public void eachPartOpensScrollLandWithItsDrawableThroughTheAdThenAtOnce() throws Exception {
    final int[] drawables = {R.drawable.lhand, R.drawable.rhand, R.drawable.lleg, R.drawable.rleg,
        R.drawable.bbrain, R.drawable.fullbody};
    final SelectBodyPartActivity picker = launch();
    // The first tap shows the loaded interstitial and opens the part when it closes; the ad is then
    // used up, so the later taps open their part at once.
    for (int i = 0; i < PARTS.length; i++) {
      picker.findViewById(PARTS[i]).performClick();
      // Each call consumes one queued intent, so every tap must queue exactly one for the next
      // pass to read its own.
      final Intent started = shadowOf(picker).getNextStartedActivity();
      assertEquals(ScrollLand.class.getName(), started.getComponent().getClassName());
      // The default 0 makes a missing ID extra fail against any real drawable id.
      assertEquals(drawables[i], started.getIntExtra("ID", 0));
    }
  }

  @Test
  public void backOnPickerFinishesWithoutOpeningAPart() throws Exception {
    final SelectBodyPartActivity picker = launch();
    picker.onBackPressed();
    assertTrue(picker.isFinishing());
    // Null here means the back press queued no intent at all.
    assertNull(shadowOf(picker).getNextStartedActivity());
  }

  @Test
  public void scrollLandShowsTheNamedDrawableOrBody() throws Exception {
    assertEquals(R.drawable.bbrain, shownDrawable(openPart(R.id.imgBrain)));
    // An intent with no ID extra must fall back to R.drawable.body.
    assertEquals(R.drawable.body, shownDrawable(open(new Intent(app, ScrollLand.class))));
  }

  @Test
  public void tiltScrollsByTheNegatedTruncatedReadings() throws Exception {
    final ScrollView view = openPart(R.id.imgBody).findViewById(R.id.scrollView1);
    // -5.5 truncates to -5 and negates to 5, scrolling from 0 to 5.
    tilt(-5.5f, 0f);
    assertEquals(5, view.getScrollY());
    // Both readings truncate to 0, so the scroll stays at 5.
    tilt(0.9f, -0.9f);
    assertEquals(5, view.getScrollY());
    // 2.8 truncates to 2 and negates to -2; scrolling is relative, so 5 becomes 3.
    tilt(2.8f, 0f);
    assertEquals(3, view.getScrollY());
  }

  private void tilt(final float upDown, final float across) {
    sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
        .setValues(new float[] {upDown, across, 9.8f}).build());
  }

  @Test
  public void closingScrollLandReleasesTheAccelerometer() {
    // No intent is passed, so ScrollLand runs with its fallback drawable; destroy() takes it
    // through pause, stop and destroy.
    Robolectric.buildActivity(ScrollLand.class).setup().destroy();
    // An empty listener list shows the listener was unregistered by the time the activity was
    // destroyed.
    assertTrue(sensors.getListeners().isEmpty());
  }

  @Test
  public void moreAppsOpensThePublishersStoreSearchThroughTheAdThenAtOnce() throws Exception {
    final ScrollLand scroll = openPart(R.id.imgLeftHand);
    // Both clicks must queue the same store search.
    for (int i = 0; i < 2; i++) {
      scroll.findViewById(R.id.imageView2).performClick();
      final Intent started = shadowOf(scroll).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, started.getAction());
      assertEquals("market://search?q=pub:" + Utility.DEV_NAME, started.getDataString());
    }
  }

  @Test
  public void backOnScrollLandFinishesIt() throws Exception {
    final ScrollLand scroll = openPart(R.id.imgRightLeg);
    scroll.onBackPressed();
    assertTrue(scroll.isFinishing());
    assertNull(shadowOf(scroll).getNextStartedActivity());
  }
}
