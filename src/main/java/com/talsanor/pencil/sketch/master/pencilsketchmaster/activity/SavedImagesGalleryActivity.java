/*
 * Shows the images saved in one folder on external storage, newest first, in a two-column grid,
 * and lets the user preview, share or delete each one. onCreate fills the static imagePaths list
 * through loadImagePaths before building the adapter, which receives that same list. The adapter
 * reports taps back through the ImageActionListener methods using list positions, and each
 * callback indexes imagePaths with them, so positions must match the list as loaded. A delete
 * rebuilds the screen by relaunching this activity, which rescans the folder. A native banner ad
 * loads in the template container and is destroyed with the activity.
 */
package com.talsanor.pencil.sketch.master.pencilsketchmaster.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.talsanor.pencil.sketch.master.pencilsketchmaster.R;
import com.talsanor.pencil.sketch.master.pencilsketchmaster.adapter.SavedImagesAdapter;
import com.talsanor.pencil.sketch.master.pencilsketchmaster.custom.AdUnitIds;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class SavedImagesGalleryActivity extends AppCompatActivity implements SavedImagesAdapter.ImageActionListener {
    /**
     * Static and shared with the adapter. It is cleared and refilled on each scan, so its contents
     * follow the last onCreate.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    SavedImagesAdapter galleryAdapter;
    ImageView backButton;
    TextView emptyText;
    private NativeBannerAd bannerAd;
    private NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_50;
    private ViewGroup adContainer;
    /**
     * Filled in onCreate and used by showDeleteDialog to size the dialog, so the dialog can only
     * be built after onCreate.
     */
    private DisplayMetrics displayMetrics;

    @Override
    public androidx.appcompat.app.ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    /**
     * Renders the loaded banner into the cleared container. It returns at once if the ad is
     * absent, not loaded or invalidated.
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
     * Requests a new banner for the shared unit id. The listener renders it on success and ignores
     * every other event.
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
                // Returns early for a stale ad object or once onDestroy has set bannerAd to null.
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

    /**
     * Empties the list, then adds the absolute path of every entry in the folder. If the folder is
     * missing or cannot be listed, the list stays empty and onCreate shows the empty message.
     */
    public void loadImagePaths() {
        imagePaths.removeAll(imagePaths);
        File file = new File(Environment.getExternalStorageDirectory(), "/Bright Apps Chirstmas Greeting Cards/");
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                // Newest files first
                Arrays.sort(listFiles, new Comparator<File>() {
                    // Sorts in descending order of modification time. A file changed at 200
                    // against one changed at 100 returns -1, so the 200 file comes first; equal
                    // times return 0.
                    public int compare(File first, File second) {
                        if (first.lastModified() > second.lastModified()) {
                            return -1;
                        }
                        return first.lastModified() < second.lastModified() ? 1 : 0;
                    }
                });
                for (File savedFile : listFiles) {
                    imagePaths.add(savedFile.getAbsolutePath());
                }
            }
        }
    }

    /**
     * str is the MIME type for the share intent and i is a position in imagePaths. From API 23 on,
     * the file is exposed through a FileProvider under the package name plus ".provider", which
     * must be declared for getUriForFile to succeed. Older versions use a plain file Uri.
     */
    public void shareImage(String str, int i) {
        File file = new File(imagePaths.get(i));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(str);
        Uri imageUri;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            imageUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        // Grants both read and write access on the Uri to every app that can handle the share.
        for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            grantUriPermission(resolveInfo.activityInfo.packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // The chooser asks the user to pick a target each time.
        startActivity(Intent.createChooser(intent, "Share to"));
    }

    @Override
    public void onImageClick(int i) {
        // Opens the preview with the tapped path and finishes the gallery, so backing out of the
        // preview does not return here.
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("path", imagePaths.get(i));
        startActivity(intent);
        finish();
    }

    /**
     * Back simply finishes the activity.
     */
    public void onBackPressed() {
        finish();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery);

        this.backButton =  findViewById(R.id.back_press);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Screen size is read here, before anything can open the delete dialog.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        loadImagePaths();
        this.emptyText =  findViewById(R.id.textempty);
        RecyclerView recyclerView =  findViewById(R.id.recyclerView);
        adContainer =  findViewById(R.id.templateContainer);
        // The banner loads whether or not any images were found.
        loadBannerAd();
        // With no images, the grid is not given an adapter or made visible, and only the empty
        // message is shown.
        if (imagePaths.size() != 0) {
            this.emptyText.setVisibility(View.INVISIBLE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setVisibility(View.VISIBLE);
            this.galleryAdapter = new SavedImagesAdapter(this, imagePaths);
            recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            recyclerView.setAdapter(this.galleryAdapter);
        } else {
            this.emptyText.setVisibility(View.VISIBLE);
        }
    }

    public void onDestroy() {
        if (bannerAd != null) bannerAd.destroy();
        bannerAd = null;
        super.onDestroy();
    }

    @Override
    public void showDeleteDialog(final int i) {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_delete);
        dialog.setCancelable(false);
        // Uses the full screen width and a height of heightPixels/3.5, truncated: on a
        // 1920-pixel-high screen that is 548 pixels.
        dialog.findViewById(R.id.edittext_dialog).setLayoutParams(new RelativeLayout.LayoutParams(displayMetrics.widthPixels, (int) (displayMetrics.heightPixels / 3.5f)));

        TextView messageText = dialog.findViewById(R.id.text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 12 dp converted to pixels with the display density, for example 36 pixels at density 3.
        layoutParams.setMargins(0, 0, 0, (int) (12 * getResources().getDisplayMetrics().density));
        messageText.setLayoutParams(layoutParams);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView negativeButton =  dialog.findViewById(R.id.negative_button);
        TextView positiveButton = dialog.findViewById(R.id.positive_button);
        // Both buttons become squares of width/5.5, truncated: 196 pixels on a 1080-pixel-wide
        // screen.
        negativeButton.getLayoutParams().width = (int) (this.displayMetrics.widthPixels / 5.5f);
        negativeButton.getLayoutParams().height = (int) (this.displayMetrics.widthPixels / 5.5f);
        positiveButton.getLayoutParams().width = (int) (this.displayMetrics.widthPixels / 5.5f);
        positiveButton.getLayoutParams().height = (int) (this.displayMetrics.widthPixels / 5.5f);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.cancel();
                File file = new File(imagePaths.get(i));
                // Only an existing file triggers the delete, the list update and the relaunch;
                // otherwise the dialog just closes.
                if (file.exists()) {
                    file.delete();
                    imagePaths.remove(imagePaths.get(i));
                    // Relaunching this activity with a fade rescans the folder and rebuilds the
                    // grid with fresh positions.
                    Intent intent = new Intent(SavedImagesGalleryActivity.this, SavedImagesGalleryActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onShareClick(int i) {
        // Shares the file with a MIME type that matches any image.
        shareImage("image/*", i);
    }
}
