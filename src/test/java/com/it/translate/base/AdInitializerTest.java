/*
 * Checks AdInitializer's remote config fetch under Robolectric. A fetch is skipped when the stored
 * last-fetch time is under twelve minutes old. A fetch that fails leaves the ad source, the
 * enabled flag, the unit ids and the stored time as they were.
 */
package com.it.translate.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.it.translate.StringDecoder;
import com.tordelia.config.AdConfig;
import com.tordelia.queue.AdRequestConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdInitializerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void aFetchWithinTwelveMinutesOfTheLastDoesNothing() {
        // Drains leftover main-looper work first, so isIdle below reflects only this fetch.
        shadowOf(Looper.getMainLooper()).idle();
        // Stamps the last fetch 11 minutes ago, inside the window, so the fetch must queue
        // nothing.
        prefs.edit().putLong(StringDecoder.decode(""), System.currentTimeMillis() - 11 * 60 * 1000).commit();
        AdInitializer.getInstance().fetchRemoteConfig(context);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        // At 13 minutes the window has passed, so the fetch must post work to the main looper.
        prefs.edit().putLong(StringDecoder.decode(""), System.currentTimeMillis() - 13 * 60 * 1000).commit();
        AdInitializer.getInstance().fetchRemoteConfig(context);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void aFailedFetchLeavesTheSettingsAsTheyWere() {
        // Sets known values first, so any change made by the fetch shows in the asserts.
        AdRequestConfig.Settings.setAdSource(30);
        AdRequestConfig.Settings.setEnabled(true);
        AdConfig.instance.setFbNativeId("unit-1");
        AdInitializer.getInstance().fetchRemoteConfig(context);
        // Runs the fetch's queued work, which this test expects to fail.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(30, AdRequestConfig.Settings.getAdSource());
        assertTrue(AdRequestConfig.Settings.getEnabled());
        assertEquals("unit-1", AdConfig.instance.getFbNativeId());
        // 0 is getLong's default here, so a 0 means the last-fetch time was never written.
        assertEquals(0L, prefs.getLong(StringDecoder.decode(""), 0L));
    }
}
