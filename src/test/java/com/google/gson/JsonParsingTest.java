/*
 * Tests JsonTreeParser and NullSafeStreamAdapter. Whole-string parsing must use up the input
 * unless the value is null. Reader parsing is lenient, and it restores the reader's own setting
 * even when parsing fails. The adapter handles nulls itself and passes every other value to its
 * delegate.
 */
package com.google.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class JsonParsingTest {

    @Test
    public void wholeDocumentsParseAndTrailingOrMalformedInputFails() {
        assertEquals(2, JsonTreeParser.parseString("{\"id\": 7, \"tags\": [1, 2]}").getAsJsonObject().get("tags").getAsJsonArray().size());
        assertEquals("b", JsonTreeParser.parseString("[\"a\", \"b\"]").getAsJsonArray().get(1).getAsString());
        // Trailing input after a top-level null is allowed, so this returns JsonNull instead of
        // throwing.
        assertEquals(JsonNull.INSTANCE, JsonTreeParser.parseString("null 1"));
        // Two top-level values fail the end-of-document check.
        assertThrows(JsonSyntaxException.class, () -> JsonTreeParser.parseString("{} []"));
        assertThrows(JsonSyntaxException.class, () -> JsonTreeParser.parseString("{\"id\": }"));
    }

    @Test
    public void readerParsesLenientlyAndKeepsItsSetting() {
        JsonReader reader = new JsonReader(new StringReader("{id: 'seven'}"));
        assertEquals("seven", JsonTreeParser.parseReader(reader).getAsJsonObject().get("id").getAsString());
        // The reader was created strict and is strict again after parsing.
        assertFalse(reader.isLenient());
        JsonReader broken = new JsonReader(new StringReader("{id: ]"));
        assertThrows(JsonSyntaxException.class, () -> JsonTreeParser.parseReader(broken));
        // Leniency is restored on the failure path too.
        assertFalse(broken.isLenient());
    }

    @Test
    public void nullSafeAdapterHandlesNullAndDelegatesTheRest() throws IOException {
        // The delegate multiplies by 10 on read and adds 1 on write, so 4 reads as 40 and writes
        // as 5, while nulls pass through as null.
        NullSafeStreamAdapter adapter = new NullSafeStreamAdapter(new JsonStreamAdapter<Integer>() {
            @Override
            public Integer read(JsonReader jsonReader) throws IOException {
                return jsonReader.nextInt() * 10;
            }

            @Override
            public void write(JsonWriter jsonWriter, Integer value) throws IOException {
                jsonWriter.value(value + 1);
            }
        });
        JsonReader reader = new JsonReader(new StringReader("[null, 4]"));
        reader.beginArray();
        assertNull(adapter.read(reader));
        assertEquals(40, adapter.read(reader));
        StringWriter text = new StringWriter();
        JsonWriter writer = new JsonWriter(text);
        writer.beginArray();
        adapter.write(writer, null);
        adapter.write(writer, 4);
        writer.endArray();
        assertEquals("[null,5]", text.toString());
    }
}
