/*
 * Lists four ways a payment confirmation may be carried out.
 */
package com.allator.data.beans;

public enum PayConfirmType {
	embedded, external, qr, redirect
}
