/*
 * A Gson adapter for Long times. It writes the number or null, and reads JSON numbers, numeric
 * strings or ISO-8601 strings. Null, other token types, blank strings and unparsable text all read
 * as null.
 */
package com.lanlatra.basic.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanlatra.basic.util.DateUtils;

import java.io.IOException;

/**
 * A time as a number, a numeric string or an ISO-8601 string; a bad or empty value reads as null.
 */
public class TimeTypeAdapter extends TypeAdapter<Long> {

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.NUMBER) {
            // nextString returns the number's literal text; parsing it as a double then truncating
            // turns 12.9 into 12 and 1.6e12 into 1600000000000.
            return (long) Double.parseDouble(in.nextString());
        }
        if (token != JsonToken.STRING) {
            // Skipping consumes a whole object, array or boolean, so the reader stays aligned for
            // the next field.
            in.skipValue();
            return null;
        }
        String value = in.nextString().trim();
        if (value.isEmpty()) {
            return null;
        }
        try {
            return (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            long time = DateUtils.parseIsoTimestamp(value);
            // A result of 0 counts as a failed parse and becomes null.
            return time == 0 ? null : time;
        }
    }
}
