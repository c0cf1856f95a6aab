/*
 * Shows FavoritesAlarmFragment for one route. The "route_no" and "user_no" intent extras are
 * passed on unchanged as the fragment's arguments. The fragment is added to the container only on
 * first creation, because a recreated activity gets it back from the fragment manager. The up
 * button returns to MainActivity2.
 */
package com.renrarex.android.eldavo.favorites;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.app.NavUtils;

import com.renrarex.android.eldavo.MainActivity2;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;

import alarm.FavoritesAlarmFragment;
import logging.AppLog;

public class FavoritesDetailActivity extends AnsimBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppLog.debug("[onCreate]");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites_detail);

		String routeNo = getIntent().getStringExtra("route_no");
		String userNo = getIntent().getStringExtra("user_no");

		if (savedInstanceState == null) {
			Fragment fragment = new FavoritesAlarmFragment();
			Bundle args = new Bundle();
			args.putString("route_no", routeNo);
			args.putString("user_no", userNo);
			fragment.setArguments(args);

			// Uses the framework fragment manager, not the support one, since the fragment is held
			// as an android.app.Fragment.
			getFragmentManager().beginTransaction() .add(R.id.container, fragment).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}

		switch (id) {
			case android.R.id.home: {
				Intent intent = new Intent(this, MainActivity2.class);
				// navigateUpTo finishes this activity and brings MainActivity2 to the front.
				NavUtils.navigateUpTo(this, intent);
				return true;
			}

			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
}
