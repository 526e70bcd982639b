// Stand-in for the fir.im crash-report SDK (im.fir.sdk, called under its obfuscated name a_2),
// which cannot be had here: records that it was initialised; it reports nothing.
package im.fir.sdk;

import android.content.Context;

public class a_2 {
    public static volatile boolean initialised;

    public static void a(Context context) {
        initialised = true;
    }
}
