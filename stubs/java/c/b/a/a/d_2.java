// Stand-in for the Play Billing client (a billing service, not rebuilt here), under the obfuscated name the app calls.
// A billing result: its response code (0 ok, 1 cancelled, 7 owned, -1 disconnected, -3 timed out, 5 bad input).
package c.b.a.a;

public class d_2 {
    public int a;

    public d_2(int responseCode) {
        this.a = responseCode;
    }
}
