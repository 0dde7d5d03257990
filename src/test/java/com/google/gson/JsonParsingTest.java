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
        assertEquals(2, c_2.b("{\"id\": 7, \"tags\": [1, 2]}").getAsJsonObject().get("tags").getAsJsonArray().size());
        assertEquals("b", c_2.b("[\"a\", \"b\"]").getAsJsonArray().get(1).getAsString());
        assertEquals(JsonNull.INSTANCE, c_2.b("null 1"));
        assertThrows(JsonSyntaxException.class, () -> c_2.b("{} []"));
        assertThrows(JsonSyntaxException.class, () -> c_2.b("{\"id\": }"));
    }

    @Test
    public void readerParsesLenientlyAndKeepsItsSetting() {
        JsonReader reader = new JsonReader(new StringReader("{id: 'seven'}"));
        assertEquals("seven", c_2.a(reader).getAsJsonObject().get("id").getAsString());
        assertFalse(reader.isLenient());
        JsonReader broken = new JsonReader(new StringReader("{id: ]"));
        assertThrows(JsonSyntaxException.class, () -> c_2.a(broken));
        assertFalse(broken.isLenient());
    }

    @Test
    public void nullSafeAdapterHandlesNullAndDelegatesTheRest() throws IOException {
        g_2 adapter = new g_2(new h_2<Integer>() {
            @Override
            public Integer a(JsonReader jsonReader) throws IOException {
                return jsonReader.nextInt() * 10;
            }

            @Override
            public void b(JsonWriter jsonWriter, Integer value) throws IOException {
                jsonWriter.value(value + 1);
            }
        });
        JsonReader reader = new JsonReader(new StringReader("[null, 4]"));
        reader.beginArray();
        assertNull(adapter.a(reader));
        assertEquals(40, adapter.a(reader));
        StringWriter text = new StringWriter();
        JsonWriter writer = new JsonWriter(text);
        writer.beginArray();
        adapter.b(writer, null);
        adapter.b(writer, 4);
        writer.endArray();
        assertEquals("[null,5]", text.toString());
    }
}
