/*
 * Parses the whole sevendays_taglist answer at once: it reads the stream into a string, parses it
 * as a JSONObject and builds one BusTagRecord per element of list_tag.
 */
package api;

import net.BaseResult;
import net.ReaderFactory;
import stream.StreamUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** sevendays_taglist answer: result and the records under "list_tag". */
public class BoardingListResponse extends BaseResult {
    private boolean result;
    private List<BusTagRecord> records;

    public BoardingListResponse(ReaderFactory readerFactory, InputStream is) throws IOException {
        try {
            JSONObject jo = new JSONObject(StreamUtils.readText(is));
            // optBoolean yields false when result is missing or cannot be read as a boolean.
            result = jo.optBoolean("result");
            JSONArray list = jo.optJSONArray("list_tag");
            // When list_tag is missing, records stays null rather than empty, so callers must
            // check for null; an empty array gives an empty list.
            if (list != null) {
                records = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    records.add(new BusTagRecord(list.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            // Malformed JSON, or an element that is not an object, reaches the caller as an
            // IOException, like a read failure.
            throw new IOException(e);
        }
    }

    public boolean getResult() {
        return result;
    }

    public List<BusTagRecord> getRecords() {
        return records;
    }
}
