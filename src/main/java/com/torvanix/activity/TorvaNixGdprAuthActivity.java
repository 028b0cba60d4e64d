/*
 * Builds the whole layout in code: a centred vertical column with 24 dp padding that holds the
 * message and two buttons made by choice. Each button saves its own level through
 * AdSdk.setGDPRUploadDataLevel and finishes, while leaving with Back saves nothing.
 */
package com.torvanix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sdk.api.AdSdk;

/**
 * Consent screen opened by AdSdk.showGdprAuth: agreeing allows all data to be uploaded, declining
 * forbids it. Either choice is saved and the screen closes.
 */
public class TorvaNixGdprAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 24 dp in pixels, truncated to an int; at density 2.75 this is 66.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(this);
        message.setText("We and our ad partners use device data to show you personalised ads. "
                + "You can agree to this or decline; you can change your choice later.");
        root.addView(message);

        // Framework ids give each button a fixed id with no resource file; Agree maps to the
        // all-data level and Decline to the no-data level.
        root.addView(choice(android.R.id.button1, "Agree", AdSdk.UPLOAD_DATA_ALL));
        root.addView(choice(android.R.id.button2, "Decline", AdSdk.UPLOAD_DATA_NONE));
        setContentView(root);
    }

    private Button choice(int id, String text, final int level) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button keeps its own level, fixed when choice built it; the level is saved
                // for this context before the screen closes.
                AdSdk.setGDPRUploadDataLevel(TorvaNixGdprAuthActivity.this, level);
                finish();
            }
        });
        return button;
    }
}
