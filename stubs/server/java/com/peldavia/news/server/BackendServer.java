// Stand-in for the app's backend (HttpConfig's fixed addresses can't be had): the JDK's HttpServer on
// 127.0.0.1. POST /api/<methodName> takes the app's encoded JSON body (KuaiK1 + gzip, or plain JSON)
// and answers {"state":{"code":..,"msg":".."},"data":..} encoded the same way with the K1 header;
// GET /page/<name> serves small HTML pages, GET /media/... images and the sample video.
// In code: BackendServer.start(0).baseUrl(), then -Dnews.api.url=<that base> for the app; release(version, msg)
// publishes a newer app version; stop().
// By hand (after mvn test-compile): java -cp target/test-classes:<gson-2.8.5.jar>:target/classes
//   com.peldavia.news.server.BackendServer [port]   (prints the base URL; SMS codes appear on the console)
package com.peldavia.news.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import k1jni.KuaiK1;

public class BackendServer {

    private final HttpServer http;
    private final Api api;
    private final String baseUrl;

    private BackendServer(HttpServer http) {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.api = new Api(baseUrl);
        http.createContext("/api/", this::handleApi);
        http.createContext("/page/", ex -> reply(ex, 200, "text/html; charset=utf-8",
                api.page(ex.getRequestURI().getPath().substring(6), query(ex.getRequestURI().getRawQuery()))
                        .getBytes(StandardCharsets.UTF_8), false));
        http.createContext("/media/", this::handleMedia);
        http.createContext("/", ex -> reply(ex, 404, "text/plain", "not found".getBytes(), false));
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Publishes a newer version of the app (what checkUpgrade answers from then on). */
    public void release(String version, String alertMsg) {
        api.release(version, alertMsg);
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8601);
        System.out.println(server.baseUrl());
    }

    private void handleApi(HttpExchange ex) throws IOException {
        String method = ex.getRequestURI().getPath().substring(5);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) { // uploadFile: own Retrofit, no codec, plain JSON back
            reply(ex, 200, "application/json; charset=utf-8",
                    api.upload(body, type).getBytes(StandardCharsets.UTF_8), false);
            return;
        }
        JsonObject request;
        try {
            request = new JsonParser().parse(decode(body)).getAsJsonObject();
        } catch (RuntimeException e) {
            request = new JsonObject();
        }
        String json = api.call(method, request);
        reply(ex, 200, "application/json; charset=utf-8", encode(json), true);
    }

    private void handleMedia(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.endsWith(".mp4")) {
            reply(ex, 200, "video/mp4", readAll(BackendServer.class.getResourceAsStream("/media/sample.mp4")), false);
        } else if (path.equals("/media/app.apk")) {
            reply(ex, 200, "application/vnd.android.package-archive", api.releasePackage(), false);
        } else if (path.startsWith("/media/upload/") && api.uploads.containsKey(path)) {
            reply(ex, 200, "application/octet-stream", api.uploads.get(path), false);
        } else if (path.endsWith(".png")) {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            reply(ex, 200, "image/png", image(path.substring(path.lastIndexOf('/') + 1, path.length() - 4),
                    parse(q.get("w"), 320), parse(q.get("h"), 240)), false);
        } else {
            reply(ex, 404, "text/plain", "not found".getBytes(), false);
        }
    }

    /** A plain picture: a colour from the name, and the name written on it. */
    static byte[] image(String name, int w, int h) throws IOException {
        w = Math.max(8, Math.min(w, 1280));
        h = Math.max(8, Math.min(h, 1280));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, h / 8)));
        g.drawString(name, w / 10, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Request body: plain JSON, gzip, or KuaiK1(gzip(json)) as the app's DataConversionUtil sends it. */
    static String decode(byte[] body) throws IOException {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return text;
        }
        byte[] raw = isGzip(body) ? body : new KuaiK1().k1Decode(body);
        return new String(isGzip(raw) ? readAll(new GZIPInputStream(new ByteArrayInputStream(raw))) : raw,
                StandardCharsets.UTF_8);
    }

    /** Reply body: KuaiK1(gzip(json)), the inverse of DataConversionUtil.decode. */
    static byte[] encode(String json) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new KuaiK1().k1Encode(out.toByteArray());
    }

    private static boolean isGzip(byte[] b) {
        return b != null && b.length > 1 && (b[0] & 0xff) == 0x1f && (b[1] & 0xff) == 0x8b;
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body, boolean k1) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (k1) {
            ex.getResponseHeaders().set("K1", "1");
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                try {
                    map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                            i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                } catch (IOException | IllegalArgumentException ignored) {
                    // a malformed pair is left out
                }
            }
        }
        return map;
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }
}
