// Stand-in for Razorpay's PaymentResultListener (a payment service, not rebuilt here).
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
