/*
 * Checks that a TextHolder's text equals what StringLookup.lookup returns for the same key.
 */
package app.text;

import static org.junit.Assert.assertEquals;

import t.StringLookup;

import org.junit.Test;

public class TextHolderTest {

    @Test
    public void holdsWhatTheLookupReturns() {
        assertEquals(StringLookup.lookup("UnityScar", "greeting"), new TextHolder("greeting").text);
    }
}
