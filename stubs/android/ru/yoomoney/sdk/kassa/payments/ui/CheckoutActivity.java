// Part of the stand-in for the YooKassa payment SDK (ru.yoomoney.sdk.kassa.payments), which no
// registry here serves. It is a billing service, so the stand-in always answers unpaid: the
// checkout screen closes at once as cancelled. Only the members the app calls are here.
// CheckoutActivity: the checkout screen that the intents of Checkout open. Nothing can be paid
// here, so it finishes at once with RESULT_CANCELED, as when the user closes the real screen.
package ru.yoomoney.sdk.kassa.payments.ui;

import android.app.Activity;
import android.os.Bundle;

public final class CheckoutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
