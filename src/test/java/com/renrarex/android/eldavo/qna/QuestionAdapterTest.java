/*
 * Checks QuestionAdapter inside a RecyclerView under Robolectric. Two questions are handed to the
 * adapter, and the list is measured and laid out by hand so its rows get bound. The test then
 * asserts the bound rows' text, that empty content is hidden, and the position passed to the click
 * listener.
 */
package com.renrarex.android.eldavo.qna;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.model.Question;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionAdapterTest {

    @Test
    public void rowsShowTheQuestionsAndReportClickedPositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        QuestionAdapter adapter = new QuestionAdapter(activity);
        list.setAdapter(adapter);
        List<Integer> clicked = new ArrayList<>();
        // Collects every position the adapter reports, so the final assertion proves that exactly
        // one click came through, at index 1.
        adapter.setOnItemClickListener((position, view) -> clicked.add(position));

        adapter.setQuestions(List.of(question("Lost card", "2024-03-14", "Left it on <b>route 5</b>"),
                question("Refund", "2024-03-15", "")));
        // Notifying explicitly makes the next layout pass bind the new list, whether or not
        // setQuestions notifies on its own.
        adapter.notifyDataSetChanged();
        // The list is never attached to a window, so nothing lays it out. Measuring and laying it
        // out at 480 by 800 pixels makes RecyclerView create and bind both rows as children 0 and
        // 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View first = list.getChildAt(0);
        assertEquals("Lost card", text(first, R.id.tv_title));
        assertEquals("2024-03-14", text(first, R.id.tv_date));
        // The content holds an HTML tag, and the expected text has no tag, so the adapter must
        // render the markup rather than show it.
        assertEquals("Left it on route 5", text(first, R.id.tv_content));
        // empty content hides the content line
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_content).getVisibility());
        list.getChildAt(1).performClick();
        assertEquals(List.of(1), clicked);
    }

    /**
     * Builds a Question with only the three fields a row shows; the date is passed as ready-made
     * text.
     */
    private static Question question(String title, String date, String content) {
        Question q = new Question();
        q.setTitle(title);
        q.setRegdateText(date);
        q.setContent(content);
        return q;
    }

    /**
     * toString drops any spans left by HTML rendering, so the comparison sees only the characters.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
