// The mall's backend stand-in for local runs and tests: the receipt endpoints (a receipt's fiscal QR
// data checked and sent, a receipt's picture sent) and the points history they show in.
package com.allator.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ReceiptEndpoints extends Endpoints {
    /** Receipt statuses of the seed: on review, points credited. */
    private static final int ON_REVIEW = 2, CREDITED = 6;
    private static final DateTimeFormatter QR_TIME = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmm[ss]");

    ReceiptEndpoints(State state) { super(state); }

    @Override
    void register(Backend b) {
        b.api("receipt/verifyqr", this::verifyQr);
        b.api("receipt/sendqr", this::sendQr);
        b.api("receipt/send", this::send);
    }

    /** The fields of a fiscal QR string t=...&s=...&fn=...&i=...&fp=...&n=..., or null when it is not one. */
    static Map<String, String> fiscal(String qr) {
        if (qr == null) return null;
        Map<String, String> f = new HashMap<>();
        for (String pair : qr.trim().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) f.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        String t = f.get("t"), s = f.get("s"), fn = f.get("fn"), i = f.get("i"), fp = f.get("fp"), n = f.get("n");
        if (t == null || s == null || fn == null || i == null || fp == null || n == null) return null;
        if (!t.matches("\\d{8}T\\d{4}(\\d{2})?") || !s.matches("\\d+(\\.\\d{1,2})?") || !fn.matches("\\d{16}")
                || !i.matches("\\d+") || !fp.matches("\\d+") || !n.matches("[1-4]")) return null;
        return f;
    }

    private static Map<String, String> requireFiscal(String qr) {
        Map<String, String> f = fiscal(qr);
        if (f == null) throw new Backend.Fail(400, "Это не QR-код кассового чека");
        return f;
    }

    private static String key(Map<String, String> f) { return f.get("fn") + "/" + f.get("i") + "/" + f.get("fp"); }

    /** The place whose fiscal drive printed the receipt, 0 when the mall does not know it. */
    private int placeOf(Map<String, String> f) {
        JsonObject drives = state.seed.getAsJsonObject("receipts").getAsJsonObject("fiscal_drives");
        return drives.has(f.get("fn")) ? drives.get(f.get("fn")).getAsInt() : 0;
    }

    /** res 1: the QR data is enough; res 0: the receipt has to be photographed. */
    private Object verifyQr(Req r) {
        requireMall(r);
        authUser(r);
        Map<String, String> f = requireFiscal(r.str("qrdata"));
        if (state.fiscalKeyUsed(key(f))) throw new Backend.Fail(400, "Этот чек уже зарегистрирован");
        JsonObject o = new JsonObject();
        o.addProperty("res", placeOf(f) > 0 ? 1 : 0);
        return o;
    }

    /** Records the receipt of a known shop and credits its points at once. */
    private Object sendQr(Req r) {
        requireMall(r);
        State.User u = authUser(r);
        Map<String, String> f = requireFiscal(r.str("qrdata"));
        int place = placeOf(f);
        if (place == 0) throw new Backend.Fail(400, "Чек этого магазина нужно сфотографировать");
        State.Receipt rec = state.addReceipt(u, key(f), r.str("qrdata"), null);
        if (rec == null) throw new Backend.Fail(400, "Этот чек уже зарегистрирован");
        int percent = i(state.seed.getAsJsonObject("receipts"), "points_percent");
        synchronized (state) {
            fill(rec, f);
            rec.placeId = place;
            rec.statusId = CREDITED;
            rec.points = (int) Math.floor(rec.sum * percent / 100);
            u.balance += rec.points;
            history(u, rec);
        }
        return id(rec);
    }

    /** Multipart: the picture (part "image") and the QR data, if any; QR data alone must be a fiscal receipt's. The receipt waits for review. */
    private Object send(Req r) {
        requireMall(r);
        State.User u = authUser(r);
        String qr = r.str("qrdata");
        List<Req.Part> parts = r.files.get("image");
        byte[] image = parts == null || parts.isEmpty() ? new byte[0] : parts.get(0).data;
        if (image.length == 0 && (qr == null || qr.isBlank())) throw new Backend.Fail(400, "Нет ни фото, ни данных чека");
        Map<String, String> f = image.length == 0 ? requireFiscal(qr) : fiscal(qr);
        State.Receipt rec = state.addReceipt(u, f == null ? null : key(f), qr, image);
        if (rec == null) throw new Backend.Fail(400, "Этот чек уже зарегистрирован");
        synchronized (state) {
            if (f != null) {
                fill(rec, f);
                rec.placeId = placeOf(f);
            }
            rec.statusId = ON_REVIEW;
            history(u, rec);
        }
        return id(rec);
    }

    private static void fill(State.Receipt rec, Map<String, String> f) {
        rec.sum = Double.parseDouble(f.get("s"));
        rec.purchased = date(LocalDateTime.parse(f.get("t"), QR_TIME));
    }

    private static JsonObject id(State.Receipt rec) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(rec.id));
        return o;
    }

    /** The receipt's purchase (type 1) in the user's points history (transaction/list). */
    private void history(State.User u, State.Receipt rec) {
        State.Transaction t = state.addTransaction(u, 1, rec.points);
        t.placeId = rec.placeId;
        t.receipt = new JsonObject();
        t.receipt.addProperty("id", rec.id);
        t.receipt.addProperty("sum", rec.sum);
        t.receipt.addProperty("status_id", rec.statusId);
        t.receipt.addProperty("receipt_status", s(state.byId("receipt_statuses", rec.statusId), "title"));
        if (rec.purchased != null) t.receipt.addProperty("purchased", rec.purchased);
    }
}
