package com.allator.data.beans;

/**
 * Payment confirmation of the "Hp" parking provider: the page the user is sent to to confirm the
 * payment.
 */
public class PayConfirmationHp {

    private String confirmationUrl;

    public String getConfirmationUrl() {
        return confirmationUrl;
    }

    public void setConfirmationUrl(String confirmationUrl) {
        this.confirmationUrl = confirmationUrl;
    }
}
