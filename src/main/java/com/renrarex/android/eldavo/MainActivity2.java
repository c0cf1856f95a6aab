/*
 * Builds a two-tab host, favorites and more, each tab backed by its own container view, and adds
 * their fragments only on a fresh start. It then starts one background operation keyed
 * OP_MORE_LIST with the session's cert key. When that succeeds, the notice number in its result is
 * stored on the session and the more fragment is asked to update its badge. The options menu opens
 * route search or stop finding.
 */
package com.renrarex.android.eldavo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.robotoworks.mechanoid.ops.OperationExecutor;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationExecutorCallbacks;
import com.renrarex.android.eldavo.busline.BusLineFindBusStopAtlanActivity;
import com.renrarex.android.eldavo.busline.BusLineSearchActivity;
import com.renrarex.android.eldavo.favorites.FavoritesFragment;
import com.renrarex.android.eldavo.widget.ReselectableTabHost;

import app.bus.ops.MoreListOperation;
import app.settings.MoreFragment;
import session.UserSession;

/**
 * The main screen, opened after login: a tab for each screen that only it hosts. On start it fetches the
 * notice counts, whose newest notice number is the More tab's badge.
 */
public class MainActivity2 extends AppCompatActivity implements OperationExecutorCallbacks {
    static final String OP_MORE_LIST = "OP_MORE_LIST";
    private ReselectableTabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setup();
        tabHost.addTab(tabHost.newTabSpec("favorites").setIndicator(getString(R.string.tab_favorites)).setContent(R.id.container));
        tabHost.addTab(tabHost.newTabSpec("more").setIndicator(getString(R.string.tab_more)).setContent(R.id.more_container));
        // Adding only when there is no saved state matters because after recreation the fragment
        // managers restore the fragments themselves, and adding again would put a second copy in
        // each container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new FavoritesFragment()).commit();
            // The more fragment is added through the framework fragment manager, not the support
            // one, so it has to be looked up through getFragmentManager later as well.
            getFragmentManager().beginTransaction().add(R.id.more_container, new MoreFragment()).commit();
        }

        // The saved state is handed to the executor under the key OP_MORE_LIST, while the request
        // itself is issued on every onCreate.
        new OperationExecutor(OP_MORE_LIST, savedInstanceState, this, false)
                .execute(0, MoreListOperation.newMoreListIntent(UserSession.getInstance().getCertKey()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_route_search) {
            startActivity(new Intent(this, BusLineSearchActivity.class));
        } else if (item.getItemId() == R.id.action_find_bus_stop) {
            startActivity(new Intent(this, BusLineFindBusStopAtlanActivity.class));
        } else {
            // Any other item falls to the default handling, whose result decides whether the event
            // was consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onOperationComplete(String key, OperationResult result) {
        // A failed result is ignored, leaving the badge as it was; true is returned for every key
        // and result.
        if (OP_MORE_LIST.equals(key) && result.isOk()) {
            UserSession.getInstance().setCurrentBadge(result.getData().getInt("last_notice"));
            ((MoreFragment) getFragmentManager().findFragmentById(R.id.more_container)).updateBadge();
        }
        return true;
    }

    @Override
    public void onOperationPending(String key) {
    }
}
