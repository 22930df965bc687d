package com.tordelia;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.tordelia.cache.AdStateStore;
import com.tordelia.config.AdConfig;
import com.tordelia.queue.AdRequestConfig;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The ad layer's singletons outlive a test in its Robolectric sandbox, so each ad test starts
 * from a known state and puts the shared settings back afterwards (as a rule: before and after).
 */
public final class AdTestState extends ExternalResource {
    /**
     * Grows with every fresh(), so a unit-id prefix never repeats within a sandbox.
     */
    private static int run;

    @Override
    protected void before() {
        fresh();
    }

    @Override
    protected void after() {
        restore();
    }

    /**
     * Lets pending loads land, forgets requests, cooldowns and logged events, and gives every unit
     * a key of its own, so no ad cached by an earlier test is used.
     */
    public static void fresh() {
        // Loads still pending from an earlier test land now, before the clearing below, not after
        // it.
        shadowOf(getMainLooper()).idle();
        // events() counts log lines, so old lines must go.
        ShadowLog.clear();
        AdStateStore store = AdStateStore.getInstance();
        store.getBeans().clear();
        store.getPositions().clear();
        store.getLastRequestTimes().clear();
        store.getLastShowTimes().clear();
        // For example, run 3 gives "unit3-1" for the Facebook native id up to "unit3-8" for the
        // AdMob banner id; number 6 is unused.
        keys("unit" + ++run + "-");
    }

    public static void restore() {
        keys(null);
        // Puts the source, type and enabled flag back to 0, 0 and false, since tests may change
        // these shared settings.
        AdRequestConfig.Settings.setAdSource(0);
        AdRequestConfig.Settings.setAdType(0);
        AdRequestConfig.Settings.setEnabled(false);
    }

    /** Sets every configured unit id to prefix + its number, or to empty (the built-in ids). */
    public static void keys(String prefix) {
        AdConfig config = AdConfig.instance;
        config.setFbNativeId(prefix == null ? "" : prefix + 1);
        config.setFbBannerId(prefix == null ? "" : prefix + 2);
        config.setFbInterstitialId(prefix == null ? "" : prefix + 3);
        config.setAdxBannerId(prefix == null ? "" : prefix + 4);
        config.setAdxInterstitialId(prefix == null ? "" : prefix + 5);
        config.setAdmobInterstitialId(prefix == null ? "" : prefix + 7);
        config.setAdmobBannerId(prefix == null ? "" : prefix + 8);
    }

    /** Asks for a banner in a new container, lets the loads land and returns what it shows. */
    public static View banner(int placement) {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        AdManager.getInstance().loadAndShow(placement, container);
        shadowOf(getMainLooper()).idle();
        return container.getChildAt(0);
    }

    /** How many ad events the stats reporter logged whose line starts with event. */
    public static long events(String event) {
        // The tag must match the one the stats reporter logs under.
        return ShadowLog.getLogsForTag("AdStatsReporter").stream()
                .filter(item -> item.msg.startsWith(event)).count();
    }
}
