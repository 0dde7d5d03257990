package com.google.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;

import json.JsonFormatException;
import json.JsonNullValue;
import json.JsonParseFailureException;
import json.JsonReadException;
import json.JsonValue;

public final class c_2
{

    /**
     * Always reads leniently, whatever the reader's own setting. The finally block restores that
     * setting even when parsing throws.
     */
    public static JsonValue a(JsonReader jsonReader)
        throws JsonReadException, JsonFormatException
    {
        boolean flag = jsonReader.isLenient();
        jsonReader.setLenient(true);
        try
        {
            return com.google.gson.internal.e_2.a(jsonReader);
        }
        catch (StackOverflowError stackoverflowerror)
        {
            // These are errors, not exceptions, so they are rewrapped to give callers a single
            // parse-failure type naming the reader.
            throw new JsonParseFailureException((new StringBuilder("Failed parsing JSON source: ")).append(jsonReader).append(" to Json").toString(), stackoverflowerror);
        }
        catch (OutOfMemoryError outofmemoryerror)
        {
            throw new JsonParseFailureException((new StringBuilder("Failed parsing JSON source: ")).append(jsonReader).append(" to Json").toString(), outofmemoryerror);
        }
        finally
        {
            jsonReader.setLenient(flag);
        }
    }

    /**
     * Parses a whole string. Malformed text and bad numbers become JsonFormatException; other I/O
     * failures become JsonReadException.
     */
    public static JsonValue b(String s)
        throws JsonFormatException
    {
        StringReader stringReader = new StringReader(s);
        try
        {
            // A new reader per call, so no leniency or position carries over between strings.
            JsonReader jsonReader = new JsonReader(stringReader);
            JsonValue obj = a(jsonReader);
            // A null value may be followed by more input; anything else must end the document
            if (!(obj instanceof JsonNullValue) && jsonReader.peek() != JsonToken.END_DOCUMENT)
            {
                throw new JsonFormatException("Did not consume the entire document.");
            }
            return obj;
        }
        catch (MalformedJsonException malformedjsonexception)
        {
            throw new JsonFormatException(malformedjsonexception);
        }
        catch (IOException ioexception)
        {
            throw new JsonReadException(ioexception);
        }
        catch (NumberFormatException numberformatexception)
        {
            throw new JsonFormatException(numberformatexception);
        }
    }
}
