/*
 * RecyclerView adapter that shows Question items as rows of title, registration-date text and HTML
 * content. setQuestions replaces the list but does not notify, so callers must call
 * notifyDataSetChanged afterwards. A row click runs from the per-holder listener set in
 * onCreateViewHolder, through dispatchItemClick, to the optional OnItemClickListener with the
 * adapter position. getItem maps that position back to its Question.
 */
package com.renrarex.android.eldavo.qna;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * 개인문의 목록.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {
    /**
     * Receives the adapter position and the clicked row view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View itemView);
    }

    /**
     * ViewHolder 생성.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener itemClickListener;

    private LayoutInflater inflater;
    /**
     * The adapter's own list. setQuestions copies elements into it, so later changes to the
     * caller's list do not show up here.
     */
    private List<Question> questions = new ArrayList<>();


    public QuestionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Dispatch {@link OnItemClickListener#onItemClick(int, View)} event.
     */
    private void dispatchItemClick(QuestionViewHolder holder, View v) {
        // Read at click time rather than bind time, so it stays correct after rows shift. It can
        // be RecyclerView.NO_POSITION (-1) while an update is pending.
        final int adapterPosition = holder.getAdapterPosition();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(adapterPosition, v);
        }
    }

    /**
     * Get {@link Question} by adapter item position.
     *
     * @param position Adapter item position. 0-based index.
     * @return {@link Question} to be retrieved.
     */
    public Question getItem(int position) {
        // Indexes the backing ArrayList directly, so a position outside 0..getItemCount()-1 throws
        // IndexOutOfBoundsException.
        return questions.get(position);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        Question q = questions.get(position);

        holder.tvTitle.setText(q.getTitle());
        holder.tvDate.setText(q.getRegdateText());

        // set content
        String content = q.getContent();
        // The else branch matters because a recycled holder keeps the visibility and text of the
        // row it last showed. Null or empty content must hide the view explicitly.
        if (!TextUtils.isEmpty(content)) {
            // Converts the HTML markup in the content into styled text for the TextView.
            Spanned spanned = Html.fromHtml(content);
            SpannableString spannable = new SpannableString(spanned);
            holder.tvContent.setText(spannable);
            holder.tvContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }

    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_question, parent, false);
        QuestionViewHolder holder = new QuestionViewHolder(itemView);
        // Attached once per holder instead of on every bind, so rebinding does not create new
        // listeners.
        holder.itemView.setOnClickListener(v -> {
            dispatchItemClick(holder, v);
        });
        return holder;
    }

    /**
     * Set question list.
     *
     * @param questions Question list to be set.
     */
    public void setQuestions(List<Question> questions) {
        // Passing null leaves the list empty, which is how callers clear it.
        this.questions.clear();
        if (questions != null) this.questions.addAll(questions);
    }

    /**
     * Set {@link OnItemClickListener}.
     *
     * @param itemClickListener Listener to be notified of item clicks.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

}
