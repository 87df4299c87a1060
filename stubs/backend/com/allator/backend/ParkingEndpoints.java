// The mall's backend stand-in for local runs and tests: the car park of the parking jobs
// (enka/parking/hp/...). Each user has a car number; a car that entered the car park has a stage
// (its stay) with the entry time. The fee is the tariff of mall.json "parking" by the time parked:
// the first free_minutes are free, then hour_price kopecks for each started hour, or one point per
// point_price kopecks. A paid stage lets the car out within exit_minutes; after that the time
// over it is to be paid again (status refill). A card payment is pending for pending_seconds, then
// paid.
package com.allator.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ParkingEndpoints extends Endpoints {
    /** The date pattern of the app's getprice call (RepoTransactions.getParkingPrice). */
    private static final DateTimeFormatter PRICE_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One stay of a car in the car park. */
    public static final class Stage {
        public final int id;
        public final String carnum;
        public final long enteredAt;
        /** refill (to pay), pending (card payment under way) or paid; see status(). */
        String status = "refill";
        /** Until when the paid time lets the car out (0 = never paid); when a pending payment settles. */
        long paidUntil, pendingUntil;
        public String paymentToken;
        Stage(int id, String carnum, long enteredAt) { this.id = id; this.carnum = carnum; this.enteredAt = enteredAt; }
    }

    private final JsonObject tariff;
    private final Map<Integer, String> cars = new HashMap<>();
    private final List<Stage> stages = new ArrayList<>();

    ParkingEndpoints(State state) {
        super(state);
        tariff = state.seed.getAsJsonObject("parking");
        for (JsonElement e : tariff.getAsJsonArray("cars")) {
            JsonObject c = e.getAsJsonObject();
            Stage st = enter(s(c, "carnum"), i(c, "entered_minutes_ago"));
            if (c.has("paid_until_minutes_ago")) {
                st.status = "paid";
                st.paidUntil = System.currentTimeMillis() - i(c, "paid_until_minutes_ago") * 60_000L;
            }
        }
    }

    @Override
    void register(Backend b) {
        b.api("enka/parking/hp/getcar", this::getCar);
        b.api("enka/parking/hp/updatecar", this::updateCar);
        b.api("enka/parking/hp/findstage", this::findStage);
        b.api("enka/parking/hp/getprice", this::getPrice);
        b.api("enka/parking/hp/paybypoints", this::payByPoints);
        b.api("enka/parking/hp/paybymoney", this::payByMoney);
    }

    // ---- the car park's state (also for tests) ----

    /** A car enters the car park the given minutes ago; returns its new stage. */
    public synchronized Stage enter(String carnum, int minutesAgo) {
        Stage st = new Stage(stages.size() + 1, carnum, System.currentTimeMillis() - minutesAgo * 60_000L);
        stages.add(st);
        return st;
    }

    /** The stage of the car in the car park, or null. */
    public synchronized Stage stageOf(String carnum) {
        String key = key(carnum);
        for (int n = stages.size() - 1; n >= 0; n--) if (key(stages.get(n).carnum).equals(key)) return stages.get(n);
        return null;
    }

    public synchronized Stage stage(int id) { return id > 0 && id <= stages.size() ? stages.get(id - 1) : null; }

    public synchronized String carOf(int userId) { return cars.get(userId); }

    public synchronized void setCar(int userId, String carnum) { cars.put(userId, carnum); }

    /** refill, pending or paid now: a settled card payment is paid, a paid time that ran out is refill. */
    public synchronized String status(Stage st) {
        long now = System.currentTimeMillis();
        if (st.status.equals("pending") && now >= st.pendingUntil) st.status = "paid";
        if (st.status.equals("paid") && now > st.paidUntil) st.status = "refill";
        return st.status;
    }

    /** The fee in kopecks for the time not yet paid. */
    public synchronized int amount(Stage st) {
        if (!status(st).equals("refill")) return 0;
        long from = st.paidUntil > 0 ? st.paidUntil : st.enteredAt + i(tariff, "free_minutes") * 60_000L;
        long minutes = (System.currentTimeMillis() - from) / 60_000L;
        if (minutes < 0) return 0;
        return (int) (minutes / 60 + 1) * i(tariff, "hour_price");
    }

    private int points(int amount) { return amount / i(tariff, "point_price"); }

    private static String key(String carnum) {
        return carnum == null ? "" : carnum.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    private static String priceDate(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(PRICE_DATE);
    }

    /** The stage_id of the request, which must be one of this car park's; 400 otherwise. */
    private Stage requestedStage(Req r) {
        Stage st = stage(r.num("stage_id", 0));
        if (st == null) throw new Backend.Fail(400, "Парковочная сессия не найдена");
        return st;
    }

    // ---- endpoints ----

    private Object getCar(Req r) {
        State.User u = authUser(r);
        JsonObject o = new JsonObject();
        o.addProperty("carnum", carOf(u.id));
        return o;
    }

    private Object updateCar(Req r) {
        State.User u = authUser(r);
        String carnum = r.str("carnum");
        if (carnum == null || carnum.isBlank()) throw new Backend.Fail(400, "Не указан номер автомобиля");
        setCar(u.id, carnum.trim());
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        return o;
    }

    /**
     * result 0: the car is not in the car park; result 1 with stage_id: its stay, not paid yet;
     * result 1 without: its stay was paid (the app then asks getprice whether a refill is due).
     */
    private Object findStage(Req r) {
        requireMall(r);
        authUser(r);
        JsonObject o = new JsonObject();
        synchronized (this) {
            Stage st = stageOf(r.str("ticket"));
            o.addProperty("result", st == null ? 0 : 1);
            if (st != null && st.paidUntil == 0) o.addProperty("stage_id", st.id);
        }
        return o;
    }

    private Object getPrice(Req r) {
        requireMall(r);
        authUser(r);
        JsonObject o = new JsonObject();
        synchronized (this) {
            Stage st = requestedStage(r);
            int amount = amount(st);
            o.addProperty("result", 1);
            o.addProperty("stage_id", st.id);
            o.addProperty("amount", amount);
            o.addProperty("started_at", priceDate(st.enteredAt));
            // unpaid: free until the end of the free minutes
            o.addProperty("paid_until", priceDate(st.paidUntil > 0 ? st.paidUntil
                    : st.enteredAt + i(tariff, "free_minutes") * 60_000L));
            o.addProperty("status", status(st));
            o.addProperty("bonus", points(amount));
        }
        return o;
    }

    private Object payByPoints(Req r) {
        requireMall(r);
        State.User u = authUser(r);
        synchronized (this) {
            Stage st = requestedStage(r);
            int amount = amount(st);
            if (amount == 0) throw new Backend.Fail(400, "Парковка уже оплачена");
            int points = points(amount);
            synchronized (state) {
                if (u.balance < points) throw new Backend.Fail(400, "Недостаточно баллов: нужно " + points + ", на счёте " + u.balance);
                u.balance -= points;
            }
            st.status = "paid";
            st.paidUntil = System.currentTimeMillis() + i(tariff, "exit_minutes") * 60_000L;
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        return o;
    }

    private Object payByMoney(Req r) {
        requireMall(r);
        authUser(r);
        String token = r.str("payment_token");
        if (token == null || token.isBlank()) throw new Backend.Fail(400, "Нет платёжного токена");
        JsonObject o = new JsonObject();
        synchronized (this) {
            Stage st = requestedStage(r);
            if (amount(st) == 0) throw new Backend.Fail(400, "Парковка уже оплачена");
            long now = System.currentTimeMillis();
            st.paymentToken = token;
            st.status = "pending";
            st.pendingUntil = now + i(tariff, "pending_seconds") * 1000L;
            st.paidUntil = st.pendingUntil + i(tariff, "exit_minutes") * 60_000L;
            JsonObject confirmation = new JsonObject();
            confirmation.addProperty("confirmation_url", r.url("parking/3ds/" + st.id));
            o.addProperty("result", 1);
            o.add("confirmation", confirmation);
        }
        return o;
    }
}
