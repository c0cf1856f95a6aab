/*
 * Screen opened for a Parse push: it records the app open with Parse Analytics and shows the
 * push's raw "com.parse.Data" payload in a text view. A button handler opens the boarding list.
 */
package com.renrarex.android.eldavo.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.parse.ParseAnalytics;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.BoardingListActivity;

import ui.base.TrackerActivity;

public class PushActivity extends TrackerActivity {

	/**
	 * Starts BoardingListActivity on top of this screen.
	 */
	public void onClickButton1(View v) {
		Intent i = new Intent(this, BoardingListActivity.class);
		startActivity(i);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);

		TextView textView = (TextView) findViewById(R.id.tv_push);

		// Reports that the app was opened, linked to this push intent when it came from one.
		ParseAnalytics.trackAppOpenedInBackground(getIntent());

		Intent intent = getIntent();
		if (intent != null) {
			String str = intent.getStringExtra("com.parse.Data"); // content data
			textView.setText(str);
		}

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.push, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here without further action; other items go to the
            // base class.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    
}
