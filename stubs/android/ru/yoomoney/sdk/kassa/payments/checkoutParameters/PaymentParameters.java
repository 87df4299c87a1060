// Part of the stand-in for the YooKassa payment SDK (ru.yoomoney.sdk.kassa.payments), which no
// registry here serves. It is a billing service, so the stand-in always answers unpaid: the
// checkout screen closes at once as cancelled. Only the members the app calls are here.
// PaymentParameters: what the checkout screen is asked to take payment for.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

import java.util.Set;

public final class PaymentParameters {
    private final Amount amount;
    private final String title;
    private final String subtitle;
    private final String clientApplicationKey;
    private final String shopId;
    private final SavePaymentMethod savePaymentMethod;
    private final Set<PaymentMethodType> paymentMethodTypes;

    public PaymentParameters(Amount amount, String title, String subtitle, String clientApplicationKey,
                             String shopId, SavePaymentMethod savePaymentMethod,
                             Set<PaymentMethodType> paymentMethodTypes) {
        this.amount = amount;
        this.title = title;
        this.subtitle = subtitle;
        this.clientApplicationKey = clientApplicationKey;
        this.shopId = shopId;
        this.savePaymentMethod = savePaymentMethod;
        this.paymentMethodTypes = paymentMethodTypes;
    }

}
