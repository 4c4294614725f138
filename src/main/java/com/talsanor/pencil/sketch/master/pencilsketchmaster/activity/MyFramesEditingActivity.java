/*
 * Starts QuotesActivity for a result and writes the text that comes back into its quote view. The
 * request code ties the click in onCreate to the check in onActivityResult. A cancelled result,
 * one with no data, or one for another request leaves the view's text as it was.
 */
package com.talsanor.pencil.sketch.master.pencilsketchmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talsanor.pencil.sketch.master.pencilsketchmaster.R;

/**
 * The editor: asks QuotesActivity for a quote and shows the one that comes back.
 */
public class MyFramesEditingActivity extends AppCompatActivity {
    /**
     * Both startActivityForResult and onActivityResult use this code, so a result for any other
     * request code is ignored.
     */
    static final int REQUEST_QUOTE = 3;
    TextView quoteText;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_editing);

        quoteText = findViewById(R.id.quote_text);
        findViewById(R.id.quotes_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivityForResult(new Intent(MyFramesEditingActivity.this, QuotesActivity.class), REQUEST_QUOTE);
            }
        });
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QuotesActivity returns the chosen quote as the "quotes" extra.
        if (requestCode == REQUEST_QUOTE && resultCode == RESULT_OK && data != null) {
            // If the extra is absent, getStringExtra gives null, and setText(null) leaves the view
            // empty.
            quoteText.setText(data.getStringExtra("quotes"));
        }
    }
}
