/*
 * Stand-in for the app's backend server (the real one can't be had here): a small working
 * replacement on the JDK's HTTP server. It serves POST at HttpUrl.SERVER_URL's path plus each
 * ApiService path the app calls, decrypts "data" with the app's AES key, checks
 * sign = MD5(createTime + JSON), reads the header "token", and answers in the Base*Result shape.
 * State lives in memory (Store), seeded from seed.json. Endpoints are registered by the *Api classes.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Backend {
    static final String KEY = "cyridexabargold1";
    public static final String BASE = "/felink-api-gold/";

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    /** While set, every call is dropped unanswered, as a failed network drops it (tests set it). */
    public volatile boolean down;

    public interface Handler {
        Object handle(Call c) throws Fail;
    }

    /** A refusal: the reply carries this response code and Chinese desc. */
    public static class Fail extends Exception {
        final String code;

        public Fail(String code, String desc) {
            super(desc);
            this.code = code;
        }

        public Fail(String desc) {
            this("1", desc);
        }
    }

    /** The reply body: response, desc, then data, data2... as the endpoint's Base*Result has them. */
    public static class Reply extends LinkedHashMap<String, Object> {
        public static Reply ok(Object data) {
            Reply r = new Reply();
            r.put("response", "0");
            r.put("desc", "成功");
            if (data != null) r.put("data", data);
            return r;
        }

        public Reply and(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    /** One request: its decrypted parameters (or multipart parts) and the caller's token. */
    public class Call {
        public final JsonObject params;
        public final Map<String, byte[]> parts;
        final String token;

        Call(JsonObject params, Map<String, byte[]> parts, String token) {
            this.params = params;
            this.parts = parts;
            this.token = token;
        }

        public String str(String key) {
            return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : "";
        }

        public int num(String key, int dflt) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        public double amount(String key) throws Fail {
            try {
                return Double.parseDouble(str(key).trim());
            } catch (NumberFormatException e) {
                throw new Fail("请输入正确的数值");
            }
        }

        /** The token's user; "40000" when the call has no token or one the server doesn't know. */
        public Store.User user() throws Fail {
            Store.User u = store.byToken(token);
            if (u == null) throw new Fail("40000", "登录已失效，请重新登录");
            return u;
        }
    }

    private Backend(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        new AccountApi(this);
        new HomeEngineApi(this);
        new MarketApi(this);
        new TeamApi(this);
        http.createContext(BASE, this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        store.base = url();
    }

    /** Starts a server on 127.0.0.1 (port 0: a free one), seeded from seed.json. */
    public static Backend start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        return new Backend(http, Store.seeded());
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
        System.out.println("backend replacement at " + b.url() + " (run the app with -Dapi.url=" + b.url() + ")");
    }

    /** The base address to give the app as api.url. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE;
    }

    public void stop() {
        http.stop(0);
    }

    /** Serves the path with the handler; returns the handler it replaces, if any. */
    public Handler route(String path, Handler handler) {
        return routes.put(BASE + path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        if (down) {
            ex.close();
            return;
        }
        Object reply;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(BASE + "pic/")) {
                byte[] pic = store.pictures.get(path.substring((BASE + "pic/").length()));
                send(ex, pic == null ? 404 : 200, "image/png", pic == null ? new byte[0] : pic);
                return;
            }
            Handler h = routes.get(path);
            if (h == null) throw new Fail("404", "接口不存在");
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String token = ex.getRequestHeaders().getFirst("token");
            Call call;
            if (type.startsWith("multipart/")) {
                call = new Call(new JsonObject(), Multipart.parse(body, type), token);
            } else {
                call = new Call(unseal(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()), null, token);
            }
            synchronized (store) {
                reply = h.handle(call);
            }
        } catch (Fail f) {
            reply = new Reply().and("response", f.code).and("desc", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply().and("response", "1").and("desc", "请求有误");
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Decrypts "data" and checks the sign over createTime and the decrypted JSON. */
    static JsonObject unseal(JsonObject body) throws Fail {
        String json;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            json = new String(cipher.doFinal(Base64.getDecoder().decode(body.get("data").getAsString())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("2", "数据解密失败");
        }
        String createTime = body.has("createTime") ? body.get("createTime").getAsString() : "";
        String sign = body.has("sign") ? body.get("sign").getAsString() : "";
        if (!md5(createTime + json).equals(sign)) throw new Fail("3", "签名错误");
        return JsonParser.parseString(json).getAsJsonObject();
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
