// The mall's backend stand-in for local runs and tests: the endpoints of the place jobs:
// a place's details, favourites (like, unlike, the user's list) and indoor routes between map codes.
package com.allator.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.TreeSet;

/**
 * Serves five place endpoints over the seed lists in State. Details copy a place and add a map
 * code built from its floor and slot: floor 2, slot 0 gives "2-01", the same codes that route()
 * looks up. The favourite calls strip brackets and spaces from places, check each id and pass it
 * to state.setFavourite with true or false. An unknown id stops that loop after the earlier ids
 * were applied. route() rebuilds the graph on every call. On each floor there is one corridor node
 * at y 300 for each distinct x of a door or overlay, chained by x distance. Each stop is joined
 * straight to its corridor node. Overlays with the same esc or elv code are joined across floors
 * at 60 or 90 per floor. Dijkstra then finds the cheapest path, which is cut into a new leg each
 * time the floor changes.
 */
final class PlaceEndpoints extends Endpoints {
    /** Extra cost of changing floors by escalator ("esc...") and by elevator ("elv..."). */
    private static final int ESCALATOR = 60, ELEVATOR = 90;
    /** The corridor runs along this line of every floor (see StartEndpoints.floorMap). */
    private static final int CORRIDOR_Y = 300;

    PlaceEndpoints(State state) { super(state); }

    @Override
    void register(Backend b) {
        b.api("place/get", this::details);
        b.api("place/fav/add", r -> favourite(r, true));
        b.api("place/dislike/add", r -> favourite(r, false));
        b.api("place/fav/user", this::userFavourites);
        b.api("place/route/get", this::route);
    }

    // ---- details ----

    private Object details(Req r) {
        requireMall(r);
        JsonObject p = state.byId("places", r.num("id", 0));
        if (p == null) throw new Backend.Fail(400, "Нет места " + r.str("id"));
        JsonObject o = copy(p, "id", "title", "floor", "description");
        o.addProperty("mapcode", String.format("%d-%02d", i(p, "floor"), i(p, "slot") + 1));
        o.addProperty("preview", r.url("img/logo/" + i(p, "id") + ".png"));
        o.addProperty("phones", s(p, "phone"));
        StringBuilder cats = new StringBuilder();
        for (JsonElement c : p.getAsJsonArray("cats")) {
            JsonObject cat = state.byId("place_categories", c.getAsInt());
            if (cat != null) cats.append(cats.length() > 0 ? ", " : "").append(s(cat, "title"));
        }
        o.addProperty("category_title", cats.toString());
        return o;
    }

    // ---- favourites ----

    /** places is sent as "[id,...]"; a user sends user_id and auth_key, a guest guest_id. */
    private Object favourite(Req r, boolean on) {
        requireMall(r);
        if (r.str("auth_key") != null) authUser(r);
        String owner = owner(r);
        if (owner == null) throw new Backend.Fail(400, "Не передан user_id или guest_id");
        String places = r.str("places");
        if (places == null) throw new Backend.Fail(400, "Не передан places");
        for (String id : places.replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (id.isEmpty()) continue;
            if (state.byId("places", Integer.parseInt(id)) == null) throw new Backend.Fail(400, "Нет места " + id);
            state.setFavourite(owner, Integer.parseInt(id), on);
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        return o;
    }

    private Object userFavourites(Req r) {
        requireMall(r);
        if (r.str("auth_key") != null) authUser(r);
        String owner = owner(r);
        JsonArray out = new JsonArray();
        if (owner == null) return out;
        for (int id : new TreeSet<>(state.favourites(owner))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            out.add(o);
        }
        return out;
    }

    // ---- routes ----

    /** A point of the floors' graph: a shop door, an overlay (escalator, elevator, ...) or a corridor point. */
    private static final class Node {
        final int floor, x, y;
        final String code;
        final List<int[]> edges = new ArrayList<>(); // {node index, cost}
        Node(int floor, int x, int y, String code) { this.floor = floor; this.x = x; this.y = y; this.code = code; }
    }

    /**
     * The shortest path between two map codes over the floors' graph, cut into one leg per floor:
     * {floor, from, to, path: "[{x,y},...]"}. Floors are joined where an escalator or an elevator
     * has the same code on both.
     */
    private Object route(Req r) {
        requireMall(r);
        List<Node> nodes = graph();
        int from = find(nodes, r.str("from")), to = find(nodes, r.str("to"));
        int[] cost = new int[nodes.size()], prev = new int[nodes.size()];
        java.util.Arrays.fill(cost, Integer.MAX_VALUE);
        java.util.Arrays.fill(prev, -1);
        cost[from] = 0;
        PriorityQueue<int[]> queue = new PriorityQueue<>((a, b) -> Integer.compare(a[1], b[1]));
        queue.add(new int[] {from, 0});
        while (!queue.isEmpty()) {
            int[] q = queue.poll();
            if (q[1] > cost[q[0]]) continue;
            for (int[] e : nodes.get(q[0]).edges) {
                if (q[1] + e[1] < cost[e[0]]) {
                    cost[e[0]] = q[1] + e[1];
                    prev[e[0]] = q[0];
                    queue.add(new int[] {e[0], cost[e[0]]});
                }
            }
        }
        if (cost[to] == Integer.MAX_VALUE) throw new Backend.Fail(400, "Маршрут не найден");
        List<Node> path = new ArrayList<>();
        for (int n = to; n >= 0; n = prev[n]) path.add(0, nodes.get(n));
        JsonArray legs = new JsonArray();
        int start = 0;
        for (int k = 1; k <= path.size(); k++) {
            if (k < path.size() && path.get(k).floor == path.get(start).floor) continue;
            JsonArray pts = new JsonArray();
            for (Node n : path.subList(start, k)) {
                JsonObject pt = new JsonObject();
                pt.addProperty("x", n.x);
                pt.addProperty("y", n.y);
                pts.add(pt);
            }
            JsonObject leg = new JsonObject();
            leg.addProperty("floor", path.get(start).floor);
            leg.addProperty("from", path.get(start).code);
            leg.addProperty("to", path.get(k - 1).code);
            leg.addProperty("path", Backend.GSON.toJson(pts));
            legs.add(leg);
            start = k;
        }
        return legs;
    }

    private static int find(List<Node> nodes, String code) {
        if (code == null || code.isBlank()) throw new Backend.Fail(400, "Не передан from или to");
        for (int k = 0; k < nodes.size(); k++) if (code.equals(nodes.get(k).code)) return k;
        throw new Backend.Fail(400, "Нет на карте: " + code);
    }

    /** Doors of the shops (cells as in StartEndpoints.floorMap) and overlays, each joined to the corridor. */
    private List<Node> graph() {
        List<Node> nodes = new ArrayList<>();
        Map<String, Integer> lifts = new HashMap<>();
        for (JsonElement me : state.list("maps")) {
            JsonObject m = me.getAsJsonObject();
            int floor = i(m, "floor");
            List<Node> stops = new ArrayList<>();
            for (JsonElement pe : state.list("places")) {
                JsonObject p = pe.getAsJsonObject();
                if (i(p, "floor") != floor) continue;
                int slot = i(p, "slot");
                stops.add(new Node(floor, 40 + slot % 3 * 310 + 145, slot < 3 ? 250 : 350,
                        String.format("%d-%02d", floor, slot + 1)));
            }
            for (JsonElement oe : m.getAsJsonArray("overlay")) {
                JsonObject ov = oe.getAsJsonObject();
                stops.add(new Node(floor, i(ov, "x"), i(ov, "y"), s(ov, "mapcode")));
            }
            TreeSet<Integer> xs = new TreeSet<>();
            for (Node n : stops) xs.add(n.x);
            Map<Integer, Integer> corridor = new HashMap<>();
            Integer last = null;
            for (int x : xs) {
                nodes.add(new Node(floor, x, CORRIDOR_Y, null));
                corridor.put(x, nodes.size() - 1);
                if (last != null) link(nodes, last, nodes.size() - 1, x - nodes.get(last).x);
                last = nodes.size() - 1;
            }
            for (Node n : stops) {
                nodes.add(n);
                int k = nodes.size() - 1;
                link(nodes, k, corridor.get(n.x), Math.abs(n.y - CORRIDOR_Y));
                boolean esc = n.code.startsWith("esc");
                if (esc || n.code.startsWith("elv")) {
                    Integer other = lifts.get(n.code);
                    if (other != null) link(nodes, k, other, (esc ? ESCALATOR : ELEVATOR) * Math.abs(floor - nodes.get(other).floor));
                    lifts.put(n.code, k);
                }
            }
        }
        return nodes;
    }

    private static void link(List<Node> nodes, int a, int b, int cost) {
        nodes.get(a).edges.add(new int[] {b, cost});
        nodes.get(b).edges.add(new int[] {a, cost});
    }
}
