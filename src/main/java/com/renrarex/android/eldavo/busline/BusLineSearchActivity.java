/*
 * Hosts the route list screen. On first creation it puts a RouteListFragment into the container.
 * On recreation it relies on the fragment the system restores. The options callbacks consume the
 * settings item without acting on it.
 */
package com.renrarex.android.eldavo.busline;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.renrarex.android.eldavo.R;

import app.busline.RouteListFragment;
import logging.AppLog;
import ui.base.TrackerActivity;

public class BusLineSearchActivity extends TrackerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.info("[onCreate]");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_line_search);

        // The fragment is added only when there is no saved state. This keeps a second
        // RouteListFragment from being stacked on the restored one after rotation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new RouteListFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here, so it never reaches the superclass handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
