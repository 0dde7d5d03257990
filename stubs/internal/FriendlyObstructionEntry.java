/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package internal;

import android.view.View;

import adsession.FriendlyObstruction;
import adview.AdViewReference;

public class FriendlyObstructionEntry {
    public final AdViewReference viewReference;
    public final FriendlyObstruction purpose;
    public final String reason;

    public FriendlyObstructionEntry(View view, FriendlyObstruction purpose, String reason) {
        this.viewReference = new AdViewReference(view);
        this.purpose = purpose;
        this.reason = reason;
    }
}
