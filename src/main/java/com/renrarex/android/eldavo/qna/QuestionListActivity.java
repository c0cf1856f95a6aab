/*
 * Hosts the inquiry screens. With no inquiry_no extra it adds the list fragment; otherwise it adds
 * a detail fragment for a Question that carries only that id. The fragment is added only on first
 * creation, and the toolbar's home button acts as back.
 */
package com.renrarex.android.eldavo.qna;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.model.Question;

import logging.AppLog;

import detail.QuestionDetailFragment;

public class QuestionListActivity extends AppCompatActivity {
    /**
     * The toolbar is installed as the action bar only when the layout contains it.
     */
    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.v("[onCreate]");
        setContentView(R.layout.activity_question_list);
        setupToolbar();

        String questionId = getIntent().getStringExtra("inquiry_no");
        AppLog.d("[onCreate] inquiry_no= %s", questionId);

        // After re-creation the fragment manager restores the fragment already shown.
        if (savedInstanceState != null) {
            return;
        }

        if (TextUtils.isEmpty(questionId)) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, QuestionListFragment.newInstance())
                    .commit();
        } else {
            // Only the id is filled in. Every other field keeps whatever the Question constructor
            // leaves.
            Question q = new Question();
            q.setId(questionId);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, QuestionDetailFragment.newInstance(q))
                    .commit();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu holds only what fragments add, such
        // as the list fragment's write item.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here without any further action.
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
