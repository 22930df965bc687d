/*
 * Runs the app from SplashActivity into MainActivity under Robolectric, on a 360×640 dp screen
 * with native graphics. It checks which fragments are hosted and that the first tab is visible,
 * then draws the whole window into a PNG.
 */
package com.it.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.it.translate.main.MainActivity;
import com.it.translate.main.activity.SplashActivity;
import com.it.translate.main.fragment.CollectFragment;
import com.it.translate.main.fragment.HistoryFragment;
import com.it.translate.main.fragment.TranslateFragment;
import com.it.translate.main.fragment.VoiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start as a user sees it; also the README's start command, which saves a screenshot of
 * MainActivity to target/main-activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartTest {

    @Test
    public void splashHandsOverToMainActivityWithFourTabs() throws Exception {
        // setup drives the activity through create, start and resume.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by the splash's own delay, so its queued hand-off runs
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.delayMillis));

        // Robolectric records the started intent but does not launch it, so the test builds
        // MainActivity from that intent itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the fragment transaction that initView committed, since commit only queues the
        // transaction.
        shadowOf(Looper.getMainLooper()).idle();
        List<Class<?>> hosted = new ArrayList<>();
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            hosted.add(fragment.getClass());
        }
        // The order must match MainActivity's fragments array, because the fragments were added in
        // that order.
        assertEquals(List.of(TranslateFragment.class, VoiceFragment.class, CollectFragment.class,
                HistoryFragment.class), hosted);
        // Only the first fragment is checked as visible; the others were hidden in the same
        // transaction.
        assertTrue(main.getFragmentManager().getFragments().get(0).isVisible());

        View screen = main.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create
        // directories.
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-activity.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
