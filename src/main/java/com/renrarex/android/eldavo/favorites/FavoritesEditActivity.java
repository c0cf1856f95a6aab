/*
 * Shows the favorites list in edit mode so entries can be reordered. createFavoritesFragment
 * configures the fragment, and onCreate adds it under the tag TAG6 only on first creation; after
 * recreation the fragment manager restores it. The up button returns to MainActivity2, and the
 * title is set in onPostCreate.
 */
package com.renrarex.android.eldavo.favorites;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.app.NavUtils;

import com.renrarex.android.eldavo.MainActivity2;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;

import logging.AppLog;

/**
 * 즐겨찾기 편집을 지원하기 위한 화면
 *
 */
public class FavoritesEditActivity extends AnsimBaseActivity {

    /**
     * Also used as the fragment tag, so the list fragment can be found with findFragmentByTag.
     */
    final static private String TAG6 = FavoritesEditActivity.class.getSimpleName();
	/**
	 * Stays null after recreation, because only the first creation assigns it.
	 */
	FavoritesFragment favoritesFragment;

	/**
	 * Builds the favorites list in edit mode, with sorting on (a drag starts when the handle is
	 * dragged) and swipe removal off. It is set before the fragment is added.
	 */
	private FavoritesFragment createFavoritesFragment() {
		FavoritesFragment fragment = FavoritesFragment.newInstance(0, 0);

		fragment.dragStartMode = 1;
		fragment.sortEnabled = true;

		fragment.editMode = true;
		fragment.removeEnabled = false;
		return fragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppLog.debug("[onCreate] savedInstanceState= %s", savedInstanceState);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites_edit);

		if (savedInstanceState == null) {
			favoritesFragment = createFavoritesFragment();

			getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.container, favoritesFragment, TAG6)
				.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Unlike the other favorites screens, this one keeps the base class's menu handling.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			Intent intent = new Intent(this, MainActivity2.class);
			// navigateUpTo finishes this screen and returns to MainActivity2.
			NavUtils.navigateUpTo(this, intent);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setTitle(R.string.title_favorite_edit);
	}

	@Override
	protected void onResume() {
		AppLog.debug("[onResume]");
		super.onResume();
	}

}
