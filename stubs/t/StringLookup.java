/*
 * Stand-in for the code's string-hiding runtime. No decoder is written here: lookup hands back
 * the value it is given, unchanged.
 */
package t;

public class StringLookup {

    public static String lookup(String key, String value) {
        return value;
    }
}
