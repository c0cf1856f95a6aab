/*
 * Shows the user's inquiry list. onViewCreated builds the RecyclerView and adapter, and onResume
 * fetches the list from the server each time the fragment resumes, so returning from the write or
 * detail screen reloads it. A good response replaces the adapter's list, while a failed call, an
 * unsuccessful response or a missing list empties it. Tapping a row opens the detail fragment, and
 * the write menu item opens the write fragment, each through FragmentTransactions.replaceFragment.
 */
package com.renrarex.android.eldavo.qna;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.model.Question;
import com.renrarex.android.eldavo.model.QuestionResult;
import com.renrarex.android.eldavo.widget.EmptyRecyclerView;

import logging.AppLog;

import appui.AppUtils;
import appui.FragmentTransactions;

import detail.QuestionDetailFragment;

import java.util.List;

import api.ApiCallback;
import api.ApiService;

import ui.base.BaseFragment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 개인문의 목록
 */
public class QuestionListFragment extends BaseFragment {
    /**
     * Set from getActivity in onAttach. It is the Context for the adapter, the layout manager and
     * the API callback, so setupRecyclerView and loadQuestions rely on attach having run first.
     */
    protected Activity activity2;
    private QuestionAdapter adapter;
    private EmptyRecyclerView recyclerView;

    private void setupRecyclerView(View rootView) {
        recyclerView = (EmptyRecyclerView) rootView.findViewById(R.id.recy);
        adapter = new QuestionAdapter(activity2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity2);
        recyclerView.setLayoutManager(layoutManager);
        // Connect Empty View
        recyclerView.setEmptyView(rootView.findViewById(android.R.id.empty));

        recyclerView.setAdapter(adapter);
        // The listener receives the adapter position, which onQuestionClicked turns back into a
        // Question through getItem.
        adapter.setOnItemClickListener((position, itemView) -> onQuestionClicked(position, itemView));
    }

    private void onQuestionClicked(int position, View itemView) {
        openQuestionDetail(adapter.getItem(position));
    }

    /**
     * start is passed to the server unchanged, and onResume always requests 1.
     */
    private void loadQuestions(int start) {
        ApiService.getInquiryList(start, new ApiCallback<QuestionResult>(activity2) {
            @Override
            public void onFailure(Call<QuestionResult> call, Throwable t) {
                super.onFailure(call, t);
                // Clearing on failure keeps stale rows from staying visible. The error text is
                // then shown as a toast.
                adapter.setQuestions(null);
                adapter.notifyDataSetChanged();
                showToast(t.toString());
            }

            @Override
            public void onResponse(Call<QuestionResult> call, Response<QuestionResult> response) {
                super.onResponse(call, response);
                AppLog.i("[loadData][inquiry_lists] onResponse: " + AppUtils.toEncodedJson(response.body()));
                // The list is shown only if the HTTP call succeeded, the body's result flag is
                // true and the list is present. Any other outcome clears the adapter.
                if (response.isSuccessful() &&
                        response.body().isResult() &&
                        response.body().getList() != null) {
                    List<Question> questions = response.body().getList();
                    adapter.setQuestions(questions);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setQuestions(null);
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * The arguments bundle is empty, since the fragment takes no parameters.
     */
    public static QuestionListFragment newInstance() {
        Bundle args = new Bundle();
        QuestionListFragment fragment = new QuestionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public QuestionListFragment() {
    }

    private void openQuestionDetail(Question q) {
        FragmentTransactions.replaceFragment(getFragmentManager(), QuestionDetailFragment.newInstance(q));
    }

    private void openWriteQuestion() {
        FragmentTransactions.replaceFragment(getFragmentManager(), QuestionWriteFragment.newInstance());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity2 = getActivity();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // This callback runs only because onViewCreated called setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_question_list, menu);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_write_question) {
            openWriteQuestion();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a question posted on the write screen appears after going
        // back.
        loadQuestions(1);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Without this flag the write-question menu item would not be added.
        setHasOptionsMenu(true);
        setupRecyclerView(rootView);
    }
}
