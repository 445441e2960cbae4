/* Part of the backend replacement (see Backend): its in-memory state, seeded from seed.json. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Store {
    public static class User {
        public String id, appuser_id, phone, password, salepwd = "", nickname, logo = "", status = "0";
        public double gold, held;
        public int finish;
        public String truename = "", card_id = "", bank_no = "", bank_name = "", bank_open = "",
                wechat_no = "", alipay_no = "", bank_phone = "";
        public String inviter = "", invite_code, token;
        public int joined_days_ago;
    }

    public static class Engine {
        public String engine_id, name, level, logo;
        public double daily, gold;
        public int day, last_num;
    }

    public static class Owned {
        public String engine_no, engine_id, owner;
        public LocalDate bought;
    }

    public final List<User> users = new ArrayList<>();
    public final List<Engine> engines = new ArrayList<>();
    public final List<Owned> owned = new ArrayList<>();
    public final Map<String, byte[]> pictures = new HashMap<>();
    /** The rest of the seed (version, news, banners, pages, market...) for the *Api classes. */
    public JsonObject seed;
    /** The server's base address, known once it listens (for picture addresses). */
    public String base = "";
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static Store seeded() {
        Store s = new Store();
        Gson gson = new Gson();
        s.seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        s.seed.getAsJsonArray("users").forEach(e -> s.users.add(gson.fromJson(e, User.class)));
        s.seed.getAsJsonArray("engines").forEach(e -> s.engines.add(gson.fromJson(e, Engine.class)));
        s.seed.getAsJsonArray("owned").forEach(e -> {
            JsonObject o = e.getAsJsonObject();
            s.own(s.byId(o.get("owner").getAsString()), o.get("engine_id").getAsString(),
                    LocalDate.now().minusDays(o.get("days_ago").getAsInt()));
        });
        s.seed.getAsJsonObject("pictures").entrySet().forEach(e ->
                s.pictures.put(e.getKey(), png(Integer.parseInt(e.getValue().getAsString().substring(1), 16))));
        return s;
    }

    public User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    public User byPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public User byId(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    public Engine engine(String engineId) {
        for (Engine e : engines) if (e.engine_id.equals(engineId)) return e;
        return null;
    }

    /** Gives the user a new engine of that type, bought on the given day. */
    public Owned own(User u, String engineId, LocalDate bought) {
        Owned o = new Owned();
        o.engine_no = "E" + (100001 + owned.size());
        o.engine_id = engineId;
        o.owner = u.id;
        o.bought = bought;
        owned.add(o);
        return o;
    }

    public List<Owned> ownedBy(User u) {
        List<Owned> list = new ArrayList<>();
        for (Owned o : owned) if (o.owner.equals(u.id)) list.add(o);
        return list;
    }

    /** Days the engine has run: min(days since bought, its lifetime). */
    public int daysRun(Owned o) {
        long d = LocalDate.now().toEpochDay() - o.bought.toEpochDay();
        return (int) Math.min(Math.max(d, 0), engine(o.engine_id).day);
    }

    /** Signs the user in with a new token. */
    public String newToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    /** Six random digits for this phone and purpose, printed as an SMS gateway would send them. */
    public String issueCode(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        System.out.println("[sms] " + purpose + " code for " + phone + ": " + code);
        return code;
    }

    /** The code last sent for this phone and purpose, unused (for tests reading the "SMS"). */
    public String lastCode(String phone, String purpose) {
        return codes.get(purpose + ":" + phone);
    }

    /** True once for the right code: a code is good once, for its purpose. */
    public boolean takeCode(String phone, String purpose, String code) {
        String key = purpose + ":" + phone;
        if (code == null || code.isEmpty() || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    /** A number as the app shows it: at most 4 decimals, no trailing zeros ("2.5", "30"). */
    public static String num(double x) {
        return BigDecimal.valueOf(x).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public String picUrl(String name) {
        return base + "pic/" + name;
    }

    /** A picture's address, or "" when there is none (a user without a logo). */
    public String logoUrl(String name) {
        return name == null || name.isEmpty() ? "" : picUrl(name);
    }

    /** An 8x8 PNG of one colour: the seeded pictures' placeholder. */
    static byte[] png(int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 8; y++) {
            raw.write(0);
            for (int x = 0; x < 8; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        byte[] buf = new byte[1024];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(8).putInt(8).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
