package com.google.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Converts T to and from JSON streams: a reads one value and b writes one.
 */
public abstract class h_2<T> {

    public abstract T a(JsonReader jsonReader)
        throws IOException;

    public abstract void b(JsonWriter jsonWriter, T t)
        throws IOException;
}
