// Stand-in for the fir.im crash-report SDK (im.fir.sdk, called as FIR.init(context)),
// which cannot be had here: records that it was initialised; it reports nothing.
package im.fir.sdk;

import android.content.Context;

public class FIR {
    public static volatile boolean initialised;

    public static void init(Context context) {
        initialised = true;
    }
}
