// Part of the stand-in for the YooKassa payment SDK (ru.yoomoney.sdk.kassa.payments), which no
// registry here serves. It is a billing service, so the stand-in always answers unpaid: the
// checkout screen closes at once as cancelled. Only the members the app calls are here.
// TokenizationResult: the payment token and the method type of a successful tokenization.
package ru.yoomoney.sdk.kassa.payments;

import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;

public final class TokenizationResult {
    private final String paymentToken;
    private final PaymentMethodType paymentMethodType;

    TokenizationResult(String paymentToken, PaymentMethodType paymentMethodType) {
        this.paymentToken = paymentToken;
        this.paymentMethodType = paymentMethodType;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }
}
