package com.google.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Converts T to and from JSON streams: read reads one value and write writes one.
 */
public abstract class JsonStreamAdapter<T> {

    public abstract T read(JsonReader jsonReader)
        throws IOException;

    public abstract void write(JsonWriter jsonWriter, T t)
        throws IOException;
}
