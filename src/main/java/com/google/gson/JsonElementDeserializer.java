package com.google.gson;

import java.lang.reflect.Type;

public interface JsonElementDeserializer<T> {

    /**
     * Converts a parsed value to a T of the requested type, throwing JsonParseException on
     * failure.
     */
    T deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException;
}
