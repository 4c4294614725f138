/*
 * Sets up the front page, whose two buttons each start another screen with an explicit intent: the
 * editor or the saved-image gallery. The front page never finishes itself, so it stays under
 * either screen.
 */
package com.talsanor.pencil.sketch.master.pencilsketchmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talsanor.pencil.sketch.master.pencilsketchmaster.R;

/**
 * The front page that the splash opens. It leads to the editor and to the saved images.
 */
public class FrontPageActivity extends AppCompatActivity {

    /**
     * The layout must be set before the findViewById calls, or both lookups return null and
     * setOnClickListener throws.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_front_page);

        findViewById(R.id.editor_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(FrontPageActivity.this, MyFramesEditingActivity.class));
            }
        });
        findViewById(R.id.gallery_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(FrontPageActivity.this, SavedImagesGalleryActivity.class));
            }
        });
    }
}
