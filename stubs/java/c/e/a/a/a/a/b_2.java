// Stand-in for the Play Billing client's logging helper (obfuscated name c.e.a.a.a.a.b_2): a warning log.
package c.e.a.a.a.a;

import android.util.Log;

public class b_2 {
    public static void b(String tag, String message) {
        Log.w(tag, message);
    }
}
