package com.google.gson;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Implementations choose which Number type the next token becomes.
 */
public interface NumberTypeStrategy {

    /**
     * Reads the next number from {@code reader}.
     */
    Number readNumber(JsonReader reader) throws IOException;
}
