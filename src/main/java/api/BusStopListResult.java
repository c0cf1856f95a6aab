/*
 * Parses a bus stop list response by streaming one JSON object with Gson. "result" goes through
 * ResultReader, "count" is read as an int, and "list" is handed to the reader the factory supplies
 * for BusStop, which fills a fresh list. Null-valued and unrecognised fields are skipped. When the
 * stream is null nothing is read and the fields keep their defaults, so getBusStops then returns
 * null.
 */
package api;

import com.renrarex.android.eldavo.mech.net.BusStop;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import logging.Logger;
import net.BaseResult;
import net.ResultReader;
import net.ReaderFactory;
import util.IoUtils;

/**
 *
 * Json Object Reader
 *
 */

public class BusStopListResult extends BaseResult {
    private static final String TAG   = "s";

    private List<BusStop>       busStops;
    private int                 count;
    private boolean             result;

    public BusStopListResult(ReaderFactory parserFactory, InputStream inputStream) throws IOException {
        JsonReader reader = null;
        if (inputStream != null) {
            try {
                reader = new JsonReader(new BufferedReader(new InputStreamReader(inputStream, Charset.defaultCharset())));
                reader.beginObject();

                boolean hasNext = reader.hasNext();
                while (hasNext) {
                    String name = reader.nextName();
                    // The null check comes first, so a null value for any known key leaves its
                    // field at the default instead of failing in nextInt or the list reader.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                    } else if (name.equals("result")) {
                        setResult(ResultReader.read(reader));
                    } else if (name.equals("count")) {
                        setCount(reader.nextInt());
                    } else if (name.equals("list")) {
                        List<BusStop> linkedList = new ArrayList<BusStop>();
                        parserFactory.getReader(BusStop.class).readList(reader, linkedList);
                        setBusStops(linkedList);
                    } else {
                        reader.skipValue();
                    }
                    hasNext = reader.hasNext();
                }
                // This is logged once all fields are read but before the closing brace is
                // consumed.
                Logger.e(TAG, "[ApiListsBusStopResult] response: ", this);
                reader.endObject();
            } catch (Throwable e) {
                // On failure the reader is closed before rethrowing, because the close after the
                // block is never reached. Java's precise rethrow lets the caught Throwable pass
                // the constructor's IOException clause.
                IoUtils.closeQuietly(reader);
                throw e;
            }
        }
        IoUtils.closeQuietly(reader);
    }

    public List<BusStop> getBusStops() {
        return this.busStops;
    }

    public boolean getResult() {
        return this.result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setBusStops(List<BusStop> busStops) {
        this.busStops = busStops;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
