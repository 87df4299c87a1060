// Part of the stand-in for the YooKassa payment SDK (ru.yoomoney.sdk.kassa.payments), which no
// registry here serves. It is a billing service, so the stand-in always answers unpaid: the
// checkout screen closes at once as cancelled. Only the members the app calls are here.
// SavePaymentMethod: whether the card is kept for later payments; the app passes OFF.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

public enum SavePaymentMethod {
    ON, OFF
}
