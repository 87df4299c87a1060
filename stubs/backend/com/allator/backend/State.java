// The mall's backend stand-in for local runs and tests: in-memory state. It holds the seed (mall.json),
// guests by device, users and their auth keys, favourites, SMS codes, feedback cases and the time each
// data set last changed. Every method is synchronized; handlers run on several threads.
package com.allator.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class State {
    /** Seed file, relative to the working directory; the system property backend.seed is the fallback. */
    static final String SEED_PATH = "stubs/backend/com/allator/backend/mall.json";

    /** Data sets whose change time service/status reports. */
    static final String[] SETS = {"placecat", "places", "offers", "bonus", "beacons", "geomes",
            "map1", "map2", "map3", "map4", "map5", "map6", "map7"};

    /** A registered user of the loyalty programme. */
    public static final class User {
        public final int id;
        public final long msisdn;
        public String devId, fullname, address, city, avatar, appid, birthday;
        public String email = "", emailNew = "";
        public int gender, balance, bonusNew, employee, vtype, emailConfirm;
        public int mailingConfirm = 1;
        /** Subscriptions to e-mail, SMS and push mailings (subscr_11, subscr_13, subscr_17). */
        public int subscrEmail = 1, subscrSms = 1, subscrPush = 1;
        public final JsonArray children = new JsonArray();
        /** Notifications sent to the user, oldest first: {id, text, time_sent}. */
        public final JsonArray notifications = new JsonArray();
        User(int id, long msisdn) { this.id = id; this.msisdn = msisdn; }
    }

    /** A receipt a user sent: its QR data alone, or a picture with or without QR data. */
    public static final class Receipt {
        public final int id, userId;
        public final String qrdata;
        public final byte[] image;
        public final long created = System.currentTimeMillis();
        public int statusId, placeId, points;
        public double sum;
        public String purchased;
        Receipt(int id, int userId, String qrdata, byte[] image) {
            this.id = id; this.userId = userId; this.qrdata = qrdata; this.image = image;
        }
    }

    /** A points transaction of a user (type as in transaction_types; value signed, in points). */
    public static final class Transaction {
        public final int id, userId, typeId, value;
        public final long created = System.currentTimeMillis();
        public int eventId, bonusId, placeId, activated;
        public long activatedTime;
        /** A gift's transaction number, shown as its code. */
        public String trNum;
        /** A receipt transaction's receipt (purchased, sum, status_id, receipt_status, receipt_error), or null. */
        public JsonObject receipt;
        Transaction(int id, int userId, int typeId, int value) {
            this.id = id; this.userId = userId; this.typeId = typeId; this.value = value;
        }
    }

    final JsonObject seed;
    final int mallId;
    private final Map<String, Integer> guests = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<Long, Integer> usersByPhone = new HashMap<>();
    private final Map<String, Integer> authKeys = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Set<Integer>> favourites = new HashMap<>();
    private final Map<String, Long> changed = new HashMap<>();
    private final List<Receipt> receipts = new ArrayList<>();
    private final Set<String> fiscalKeys = new HashSet<>();
    private final List<FeedbackCase> cases = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final List<Transaction> transactions = new ArrayList<>();
    private int lastGuest, lastUser, lastReceipt, lastNotification, lastTransaction;

    State(JsonObject seed, long seedTime) {
        this.seed = seed;
        this.mallId = seed.getAsJsonObject("mall").get("id").getAsInt();
        long base = seedTime / 1000 * 1000;
        for (String s : SETS) changed.put(s, base);
    }

    static State load() throws IOException {
        Path p = Path.of(SEED_PATH);
        if (!Files.isRegularFile(p)) {
            String prop = System.getProperty("backend.seed");
            if (prop == null) throw new IOException("Seed not found: " + p.toAbsolutePath() + " and -Dbackend.seed is not set");
            p = Path.of(prop);
        }
        try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(r).getAsJsonObject(), Files.getLastModifiedTime(p).toMillis());
        }
    }

    // ---- seed look-ups (callers copy before changing what they get) ----

    JsonObject mall() { return seed.getAsJsonObject("mall"); }

    JsonArray list(String name) {
        JsonArray a = seed.getAsJsonArray(name);
        return a == null ? new JsonArray() : a;
    }

    public JsonObject byId(String listName, int id) {
        for (JsonElement e : list(listName)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- guests ----

    /** The guest id of a device, made on its first request and the same afterwards. */
    public synchronized int guest(String devId) {
        return guests.computeIfAbsent(devId, d -> ++lastGuest);
    }

    public synchronized Integer guestIdOf(String devId) { return guests.get(devId); }

    /** 1 when a user has signed in on this device. */
    public synchronized int registered(String devId) {
        for (User u : users.values()) if (devId.equals(u.devId)) return 1;
        return 0;
    }

    // ---- users and auth keys ----

    /** The user with this phone, created on first use with the mall's welcome points. */
    public synchronized User user(long msisdn) {
        Integer id = usersByPhone.get(msisdn);
        if (id != null) return users.get(id);
        User u = new User(++lastUser, msisdn);
        u.balance = mall().has("welcome_points") ? mall().get("welcome_points").getAsInt() : 0;
        users.put(u.id, u);
        usersByPhone.put(msisdn, u.id);
        if (u.balance > 0) addTransaction(u, 5, u.balance).eventId = 1;
        return u;
    }

    public synchronized User userById(int id) { return users.get(id); }

    /** True when a user with this phone exists. */
    public synchronized boolean knows(long msisdn) { return usersByPhone.containsKey(msisdn); }

    /** Forgets a deleted user: its phone, auth keys and favourites; the phone can register anew. */
    public synchronized void forget(User u) {
        users.remove(u.id);
        usersByPhone.remove(u.msisdn);
        authKeys.values().removeIf(id -> id == u.id);
        favourites.remove("u" + u.id);
    }

    /** Sends the user a notification (the app's notification/list shows it). */
    public synchronized void addNotification(User u, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("id", ++lastNotification);
        n.addProperty("text", text);
        n.addProperty("time_sent", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        u.notifications.add(n);
    }

    public synchronized User userByPhone(long msisdn) {
        Integer id = usersByPhone.get(msisdn);
        return id == null ? null : users.get(id);
    }

    /** A new random auth key for the user; older keys of the user stay valid. */
    public synchronized String issueAuthKey(User u, String devId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        authKeys.put(sb.toString(), u.id);
        if (devId != null) u.devId = devId;
        return sb.toString();
    }

    /** The user an auth key belongs to, or null for an unknown key. */
    public synchronized User userByKey(String key) {
        Integer id = key == null ? null : authKeys.get(key);
        return id == null ? null : users.get(id);
    }

    // ---- SMS codes (written by registration, read by login and by tests) ----

    /** A new code for the phone, never the same as its last one. */
    public synchronized String newSmsCode(String phone) {
        String code;
        do code = String.valueOf(10000 + random.nextInt(90000)); while (code.equals(smsCodes.get(phone)));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": code " + code);
        return code;
    }

    public synchronized String lastSmsCode(String phone) { return smsCodes.get(phone); }

    // ---- favourites, by owner "u<id>" or "g<id>" ----

    public synchronized Set<Integer> favourites(String owner) {
        return new HashSet<>(favourites.getOrDefault(owner, Set.of()));
    }

    public synchronized void setFavourite(String owner, int placeId, boolean on) {
        Set<Integer> s = favourites.computeIfAbsent(owner, k -> new HashSet<>());
        if (on) s.add(placeId); else s.remove(placeId);
    }

    // ---- receipts ----

    /** Records a receipt of the user; null when its fiscal key (fn, i, fp; null = none) was used before. */
    public synchronized Receipt addReceipt(User u, String fiscalKey, String qrdata, byte[] image) {
        if (fiscalKey != null && !fiscalKeys.add(fiscalKey)) return null;
        Receipt r = new Receipt(++lastReceipt, u.id, qrdata, image);
        receipts.add(r);
        return r;
    }

    public synchronized boolean fiscalKeyUsed(String fiscalKey) { return fiscalKeys.contains(fiscalKey); }

    /** The user's receipts, oldest first. */
    public synchronized List<Receipt> receipts(User u) {
        List<Receipt> out = new ArrayList<>();
        for (Receipt r : receipts) if (r.userId == u.id) out.add(r);
        return out;
    }

    // ---- feedback cases (request/send) ----

    /** A feedback case: who sent it ("u<id>", or null for a guest), its type, place, e-mail, text and pictures. */
    public static final class FeedbackCase {
        public final int code, typeId, placeId;
        public final String owner, email, message;
        public final List<byte[]> images;
        FeedbackCase(int code, String owner, int typeId, int placeId, String email, String message, List<byte[]> images) {
            this.code = code; this.owner = owner; this.typeId = typeId; this.placeId = placeId;
            this.email = email; this.message = message; this.images = images;
        }
    }

    /** Keeps a new case and returns it with its number. */
    public synchronized FeedbackCase addCase(String owner, int typeId, int placeId, String email, String message, List<byte[]> images) {
        FeedbackCase c = new FeedbackCase(1000 + cases.size() + 1, owner, typeId, placeId, email, message, images);
        cases.add(c);
        return c;
    }

    public synchronized List<FeedbackCase> cases() { return new ArrayList<>(cases); }

    // ---- points transactions ----

    /** Records a transaction of the user; the caller changes the balance. */
    public synchronized Transaction addTransaction(User u, int typeId, int value) {
        Transaction t = new Transaction(++lastTransaction, u.id, typeId, value);
        transactions.add(t);
        return t;
    }

    /** The user's transactions, newest first. */
    public synchronized List<Transaction> transactions(int userId) {
        List<Transaction> out = new ArrayList<>();
        for (Transaction t : transactions) if (t.userId == userId) out.add(0, t);
        return out;
    }

    // ---- change times ----

    /** Marks a data set as changed now; the time always moves forward by at least a second. */
    public synchronized void touch(String set) {
        long now = System.currentTimeMillis() / 1000 * 1000;
        changed.put(set, Math.max(now, changed.getOrDefault(set, 0L) + 1000));
    }

    public synchronized long changedAt(String set) { return changed.getOrDefault(set, 0L); }
}
