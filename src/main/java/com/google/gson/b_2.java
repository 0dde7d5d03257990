package com.google.gson;

import java.lang.reflect.Type;

public interface b_2<T> {

    /**
     * Converts a parsed value to a T of the requested type, throwing JsonParseException on
     * failure.
     */
    T a(JsonElement jsonelement, Type type, JsonDeserializationContext jsondeserializationcontext) throws JsonParseException;
}
