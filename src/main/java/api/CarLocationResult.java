/*
 * Parses a car_location response in its constructor, streaming one JSON object into a result flag,
 * a count and a list of CarLocation. The list is read through the ReaderFactory's CarLocation
 * reader, and the flag through ResultReader. With a null stream nothing is parsed, leaving false,
 * 0 and a null list.
 */
package api;

import com.renrarex.android.eldavo.mech.net.CarLocation;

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
 * car_location response: result, count and list of car locations
 */
public class CarLocationResult extends BaseResult {
    /**
     * logger tag string
     */
    private static final String TAG = "m";
    private List<CarLocation> carLocations;
    private int count;
    private boolean result;

    /**
     * reader constructor
     */
    public CarLocationResult(ReaderFactory readerFactory, InputStream is) throws IOException {
        super();
        JsonReader reader = null;
        try {
            // A null stream skips parsing; the finally block then receives a null reader.
            if (is != null) {
                // Text is decoded with the platform default charset.
                reader = new JsonReader(new BufferedReader(new InputStreamReader(is, Charset.defaultCharset())));
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // JSON nulls are consumed so the field stays at its default.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    if (name.equals("result")) {
                        setResult(ResultReader.read(reader));
                        continue;
                    }
                    if (name.equals("count")) {
                        // nextInt accepts a quoted integer too, but throws on a fraction or on a
                        // value beyond int range.
                        setCount(reader.nextInt());
                        continue;
                    }
                    if (name.equals("list")) {
                        // A fresh list is made for each list key, so a repeated key replaces the
                        // earlier one.
                        List<CarLocation> lists = new ArrayList<CarLocation>();
                        readerFactory.getReader(CarLocation.class).readList(reader, lists);
                        setCarLocations(lists);
                        continue;
                    }
                    reader.skipValue();
                }
                Logger.e( TAG, "[ApiCarLocationResult] response: ", this);
                reader.endObject();
            }
        } finally {
            // Reached on success and on any exception, so closing happens on both paths.
            IoUtils.closeQuietly(reader);
        }
    }

    public List<CarLocation> getCarLocations() {
        return carLocations;
    }

    public boolean getResult() {
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCarLocations(List<CarLocation> carLocations) {
        this.carLocations = carLocations;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
