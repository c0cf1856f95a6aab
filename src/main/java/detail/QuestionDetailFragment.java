/*
 * Shows one inquiry with its answer. The question travels as Gson JSON in the arguments. When it
 * arrives without a title, only its id is used: the fragment pages through the user's inquiry list
 * until an entry with that id turns up, then fills the views. Each field is rendered as HTML.
 */
package detail;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.model.Question;
import com.renrarex.android.eldavo.model.QuestionResult;

import api.ApiCallback;
import api.ApiService;
import retrofit2.Call;
import retrofit2.Response;
import ui.base.BaseFragment;

/**
 * One personal inquiry: title, date, content and the answer. A question given by its id alone (a
 * push's inquiry_no) is looked up in the user's inquiry list.
 */
public class QuestionDetailFragment extends BaseFragment {
    private static final String ARG_QUESTION = "question";

    private Question question;

    /**
     * The question is stored as JSON text rather than parcelled, so onViewCreated must read it
     * back with Gson under the same key.
     */
    public static QuestionDetailFragment newInstance(Question q) {
        Bundle args = new Bundle();
        args.putString(ARG_QUESTION, new Gson().toJson(q));
        QuestionDetailFragment fragment = new QuestionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_detail;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        question = new Gson().fromJson(getArguments().getString(ARG_QUESTION), Question.class);
        // A null title marks a stub holding only an id; a full question from the list renders at
        // once.
        if (question.getTitle() == null) {
            findQuestion(1);
        } else {
            showQuestion();
        }
    }

    /**
     * Paging starts at 1. Each reply is scanned for the id, and on a miss the next page is
     * requested while page < totalpage. With totalpage 3 and no match, pages 1, 2 and 3 are
     * fetched and the views stay unfilled.
     */
    private void findQuestion(int page) {
        ApiService.getInquiryList(page, new ApiCallback<QuestionResult>(activity) {
            @Override
            public void onResponse(Call<QuestionResult> call, Response<QuestionResult> response) {
                super.onResponse(call, response);
                QuestionResult result = response.body();
                // The reply can arrive after the view is gone. It also stops on a missing body, a
                // false result flag or no list, which ends the search without any message.
                if (getView() == null || result == null || !result.isResult() || result.getList() == null) return;
                for (Question q : result.getList()) {
                    if (q.getId().equals(question.getId())) {
                        question = q;
                        showQuestion();
                        return;
                    }
                }
                if (result.getPage() < result.getTotalpage()) findQuestion(result.getPage() + 1);
            }

            @Override
            public void onFailure(Call<QuestionResult> call, Throwable t) {
                super.onFailure(call, t);
                // The failure is shown as a toast only while the view still exists.
                if (getView() != null) showToast(t.toString());
            }
        });
    }

    /**
     * Needs a live view; it runs only from onViewCreated or from a reply that has already checked
     * getView().
     */
    private void showQuestion() {
        View root = getView();
        text(root, R.id.tv_title, question.getTitle());
        text(root, R.id.tv_date, question.getRegdateText());
        text(root, R.id.tv_content, question.getContent());
        text(root, R.id.tv_answer_title, question.getAnswertitle());
        text(root, R.id.tv_answer_date, question.getAnswerdate());
        text(root, R.id.tv_answer_content, question.getAnswercontent());
    }

    /** Content is HTML, as in the list; an empty field hides its view. */
    private static void text(View root, int id, String html) {
        TextView view = root.findViewById(id);
        view.setVisibility(TextUtils.isEmpty(html) ? View.GONE : View.VISIBLE);
        view.setText(TextUtils.isEmpty(html) ? null : Html.fromHtml(html));
    }
}
