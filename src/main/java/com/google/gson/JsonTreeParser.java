/*
 * Parses JSON text into a JsonElement tree. parseString wraps the string in a JsonReader and
 * passes it to parseReader, which turns lenient mode on only while parsing and turns stack
 * overflow or out-of-memory errors into JsonParseException. parseString then checks that the
 * document ended and maps reader exceptions to JsonSyntaxException or JsonIOException.
 */
package com.google.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;

public final class JsonTreeParser
{

    public static JsonElement parseReader(JsonReader jsonReader)
        throws JsonIOException, JsonSyntaxException
    {
        // Saves the caller's setting so the finally block can restore it; parseString goes on to
        // peek the same reader afterwards.
        boolean lenient = jsonReader.isLenient();
        jsonReader.setLenient(true);
        try
        {
            return com.google.gson.internal.Streams.parse(jsonReader);
        }
        catch (StackOverflowError stackoverflowerror)
        {
            throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", stackoverflowerror);
        }
        catch (OutOfMemoryError outofmemoryerror)
        {
            throw new JsonParseException("Failed parsing JSON source: " + jsonReader + " to Json", outofmemoryerror);
        }
        finally
        {
            // Runs after success and after both error paths, so the reader always leaves with the
            // lenient flag it arrived with.
            jsonReader.setLenient(lenient);
        }
    }

    /**
     * Parses a whole string. Malformed text and bad numbers become JsonSyntaxException; other I/O
     * failures become JsonIOException.
     */
    public static JsonElement parseString(String s)
        throws JsonSyntaxException
    {
        StringReader stringReader = new StringReader(s);
        try
        {
            JsonReader jsonReader = new JsonReader(stringReader);
            JsonElement element = parseReader(jsonReader);
            // A null value may be followed by more input; anything else must end the document
            if (!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT)
            {
                // Example: "1 2" parses 1, then peek finds another number instead of the end, so
                // this throws; being unchecked, it is not caught by the catches below.
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
            return element;
        }
        catch (MalformedJsonException malformedjsonexception)
        {
            // MalformedJsonException extends IOException, so Java requires this catch before the
            // IOException one; malformed text becomes a syntax error rather than an I/O error.
            throw new JsonSyntaxException(malformedjsonexception);
        }
        catch (IOException ioexception)
        {
            throw new JsonIOException(ioexception);
        }
        catch (NumberFormatException numberformatexception)
        {
            throw new JsonSyntaxException(numberformatexception);
        }
    }
}
