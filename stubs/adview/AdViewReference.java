/* Stand-in for the Open Measurement SDK, which cannot be had under these names: plain, only what the project calls. */
package adview;

import android.view.View;

import java.lang.ref.WeakReference;

public class AdViewReference extends WeakReference<View> {

    public AdViewReference(View view) {
        super(view);
    }
}
