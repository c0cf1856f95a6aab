package com.renrarex.android.eldavo.notice;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.renrarex.android.eldavo.R;
import com.eldavo.android.mech.db.TBLBOARDRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ui.base.TrackerActivity;

/**
 * An activity showing a single notice. It is a 'shell' activity containing
 * nothing more than a {@link NoticeDetailFragment} for the notice id passed in
 * the intent extras.
 */
public class NoticeDetailActivity extends TrackerActivity {

	/**
	 * Static, so the fragment can read it through getNoticeId(); it holds the id from whichever
	 * detail activity ran onCreate last.
	 */
	private static long sNoticeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);

		// savedInstanceState is non-null when there is fragment state
		// saved from previous configurations of this activity
		// (e.g. when rotating the screen from portrait to landscape).
		// In this case, the fragment will automatically be re-added
		// to its container so we don't need to manually add it.
		if (savedInstanceState == null) {
			NoticeDetailFragment fragment = new NoticeDetailFragment();
			getFragmentManager().beginTransaction()//
					.add(R.id.container, fragment)//
					.commit();
		}
		
		// The id must be stored before the fragment's onActivityCreated reads it. The committed
		// transaction runs only after onCreate returns, so setting it after the commit is still in
		// time. Missing extras give 0 for both values.
		Bundle b = getIntent().getExtras();
		int position = b.getInt("position");
		sNoticeId = b.getLong("id");
		
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("알림판: " + position);
		actionBar.setDisplayHomeAsUpEnabled(true);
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
		return super.onOptionsItemSelected(item);
	}
	
	static long getNoticeId(){
		return sNoticeId;
	}

	/**
	 * A fragment showing the title, registration date and content of the
	 * notice selected in {@link NoticeDetailActivity}.
	 */
	public static class NoticeDetailFragment extends Fragment {

		TextView titleView;
		TextView regDateView;
		TextView contentView;

		/**
		 * One formatter per fragment, used only on the main thread; SimpleDateFormat is not
		 * thread-safe.
		 */
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.KOREA);

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			// Looks up the record by the id the host activity stored, not by fragment arguments.
			TBLBOARDRecord data = TBLBOARDRecord.get(getNoticeId());
			
			titleView.setText(data.getTITLE());
			// REGDATE is taken as epoch milliseconds and shown as year-month-day.
			regDateView.setText(dateFormat.format(new Date(data.getREGDATE())));
			contentView.setText(data.getCONTENT());

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_notice_detail,
					container, false);

			titleView = (TextView) rootView.findViewById(R.id.tv_title);
			regDateView = (TextView) rootView.findViewById(R.id.tv_regdate);
			contentView = (TextView) rootView.findViewById(R.id.tv_content);

			return rootView;
		}
	}
}
