// Stand-in for the Play Billing client (a billing service, not rebuilt here), under the obfuscated name the app calls.
// A purchase, as a purchases-updated listener receives it.
package c.b.a.a;

public class e_2 {
}
