/*
 * Gson deserializer that parses a JSON string in the year-month-day hour:minute:second pattern
 * into a Date. It uses the Korean locale and the device's default time zone. On a parse failure it
 * logs the exception and returns the current time instead of throwing, so malformed input silently
 * becomes "now".
 */
package com.renrarex.android.eldavo.push.event;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

/** json date string -> date object */
public class DateDeserializer implements JsonDeserializer<Date> {
    String datePattern = "yyyy-MM-dd HH:mm:ss";
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        String dateStr = json.getAsString();
        // A formatter is created per call, so none is shared, since SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat dateFormat =  new SimpleDateFormat(datePattern, Locale.KOREA);
        try {
            return dateFormat.parse(dateStr);
        } catch (ParseException e) {
            Logger.e("","Failed to parse Date due to:", e);
            return new Date();
        }
    }
}
