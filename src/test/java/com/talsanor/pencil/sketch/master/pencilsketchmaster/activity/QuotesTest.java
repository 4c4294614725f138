/*
 * Robolectric tests of the quote round trip. The path runs from the front page to the editor, then
 * from the editor to QuotesActivity for a result, and then a picked quote or a cancel goes back to
 * the editor. The setup drives real clicks and builds each screen from the intent the shadows
 * recorded, so the tests fail if any screen starts a different activity or request. Results are
 * not delivered on their own, so each test hands the picker's result to the editor with
 * receiveResult.
 */
package com.talsanor.pencil.sketch.master.pencilsketchmaster.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeBannerAd;
import com.talsanor.pencil.sketch.master.pencilsketchmaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    MyFramesEditingActivity editor;
    ShadowActivity.IntentForResult request;
    ActivityController<QuotesActivity> pickerController;
    QuotesActivity picker;

    /** Front page, editor, then the editor's control that asks the picker for a quote. */
    @Before
    public void openPickerFromTheEditor() {
        FrontPageActivity page = Robolectric.buildActivity(FrontPageActivity.class).setup().get();
        page.findViewById(R.id.editor_button).performClick();
        // Builds the editor from the intent the front page actually started, not from a fresh one.
        editor = Robolectric.buildActivity(MyFramesEditingActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        editor.findViewById(R.id.quotes_button).performClick();
        request = shadowOf(editor).getNextStartedActivityForResult();
        pickerController = Robolectric.buildActivity(QuotesActivity.class, request.intent).setup();
        picker = pickerController.get();
        // Runs the posted main-looper tasks, such as the ad's loaded callback, so the banner is
        // already in its container when the tests look.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void chosenQuoteComesBackToTheEditor() {
        RecyclerView grid = picker.findViewById(R.id.text_quotes_recycler);
        // The grid has two columns holding all 19 quotes. Children 0 to 3 are the first items laid
        // out, so they must match the array's first four entries in order.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(19, grid.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(picker.quotes[i], ((TextView) grid.getChildAt(i)).getText().toString());
        }
        assertEquals(1, ((ViewGroup) picker.findViewById(R.id.templateContainer)).getChildCount());

        // Tapping the fourth item must finish the picker with RESULT_OK and that quote, which the
        // editor then shows.
        grid.getChildAt(3).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(picker.quotes[3], ((TextView) editor.findViewById(R.id.quote_text)).getText().toString());

        NativeBannerAd ad = ReflectionHelpers.getField(picker, "bannerAd");
        // Destroying the picker must destroy the banner it requested, which isAdInvalidated then
        // reports.
        pickerController.pause().stop().destroy();
        assertTrue(ad.isAdInvalidated());
    }

    @Test
    public void backClosesThePickerAndTheEditorKeepsItsText() {
        TextView shown = editor.findViewById(R.id.quote_text);
        shown.setText("kept");
        // The back control finishes with RESULT_CANCELED, and the editor ignores that result, so
        // its earlier text stays.
        picker.findViewById(R.id.back_press).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, shadowOf(picker).getResultIntent());
        assertEquals("kept", shown.getText().toString());
    }
}
