// The mall's backend stand-in for local runs and tests: registration and sign-in by phone with an SMS
// code (user/appreg, user/login, user/password/restore) and the push token upload (user/sendtoken).
// The code "sent" is written to the log; the last code of a phone is its password.
package com.allator.backend;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AuthEndpoints extends Endpoints {
    /** Push tokens of guests, by guest id (a user's token is kept as the user's appid). */
    private final Map<Integer, String> guestTokens = new ConcurrentHashMap<>();

    AuthEndpoints(State state) { super(state); }

    @Override
    void register(Backend b) {
        b.api("user/appreg", this::appreg);
        b.api("user/login", this::login);
        b.api("user/password/restore", this::restore);
        b.api("user/sendtoken", this::sendToken);
    }

    /** Checks the signature (SHA-256 of msisdn + the mall's salt) and sends a new SMS code. */
    private Object appreg(Req r) throws Exception {
        requireMall(r);
        String phone = phone(r);
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((phone + s(state.mall(), "salt")).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte x : digest) hex.append(String.format("%02x", x));
        if (!hex.toString().equals(r.str("signature"))) throw new Backend.Fail(400, "Неверная подпись запроса");
        boolean known = state.knows(Long.parseLong(phone));
        state.newSmsCode(phone);
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        o.addProperty("registered", known);
        return o;
    }

    /** Signs the phone's user in (creating it) when the password is the last code sent to it. */
    private Object login(Req r) {
        requireMall(r);
        String phone = phone(r);
        String code = state.lastSmsCode(phone);
        if (code == null || !code.equals(r.str("password"))) throw new Backend.Fail(400, "Неверный код из СМС");
        State.User u = state.user(Long.parseLong(phone));
        synchronized (state) {
            if (r.str("fullname") != null) u.fullname = r.str("fullname");
            if (r.str("email") != null) u.email = r.str("email");
            if (r.str("birthday") != null) u.birthday = r.str("birthday");
            u.mailingConfirm = r.num("mailing_confirm", u.mailingConfirm);
            u.employee = r.num("employee", u.employee);
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("auth_key", state.issueAuthKey(u, r.str("dev_id")));
        return o;
    }

    /** A new SMS code for a phone that registered or signed in before. */
    private Object restore(Req r) {
        requireMall(r);
        String phone = phone(r);
        if (state.lastSmsCode(phone) == null && !state.knows(Long.parseLong(phone))) {
            throw new Backend.Fail(400, "Номер не зарегистрирован");
        }
        state.newSmsCode(phone);
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        return o;
    }

    /** Keeps the push token (app_id) for the user, or for the guest when no user_id is sent. */
    private Object sendToken(Req r) {
        requireMall(r);
        String token = r.str("app_id");
        if (token == null || token.isBlank()) throw new Backend.Fail(400, "Не передан app_id");
        int userId = r.num("user_id", 0);
        if (userId > 0) {
            State.User u = state.userById(userId);
            if (u == null) throw new Backend.Fail(400, "Нет пользователя " + userId);
            synchronized (state) {
                u.appid = token;
            }
        } else {
            guestTokens.put(r.num("guest_id", 0), token);
        }
        return new Backend.Raw("text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
    }

    private static String phone(Req r) {
        String p = r.str("msisdn");
        if (p == null || !p.matches("\\d{10,11}")) throw new Backend.Fail(400, "Неверный номер телефона");
        return p;
    }
}
