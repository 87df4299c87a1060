package ru.yoomoney.sdk.kassa.payments

import android.content.Intent
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/**
 * Tests only: what the payment SDK would hand back after a paid tokenization (the stand-in in
 * stubs/ never does; it answers unpaid).
 */
object PaidCheckout {
    fun tokenized(token: String): Intent = Intent()
        .putExtra(Checkout.EXTRA_PAYMENT_TOKEN, token)
        .putExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE, PaymentMethodType.BANK_CARD.name)
}
