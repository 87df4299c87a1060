// The mall's backend stand-in for local runs and tests: the endpoints of the app's start-up load
// (VmStart: guest, service data and status, account and card, dictionaries, place/offer/bonus lists,
// floor maps) plus the pictures and HTML pages their answers link to.
package com.allator.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class StartEndpoints extends Endpoints {
    /** Picture kind -> seed list whose entry (by id) gives the colour. */
    private static final Map<String, String> PICTURES = Map.of("logo", "places", "cat", "place_categories",
            "offer", "offers", "promo", "offers", "bonus", "bonuses", "overlay", "overlay_types");
    private static final DateTimeFormatter SESSION = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    StartEndpoints(State state) { super(state); }

    @Override
    void register(Backend b) {
        b.api("user/guest", this::guest);
        b.api("service/data", this::serviceData);
        b.api("service/status", this::status);
        b.api("user/account", this::account);
        b.api("user/card/get", this::card);
        b.api("request/type/list", r -> dictionary(r, "feedback_types"));
        b.api("receipt/status/list", r -> dictionary(r, "receipt_statuses"));
        b.api("transaction/event/list", r -> dictionary(r, "transaction_events"));
        b.api("transaction/type/list", r -> dictionary(r, "transaction_types"));
        b.api("place/type/list", r -> dictionary(r, "place_types"));
        b.api("offer/type/list", r -> dictionary(r, "offer_types"));
        b.api("offer/category/list", r -> dictionary(r, "offer_categories"));
        b.api("place/category/list", this::placeCategories);
        b.api("place/list", this::places);
        b.api("offer/list", this::offers);
        b.api("bonus/list", this::bonuses);
        b.api("place/map", this::maps);
        b.files("img/", this::picture);
        b.files("page/", this::page);
    }

    // ---- identity ----

    private Object guest(Req r) {
        String dev = r.str("dev_id");
        if (dev == null || dev.isBlank()) throw new Backend.Fail(400, "Не передан dev_id");
        JsonObject o = new JsonObject();
        o.addProperty("guest_id", state.guest(dev));
        o.addProperty("registered", state.registered(dev));
        return o;
    }

    private Object account(Req r) {
        requireMall(r);
        State.User u = authUser(r);
        JsonObject o = new JsonObject();
        synchronized (state) {
            o.addProperty("user_id", u.id);
            o.addProperty("msisdn", u.msisdn);
            o.addProperty("fullname", u.fullname);
            // No e-mail is an empty string, as the profile screen reads it.
            o.addProperty("email", u.email == null ? "" : u.email);
            o.addProperty("email_new", u.emailNew == null ? "" : u.emailNew);
            o.addProperty("email_confirm", u.emailConfirm);
            o.addProperty("mailing_confirm", u.mailingConfirm);
            o.addProperty("gender", u.gender);
            o.addProperty("birthday", u.birthday);
            o.addProperty("balance", u.balance);
            o.addProperty("bonus_new", u.bonusNew);
            o.addProperty("avatar", u.avatar);
            o.addProperty("vtype", u.vtype);
            o.addProperty("employee", u.employee);
            o.addProperty("address", u.address);
            o.addProperty("city", u.city);
            o.addProperty("appid", u.appid);
            o.add("children", u.children.deepCopy());
        }
        return o;
    }

    /** A guest (no auth_key) gets an empty card with id 0, which the app does not store. */
    private Object card(Req r) {
        requireMall(r);
        JsonObject o = new JsonObject();
        JsonArray cats = new JsonArray();
        o.add("cats", cats);
        if (r.str("auth_key") == null) {
            o.addProperty("id", 0);
            return o;
        }
        State.User u = authUser(r);
        o.addProperty("id", u.id);
        o.addProperty("number", String.format("2%03d%09d", state.mallId, u.id));
        for (JsonElement t : state.seed.getAsJsonObject("card").getAsJsonArray("cats")) {
            JsonObject c = new JsonObject();
            c.add("title", t);
            cats.add(c);
        }
        return o;
    }

    // ---- service ----

    private Object serviceData(Req r) {
        requireMall(r);
        JsonObject o = state.seed.getAsJsonObject("service_data").deepCopy();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                String s = v.getAsString();
                if (s.startsWith("page/") || s.startsWith("img/")) e.setValue(new JsonPrimitive(r.url(s)));
            }
        }
        o.addProperty("parking", s(state.seed, "parking_html"));
        return o;
    }

    /** When each data set last changed; the app reloads a set whose time is newer than the stored one. */
    private Object status(Req r) {
        requireMall(r);
        JsonObject o = new JsonObject();
        o.addProperty("placecat_upd", stamp(state.changedAt("placecat")));
        o.addProperty("map_updated", stamp(state.changedAt("places")));
        // Today's cinema sessions are new data every day.
        o.addProperty("offers_updated", stamp(Math.max(state.changedAt("offers"), startOfToday())));
        o.addProperty("bonus_updated", stamp(state.changedAt("bonus")));
        o.addProperty("beacons_upd", stamp(state.changedAt("beacons")));
        o.addProperty("geomes_upd", stamp(state.changedAt("geomes")));
        JsonArray maps = new JsonArray();
        for (int f = 1; f <= 7; f++) o.addProperty("map_floor" + f, stamp(state.changedAt("map" + f)));
        for (JsonElement e : state.list("maps")) {
            int f = i(e.getAsJsonObject(), "floor");
            JsonObject m = new JsonObject();
            m.addProperty("mall_id", state.mallId);
            m.addProperty("building_id", i(state.mall(), "building_id"));
            m.addProperty("floor", f);
            m.addProperty("updated", stamp(state.changedAt("map" + f)));
            maps.add(m);
        }
        o.add("maps", maps);
        return o;
    }

    // ---- places ----

    private Object placeCategories(Req r) {
        JsonArray out = new JsonArray();
        if (otherMall(r)) return out;
        for (JsonElement e : state.list("place_categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = copy(c, "id", "title", "priority");
            o.addProperty("image", r.url("img/cat/" + i(c, "id") + ".png"));
            int count = 0;
            for (JsonElement p : state.list("places")) {
                if (p.getAsJsonObject().getAsJsonArray("cats").contains(c.get("id"))) count++;
            }
            o.addProperty("shop_count", count);
            out.add(o);
        }
        return limit(out, r);
    }

    private Object places(Req r) {
        JsonArray out = new JsonArray();
        if (otherMall(r)) return out;
        String owner = owner(r);
        Set<Integer> fav = owner == null ? Set.of() : state.favourites(owner);
        boolean withCat = r.num("with_cat", 0) == 1;
        for (JsonElement e : state.list("places")) {
            JsonObject p = e.getAsJsonObject();
            if (!found(r, s(p, "title"), s(p, "tags"))) continue;
            JsonObject o = copy(p, "id", "title", "tags", "floor", "phone", "description", "type_id");
            o.addProperty("mapcode", mapcode(p));
            o.addProperty("logo", r.url("img/logo/" + i(p, "id") + ".png"));
            o.addProperty("mall_id", state.mallId);
            o.addProperty("building_id", i(state.mall(), "building_id"));
            o.addProperty("favorite", fav.contains(i(p, "id")) ? 1 : 0);
            if (withCat) o.add("cats", p.get("cats").deepCopy());
            out.add(o);
        }
        return limit(out, r);
    }

    /** Map code of a place: floor, dash, slot number from 1 ("1-01"). */
    private static String mapcode(JsonObject p) {
        return String.format("%d-%02d", i(p, "floor"), i(p, "slot") + 1);
    }

    private String placeTitle(int placeId) {
        JsonObject p = placeId > 0 ? state.byId("places", placeId) : null;
        return p == null ? null : s(p, "title");
    }

    // ---- offers and cinema ----

    private Object offers(Req r) {
        JsonArray out = new JsonArray();
        if (otherMall(r)) return out;
        boolean withCat = r.num("with_cat", 0) == 1;
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : state.list("offers")) {
            JsonObject f = e.getAsJsonObject();
            int id = i(f, "id");
            if (i(f, "to_days") < 0 || !found(r, s(f, "title"), s(f, "text"))) continue;
            JsonObject o = copy(f, "id", "title", "text", "offer_type_id", "place_id", "price", "price_before");
            o.addProperty("place_title", placeTitle(i(f, "place_id")));
            o.addProperty("mall_id", state.mallId);
            o.addProperty("image", r.url("img/offer/" + id + ".png"));
            o.addProperty("promo", i(f, "promo"));
            if (i(f, "promo") == 1) o.addProperty("image_promo", r.url("img/promo/" + id + ".png"));
            o.addProperty("onmap", i(f, "place_id") > 0 ? 1 : 0);
            o.addProperty("period_from", day(i(f, "from_days"), false));
            o.addProperty("period_to", day(i(f, "to_days"), true));
            o.addProperty("requested", 0);
            if (withCat) {
                JsonArray cats = new JsonArray();
                for (JsonElement c : f.getAsJsonArray("cats")) {
                    JsonObject cat = state.byId("offer_categories", c.getAsInt());
                    if (cat != null) cats.add(copy(cat, "id", "title"));
                }
                o.add("categories", cats);
            }
            if (f.has("sessions")) {
                JsonArray sessions = schedule(f, now);
                o.add("schedule", sessions);
                o.addProperty("buyurl", r.url("page/ticket?session={id}"));
                int min = Integer.MAX_VALUE;
                for (JsonElement se : sessions) min = Math.min(min, i(se.getAsJsonObject(), "price"));
                if (!o.has("price") && min < Integer.MAX_VALUE) o.addProperty("price", min);
            }
            out.add(o);
        }
        return limit(out, r);
    }

    /**
     * The sessions of a film on its first day of showing from today on (today's, once it has started);
     * a session that has started can no longer be sold.
     */
    static JsonArray schedule(JsonObject film, LocalDateTime now) {
        JsonArray out = new JsonArray();
        LocalDate day = now.toLocalDate().plusDays(Math.max(0, i(film, "from_days")));
        int offerId = i(film, "id");
        int n = 0;
        for (JsonElement e : film.getAsJsonArray("sessions")) {
            JsonArray s = e.getAsJsonArray();
            LocalDateTime at = day.atTime(LocalTime.parse(s.get(0).getAsString()));
            JsonObject o = new JsonObject();
            o.addProperty("id", offerId * 100000 + day.getDayOfYear() * 100 + n++);
            o.addProperty("date_time", at.format(SESSION));
            o.addProperty("price", s.get(1).getAsInt());
            o.addProperty("sale_allowed", at.isAfter(now) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    // ---- bonuses ----

    /** Without bonus_type_id the lucky-wheel prizes (type 4) are left out. */
    private Object bonuses(Req r) {
        JsonArray out = new JsonArray();
        if (otherMall(r)) return out;
        Integer type = r.num("bonus_type_id"), cat = r.num("cat_id"), place = r.num("place_id");
        for (JsonElement e : state.list("bonuses")) {
            JsonObject b = e.getAsJsonObject();
            int t = i(b, "bonus_type_id");
            if (type == null ? t == 4 : t != type) continue;
            if (cat != null && cat > 0 && i(b, "cat_id") != cat) continue;
            if (place != null && place > 0 && i(b, "place_id") != place) continue;
            String pt = b.has("place_title") ? s(b, "place_title") : placeTitle(i(b, "place_id"));
            if (!found(r, s(b, "title"), pt)) continue;
            JsonObject o = copy(b, "id", "title", "price", "place_id", "bonus_type_id", "cat_id", "available");
            o.addProperty("place_title", pt);
            o.addProperty("issuer_id", i(b, "place_id"));
            o.addProperty("image", r.url("img/bonus/" + i(b, "id") + ".png"));
            o.addProperty("mall_id", state.mallId);
            o.addProperty("period_from", day(i(b, "from_days"), false));
            o.addProperty("period_to", day(i(b, "to_days"), true));
            JsonArray malls = new JsonArray();
            malls.add(copy(state.mall(), "id", "title"));
            o.add("malls", malls);
            out.add(o);
        }
        return limit(out, r);
    }

    // ---- floor maps ----

    /** With floor: that floor's map (AMap). Without: every floor of the mall (List<AMap2>). */
    private Object maps(Req r) {
        Integer floor = r.num("floor");
        if (floor != null) {
            requireMall(r);
            for (JsonElement e : state.list("maps")) {
                if (i(e.getAsJsonObject(), "floor") == floor) return floorMap(e.getAsJsonObject(), r);
            }
            throw new Backend.Fail(400, "Нет карты этажа " + floor);
        }
        JsonArray all = new JsonArray();
        if (otherMall(r)) return all;
        for (JsonElement e : state.list("maps")) {
            JsonObject o = floorMap(e.getAsJsonObject(), r);
            o.addProperty("mall_id", state.mallId);
            o.addProperty("building_id", i(state.mall(), "building_id"));
            all.add(o);
        }
        return all;
    }

    // Places sit in two rows of three 290x210 cells (slot 0-2 above the corridor, 3-5 below it).
    private JsonObject floorMap(JsonObject m, Req r) {
        int floor = i(m, "floor");
        JsonObject o = copy(m, "floor", "title", "width", "height", "bg_color", "border_color", "select_color");
        o.addProperty("id", floor);
        int w = i(m, "width"), h = i(m, "height");
        o.add("border_coords", rect(20, 20, w - 40, h - 40));
        JsonArray overlay = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("overlay")) {
            JsonObject ov = copy(e.getAsJsonObject(), "type", "x", "y");
            // The app keys overlays by mapcode and shows the part after "|".
            ov.addProperty("mapcode", floor + "|" + s(e.getAsJsonObject(), "mapcode"));
            overlay.add(ov);
        }
        o.add("overlay", overlay);
        JsonArray places = new JsonArray();
        for (JsonElement e : state.list("places")) {
            JsonObject p = e.getAsJsonObject();
            if (i(p, "floor") != floor) continue;
            int slot = i(p, "slot"), x = 40 + slot % 3 * 310, y = slot < 3 ? 40 : 350;
            JsonObject pm = copy(p, "id", "title", "color");
            pm.addProperty("mapcode", mapcode(p));
            pm.add("coords", rect(x, y, 290, 210));
            JsonObject img = new JsonObject();
            img.addProperty("url", r.url("img/logo/" + i(p, "id") + ".png"));
            img.addProperty("x", x + 100);
            img.addProperty("y", y + 60);
            img.addProperty("width", 90);
            img.addProperty("height", 90);
            pm.add("image", img);
            places.add(pm);
        }
        o.add("places", places);
        return o;
    }

    private static JsonArray rect(int x, int y, int w, int h) {
        JsonArray a = new JsonArray();
        int[][] pts = {{x, y}, {x + w, y}, {x + w, y + h}, {x, y + h}};
        for (int[] p : pts) {
            JsonObject o = new JsonObject();
            o.addProperty("x", p[0]);
            o.addProperty("y", p[1]);
            a.add(o);
        }
        return a;
    }

    // ---- pictures and pages ----

    /** GET img/{kind}/{id}.png: the picture of that entity, in its seed colour. */
    private Object picture(Req r) throws Exception {
        String[] parts = r.path.split("/");
        String list = parts.length == 3 ? PICTURES.get(parts[1]) : null;
        JsonObject e = null;
        if (list != null && parts[2].matches("\\d+\\.png")) {
            e = state.byId(list, Integer.parseInt(parts[2].substring(0, parts[2].length() - 4)));
        }
        if (e == null || s(e, "color") == null) throw new Backend.Fail(404, "Нет картинки /" + r.path);
        String key = parts[1] + ":" + s(e, "color");
        byte[] png = pictures.get(key);
        if (png == null) {
            png = Images.draw(parts[1], s(e, "color"));
            pictures.put(key, png);
        }
        return new Backend.Raw("image/png", png);
    }

    /** GET page/{name}: a small HTML page of the mall (rules, personal data, about, ...). */
    private Object page(Req r) {
        String name = r.path.substring("page/".length());
        JsonObject pages = state.seed.getAsJsonObject("pages");
        if (!pages.has(name)) throw new Backend.Fail(404, "Нет страницы /" + r.path);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + s(state.mall(), "title") + "</title></head><body>"
                + s(pages, name) + "</body></html>";
        return new Backend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
