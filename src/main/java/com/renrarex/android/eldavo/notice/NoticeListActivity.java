/*
 * Hosts the notice list for one board type and opens a tapped notice's HTML in the same container.
 * The board type is "2" unless the "extra_board" extra says otherwise. It decides the Back
 * handling, whether the action bar is hidden and whether a menu is inflated. NoticeListFragment
 * calls onItemSelected through its listener interface, and each detail opened this way is pushed
 * onto the fragment back stack.
 */
package com.renrarex.android.eldavo.notice;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;

import session.UserSession;

public class NoticeListActivity extends AnsimBaseActivity implements
		NoticeListFragment.OnNoticeSelectedListener {

	private String boardType = "2";

	@Override
	public void onItemSelected(NoticeListFragment.BoardItem item) {
		// Putting the detail on the back stack lets onBackPressed pop it and bring the list
		// fragment back.
		NoticeContentFragment detail = NoticeContentFragment
				.newInstance(item.CONTENT);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.container, detail);
		transaction.addToBackStack(null);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.commit();
	}
	
	@Override
	public void onBackPressed() {
		// For board "2" only a stack deeper than one entry is popped here, so with exactly one
		// entry control falls through to super.onBackPressed. Other boards pop any entry.
		if(boardType.equals("2")){// 2depth 뒤로가기 처리.
			if (getFragmentManager().getBackStackEntryCount() > 1) {
				getFragmentManager().popBackStack();
				return;
			}
		}else if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_list);

		setTitle("알림판");

		UserSession user = UserSession.getInstance();
		String userNo = user.getUserNo();

		Intent intent = getIntent();
		if (intent != null) {

			if (intent.hasExtra("extra_board")) {
				boardType = intent.getStringExtra("extra_board");
			}

			if (intent.hasExtra("extra_title")) {
				String title = intent.getStringExtra("extra_title");
				setTitle(title);
			}
		}

		// After recreation the fragment manager restores the list fragment itself, so adding it
		// again would stack a second copy in the container.
		if (savedInstanceState == null) {
			// Create the list fragment and add it as our sole content.
			NoticeListFragment listFragment = NoticeListFragment.newInstance(
					userNo, boardType);
			getFragmentManager().beginTransaction()//
					.add(R.id.container, listFragment)//
					.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only board "4" gets a menu; every other board shows none.
		if ("4".equals(boardType))
			getMenuInflater().inflate(R.menu.menu_question_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		if (boardType.equals("2")) {
			final ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.hide();
			}
		}
	}

}
