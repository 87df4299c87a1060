// Stand-in for the YooKassa payment SDK (ru.yoomoney.sdk.kassa.payments), which no registry here
// serves. It is a billing service, so the stand-in always answers unpaid: the intents it makes
// open CheckoutActivity, which finishes at once with RESULT_CANCELED (no token is ever issued,
// no 3-D Secure check ever passes). It has no setting for a paid answer.
package ru.yoomoney.sdk.kassa.payments;

import android.content.Context;
import android.content.Intent;

import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.yoomoney.sdk.kassa.payments.ui.CheckoutActivity;

public final class Checkout {
    static final String EXTRA_PAYMENT_TOKEN = "ru.yoomoney.sdk.kassa.payments.extra.PAYMENT_TOKEN";
    static final String EXTRA_PAYMENT_METHOD_TYPE = "ru.yoomoney.sdk.kassa.payments.extra.PAYMENT_METHOD_TYPE";

    private Checkout() {
    }

    /** The card tokenization screen for these parameters (answers cancelled). */
    public static Intent createTokenizeIntent(Context context, PaymentParameters paymentParameters) {
        return new Intent(context, CheckoutActivity.class);
    }

    /** The 3-D Secure confirmation screen for a payment (answers cancelled). */
    public static Intent createConfirmationIntent(Context context, String confirmationUrl,
                                                  PaymentMethodType paymentMethodType) {
        return new Intent(context, CheckoutActivity.class);
    }

    /** Reads the token out of a successful tokenization's result intent. */
    public static TokenizationResult createTokenizationResult(Intent data) {
        String token = data == null ? null : data.getStringExtra(EXTRA_PAYMENT_TOKEN);
        String type = data == null ? null : data.getStringExtra(EXTRA_PAYMENT_METHOD_TYPE);
        if (token == null || type == null) {
            throw new IllegalArgumentException("the intent holds no tokenization result");
        }
        return new TokenizationResult(token, PaymentMethodType.valueOf(type));
    }
}
