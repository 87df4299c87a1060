// The mall's backend stand-in for local runs and tests: one parsed request (query string, form body,
// multipart text and file parts), with typed getters that answer 400 on malformed values.
package com.allator.backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    /** A file part of a multipart body. */
    static final class Part {
        final String name, filename, type;
        final byte[] data;
        Part(String name, String filename, String type, byte[] data) {
            this.name = name; this.filename = filename; this.type = type; this.data = data;
        }
    }

    final String method, path, host;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, List<Part>> files = new LinkedHashMap<>();

    Req(HttpExchange ex, int port) throws IOException {
        method = ex.getRequestMethod();
        String p = ex.getRequestURI().getPath();
        path = p.replaceAll("^/+|/+$", "");
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null || h.isEmpty() ? "127.0.0.1:" + port : h;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) return;
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.ISO_8859_1));
        } else if (lower.startsWith("multipart/")) {
            int b = lower.indexOf("boundary=");
            if (b < 0) throw new Backend.Fail(400, "Нет boundary в multipart");
            parseMultipart(body, type.substring(b + 9).replace("\"", "").split(";")[0].trim());
        }
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // Works on an ISO-8859-1 view of the bytes, which maps each byte to one char and back.
    private void parseMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            start = all.indexOf("\r\n", start) + 2;
            int next = all.indexOf("\r\n" + delim, start);
            if (start < 2 || next < 0) break;
            int sep = all.indexOf("\r\n\r\n", start);
            if (sep < 0 || sep > next) throw new Backend.Fail(400, "Повреждённая часть multipart");
            String name = null, filename = null, ctype = null;
            for (String line : all.substring(start, sep).split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            byte[] data = all.substring(sep + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (name != null) {
                if (filename == null) add(name, new String(data, StandardCharsets.UTF_8));
                else files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Part(name, filename, ctype, data));
            }
            pos = next + 2;
        }
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) {
                String v = t.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private void add(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    /** First value of a field, or null when the field is absent. */
    String str(String k) {
        List<String> v = params.get(k);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** Integer value of a field, or null when absent or empty; 400 when it is not a number. */
    Integer num(String k) {
        String v = str(k);
        if (v == null || v.trim().isEmpty()) return null;
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw new Backend.Fail(400, "Поле " + k + " должно быть числом");
        }
    }

    int num(String k, int def) {
        Integer v = num(k);
        return v == null ? def : v;
    }

    /** Absolute URL of a path served by the stand-in, built from the Host the client used. */
    String url(String rel) {
        return "http://" + host + "/" + rel;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        params.forEach((k, vs) -> vs.forEach(v -> sb.append(sb.length() == 0 ? "" : "&").append(k).append('=')
                .append(v.length() > 60 ? v.substring(0, 60) + "…" : v)));
        files.forEach((k, ps) -> ps.forEach(p -> sb.append(" [").append(k).append(':').append(p.filename)
                .append(' ').append(p.data.length).append("b]")));
        return sb.toString();
    }
}
