/*
 * Reads the whole response as text and parses it with org.json into a result flag, two counts, and
 * optional notice and manual lists. Missing keys give the opt defaults, false and 0. Each list
 * stays null unless its array is present and non-empty, so callers must check for null rather than
 * for emptiness. A JSONException from parsing, or from an array element that is not an object,
 * becomes an IOException carrying the original cause.
 */
package api;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import net.BaseResult;
import net.ReaderFactory;
import stream.StreamUtils;

/**
 *
 * Json Object Reader
 *
 */

public class MoreListResult extends BaseResult {
    private static final String TAG = "x";

    private int countNotice;
    private int countManual;
    private List<Manual> manuals;
    private List<Notice> notices;
    private boolean result;

    public MoreListResult(ReaderFactory parserFactory, InputStream inputStream) throws IOException {
        // With a null stream every field keeps its default and no parsing happens.
        if (inputStream != null) {
            try {
                String text = StreamUtils.readText(inputStream);
                JSONObject jo = new JSONObject(text);
                setResult(jo.optBoolean("result"));
                // The counts come from the server's own fields and are not checked against the
                // list sizes.
                setCountNotice(jo.optInt("count_notice"));
                setCountManual(jo.optInt("count_manual"));
                JSONArray jsonArray = jo.optJSONArray("list_notice");
                // Example: {"result":true,"list_notice":[{"NOTICE_NO":5},{}]} gives notices
                // numbered 5 and -1, countNotice 0 because count_notice is missing, and manuals
                // null.
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<Notice> linkedList = new ArrayList<Notice>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        linkedList.add(new Notice(jsonArray.getJSONObject(i)));
                    }
                    setNotices(linkedList);
                }
                JSONArray jsonArray2 = jo.optJSONArray("list_manual");
                if (jsonArray2 != null && jsonArray2.length() > 0) {
                    List<Manual> linkedList2 = new ArrayList<Manual>();
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        linkedList2.add(new Manual(jsonArray2.getJSONObject(j)));
                    }
                    setManuals(linkedList2);
                }
                Logger.e(TAG, "[ApiMoreListResult] response: ", this);
            } catch (JSONException e) {
                throw new IOException("Malformed response", e);
            }
        }
    }

    public int getCountManual() {
        return this.countManual;
    }

    public int getCountNotice() {
        return this.countNotice;
    }

    public List<Manual> getManuals() {
        return this.manuals;
    }

    public List<Notice> getNotices() {
        return this.notices;
    }

    public boolean getResult() {
        return this.result;
    }

    public void setCountManual(int countManual) {
        this.countManual = countManual;
    }

    public void setCountNotice(int countNotice) {
        this.countNotice = countNotice;
    }

    public void setManuals(List<Manual> manuals) {
        this.manuals = manuals;
    }

    public void setNotices(List<Notice> notices) {
        this.notices = notices;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * The lists print through the toString of Notice and Manual, so each entry shows only its
     * number.
     */
    @Override
    public String toString() {
        return "ApiMoreListResult{result=" + this.result + ", countNotice=" + this.countNotice + ", countManual=" + this.countManual + ", listNotice=" + this.notices + ", listManual=" + this.manuals + '}';
    }
}
