/*
 * Shows the settings screen by placing a SettingsFragment in the activity's content area, under a
 * title taken from the starting intent.
 */
package com.renrarex.android.eldavo.more;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.SettingsFragment;

/**
 * Hosts the settings screen; the title comes from the caller's KEY_TITLE.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("KEY_TITLE"));
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the one it already holds, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
