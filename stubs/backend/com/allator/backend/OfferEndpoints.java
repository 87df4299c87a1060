// The mall's backend stand-in for local runs and tests: the endpoints of the offer, cinema and
// feedback jobs (an offer's or film's details with the film's sessions, feedback cases with pictures).
package com.allator.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class OfferEndpoints extends Endpoints {
    OfferEndpoints(State state) { super(state); }

    @Override
    void register(Backend b) {
        b.api("offer/get", this::offer);
        b.api("request/send", this::feedback);
    }

    /** An offer's details (OfferDetails); a film also gets its sessions, ticket links and trailer. */
    private Object offer(Req r) {
        requireMall(r);
        Integer id = r.num("id");
        JsonObject f = id == null ? null : state.byId("offers", id);
        if (f == null || i(f, "to_days") < 0) throw new Backend.Fail(404, "Нет такой акции: " + r.str("id"));
        JsonObject o = copy(f, "id", "title", "text", "place_id", "price", "price_before");
        JsonObject place = i(f, "place_id") > 0 ? state.byId("places", i(f, "place_id")) : null;
        if (place != null) o.addProperty("place_title", s(place, "title"));
        o.addProperty("mall_id", state.mallId);
        o.addProperty("image", r.url("img/offer/" + id + ".png"));
        o.addProperty("period_from", day(i(f, "from_days"), false));
        o.addProperty("period_to", day(i(f, "to_days"), true));
        o.addProperty("requested", 0);
        JsonArray cats = new JsonArray();
        for (JsonElement c : f.getAsJsonArray("cats")) {
            JsonObject cat = state.byId("offer_categories", c.getAsInt());
            if (cat != null) cats.add(copy(cat, "id", "title"));
        }
        o.add("cats", cats);
        if (f.has("sessions")) {
            o.add("schedule", StartEndpoints.schedule(f, LocalDateTime.now()));
            o.addProperty("buylink", r.url("page/ticket"));
            o.addProperty("buyurl", r.url("page/ticket?session={id}"));
            o.addProperty("trailer_url", r.url("page/trailer?film=" + id));
        }
        return o;
    }

    /** A feedback case (multipart: the text fields plus "image" parts); answers its number as FeedResp. */
    private Object feedback(Req r) {
        requireMall(r);
        String message = r.str("request"), email = r.str("email");
        if (message == null || message.isBlank()) throw new Backend.Fail(400, "Пустое обращение");
        if (email == null || email.isBlank()) throw new Backend.Fail(400, "Не указан e-mail");
        int userId = r.num("user_id", 0);
        if (userId > 0 && state.userById(userId) == null) throw new Backend.Fail(400, "Нет такого пользователя: " + userId);
        List<byte[]> images = new ArrayList<>();
        for (Req.Part p : r.files.getOrDefault("image", List.of())) images.add(p.data);
        State.FeedbackCase c = state.addCase(userId > 0 ? "u" + userId : null, r.num("type_id", 0),
                r.num("place_id", 0), email.trim(), message, images);
        JsonObject o = new JsonObject();
        o.addProperty("code", c.code);
        return o;
    }
}
