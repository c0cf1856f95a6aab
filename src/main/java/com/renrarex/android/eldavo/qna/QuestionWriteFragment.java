/*
 * Form for posting a new inquiry with a user name, title and content. setupViews combines the
 * title and content text streams so the post button is enabled only while both hold at least three
 * characters. That subscription is registered with addDisposable. A click sends the three field
 * values to the server; success shows a completion toast and goes back, and failure shows the
 * server's error message.
 */
package com.renrarex.android.eldavo.qna;

import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent;

import io.reactivex.Observable;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.model.QuestionResult;

import logging.AppLog;

import appui.AppUtils;

import api.ApiCallback;
import api.ApiService;

import ui.base.BaseFragment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 문의하기
 */
public class QuestionWriteFragment extends BaseFragment {

    /**
     * These views are filled in by QuestionWriteFragment_ViewBinding and are read in setupViews,
     * so binding must happen before onViewCreated calls it.
     */
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_post_question)
    Button btnPostQuestion;

    private void setupViews(View rootView) {
        // setup Toolbar
        Toolbar toolbar = rootView.findViewById(R.id.main_toolbar);
        if (toolbar != null) {
            setActivityTitle(AppUtils.getStringById(R.string.text_question));
            onToolbarReady(toolbar);
        }

        // InitialValueObservable emits the current text on subscribe. combineLatest therefore gets
        // a value from both streams at once and sets the button state immediately.
        InitialValueObservable<TextViewTextChangeEvent> titleChanged = RxTextView.textChangeEvents(etTitle);
        InitialValueObservable<TextViewTextChangeEvent> contentChanged = RxTextView.textChangeEvents(etContent);
        // Starts disabled, which holds until the first combined emission replaces it.
        btnPostQuestion.setEnabled(false);
        addDisposable(
                Observable.combineLatest(titleChanged, contentChanged, (title, content) -> {
                    return isInputValid(title, content);
                })
                        .subscribe(valid -> setPostButtonEnabled(valid))
        );
    }

    /**
     * Only title and content are checked; the user name is not. For example, title "ab" with
     * content "hello" gives false, while "abc" with "hello" gives true.
     */
    private static Boolean isInputValid(TextViewTextChangeEvent title, TextViewTextChangeEvent content) throws Exception {
        boolean titleValid = title.getText().length() >= 3;
        boolean contentValid = content.getText().length() >= 3;
        return titleValid && contentValid;
    }

    private void setPostButtonEnabled(Boolean valid) throws Exception {
        btnPostQuestion.setEnabled(valid);
    }

    public static QuestionWriteFragment newInstance() {
        Bundle args = new Bundle();
        QuestionWriteFragment fragment = new QuestionWriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public QuestionWriteFragment() {
    }


    private void postQuestion() {
        String username = etUsername.getText().toString();
        String title = etTitle.getText().toString();
        String content = etContent.getText().toString();

        ApiService.writeInquiry(username, title, content, new ApiCallback<QuestionResult>(activity) {

            @Override
            public void onFailure(Call<QuestionResult> call, Throwable t) {
                super.onFailure(call, t);
                showToast(t.toString());
            }

            @Override
            public void onResponse(Call<QuestionResult> call, Response<QuestionResult> response) {
                super.onResponse(call, response);
                AppLog.i("[postQuestion][inquiry_write] onResponse: " + AppUtils.toEncodedJson(response.body()));
                // Either an HTTP failure or a false result flag counts as failure. For a non-2xx
                // response Retrofit's body() is null, so reading the error throws, is caught, and
                // no toast is shown.
                if (!response.isSuccessful() || !response.body().isResult()) {
                    try {
                        String msg = response.body().getError().toDetaillMessage();
                        showToast(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Going back returns to the previous screen. If that is the list fragment, its
                    // onResume reloads the list with the new question.
                    showToast(AppUtils.getStringById(R.string.text_register_complete));
                    // Move to previous view
                    activity.onBackPressed();
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_write;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        setupViews(rootView);
    }


    /**
     * The binding class connects this method to the button through a debouncing click listener.
     */
    @OnClick(R.id.btn_post_question)
    public void onViewClicked() {
        postQuestion();
    }
}
