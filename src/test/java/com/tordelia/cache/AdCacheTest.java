/*
 * Checks the cache lifetime of the splash banner through AdManager.loadAndShow. AdTestState.banner
 * loads the banner and shows it once, a second request in a new container reuses the same view,
 * and a third returns false. The cached entry is then looked up by the first bean of the
 * placement's queue, and its load time is moved just past 30 minutes so that it no longer serves.
 */
package com.tordelia.cache;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.tordelia.AdManager;
import com.tordelia.AdTestState;
import com.tordelia.config.AdSourceTypes.AdPlacement;
import com.tordelia.queue.AdRequestConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How long a cached banner serves: two shows, and no longer than 30 minutes after its load. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {
    private final int splash = AdPlacement.splashBanner();

    @Rule
    public final AdTestState state = new AdTestState();

    private boolean showCached() {
        return AdManager.getInstance().loadAndShow(splash, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aBannerIsShownTwiceAndDroppedOnceExpired() {
        View first = AdTestState.banner(splash);
        FrameLayout again = new FrameLayout(RuntimeEnvironment.getApplication());
        assertTrue(AdManager.getInstance().loadAndShow(splash, again));
        assertSame(first, again.getChildAt(0));
        // A third request returns false, because a cached banner serves two shows and no more.
        assertFalse(showCached());

        // The idle runs first so that any load queued by the refused request is complete before
        // the entry is aged.
        shadowOf(getMainLooper()).idle();
        AdCache.getInstance().get(AdRequestConfig.Settings.buildQueue(splash).peek())
                .setLoadTime(System.currentTimeMillis() - 30 * 60000 - 1);
        assertFalse(showCached());
    }
}
