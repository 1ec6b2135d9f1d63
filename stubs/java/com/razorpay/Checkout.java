// Stand-in for Razorpay's Checkout (a payment service, not rebuilt here). There is no payment
// service behind it: every payment is answered as failed (unpaid) through the activity's
// PaymentResultListener.onPaymentError. Only a test's own call of onPaymentSuccess pays.
package com.razorpay;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class Checkout {
    public static final int NETWORK_ERROR = 2;

    public static void preload(Context context) {
    }

    public void open(Activity activity, JSONObject options) {
        ((PaymentResultListener) activity).onPaymentError(NETWORK_ERROR, "No payment service: " + options.optString("description"));
    }
}
