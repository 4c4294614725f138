/*
 * Lists a fixed set of quotes in a two-column grid and returns the one the user taps to the
 * activity that started this one for a result. onCreate sets up the full-screen window, the back
 * button, the grid and a native banner ad. The adapter calls back into this activity through its
 * item-click interface, and of those callbacks only onQuoteSelected acts. The banner follows the
 * same load, render and destroy cycle as the app's other screens.
 */
package com.talsanor.pencil.sketch.master.pencilsketchmaster.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.talsanor.pencil.sketch.master.pencilsketchmaster.R;
import com.talsanor.pencil.sketch.master.pencilsketchmaster.adapter.EditorItemsAdapter;
import com.talsanor.pencil.sketch.master.pencilsketchmaster.custom.AdUnitIds;

public class QuotesActivity extends AppCompatActivity implements EditorItemsAdapter.ItemClickListener {
    RecyclerView quotesRecycler;
    /**
     * The quote strings shown in the grid. The tapped string itself is what gets returned, so
     * editing the text here changes what the caller receives.
     */
    String[] quotes = {"Be happy, it drives people crazy.", "The effects of color are controlled by intuition.", "Success is getting what you want, Happiness is wanting what you getting.", "A friend is someone who knows all about you and still loves you.", "The worst bullies in our life are our own thoughts.", "Follow your dreams they know the way.", "I don't trust words, i trust pictures.", "Life has no limitations, except the ones you make.", "Every next level of your life will demand a different you.", "Just do the best you can, no one can do more than that.", "Do good for others, it will come back in unexpected ways.", "Be strong but not rude, be kind but not weak, be humble but not timid, be pround but not arrogant.", "Walk slowly but don't walk backward.", "The only source of knowledge is experience.", "The word itself says i am possible.", "The biggest adventure you can take is to live the life of your dreams.", "Age is no barrier when it comes to travel.", "Be selective in your battles, sometimes peace is better than being right.", "Feelings are just visitors, let them come and go."};
    ImageView backButton;

    private ViewGroup adContainer;
    private NativeBannerAd bannerAd;
    private NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_50;

    /**
     * Puts the loaded banner at index 0 of adContainer after clearing it. It does nothing if the
     * ad is missing, still loading or invalidated.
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
     * Creates and loads a new banner asynchronously. Only a successful load leads to rendering;
     * errors leave the container untouched.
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
                // Skips callbacks for a stale ad or ones that arrive after onDestroy has cleared
                // bannerAd.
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
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quotes);

        this.backButton = findViewById(R.id.back_press);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                QuotesActivity.this.onBackPressed();
            }
        });

        this.quotesRecycler = findViewById(R.id.text_quotes_recycler);
        // Two columns per row.
        this.quotesRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        // Only the quote array and the value 3 are supplied; the other slots are null, and this
        // activity receives the clicks.
        this.quotesRecycler.setAdapter(new EditorItemsAdapter(this, null, null, this.quotes, 3, null));
        adContainer =  findViewById(R.id.templateContainer);
        loadBannerAd();
    }

    public void onDestroy() {
        // Releases the ad and clears the field so that a late load callback returns early.
        if (bannerAd != null) bannerAd.destroy();
        bannerAd = null;
        super.onDestroy();
    }

    /**
     * This and the next three callbacks are required by the listener interface and do nothing on
     * this screen.
     */
    @Override
    public void onColorSelected(int i) {
    }

    @Override
    public void onFontSelected(int i) {
    }

    @Override
    public void onStickerSelected(int i) {
    }

    @Override
    public void onBackgroundSelected(int i) {
    }

    @Override
    public void onFrameSelected(int i) {
    }

    @Override
    public void onQuoteSelected(String quote) {
        // This intent only carries the quote back through setResult; its target class is not
        // launched. The caller reads the text under the "quotes" key with RESULT_OK, and finish
        // delivers the result.
        Intent intent = new Intent(this, MyFramesEditingActivity.class);
        intent.putExtra("quotes", quote);
        setResult(RESULT_OK, intent);
        finish();
    }
}
