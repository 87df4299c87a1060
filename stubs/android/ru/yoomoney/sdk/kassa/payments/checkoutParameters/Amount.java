// Part of the stand-in for the YooKassa payment SDK (ru.yoomoney.sdk.kassa.payments), which no
// registry here serves. It is a billing service, so the stand-in always answers unpaid: the
// checkout screen closes at once as cancelled. Only the members the app calls are here.
// Amount: a sum of money in a currency.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

import java.math.BigDecimal;
import java.util.Currency;

public final class Amount {
    private final BigDecimal value;
    private final Currency currency;

    public Amount(BigDecimal value, Currency currency) {
        this.value = value;
        this.currency = currency;
    }

}
