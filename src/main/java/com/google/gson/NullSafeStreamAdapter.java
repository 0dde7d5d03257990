/*
 * Wraps another JsonStreamAdapter so that JSON null never reaches it. read consumes a null token
 * and returns null, write emits a null value for a null object, and every other value goes to the
 * delegate unchanged.
 */
package com.google.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NullSafeStreamAdapter extends JsonStreamAdapter<Object> {
    public final JsonStreamAdapter delegate;

    public NullSafeStreamAdapter(JsonStreamAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader reader)
        throws IOException {
        // peek does not consume, so the delegate still sees the whole non-null value.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            return delegate.read(reader);
        }
    }

    @Override
    public void write(JsonWriter writer, Object value)
        throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            delegate.write(writer, value);
        }
    }
}
