/*
 * Hosts the favorites list fragment in its container. The fragment is added only on first
 * creation, because after recreation the fragment manager restores it by itself.
 */
package com.renrarex.android.eldavo.favorites;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.renrarex.android.eldavo.R;

import logging.AppLog;
import ui.base.TrackerActivity;

public class FavoritesActivity extends TrackerActivity implements FavoritesFragment.OnFavoriteSelectedListener {

	private FavoritesFragment favoritesFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppLog.debug("[onCreate]");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_favorites);

		// After recreation the restored fragment is not assigned to this field, so
		// favoritesFragment stays null in that case.
		if (savedInstanceState == null) {
			favoritesFragment = new FavoritesFragment();
			getSupportFragmentManager() .beginTransaction() .add(R.id.container, favoritesFragment) .commit();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating a menu or calling the base class.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			// Consumed with no action.
			case R.id.action_settings:
				return true;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}



	@Override
	public void onFavoriteSelected(Object fav) {
	}

	/** The route detail opens over the list, in this activity's container. */
	public FragmentManager getDetailFragmentManager() {
		return getSupportFragmentManager();
	}
}
