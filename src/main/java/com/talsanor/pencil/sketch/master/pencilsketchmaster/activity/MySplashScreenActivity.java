/*
 * Runs the launch screen. Two scale animations play for two seconds, and when the text animation
 * ends an interstitial ad load starts and the front page opens at once. Three static fields are
 * shared beyond this activity: countdownTimer, timerFinished (which the timer drives) and
 * adDismissCount. adDismissCount rises when the front page opens and when an ad is dismissed or
 * clicked, and each rise restarts the timer. showPending lets the ad be shown at most once, and it
 * is cleared right after the load is requested.
 */
package com.talsanor.pencil.sketch.master.pencilsketchmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;
import com.facebook.ads.RewardData;
import com.talsanor.pencil.sketch.master.pencilsketchmaster.R;
import com.talsanor.pencil.sketch.master.pencilsketchmaster.custom.AdUnitIds;

import java.util.EnumSet;

public class MySplashScreenActivity extends AppCompatActivity {

    public static boolean timerFinished = false;
    /**
     * Each increment here is paired with a restart of countdownTimer.
     */
    public static int adDismissCount = 0;
    /**
     * Static so that it can be restarted from the ad callbacks; each onCreate replaces it with a
     * new instance.
     */
    public static CountDownTimer countdownTimer;
    LinearLayout textLayout;
    ImageView iconView;
    private InterstitialAd interstitialAd;
    /**
     * Guards the single show. Whichever of onAdLoaded or the end of loadInterstitialAd finds it
     * true first clears it.
     */
    private boolean showPending = true;

    /**
     * Starts the front page and finishes the splash, so pressing back does not return to it.
     */
    private void openFrontPage() {
        Intent intent = new Intent(this, FrontPageActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Destroys any earlier ad before creating a new one, so repeated calls hold at most one load.
     * The load is requested with video caching and reward data. Then, if showPending is still
     * true, the front page opens immediately instead of waiting for the ad.
     */
    public void loadInterstitialAd() {

        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        interstitialAd = new InterstitialAd(this, AdUnitIds.interstitialId);

        InterstitialAdExtendedListener listener = new InterstitialAdExtendedListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Each dismissal is counted and restarts the minute-long timer.
                adDismissCount = adDismissCount + 1;
                countdownTimer.start();
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad only while showPending is true, then clears it so that a second
                // load callback shows nothing.
                if (showPending) {
                    interstitialAd.show();
                    showPending = false;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click is counted the same way as a dismissal.
                adDismissCount = adDismissCount + 1;
                countdownTimer.start();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialActivityDestroyed() {
            }

            @Override
            public void onRewardedAdCompleted() {
            }

            @Override
            public void onRewardedAdServerFailed() {
            }

            @Override
            public void onRewardedAdServerSucceeded() {
            }
        };

        InterstitialAd.InterstitialLoadAdConfig config = interstitialAd.buildLoadAdConfig().withAdListener(listener).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).withRewardData(new RewardData("YOUR_USER_ID", "YOUR_REWARD", 10)).build();
        interstitialAd.loadAd(config);

        // Navigation does not wait for onAdLoaded. Clearing showPending here means a later
        // onAdLoaded skips show().
        if (showPending) {
            showPending = false;
            openFrontPage();
            adDismissCount = adDismissCount + 1;
            countdownTimer.start();
        }
    }

    /**
     * 60000 ms total with 50 ms ticks. Each tick keeps timerFinished false until onFinish sets it
     * true. Built in a static method, so the timer, which outlives this activity, holds no
     * reference to it.
     */
    private static CountDownTimer newCountdownTimer() {
        return new CountDownTimer(60000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerFinished = false;
            }

            @Override
            public void onFinish() {
                timerFinished = true;
            }
        };
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);

        final ProgressBar splashScreenProgressBar = findViewById(R.id.splashscreen_progressbar);
        final TextView splashScreenProgressText = findViewById(R.id.splashscreen_progresstext);

        textLayout = findViewById(R.id.splashscreen_text);
        ImageView imageView = findViewById(R.id.splashscreen_image);
        iconView = findViewById(R.id.splashscreen_icon);

        // Created before the animations start, so countdownTimer is non-null by the time
        // loadInterstitialAd or the ad callbacks call start().
        countdownTimer = newCountdownTimer();

        // Scales the text from twice its size down to normal around its centre over 2000 ms.
        // setFillAfter keeps the final scale.
        ScaleAnimation textAnimate = new ScaleAnimation(2f, 1f, 2f, 1f, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
        textAnimate.setDuration(2000);
        textAnimate.setFillAfter(true);
        textLayout.startAnimation(textAnimate);

        // The icon grows from 0.6 of its size to full size over the same 2000 ms, so both
        // animations finish together.
        ScaleAnimation iconAnimate = new ScaleAnimation(0.6f, 1f, 0.6f, 1f, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
        iconAnimate.setDuration(2000);
        iconAnimate.setFillAfter(true);
        iconView.startAnimation(iconAnimate);

        textAnimate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the end of the text animation triggers the ad load and the navigation.
                loadInterstitialAd();
            }
        });
    }

    public void onResume() {
        super.onResume();
    }

    public void onDestroy() {
        // The ad is never shown once the front page has opened, so its load is released here.
        if (interstitialAd != null) interstitialAd.destroy();
        super.onDestroy();
    }
}
