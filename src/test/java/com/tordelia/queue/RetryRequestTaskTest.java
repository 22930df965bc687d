/*
 * Drives the splash banner queue through the failNextLoad hooks and reads which view
 * AdTestState.banner returns: the Facebook AdView, the Google AdView for AdMob, or PublisherAdView
 * for AdX. Rebuild timing is checked by advancing the main looper, cooldowns by editing
 * AdStateStore's time maps, and repeat requests through RetryRequestTask.canSend.
 */
package com.tordelia.queue;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.tordelia.AdManager;
import com.tordelia.AdTestState;
import com.tordelia.ad.BaseAd;
import com.tordelia.cache.AdCache;
import com.tordelia.cache.AdStateStore;
import com.tordelia.config.AdSourceTypes.AdPlacement;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a placement's queue is walked: fallback, rebuilds, and the beans it must not request. */
@RunWith(RobolectricTestRunner.class)
public class RetryRequestTaskTest {
    /**
     * Its queue is Facebook banner, AdMob small banner, AdX small banner, so the class of the
     * returned view tells which network served.
     */
    private final int splash = AdPlacement.splashBanner();

    @Rule
    public final AdTestState state = new AdTestState();

    @Test
    public void anErrorHandsTheRequestToTheNextNetwork() {
        AudienceNetworkAds.failNextLoad(3);
        assertEquals(AdView.class, AdTestState.banner(splash).getClass());

        AudienceNetworkAds.failNextLoad(3);
        MobileAds.failNextLoad(3);
        assertEquals(PublisherAdView.class, AdTestState.banner(splash).getClass());
    }

    @Test
    public void aLaterBeanThatIsRefusedHandsTheRequestToTheNextNetwork() {
        // Putting the AdMob bean into AdStateStore's beans makes it refused, so Facebook's failure
        // goes straight to AdX.
        AdStateStore.getInstance().getBeans().add(new ArrayList<>(AdRequestConfig.Settings.buildQueue(splash)).get(1));
        AudienceNetworkAds.failNextLoad(3);
        assertEquals(PublisherAdView.class, AdTestState.banner(splash).getClass());
    }

    @Test
    public void aDrainedQueueIsRebuiltAfter15SecondsAtMostTwice() {
        // Each pass fails the whole queue: one Facebook failure, then two MobileAds failures for
        // the AdMob and AdX beans. Three passes cover the first walk and two rebuilds.
        for (int pass = 0; pass < 3; pass++) {
            AudienceNetworkAds.failNextLoad(3);
            MobileAds.failNextLoad(3);
            MobileAds.failNextLoad(3);
        }
        assertNull(AdTestState.banner(splash));
        assertEquals(3, AdTestState.events("error"));

        // At 14999 ms nothing is rebuilt; the next millisecond brings the first rebuild, whose
        // three beans fail.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(14999));
        assertEquals(3, AdTestState.events("error"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(6, AdTestState.events("error"));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(9, AdTestState.events("error"));

        // Every queued failure is used up, so a third rebuild would load; zero load events shows
        // none happens.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(0, AdTestState.events("load"));
    }

    @Test
    public void aFacebookBeanIsSkippedWithinItsCooldowns() {
        Class<?> admob = AdView.class;
        Class<?> facebook = com.facebook.ads.AdView.class;
        Map<Integer, Long> requested = AdStateStore.getInstance().getLastRequestTimes();
        Map<Integer, Long> shown = AdStateStore.getInstance().getLastShowTimes();
        // The time maps are keyed by the bean's hashCode, and peek gives the Facebook banner bean.
        int bean = AdRequestConfig.Settings.buildQueue(splash).peek().hashCode();
        AudienceNetworkAds.failNextLoad(1001);
        assertEquals(admob, AdTestState.banner(splash).getClass());
        // No failure is queued now, yet AdMob serves again, so the Facebook bean is being skipped.
        assertEquals(admob, AdTestState.banner(splash).getClass());
        // Moving its request time back 30001 ms is enough for Facebook to serve.
        requested.put(bean, System.currentTimeMillis() - 30001);
        assertEquals(facebook, AdTestState.banner(splash).getClass());

        AdTestState.fresh();
        bean = AdRequestConfig.Settings.buildQueue(splash).peek().hashCode();
        AudienceNetworkAds.failNextLoad(1002);
        assertEquals(admob, AdTestState.banner(splash).getClass());
        // A show 29 minutes ago still keeps Facebook out; just over 30 minutes ago lets it serve.
        shown.put(bean, System.currentTimeMillis() - 29 * 60000);
        assertEquals(admob, AdTestState.banner(splash).getClass());
        shown.put(bean, System.currentTimeMillis() - 30 * 60000 - 1);
        assertEquals(facebook, AdTestState.banner(splash).getClass());
    }

    @Test
    public void aBeanInFlightOrAlreadyCachedIsNotRequestedAgain() {
        int exit = AdPlacement.settingExit();
        List<RequestBean> beans = new ArrayList<>(AdRequestConfig.Settings.buildQueue(exit));
        // The task gets its own queue; beans is a copy used only to pick beans by index.
        RetryRequestTask task = new RetryRequestTask(exit, AdRequestConfig.Settings.buildQueue(exit));
        AdManager.getInstance().showAd(exit);
        // Right after showAd the first bean is in flight, and once the looper runs its ad sits in
        // AdCache; canSend refuses it both times but allows the second bean.
        assertFalse(task.canSend(beans.get(0)));
        shadowOf(getMainLooper()).idle();
        BaseAd cached = AdCache.getInstance().get(beans.get(0));
        assertFalse(task.canSend(beans.get(0)));
        assertTrue(task.canSend(beans.get(1)));

        // A rebuilt queue's first bean is sent without a cache check: the ad it brings is refused
        // and no further request follows.
        task.dispatch();
        // Runs the one pending message; the load count of two is showAd's request plus this one.
        shadowOf(getMainLooper()).runOneTask();
        assertEquals(2, AdTestState.events("load"));
        assertSame(cached, AdCache.getInstance().get(beans.get(0)));
        assertTrue(shadowOf(getMainLooper()).isIdle());
        // AdStateStore's beans end empty, so no bean stays marked after the refused ad.
        assertTrue(AdStateStore.getInstance().getBeans().isEmpty());
    }
}
