/*
 * Checks the ad layer through the screens that use it: the splash banner, a cached banner moving
 * between containers, the splash-pause interstitial, the app's two preloads, and the settings exit
 * falling back to a native interstitial. AdTestState runs as a rule, resetting the shared ad state
 * before each test and restoring the settings after it. Loads and displays are asserted by
 * counting the lines logged under the AdStatsReporter tag through AdTestState.events. Each action
 * is followed by a main-looper idle so that queued loads and callbacks complete before anything is
 * asserted.
 */
package com.tordelia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.it.translate.R;
import com.it.translate.main.activity.SettingActivity;
import com.it.translate.main.activity.SplashActivity;
import com.tordelia.cache.AdCache;
import com.tordelia.config.AdSourceTypes.AdPlacement;
import com.tordelia.fb.FbNativeInterActivity;
import com.tordelia.queue.AdRequestConfig;
import com.tordelia.queue.RequestBean;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The screens' ads, driven through the activities that ask AdManager for them. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final AdTestState state = new AdTestState();

    @Test
    public void theSplashShowsTheLoadedBannerInItsContainer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout container = splash.findViewById(R.id.adbanner_container);
        shadowOf(getMainLooper()).idle();

        // After the idle the container holds one banner, whose first child reads "Ad".
        assertEquals(1, container.getChildCount());
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void aCachedBannerMovesFromAContainerOfAnyKindToTheNext() {
        LinearLayout first = new LinearLayout(app);
        // A LinearLayout is accepted as the container, so loadAndShow is not limited to
        // FrameLayout.
        AdManager.getInstance().loadAndShow(AdPlacement.splashBanner(), first);
        shadowOf(getMainLooper()).idle();
        View banner = first.getChildAt(0);
        FrameLayout second = new FrameLayout(app);

        // The second call is served from the cache and returns true: the same view moves into the
        // new container and the first one is left empty.
        assertTrue(AdManager.getInstance().loadAndShow(AdPlacement.splashBanner(), second));
        assertSame(banner, second.getChildAt(0));
        assertEquals(0, first.getChildCount());
    }

    @Test
    public void leavingTheSplashStartsTheInterstitialQueueAndThenShowsTheCachedAd() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause();
        shadowOf(getMainLooper()).idle();
        // The first pause only starts loading the interstitial queue and displays nothing, and the
        // idle lets that load be cached for the next pause.
        assertEquals(0, AdTestState.events("display position=" + AdPlacement.splashPause()));

        splash.resume().pause();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, AdTestState.events("display position=" + AdPlacement.splashPause()));
    }

    @Test
    public void theAppPreloadsItsTwoPlacements() {
        // onCreate is called again so the preloading runs against the fresh state that the rule
        // set up.
        app.onCreate();
        shadowOf(getMainLooper()).idle();

        assertEquals(1, AdTestState.events("load position=" + AdPlacement.getSecondaryPlacement()));
        assertEquals(1, AdTestState.events("load position=" + AdPlacement.getPrimaryPlacement()));
    }

    @Test
    public void settingsExitShowsTheNativeInterstitialAfterTwoFailuresAndFinishesWhenItIsClosed() {
        SettingActivity first = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Three loads fail on each of the two SDKs, so the settings exit queue falls through to
        // its native entry, which the test reads as element 2 of the rebuilt queue.
        MobileAds.failNextLoad(3);
        AudienceNetworkAds.failNextLoad(3);
        // Nothing is cached yet: settings finish at once and the exit queue starts.
        first.onBackPressed();
        assertTrue(first.isFinishing());
        shadowOf(getMainLooper()).idle();
        RequestBean nativeBean =
                new ArrayList<>(AdRequestConfig.Settings.buildQueue(AdPlacement.settingExit())).get(2);
        assertNotNull(AdCache.getInstance().get(nativeBean));

        SettingActivity second = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With the native ad cached, back no longer finishes the screen at once and starts
        // FbNativeInterActivity through the application instead.
        second.onBackPressed();
        assertFalse(second.isFinishing());
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(FbNativeInterActivity.class.getName(), shown.getComponent().getClassName());
        FbNativeInterActivity inter =
                Robolectric.buildActivity(FbNativeInterActivity.class, shown).setup().get();
        assertEquals(1, ((ViewGroup) inter.findViewById(R.id.adContainre)).getChildCount());

        // Closing the interstitial finishes both screens and removes the ad from the cache, so it
        // is not shown a second time.
        inter.onBackPressed();
        assertTrue(inter.isFinishing());
        assertTrue(second.isFinishing());
        assertNull(AdCache.getInstance().get(nativeBean));
    }
}
