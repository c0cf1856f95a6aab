/*
 * Parses a response of rotated route locations with Gson's streaming reader. It walks one
 * top-level object, taking "result" through ResultReader, "count" as an int, and "list" through
 * the reader the factory returns for RotateRouteLocation. Every other key, and any key whose value
 * is JSON null, is skipped. The reader is closed on both the success and the failure path. A null
 * stream reads nothing and leaves locations null, count 0 and result false.
 */
package api;

import com.renrarex.android.eldavo.mech.net.RotateRouteLocation;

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

public class RotateRouteLocationListResult extends BaseResult {
    private static final String TAG   = "z";

    private List<RotateRouteLocation> locations;
    private int                       count;
    private boolean                   result;

    public RotateRouteLocationListResult(ReaderFactory parserFactory, InputStream inputStream) throws IOException {
        JsonReader jsonReader = null;
        if (inputStream != null) {
            try {
                // Bytes are decoded with the platform default charset rather than a fixed one.
                jsonReader = new JsonReader(new BufferedReader(new InputStreamReader(inputStream, Charset.defaultCharset())));
                jsonReader.beginObject();
                boolean hasNext = jsonReader.hasNext();
                while (hasNext) {
                    String name = jsonReader.nextName();
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.skipValue();
                    } else if (name.equals("result")) {
                        setResult(ResultReader.read(jsonReader));
                    } else if (name.equals("count")) {
                        setCount(jsonReader.nextInt());
                    } else if (name.equals("list")) {
                        // A fresh list is filled for each "list" key, so a repeated key replaces
                        // the earlier locations rather than adding to them.
                        List<RotateRouteLocation> linkedList = new ArrayList<RotateRouteLocation>();
                        parserFactory.getReader(RotateRouteLocation.class).readList(jsonReader, linkedList);
                        setLocations(linkedList);
                    } else {
                        jsonReader.skipValue();
                    }
                    hasNext = jsonReader.hasNext();
                }
                Logger.e(TAG, "[ApiRotateRouteLocationResult] response: ", this);
                jsonReader.endObject();
            } catch (Throwable e) {
                // Closing here is needed because rethrowing skips the close that follows the if
                // block.
                IoUtils.closeQuietly(jsonReader);
                throw e;
            }
        }
        // This is reached only on success or with a null stream; with a null stream the reader is
        // still null.
        IoUtils.closeQuietly(jsonReader);
    }

    public List<RotateRouteLocation> getLocations() {
        return this.locations;
    }

    public boolean getResult() {
        return this.result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLocations(List<RotateRouteLocation> locations) {
        this.locations = locations;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
