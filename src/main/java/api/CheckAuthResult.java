/*
 * Parses a check_auth response in its constructor, streaming one JSON object into a result flag,
 * an auth code string and a count. The flag is decoded by ResultReader, and the other keys are
 * read directly. A null stream leaves result false, count 0 and the auth code null.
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

/**
 * check_auth response: result, authcode and count
 */
public class CheckAuthResult extends BaseResult {
    /**
     * logger tag string
     */
    private static final String TAG = "i";
    private String authCode;
    private int count;
    private boolean result;

    /**
     * reader constructor
     */
    public CheckAuthResult(ReaderFactory readerFactory, InputStream is) throws IOException {
        super();
        JsonReader reader = null;
        try {
            // No stream means no parsing; the finally block gets a null reader.
            if (is != null) {
                reader = new JsonReader(new BufferedReader(new InputStreamReader(is, Charset.defaultCharset())));
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // JSON nulls are consumed and ignored, so authcode can stay null even when the
                    // key is present.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    if (name.equals("result")) {
                        setResult(ResultReader.read(reader));
                        continue;
                    }
                    if (name.equals("authcode")) {
                        // nextString also returns a numeric value as its text, so a numeric auth
                        // code is accepted.
                        setAuthCode(reader.nextString());
                        continue;
                    }
                    if (name.equals("count")) {
                        setCount(reader.nextInt());
                        continue;
                    }

                    // Unknown keys are skipped to keep endObject valid.
                    reader.skipValue();
                }
                Logger.e( TAG, "[ApiAnsimCheckAuthResult] response: ", this);
                reader.endObject();
            }
        } finally {
            // Runs on success and on exception.
            IoUtils.closeQuietly(reader);
        }
    }

    public int getCount() {
        return count;
    }

    public boolean getResult() {
        return result;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
