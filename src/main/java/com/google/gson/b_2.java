package com.google.gson;

import java.lang.reflect.Type;

import json.DeserializationContext;
import json.JsonParseFailureException;
import json.JsonValue;

public interface b_2<T> {

    /**
     * Converts a parsed value to a T of the requested type, throwing JsonParseFailureException on
     * failure.
     */
    T a(JsonValue jsonelement, Type type, DeserializationContext jsondeserializationcontext) throws JsonParseFailureException;
}
