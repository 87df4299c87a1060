// Part of the stand-in for the YooKassa payment SDK (ru.yoomoney.sdk.kassa.payments), which no
// registry here serves. It is a billing service, so the stand-in always answers unpaid: the
// checkout screen closes at once as cancelled. Only the members the app calls are here.
// PaymentMethodType: the ways to pay; the app offers bank cards only.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

public enum PaymentMethodType {
    BANK_CARD
}
