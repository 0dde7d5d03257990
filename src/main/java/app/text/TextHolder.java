/*
 * Stores the string StringLookup.lookup returns for the constructor's argument.
 */
package app.text;

import t.StringLookup;

public class TextHolder {

    /**
     * Public and non-final, so callers may replace the looked-up value.
     */
    public String text;

    public TextHolder(String value) {
        text = StringLookup.lookup("UnityScar", value);
    }

}
