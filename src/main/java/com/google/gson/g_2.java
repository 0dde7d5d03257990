package com.google.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Null-handling wrapper. JSON null reads as null and a null value writes as JSON null, so the
 * wrapped adapter never sees null.
 */
public class g_2 extends h_2<Object> {
    public final h_2 a;

    public g_2(h_2 typeadapter) {
        super();
        a = typeadapter;
    }

    @Override
    public Object a(JsonReader jsonreader)
        throws IOException {
        if (jsonreader.peek() == JsonToken.NULL) {
            // Consumes the null token so the reader moves past it.
            jsonreader.nextNull();
            return null;
        } else {
            return a.a(jsonreader);
        }
    }

    @Override
    public void b(JsonWriter jsonwriter, Object value)
        throws IOException {
        if (value == null) {
            jsonwriter.nullValue();
            return;
        } else {
            a.b(jsonwriter, value);
            return;
        }
    }
}
