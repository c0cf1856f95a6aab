/*
 * Parses a lists_board response in its constructor, streaming one JSON object into a result flag,
 * a count and a list of ListsBoard. Entries come from the ReaderFactory's ListsBoard reader, and
 * the flag from ResultReader. A null stream leaves result false, count 0 and the list null.
 */
package api;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import logging.Logger;
import net.ReaderFactory;
import net.ResultReader;
import net.BaseResult;
import util.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * lists_board response: result, count and list of board entries
 */
public class ListsBoardResult extends BaseResult {
    /**
     * logger tag string
     */
    private static final String TAG = "q";
    private List<ListsBoard> listsBoards;
    private int count;
    private boolean result;

    /**
     * reader constructor
     */
    public ListsBoardResult(ReaderFactory readerFactory, InputStream is) throws IOException {
        super();
        JsonReader reader = null;
        try {
            // Without a stream nothing is parsed, and the finally block gets a null reader.
            if (is != null) {
                // Decoding uses the platform default charset.
                reader = new JsonReader(new BufferedReader(new InputStreamReader(is, Charset.defaultCharset())));
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // JSON nulls are consumed so the field keeps its default.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    if (name.equals("result")) {
                        setResult(ResultReader.read(reader));
                        continue;
                    }
                    if (name.equals("count")) {
                        // nextInt accepts a quoted integer, and throws NumberFormatException on
                        // fractions or values beyond int range.
                        setCount(reader.nextInt());
                        continue;
                    }
                    if (name.equals("list")) {
                        // A fresh list for each list key, so a repeated key replaces the earlier
                        // list.
                        List<ListsBoard> lists = new ArrayList<ListsBoard>();
                        readerFactory.getReader(ListsBoard.class).readList(reader, lists);
                        setListsBoards(lists);
                        continue;
                    }
                    // Unknown keys are skipped so that endObject succeeds.
                    reader.skipValue();
                }
                Logger.e( TAG, "[ApiListsBoardResult] response: ", this);
                reader.endObject();
            }
        } finally {
            // Runs on success and on failure.
            IoUtils.closeQuietly(reader);
        }
    }

    public List<ListsBoard> getListsBoards() {
        return listsBoards;
    }

    public boolean getResult() {
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setListsBoards(List<ListsBoard> listsBoards) {
        this.listsBoards = listsBoards;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
