/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package media;

import java.util.Locale;

/** Written into JSON as the OM value, the lower-case name. */
public enum Position {
    STANDALONE;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
