// The mall's backend stand-in for local runs and tests: the profile's endpoints (the account update
// with its avatar, which it keeps and serves back under /avatar/, the account's deletion, inviting a
// friend, the notification history and the mailing subscriptions).
package com.allator.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ProfileEndpoints extends Endpoints {
    /** Avatar file name ("<user id>-<n>.jpg") -> the picture as uploaded. */
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
    /** Invited phone (ten digits, as users are kept) -> id of the user who invited it. */
    private final Map<Long, Integer> invited = new HashMap<>();
    private int lastAvatar;

    ProfileEndpoints(State state) { super(state); }

    @Override
    void register(Backend b) {
        b.api("user/account/update", this::update);
        b.api("user/delete", this::delete);
        b.api("friend/invite/check", r -> invite(r, false));
        b.api("friend/invite/send", r -> invite(r, true));
        b.api("notification/list", this::notifications);
        b.api("user/subscription/get2", this::subscriptions);
        b.api("user/subscription/update2", this::updateSubscriptions);
        b.files("avatar/", this::avatar);
    }

    private static JsonObject result(int result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        if (message != null) o.addProperty("message", message);
        return o;
    }

    // ---- profile ----

    /** Multipart: the profile's text fields, children as JSON, birthday yyyy-MM-dd, the avatar as part "image". */
    private Object update(Req r) {
        requireMall(r);
        State.User u = authUser(r);
        String birthday = r.str("birthday");
        if (birthday != null) {
            try {
                LocalDate.parse(birthday);
            } catch (DateTimeParseException e) {
                throw new Backend.Fail(400, "Неверная дата рождения: " + birthday);
            }
        }
        int gender = r.num("gender", 0);
        if (gender < 0 || gender > 2) throw new Backend.Fail(400, "Неверный пол: " + gender);
        JsonArray children = r.str("children") == null ? null : JsonParser.parseString(r.str("children")).getAsJsonArray();
        Req.Part image = r.files.containsKey("image") ? r.files.get("image").get(0) : null;
        synchronized (state) {
            if (r.str("fullname") != null) u.fullname = r.str("fullname");
            String email = r.str("email") == null ? "" : r.str("email").trim();
            // A new address waits in email_new for its confirmation (the link the server would mail);
            // an empty one (the app clears the field of an unconfirmed address) changes nothing.
            if (!email.isEmpty() && !email.equals(u.email) && !email.equals(u.emailNew)) {
                u.emailNew = email;
                u.emailConfirm = 0;
                state.addNotification(u, "Подтвердите e-mail " + email + " по ссылке из письма");
            }
            u.gender = gender;
            if (r.str("address") != null) u.address = r.str("address");
            if (r.str("city") != null) u.city = r.str("city");
            if (birthday != null) u.birthday = birthday;
            if (children != null) {
                while (u.children.size() > 0) u.children.remove(0);
                u.children.addAll(children);
            }
            if (image != null) {
                if (image.data.length == 0) throw new Backend.Fail(400, "Пустая картинка");
                String name = u.id + "-" + ++lastAvatar + ".jpg";
                avatars.put(name, image.data);
                u.avatar = r.url("avatar/" + name);
            }
        }
        return result(1, null);
    }

    /** GET avatar/{user id}-{n}.jpg: an avatar as it was uploaded. */
    private Object avatar(Req r) {
        byte[] data = avatars.get(r.path.substring("avatar/".length()));
        if (data == null) throw new Backend.Fail(404, "Нет картинки /" + r.path);
        return new Backend.Raw("image/jpeg", data);
    }

    /** The user, the auth keys and the avatars are forgotten; the phone can register anew. */
    private Object delete(Req r) {
        State.User u = authUser(r);
        state.forget(u);
        avatars.keySet().removeIf(name -> name.startsWith(u.id + "-"));
        synchronized (invited) {
            invited.values().removeIf(id -> id == u.id);
        }
        return result(1, null);
    }

    // ---- inviting a friend ----

    /**
     * msisdn: the friend's ten digits without the country's 7. A phone that is no mobile number, the
     * user's own, a member's or one invited before is refused; the check's message is the invitation.
     */
    private Object invite(Req r, boolean send) {
        requireMall(r);
        State.User u = authUser(r);
        String digits = r.str("msisdn") == null ? "" : r.str("msisdn").trim();
        if (!digits.matches("9\\d{9}")) throw new Backend.Fail(400, "Неизвестный номер: " + digits);
        long phone = Long.parseLong(digits);
        String message = r.str("message");
        synchronized (invited) {
            if (phone == u.msisdn) throw new Backend.Fail(400, "Это ваш номер");
            if (state.knows(phone)) throw new Backend.Fail(400, "Номер +7" + phone + " уже участвует в программе");
            if (invited.containsKey(phone)) throw new Backend.Fail(400, "Номер +7" + phone + " уже приглашён");
            if (!send) {
                String bonus = s(state.seed.getAsJsonObject("service_data"), "bonus_friend");
                return result(1, "Приглашаю в программу «" + s(state.mall(), "title") + "»: установите приложение и получите "
                        + bonus + " баллов. Ваш друг " + (u.fullname == null ? "+7" + u.msisdn : u.fullname));
            }
            if (message == null || message.isBlank()) throw new Backend.Fail(400, "Нет текста приглашения");
            invited.put(phone, u.id);
        }
        System.out.println("[backend] SMS to " + phone + ": " + message);
        state.addNotification(u, "Приглашение отправлено на номер +7" + phone);
        return result(1, null);
    }

    // ---- notifications ----

    /** The user's notifications, newest first, at most limit. */
    private Object notifications(Req r) {
        State.User u = authUser(r);
        JsonArray out = new JsonArray();
        synchronized (state) {
            for (int i = u.notifications.size() - 1; i >= 0; i--) out.add(u.notifications.get(i).deepCopy());
        }
        return limit(out, r);
    }

    // ---- subscriptions ----

    private Object subscriptions(Req r) {
        requireMall(r);
        State.User u = authUser(r);
        JsonObject o = new JsonObject();
        synchronized (state) {
            o.addProperty("subscr_11", u.subscrEmail);
            o.addProperty("subscr_13", u.subscrSms);
            o.addProperty("subscr_17", u.subscrPush);
            o.addProperty("mailing_confirm", u.mailingConfirm);
        }
        return o;
    }

    /** subscr_11/13/17 (e-mail, SMS, push) 0 or 1; mailing_confirm when sent. Without the consent no channel stays on. */
    private Object updateSubscriptions(Req r) {
        requireMall(r);
        State.User u = authUser(r);
        int email = flag(r, "subscr_11"), sms = flag(r, "subscr_13"), push = flag(r, "subscr_17");
        Integer consent = r.num("mailing_confirm");
        if (consent != null && consent != 0 && consent != 1) throw new Backend.Fail(400, "Поле mailing_confirm должно быть 0 или 1");
        synchronized (state) {
            if (consent != null) u.mailingConfirm = consent;
            boolean on = u.mailingConfirm == 1;
            u.subscrEmail = on ? email : 0;
            u.subscrSms = on ? sms : 0;
            u.subscrPush = on ? push : 0;
        }
        return result(1, null);
    }

    private static int flag(Req r, String k) {
        Integer v = r.num(k);
        if (v == null || (v != 0 && v != 1)) throw new Backend.Fail(400, "Поле " + k + " должно быть 0 или 1");
        return v;
    }
}
