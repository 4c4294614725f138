/*
 * Shows one saved image full screen with a native banner ad below it. onCreate hides the title bar
 * and the status bar, wires the back button, and reads the image path from the launching intent.
 * It hands that path to Glide and then starts the ad load. The ad's listener later calls
 * renderBannerAd, and onDestroy releases the ad.
 */
package com.talsanor.pencil.sketch.master.pencilsketchmaster.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.talsanor.pencil.sketch.master.pencilsketchmaster.R;
import com.talsanor.pencil.sketch.master.pencilsketchmaster.custom.AdUnitIds;

public class ImagePreviewActivity extends AppCompatActivity {
    String imagePath;
    ImageView savedImageView;
    ImageView backButton;

    private ViewGroup adContainer;
    private NativeBannerAd bannerAd;
    private NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_50;

    /**
     * Draws the loaded banner into adContainer. It returns early unless the ad object exists, has
     * finished loading and is still valid, so a late or expired ad adds nothing. Old children are
     * removed first so that repeated renders never stack two banners.
     */
    private void renderBannerAd() {
        if (bannerAd == null || !bannerAd.isAdLoaded() || bannerAd.isAdInvalidated()) return;
        adContainer.removeAllViews();
        NativeAdViewAttributes attrs = new NativeAdViewAttributes(this)
                .setBackgroundColor(Color.WHITE)
                .setTitleTextColor(0xff4e5665)
                .setDescriptionTextColor(0xff90949c)
                .setButtonBorderColor(0xff4080ff)
                .setButtonTextColor(Color.WHITE)
                .setButtonColor(0xff4080ff);
        bannerType = NativeBannerAdView.Type.HEIGHT_50;
        View content = NativeBannerAdView.render(this, bannerAd, bannerType, attrs);
        adContainer.addView(content, 0);
        adContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Creates a new banner for the shared native-banner unit id and loads it asynchronously.
     * Rendering happens only in onAdLoaded. Errors, clicks and impressions are ignored, so a
     * failed load leaves the container as the layout defined it.
     */
    protected void loadBannerAd() {
        bannerAd = new NativeBannerAd(this, AdUnitIds.nativeBannerId);
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for any ad other than the current one, including callbacks
                // after onDestroy has set bannerAd to null.
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                renderBannerAd();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_preview);


        this.backButton = findViewById(R.id.back_press);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        this.savedImageView = findViewById(R.id.saved_image);
        // The launching intent must carry extras with a "path" string, which
        // SavedImagesGalleryActivity.onImageClick supplies.
        this.imagePath = getIntent().getExtras().getString("path");

        // Glide loads the file off the main thread. Passing the application context ties the
        // request to the app rather than to this activity.
        Glide.with(getApplicationContext()).load(this.imagePath).into(this.savedImageView);


        adContainer =  findViewById(R.id.templateContainer);
        loadBannerAd();
    }

    public void onDestroy() {
        // Destroying the ad and clearing the field makes any late onAdLoaded return early.
        if (bannerAd != null) bannerAd.destroy();
        bannerAd = null;
        super.onDestroy();
    }
}
