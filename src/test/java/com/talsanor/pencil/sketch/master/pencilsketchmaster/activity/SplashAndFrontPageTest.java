/*
 * Robolectric tests of the app's start and its front page. The launcher activity must be
 * MySplashScreenActivity, which opens FrontPageActivity once its animation has run, finishes,
 * counts one ad dismissal, and releases its interstitial when destroyed. The splash test also
 * inspects the splash's static countdown timer and timerFinished flag, advancing the main looper's
 * clock to time the timer. A second test checks that the front page's two buttons start the editor
 * and the gallery.
 */
package com.talsanor.pencil.sketch.master.pencilsketchmaster.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.facebook.ads.InterstitialAd;

import com.talsanor.pencil.sketch.master.pencilsketchmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAndFrontPageTest {

    @Test
    public void launcherSplashOpensFrontPageWhenItsAnimationEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // adDismissCount is static and survives earlier tests, so the check compares against this
        // baseline rather than zero.
        int dismissCount = MySplashScreenActivity.adDismissCount;
        long launchedAt = SystemClock.uptimeMillis();
        // Robolectric runs the splash's view animations to their end while it starts the activity.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity splash = controller.get();
        assertTrue(splash instanceof MySplashScreenActivity);
        // setup must advance the uptime clock by at least 2000 ms while the animations run.
        assertTrue(SystemClock.uptimeMillis() - launchedAt >= 2000);
        assertEquals(FrontPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(dismissCount + 1, MySplashScreenActivity.adDismissCount);
        // The finished splash releases its ad, and the timer that outlives it holds no reference to it.
        InterstitialAd ad = ReflectionHelpers.getField(splash, "interstitialAd");
        controller.pause().stop().destroy();
        assertTrue(ad.isAdInvalidated());
        // No field of the timer may have an Activity type, so the timer cannot keep the destroyed
        // splash reachable.
        for (Field field : MySplashScreenActivity.countdownTimer.getClass().getDeclaredFields()) {
            assertFalse(Activity.class.isAssignableFrom(field.getType()));
        }

        ShadowLooper looper = shadowOf(getMainLooper());
        // Counting from here, the timer must still be unfinished after 59 more seconds and
        // finished after 61.
        looper.idleFor(Duration.ofSeconds(59));
        assertFalse(MySplashScreenActivity.timerFinished);
        looper.idleFor(Duration.ofSeconds(2));
        assertTrue(MySplashScreenActivity.timerFinished);
    }

    @Test
    public void frontPageOpensTheEditorAndTheGallery() {
        FrontPageActivity page = Robolectric.buildActivity(FrontPageActivity.class).setup().get();
        // Each click must start its target. getNextStartedActivity consumes the intent it returns,
        // so the second check sees only the gallery's intent.
        page.findViewById(R.id.editor_button).performClick();
        assertEquals(MyFramesEditingActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.gallery_button).performClick();
        assertEquals(SavedImagesGalleryActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
