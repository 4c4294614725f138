/*
 * Robolectric tests of the saved-image gallery, run against two real 8-by-8 PNG files whose
 * modification times differ. They check newest-first listing, the empty state, the tap that opens
 * ImagePreviewActivity, the share chooser built on a content URI, and the delete confirmation
 * dialog. Each test builds a fresh gallery and idles the main looper, so posted work such as the
 * banner's load has run before any assertion. Helpers reach a grid item's child view by adapter
 * position and check that closing a screen destroys its banner.
 */
package com.talsanor.pencil.sketch.master.pencilsketchmaster.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeBannerAd;
import com.talsanor.pencil.sketch.master.pencilsketchmaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest {
    File folder;
    File older;
    File newer;

    @Before
    public void writeImages() throws Exception {
        // The gallery must list this folder, so the name has to match the one it reads exactly,
        // character for character.
        folder = new File(Environment.getExternalStorageDirectory(), "Bright Apps Chirstmas Greeting Cards");
        folder.mkdirs();
        // The timestamps 1,000,000 ms and 2,000,000 ms make newer.png the first item and older.png
        // the second.
        older = image("older.png", 1_000_000L);
        newer = image("newer.png", 2_000_000L);
    }

    File image(String name, long lastModified) throws Exception {
        File file = new File(folder, name);
        // Writes a real, decodable PNG so that Glide can load it in the preview test.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        // The time is set after the write, because writing the file updates its modification time.
        file.setLastModified(lastModified);
        return file;
    }

    SavedImagesGalleryActivity openGallery() {
        SavedImagesGalleryActivity gallery = Robolectric.buildActivity(SavedImagesGalleryActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return gallery;
    }

    /** Closing a screen releases the banner it requested. */
    void assertClosingReleasesTheBanner(ActivityController<?> controller) {
        NativeBannerAd ad = ReflectionHelpers.getField(controller.get(), "bannerAd");
        controller.pause().stop().destroy();
        assertTrue(ad.isAdInvalidated());
    }

    View item(SavedImagesGalleryActivity gallery, int position, int id) {
        RecyclerView grid = gallery.findViewById(R.id.recyclerView);
        // If that position is not laid out, findViewHolderForAdapterPosition returns null and this
        // line throws.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsImagesNewestFirstWithItsBanner() {
        ActivityController<SavedImagesGalleryActivity> controller = Robolectric.buildActivity(SavedImagesGalleryActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        SavedImagesGalleryActivity gallery = controller.get();
        // imagePaths is static and holds absolute paths, newest first.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), SavedImagesGalleryActivity.imagePaths);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.textempty).getVisibility());
        assertEquals(1, ((ViewGroup) gallery.findViewById(R.id.templateContainer)).getChildCount());
        assertClosingReleasesTheBanner(controller);
    }

    @Test
    public void withNoFilesOnlyTheEmptyTextShows() {
        // With both files gone, the grid becomes GONE, whereas the empty text is only INVISIBLE
        // when images are listed.
        older.delete();
        newer.delete();
        SavedImagesGalleryActivity gallery = openGallery();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.textempty).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void tapOpensThePreviewOfThatImage() throws Exception {
        SavedImagesGalleryActivity gallery = openGallery();
        // Position 1 is older.png. The gallery must pass that path as the "path" extra and finish
        // itself.
        item(gallery, 1, R.id.item_image).performClick();
        assertTrue(gallery.isFinishing());
        Intent preview = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), preview.getStringExtra("path"));

        ActivityController<ImagePreviewActivity> controller = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup();
        ImageView shown = controller.get().findViewById(R.id.saved_image);
        // Glide decodes on its own threads and hands the drawable over on the main looper.
        for (int i = 0; i < 100 && shown.getDrawable() == null; i++) {
            // The loop waits at most 100 rounds of 50 ms, about five seconds, before the assertion
            // below checks the drawable.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(shown.getDrawable());
        assertClosingReleasesTheBanner(controller);
    }

    @Test
    public void shareOffersTheImageThroughTheFileProvider() {
        SavedImagesGalleryActivity gallery = openGallery();
        item(gallery, 0, R.id.share_button).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share to", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps an ACTION_SEND intent. Its stream must be a content URI under the
        // app's provider authority, not a file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(gallery.getPackageName() + ".provider", uri.getAuthority());
    }

    @Test
    public void deleteAsksFirstAndYesRemovesTheFile() {
        SavedImagesGalleryActivity gallery = openGallery();
        item(gallery, 0, R.id.delete_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // Both dialog buttons are square, with a side of the screen width divided by 5.5. For
        // example, a 1080 px wide screen gives (int)(1080 / 5.5) = 196 px.
        int side = (int) (gallery.getResources().getDisplayMetrics().widthPixels / 5.5f);
        View no = dialog.findViewById(R.id.negative_button);
        assertEquals(side, no.getLayoutParams().width);
        assertEquals(side, no.getLayoutParams().height);

        // The negative button only dismisses the dialog, so the newest file must still exist.
        no.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(newer.exists());

        item(gallery, 0, R.id.delete_button).performClick();
        // Yes needs a second dialog. It deletes only position 0, newer.png, after which the
        // gallery finishes and starts itself again.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertTrue(gallery.isFinishing());
        assertEquals(SavedImagesGalleryActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }
}
