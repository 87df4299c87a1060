// The mall's backend stand-in for local runs and tests: shared helpers of the endpoint groups
// (identity and auth checks, mall filter, dates relative to today, limits, search, JSON copies).
package com.allator.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

abstract class Endpoints {
    /** The date pattern of the app's Gson (Api.get): local time, no zone. */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    final State state;

    Endpoints(State state) { this.state = state; }

    abstract void register(Backend b);

    /** True when the request names a mall other than this one (lists then come back empty). */
    boolean otherMall(Req r) {
        Integer m = r.num("mall_id");
        return m != null && m != state.mallId;
    }

    void requireMall(Req r) {
        if (otherMall(r)) throw new Backend.Fail(400, "Неизвестный ТЦ: " + r.str("mall_id"));
    }

    /** The signed-in user of auth_key (and user_id, when sent); 401 otherwise. */
    State.User authUser(Req r) {
        State.User u = state.userByKey(r.str("auth_key"));
        Integer id = r.num("user_id");
        if (u == null || (id != null && id != u.id)) throw new Backend.Fail(401, "Неверный ключ авторизации");
        return u;
    }

    /** "u<id>" for a user, "g<id>" for a guest, null when the request names neither. */
    static String owner(Req r) {
        int u = r.num("user_id", 0);
        if (u > 0) return "u" + u;
        int g = r.num("guest_id", 0);
        return g > 0 ? "g" + g : null;
    }

    static String date(LocalDateTime t) { return t.format(DATE); }

    static String stamp(long millis) {
        return date(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()));
    }

    /** Start (or end) of the day that lies the given number of days from today. */
    static String day(int offset, boolean end) {
        LocalDate d = LocalDate.now().plusDays(offset);
        return date(end ? d.atTime(23, 59, 59) : d.atStartOfDay());
    }

    static long startOfToday() {
        return LocalDate.now().atTime(LocalTime.MIDNIGHT).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Keeps at most limit elements (limit field absent or 0 = all). */
    static JsonArray limit(JsonArray a, Req r) {
        int n = r.num("limit", 0);
        if (n <= 0 || a.size() <= n) return a;
        JsonArray out = new JsonArray();
        for (int i = 0; i < n; i++) out.add(a.get(i));
        return out;
    }

    /** True when the search field is absent or any text contains it, ignoring case. */
    static boolean found(Req r, String... texts) {
        String q = r.str("search");
        if (q == null || q.isBlank()) return true;
        String lq = q.trim().toLowerCase(Locale.ROOT);
        for (String t : texts) if (t != null && t.toLowerCase(Locale.ROOT).contains(lq)) return true;
        return false;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** A new object with the named members of src (absent ones are left out). */
    static JsonObject copy(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    /** A seed list as {id, title} entries, empty for another mall. */
    JsonArray dictionary(Req r, String name) {
        JsonArray out = new JsonArray();
        if (otherMall(r)) return out;
        for (JsonElement e : state.list(name)) out.add(copy(e.getAsJsonObject(), "id", "title"));
        return limit(out, r);
    }
}
