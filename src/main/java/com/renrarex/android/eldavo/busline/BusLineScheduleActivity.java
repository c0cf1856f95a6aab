package com.renrarex.android.eldavo.busline;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import com.renrarex.android.eldavo.R;

import app.busline.BusLineDetailFragment;
import logging.AppLog;
import ui.base.TrackerActivity;

/**
 * An activity representing a single BusLine detail screen.
 */
public class BusLineScheduleActivity extends TrackerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busline_schedule);

        Bundle args = getIntent().getExtras();
        args.putBoolean("busline_header_visiable", false);

        AppLog.info("[onCreate] args: %s", args);

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            FragmentManager fm = getSupportFragmentManager();
            BusLineDetailFragment fragment = BusLineDetailFragment.newInstance(args);
            fm.beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        Bundle args = getIntent().getExtras();

        AppLog.info("[onPostCreate] routename: %s", args.getString("routename"));

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(args.getString("routename"));
        }
    }
}
