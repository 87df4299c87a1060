/*
 * Pairs each analytics event constant with a lowercase snake_case title string. The events cover
 * receipt scanning, QR code handling and their errors.
 */
package com.allator.data.appmetrica

enum class Event(val title: String) {
    SCAN_CHECK_CLICK("scan_check_click"),
    SCAN_CHECK_OPENED("scan_check_opened"),
    SCAN_CHECK_SEND_CLICK("scan_check_send_click"),
    MAKE_BILL_PHOTO_CLICK("make_bill_photo_click"),
    QR_CODE_SCANNED_SUCCESS("qr_code_scanned_success"),
    QR_CODE_SENT_SUCCESS("qr_code_sent_success"),
    ERROR_CANNOT_RECOGNIZE_QR("error_cannot_recognize_qr"),
    ERROR_CANNOT_SEND_BILL("error_cannot_send_bill"),
    ERROR_UNAUTHORIZED("error_unauthorized")
}
