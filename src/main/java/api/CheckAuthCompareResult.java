/*
 * Parses a check_auth compare response in its constructor, streaming one JSON object into a result
 * flag, a count and a list of BoardingCard under the userinfo key. Entries are read by the
 * ReaderFactory's BoardingCard reader, which ReaderRegistry maps to UserInfoReader, and the flag
 * is read by ResultReader. A null stream leaves result false, count 0 and the list null.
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
 * check_auth compare response: result, count and userinfo list
 */
public class CheckAuthCompareResult extends BaseResult {
    /**
     * logger tag string
     */
    private static final String TAG = "g";
    private List<BoardingCard> userInfos;
    private int count;
    private boolean result;

    /**
     * reader constructor
     */
    public CheckAuthCompareResult(ReaderFactory readerFactory, InputStream is) throws IOException {
        super();
        JsonReader reader = null;
        try {
            // Without a stream nothing is parsed, but the finally block still runs.
            if (is != null) {
                // Decoding uses the platform default charset.
                reader = new JsonReader(new BufferedReader(new InputStreamReader(is, Charset.defaultCharset())));
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // A null value for any key is consumed so the loop can move on, leaving that
                    // field at its default.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    if (name.equals("result")) {
                        setResult(ResultReader.read(reader));
                        continue;
                    }
                    if (name.equals("count")) {
                        // nextInt parses a quoted integer as well, and throws
                        // NumberFormatException for fractions or values past int range.
                        setCount(reader.nextInt());
                        continue;
                    }
                    if (name.equals("userinfo")) {
                        List<BoardingCard> lists = new ArrayList<BoardingCard>();
                        // Fills a fresh list through the reader registered for BoardingCard; a
                        // repeated userinfo key replaces the earlier list.
                        readerFactory.getReader(BoardingCard.class).readList(reader, lists);
                        setUserInfos(lists);
                        continue;
                    }
                    // Unrecognised keys are skipped so that endObject finds the object fully
                    // consumed.
                    reader.skipValue();
                }
                Logger.e(TAG, "[ApiAnsimCheckAuthCompareResult] response: ", this);
                reader.endObject();
            }
        } finally {
            // Runs after success and failure alike.
            IoUtils.closeQuietly(reader);
        }
    }

    public int getCount() {
        return count;
    }

    public boolean getResult() {
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setUserInfos(List<BoardingCard> userInfos) {
        this.userInfos = userInfos;
    }
}
