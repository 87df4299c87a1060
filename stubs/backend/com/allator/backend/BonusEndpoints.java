// The mall's backend stand-in for local runs and tests: the bonus endpoints: categories,
// a bonus's details, exchanging points for a bonus, activating it with the shop's code, the lucky
// wheel's draw, the user's gifts and the points history.
package com.allator.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Registers the bonus and gift handlers on the Backend; each returns a JsonObject or JsonArray
 * that Backend.serve writes as JSON, and a Backend.Fail thrown inside ends the request with that
 * HTTP status.
 */
final class BonusEndpoints extends Endpoints {
    BonusEndpoints(State state) { super(state); }

    @Override
    void register(Backend b) {
        // Backend.route checks the mall's api_key before any of these handlers runs, so a wrong
        // key gets 403 without reaching them.
        b.api("bonus/category/list", r -> dictionary(r, "bonus_categories"));
        b.api("bonus/get", this::details);
        b.api("bonus/request", this::request);
        b.api("bonus/activate", this::activate);
        b.api("bonus/luckybutton", this::lucky);
        b.api("transaction/bonus/get", this::gift);
        b.api("transaction/bonus/list", this::gifts);
        b.api("transaction/list", this::history);
    }

    /** The transaction endpoints read dates in UTC (Api.get4Trans). */
    static String utc(long millis) {
        // The millis are read as an instant and turned into wall-clock time at UTC before date
        // formats it; 0, for example, becomes 1970-01-01 00:00.
        return date(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC));
    }

    private JsonObject bonus(int id) {
        JsonObject b = state.byId("bonuses", id);
        // Each handler that looks a bonus up here turns an unknown id into HTTP 400, not a
        // result-0 answer; an absent id parameter is read as 0.
        if (b == null) throw new Backend.Fail(400, "Нет такого подарка: " + id);
        return b;
    }

    private String placeTitle(JsonObject b) {
        // A place_title stored on the bonus wins; otherwise the title comes from the place with
        // the bonus's place_id, and null goes out when there is no such place.
        if (b.has("place_title")) return s(b, "place_title");
        JsonObject p = state.byId("places", i(b, "place_id"));
        return p == null ? null : s(p, "title");
    }

    private Object details(Req r) {
        requireMall(r);
        JsonObject b = bonus(r.num("id", 0));
        JsonObject o = copy(b, "id", "title", "price", "place_id", "bonus_type_id");
        o.addProperty("place_title", placeTitle(b));
        o.addProperty("text", "<p>Обменяйте баллы на подарок «" + s(b, "title") + "» и покажите код в месте «"
                + placeTitle(b) + "».</p><p>Осталось: " + i(b, "available") + "</p>");
        o.addProperty("image", r.url("img/bonus/" + i(b, "id") + ".png"));
        o.addProperty("period_from", day(i(b, "from_days"), false));
        o.addProperty("period_to", day(i(b, "to_days"), true));
        o.addProperty("mall_id", state.mallId);
        return o;
    }

    /** Takes the price from the balance and issues a gift transaction with its number; 0 + error when it can't. */
    private Object request(Req r) {
        requireMall(r);
        State.User u = authUser(r);
        JsonObject b = bonus(r.num("id", 0));
        JsonObject o = new JsonObject();
        o.addProperty("id", i(b, "id"));
        // The stock and balance checks and take run under one lock, so two requests for the last
        // unit or the same points can't both pass.
        synchronized (state) {
            int price = i(b, "price");
            // Stock is checked before balance; a refusal is still HTTP 200 with result 0 and the
            // message, e.g. price 300 on a balance of 250 gives "нужно 300, на счёте 250".
            String error = i(b, "available") <= 0 ? "Подарки закончились"
                    : u.balance < price ? "Недостаточно баллов: нужно " + price + ", на счёте " + u.balance : null;
            if (error != null) {
                o.addProperty("result", 0);
                o.addProperty("error", error);
                return o;
            }
            State.Transaction t = take(u, b, price);
            o.addProperty("result", 1);
            o.addProperty("transaction_num", t.trNum);
            o.addProperty("activated", 0);
        }
        return o;
    }

    /** Spends the points and records the gift, not yet activated (the caller holds the state's lock). */
    private State.Transaction take(State.User u, JsonObject b, int price) {
        u.balance -= price;
        b.addProperty("available", i(b, "available") - 1);
        // The price is recorded as a negative value; giftJson negates it back, so a 300-point gift
        // shows bonus 300.
        State.Transaction t = state.addTransaction(u, 6, -price);
        t.bonusId = i(b, "id");
        t.placeId = i(b, "place_id");
        // One digit, 7 + id % 3, then id * 7919 % 1000000 padded to six digits; id 5 gives 9 and
        // 039595, so "9039595".
        t.trNum = String.format("%d%06d", 7 + t.id % 3, t.id * 7919 % 1000000);
        return t;
    }

    /** Activates the user's latest unactivated gift of the bonus when the code is its shop's. */
    private Object activate(Req r) {
        requireMall(r);
        String phone = r.str("msisdn");
        // The user is found by msisdn, not by an auth key; a phone that is absent, not all digits
        // or unknown gives HTTP 401.
        State.User u = phone == null || !phone.matches("\\d+") ? null : state.userByPhone(Long.parseLong(phone));
        if (u == null) throw new Backend.Fail(401, "Неизвестный пользователь");
        JsonObject b = bonus(r.num("bonus_id", 0));
        JsonObject o = new JsonObject();
        o.addProperty("id", i(b, "id"));
        synchronized (state) {
            State.Transaction gift = null;
            // The gift taken is the first unactivated transaction of this bonus in the order
            // state.transactions returns them.
            for (State.Transaction t : state.transactions(u.id)) {
                if (t.bonusId == i(b, "id") && t.activated == 0) { gift = t; break; }
            }
            // The expected code is the seed's shop_codes entry keyed by the bonus's place_id as
            // text, e.g. "12"; with no entry every code is refused.
            String code = s(state.seed.getAsJsonObject("shop_codes"), String.valueOf(i(b, "place_id")));
            if (gift == null || code == null || !code.equals(r.str("code"))) {
                o.addProperty("result", 0);
                o.addProperty("error", gift == null ? "Подарок не получен" : "Неверный код подтверждения");
                return o;
            }
            gift.activated = 1;
            gift.activatedTime = System.currentTimeMillis();
            o.addProperty("result", 1);
            o.addProperty("transaction_num", gift.trNum);
            o.addProperty("activated", 1);
        }
        return o;
    }

    /** A spin costs the wheel's price; it draws one of the available prizes (type 4) and records it. */
    private Object lucky(Req r) {
        requireMall(r);
        State.User u = authUser(r);
        JsonObject o = new JsonObject();
        synchronized (state) {
            JsonObject wheel = null;
            List<JsonObject> prizes = new ArrayList<>();
            for (JsonElement e : state.list("bonuses")) {
                JsonObject b = e.getAsJsonObject();
                // When several bonuses have type 3, the last one listed is the wheel; only type 4
                // bonuses with stock left can be drawn.
                if (i(b, "bonus_type_id") == 3) wheel = b;
                if (i(b, "bonus_type_id") == 4 && i(b, "available") > 0) prizes.add(b);
            }
            int price = wheel == null ? 0 : i(wheel, "price");
            // No wheel, no prize left or too few points all give result 0 with no error text.
            if (wheel == null || prizes.isEmpty() || u.balance < price) {
                o.addProperty("result", 0);
                return o;
            }
            JsonObject prize = prizes.get(ThreadLocalRandom.current().nextInt(prizes.size()));
            // The wheel's price is charged, but the prize's stock is reduced and the prize is the
            // bonus recorded on the transaction.
            State.Transaction t = take(u, prize, price);
            o.addProperty("result", 1);
            // tr_num carries the transaction id here, while the gift endpoints send the formatted
            // trNum under that name.
            o.addProperty("tr_num", t.id);
            o.add("gift", copy(prize, "id", "title"));
        }
        return o;
    }

    private JsonObject giftJson(State.Transaction t, Req r, boolean utc) {
        JsonObject b = bonus(t.bonusId);
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("tr_num", t.trNum);
        o.addProperty("bonus", -t.value);
        o.addProperty("bonus_id", t.bonusId);
        o.addProperty("title", s(b, "title"));
        o.addProperty("image", r.url("img/bonus/" + t.bonusId + ".png"));
        o.addProperty("place_title", placeTitle(b));
        o.addProperty("activated", t.activated);
        // The utc flag picks utc for the gift list and stamp for the single gift.
        if (t.activated > 0) o.addProperty("activated_time", utc ? utc(t.activatedTime) : stamp(t.activatedTime));
        o.addProperty("created", utc ? utc(t.created) : stamp(t.created));
        return o;
    }

    private Object gift(Req r) {
        requireMall(r);
        State.User u = authUser(r);
        int id = r.num("id", 0);
        synchronized (state) {
            for (State.Transaction t : state.transactions(u.id)) {
                // Only the signed-in user's own gift transactions match, so another user's id or a
                // non-gift transaction ends in HTTP 400.
                if (t.id == id && t.bonusId > 0) return giftJson(t, r, false);
            }
        }
        throw new Backend.Fail(400, "Нет такого подарка");
    }

    private Object gifts(Req r) {
        requireMall(r);
        State.User u = authUser(r);
        // An absent activated parameter gives null and lists every gift; 0 or 1 keeps only gifts
        // in that state.
        Integer activated = r.num("activated");
        JsonArray out = new JsonArray();
        synchronized (state) {
            for (State.Transaction t : state.transactions(u.id)) {
                if (t.bonusId > 0 && (activated == null || t.activated == activated)) out.add(giftJson(t, r, true));
            }
        }
        return limit(out, r);
    }

    /** Every transaction of the user: receipts, gifts, parking, events. */
    private Object history(Req r) {
        requireMall(r);
        State.User u = authUser(r);
        JsonArray out = new JsonArray();
        synchronized (state) {
            for (State.Transaction t : state.transactions(u.id)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", t.id);
                o.addProperty("transaction_type_id", t.typeId);
                o.addProperty("tr_value", t.value);
                o.addProperty("created", utc(t.created));
                if (t.eventId > 0) {
                    o.addProperty("event_id", t.eventId);
                    // Each part (event, bonus, place, receipt) is added only when the transaction
                    // has it, and a place only while it still exists.
                    o.add("event", copy(state.byId("transaction_events", t.eventId), "id", "title"));
                }
                if (t.bonusId > 0) {
                    o.addProperty("bonus_id", t.bonusId);
                    // A transaction whose bonus is gone makes bonus throw, failing the whole
                    // history with HTTP 400.
                    o.add("bonus", copy(bonus(t.bonusId), "title"));
                    o.addProperty("activated", t.activated);
                }
                JsonObject place = t.placeId > 0 ? state.byId("places", t.placeId) : null;
                if (place != null) {
                    o.addProperty("place_id", t.placeId);
                    o.add("place", copy(place, "title"));
                }
                if (t.receipt != null) {
                    o.addProperty("receipt_id", i(t.receipt, "id"));
                    // A deep copy goes out, so the response doesn't share the stored receipt,
                    // which Backend.serve serialises after the lock is released.
                    o.add("receipt", t.receipt.deepCopy());
                }
                out.add(o);
            }
        }
        return limit(out, r);
    }
}
