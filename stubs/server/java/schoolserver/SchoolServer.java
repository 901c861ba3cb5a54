// Stand-in for the school's backend (the real server cannot be had); see README.
// Serves the app's /api.<area>.<call>.do endpoints from stubs/server/data.json, kept in memory:
// every answer is computed from that data and the request, and what the app posts is stored.
// The SMS gateway stand-in prints the code it would text. /img/ serves placeholder pictures and
// uploads. Start: mvn -q test-compile exec:java (see README); tests start it in-process.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class SchoolServer {
    /** One request: its query and form fields, uploaded files, and this server's own address. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final List<byte[]> files = new ArrayList<>();
        final List<String> fileNames = new ArrayList<>();
        String base;

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int num(String k, int dflt) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    private final JsonObject db;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int serial;
    private HttpServer http;

    public SchoolServer(String dataFile) throws Exception {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        Api.register(this);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new SchoolServer("stubs/server/data.json").start(port);
        System.out.println("school server on http://127.0.0.1:" + port);
    }

    public void start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    void route(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    JsonObject objects() {
        return db.getAsJsonObject("objects");
    }

    synchronized String newId(String prefix) {
        return prefix + "_" + (++serial) + "_" + System.currentTimeMillis() % 100000;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The SMS gateway stand-in: makes a code, prints what it would text, and remembers it. */
    synchronized void sendSms(String tel) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(tel, code);
        System.out.println("SMS to " + tel + ": 您的验证码是 " + code);
    }

    /** The last code texted to this phone, as the phone would show it. */
    public synchronized String smsCode(String tel) {
        return smsCodes.get(tel);
    }

    synchronized boolean checkSms(String tel, String code) {
        return code.length() > 0 && code.equals(smsCodes.get(tel));
    }

    /** What one table of the data holds now, as JSON. */
    public synchronized String records(String name) {
        return table(name).toString();
    }

    synchronized String storeUpload(String name, byte[] data) {
        String key = newId("up") + "_" + name.replaceAll("[^A-Za-z0-9._]", "");
        uploads.put(key, data);
        return "/img/upload/" + key;
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                image(ex, path);
                return;
            }
            Req req = parse(ex);
            Function<Req, Object> h = routes.get(path);
            Object out;
            synchronized (this) {
                out = h == null ? null : h.apply(req);
            }
            if (out == null) {
                send(ex, 404, "text/plain", "no such call: " + path);
            } else if (out instanceof String) {
                send(ex, 200, "text/html; charset=UTF-8", (String) out);
            } else {
                send(ex, 200, "application/json; charset=UTF-8", absolute(new Gson().toJson((JsonElement) out), req.base));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", e.toString());
            } catch (Exception ignored) {
            }
        }
    }

    /** Picture paths in answers become absolute URLs on this server. */
    private static String absolute(String json, String base) {
        return json.replace("\"/img/", "\"" + base + "/img/").replace(",/img/", "," + base + "/img/");
    }

    private void image(HttpExchange ex, String path) throws Exception {
        byte[] data;
        synchronized (this) {
            data = path.startsWith("/img/upload/") ? uploads.get(path.substring("/img/upload/".length())) : null;
        }
        if (data == null) {
            int h = path.hashCode();
            BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB((h & 0xff) / 255f, 0.5f, 0.85f)));
            g.fillRect(0, 0, 120, 90);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            data = out.toByteArray();
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws Exception {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private static Req parse(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
        fields(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), r);
        } else if (body.length > 0) {
            fields(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void fields(String s, Map<String, String> into) throws Exception {
        if (s == null) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = between(headers, "name=\"", "\"");
            String file = between(headers, "filename=\"", "\"");
            if (file != null) {
                r.files.add(value.getBytes(StandardCharsets.ISO_8859_1));
                r.fileNames.add(file);
            } else if (name != null) {
                r.p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String s, String a, String b) {
        int i = s.indexOf(a);
        return i < 0 ? null : s.substring(i + a.length(), s.indexOf(b, i + a.length()));
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
