/*
 * Drives the settings screen end to end under Robolectric: a click on MainActivity's settingView
 * must start SettingActivity, which is then built from that same intent. The test checks the
 * title, the version name and a single banner in the ad container, then each row's click in turn:
 * the link row starts an intent whose action and data come from StringDecoder, the email row wraps
 * its intent in a chooser, and the back button finishes the activity only once the main looper has
 * run its queued work.
 */
package com.it.translate.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.it.translate.R;
import com.it.translate.StringDecoder;
import com.it.translate.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsOpensFromMainRowsOpenTheirIntentsAndBackFinishesAfterTheExitAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Queued main-thread work has to run before the click, or the settings view may not yet
        // react as the screen expects.
        shadowOf(Looper.getMainLooper()).idle();
        main.settingView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());

        // Built from the intent MainActivity started, so the activity sees the same component and
        // extras as a real launch.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.titleView.isShown());
        assertTrue(setting.findViewById(R.id.version_name).isShown());
        // Exactly one child is expected once the looper is idle, meaning the banner had been
        // placed in the container by then.
        assertEquals(1, ((FrameLayout) setting.findViewById(R.id.adbanner_container)).getChildCount());

        setting.findViewById(R.id.rl_setting_link).performClick();
        // getNextStartedActivity removes the intent it returns, so each row click is checked
        // against its own intent and not an earlier one.
        Intent link = shadowOf(setting).getNextStartedActivity();
        assertEquals(StringDecoder.decode(""), link.getAction());
        assertEquals(Uri.parse(StringDecoder.decode("")), link.getData());
        shadowOf(Looper.getMainLooper()).idle();

        setting.findViewById(R.id.rl_setting_email).performClick();
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real email intent under EXTRA_INTENT, and the data asserted next
        // is read from that inner intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(StringDecoder.decode("") + StringDecoder.decode("")), email.getData());
        shadowOf(Looper.getMainLooper()).idle();

        setting.findViewById(R.id.title_back).performClick();
        // Back does not finish synchronously: finishing happens from work queued on the main
        // looper, so it shows only after the idle below.
        assertFalse(setting.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.isFinishing());
    }
}
