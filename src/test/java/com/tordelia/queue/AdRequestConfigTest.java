/*
 * Checks the queues AdRequestConfig.Settings.buildQueue gives each placement, written as
 * source/type strings, and how the two percent settings and the country list choose Facebook first
 * or AdMob first. It also checks that KeyResolver falls back to AdUnitIds when the config gives no
 * keys. The settings are static, so tearDown restores the country code each test changes.
 */
package com.tordelia.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tordelia.AdTestState;
import com.tordelia.config.AdSourceTypes.AdPlacement;
import com.tordelia.config.AdUnitIds;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which beans each placement asks for, in which order, under which unit ids. */
@RunWith(RobolectricTestRunner.class)
public class AdRequestConfigTest {
    // network/format per bean: Facebook 1, AdMob 2, AdX 3; native 1, banner 2,
    // small banner 4, interstitial 5, native interstitial 7
    private static final String FACEBOOK_FIRST = "1/5 1/7 2/5 3/5";
    /**
     * Same four interstitial beans as FACEBOOK_FIRST, with AdMob's 2/5 moved to the front while
     * the Facebook pair keeps its order.
     */
    private static final String ADMOB_FIRST = "2/5 1/5 1/7 3/5";

    @Rule
    public final AdTestState state = new AdTestState();
    /**
     * Read when JUnit constructs the instance for each test, before any setter in the test runs.
     */
    private final String countryCode = AdRequestConfig.Settings.getCountryCode();

    @After
    public void tearDown() {
        AdRequestConfig.Settings.setCountryCode(countryCode);
    }

    /**
     * Joins each bean as source/type with spaces, so a Facebook banner followed by AdMob and AdX
     * small banners reads 1/2 2/4 3/4; a null queue would throw here.
     */
    private static String order(int placement) {
        return AdRequestConfig.Settings.buildQueue(placement).stream()
                .map(bean -> bean.getAdSource() + "/" + bean.getAdType()).collect(Collectors.joining(" "));
    }

    @Test
    public void eachScreensPlacementQueuesItsKindOfAd() {
        assertEquals("1/2 2/4 3/4", order(AdPlacement.splashBanner()));
        assertEquals("1/2 2/4 3/4", order(AdPlacement.settingBanner()));
        assertEquals("1/1 2/4 3/2", order(AdPlacement.bannerPlacement()));
        for (int placement : new int[] {AdPlacement.getPlacement(), AdPlacement.getPrimaryPlacement(),
                AdPlacement.getSecondaryPlacement(), AdPlacement.interstitialPlacement(),
                AdPlacement.exitPlacement(), AdPlacement.settingExit(), AdPlacement.splashPause(),
                AdPlacement.clearHistoryPlacement()}) {
            assertEquals(ADMOB_FIRST, order(placement));
        }
        // Placement 0 yields null rather than an empty queue, which is why it is checked without
        // order().
        assertNull(AdRequestConfig.Settings.buildQueue(0));
    }

    @Test
    public void thePercentPutsFacebookFirstUnlessTheCountryListLeavesTheCountryOut() {
        // setAdType at 100 puts Facebook first for getPlacement but leaves settingExit alone,
        // while setAdSource steers settingExit instead, so each percent governs its own
        // placements.
        AdRequestConfig.Settings.setAdType(100);
        assertEquals(FACEBOOK_FIRST, order(AdPlacement.getPlacement()));
        assertEquals(ADMOB_FIRST, order(AdPlacement.settingExit()));
        AdRequestConfig.Settings.setAdType(0);
        AdRequestConfig.Settings.setAdSource(100);
        assertEquals(ADMOB_FIRST, order(AdPlacement.getPlacement()));
        assertEquals(FACEBOOK_FIRST, order(AdPlacement.settingExit()));

        // With the country list on, US keeps the percent's choice and BR forces AdMob first, even
        // for getPlacement at 100; turning the list off brings Facebook first back.
        AdRequestConfig.Settings.setEnabled(true);
        AdRequestConfig.Settings.setCountryCode("US");
        assertEquals(FACEBOOK_FIRST, order(AdPlacement.settingExit()));
        AdRequestConfig.Settings.setCountryCode("BR");
        assertEquals(ADMOB_FIRST, order(AdPlacement.settingExit()));
        AdRequestConfig.Settings.setAdType(100);
        assertEquals(ADMOB_FIRST, order(AdPlacement.getPlacement()));
        AdRequestConfig.Settings.setEnabled(false);
        assertEquals(FACEBOOK_FIRST, order(AdPlacement.getPlacement()));
    }

    @Test
    public void eachKeyFallsBackToItsBuiltInIdWhenTheConfigGivesNone() {
        AdUnitIds ids = AdUnitIds.instance;
        AdTestState.keys(null);
        assertEquals(List.of(ids.getFbBannerId(), ids.getFbNativeId(), ids.getFbInterstitialId(), ids.getAdxBannerId(),
                ids.getAdxInterstitialId(), ids.getAdmobInterstitialId(), ids.getAdmobBannerId()), keys());
        // The seven built-in ids are non-empty and distinct, so each key resolves to its own id.
        assertEquals(7, keys().stream().filter(key -> !key.isEmpty()).distinct().count());

        AdTestState.keys("remote");
        // The suffixes do not follow the keys() order: the Facebook banner expects remote2 and the
        // native key remote1.
        assertEquals(List.of("remote2", "remote1", "remote3", "remote4", "remote5", "remote7", "remote8"),
                keys());
    }

    /**
     * Same order as the id list in the test, so the two lists compare element by element.
     */
    private static List<String> keys() {
        KeyResolver keys = KeyResolver.INSTANCE;
        return List.of(keys.getFbBannerKey(), keys.getFbNativeKey(), keys.getFbInterstitialKey(), keys.getAdxBannerKey(),
                keys.getAdxInterstitialKey(), keys.getAdmobInterstitialKey(), keys.getAdmobBannerKey());
    }
}
