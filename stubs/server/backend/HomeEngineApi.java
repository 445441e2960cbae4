/* Part of the backend replacement (see Backend): update check, home page, word pages and the engines. */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeEngineApi {
    private static final int PAGE = 10;
    private final Store store;

    HomeEngineApi(Backend b) {
        store = b.store;
        b.route("app_version/get", this::version);
        b.route("app_home/find", this::find);
        b.route("app_word/get", this::word);
        b.route("app_engine/list", this::engines);
        b.route("app_engine/buy", this::buy);
        b.route("app_engine/listMy", this::listMy);
        b.route("app_info/engine_list", this::records);
    }

    /** news "0": the seed's current version is newer; modify "1": the caller is below the lowest allowed. */
    private Object version(Backend.Call c) throws Backend.Fail {
        JsonObject v = store.seed.getAsJsonObject("version");
        int[] mine = parseVersion(c.str("version_no"));
        if (mine == null) throw new Backend.Fail("版本号有误");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("verify", "0");
        d.put("news", compare(parseVersion(v.get("current").getAsString()), mine) > 0 ? "0" : "1");
        d.put("modify", compare(mine, parseVersion(v.get("lowest").getAsString())) < 0 ? "1" : "0");
        d.put("url", v.get("url").getAsString());
        d.put("intro", v.get("intro").getAsString());
        return Backend.Reply.ok(d);
    }

    /** Open to all, signed in or not: banners and headlines from the seed. */
    private Object find(Backend.Call c) {
        List<Map<String, String>> images = new ArrayList<>();
        store.seed.getAsJsonArray("banners").forEach(e -> images.add(Map.of("image", store.picUrl(e.getAsString()))));
        List<String> news = new ArrayList<>();
        store.seed.getAsJsonArray("news").forEach(e -> news.add(e.getAsString()));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("images", images);
        d.put("newsList", news);
        d.put("friendLineViews", List.of());
        d.put("task_details", List.of());
        d.put("feeders", List.of());
        return Backend.Reply.ok(d);
    }

    private Object word(Backend.Call c) throws Backend.Fail {
        JsonObject pages = store.seed.getAsJsonObject("pages");
        String type = c.str("type");
        if (!pages.has(type)) throw new Backend.Fail("该页面不存在");
        return Backend.Reply.ok(Map.of("content", pages.get(type).getAsString()));
    }

    /** The catalogue, and the user's output: tomorrow (engines still running), today, and in all. */
    private Object engines(Backend.Call c) throws Backend.Fail {
        Store.User u = c.user();
        List<Map<String, String>> views = new ArrayList<>();
        for (Store.Engine e : store.engines) views.add(view(e));
        double tom = 0, td = 0, th = 0;
        for (Store.Owned o : store.ownedBy(u)) {
            Store.Engine e = store.engine(o.engine_id);
            int run = store.daysRun(o);
            if (run < e.day) tom += e.daily;
            if (producedOn(o, LocalDate.now())) td += e.daily;
            th += run * e.daily;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("engineViews", views);
        d.put("tom_product", Store.num(tom));
        d.put("td_product", Store.num(td));
        d.put("th_product", Store.num(th));
        return Backend.Reply.ok(d);
    }

    private Object buy(Backend.Call c) throws Backend.Fail {
        Store.User u = c.user();
        Store.Engine e = store.engine(c.str("engine_id"));
        if (e == null) throw new Backend.Fail("该工具不存在");
        if (e.level.equals("0")) throw new Backend.Fail(e.name + "不可购买");
        if (e.last_num <= 0) throw new Backend.Fail("该工具已售罄");
        if (u.gold < e.gold) throw new Backend.Fail("金条不足，购买需要" + Store.num(e.gold) + "金条");
        u.gold -= e.gold;
        e.last_num--;
        store.own(u, e.engine_id, LocalDate.now());
        return Backend.Reply.ok(null);
    }

    /** type 0: engines still running, 1: worn out; newest first, pages from 0; data2: the types the user owns. */
    private Object listMy(Backend.Call c) throws Backend.Fail {
        Store.User u = c.user();
        boolean wornOut = c.num("type", 0) == 1;
        List<Store.Owned> mine = store.ownedBy(u);
        List<Store.Owned> picked = new ArrayList<>();
        for (Store.Owned o : mine) {
            if ((store.daysRun(o) >= store.engine(o.engine_id).day) == wornOut) picked.add(o);
        }
        picked.sort(Comparator.comparing((Store.Owned o) -> o.bought).thenComparing(o -> o.engine_no).reversed());
        List<Map<String, String>> rows = new ArrayList<>();
        for (Store.Owned o : page(picked, c.num("page", 0))) {
            Store.Engine e = store.engine(o.engine_id);
            int run = store.daysRun(o);
            rows.add(Map.of("engine_no", o.engine_no, "useTime", String.valueOf(run), "unit", "天",
                    "totalGold", Store.num(run * e.daily), "logo", store.picUrl(e.logo)));
        }
        List<Map<String, String>> types = new ArrayList<>();
        for (Store.Engine e : store.engines) {
            if (mine.stream().anyMatch(o -> o.engine_id.equals(e.engine_id))) types.add(view(e));
        }
        return Backend.Reply.ok(rows).and("data2", types);
    }

    /** One record a day the engine has run, dated the day its output came in, newest first; the owner's only. */
    private Object records(Backend.Call c) throws Backend.Fail {
        Store.User u = c.user();
        Store.Owned o = null;
        for (Store.Owned x : store.ownedBy(u)) if (x.engine_no.equals(c.str("engine_no"))) o = x;
        if (o == null) throw new Backend.Fail("没有找到该工具");
        String daily = Store.num(store.engine(o.engine_id).daily);
        List<Map<String, String>> all = new ArrayList<>();
        for (int i = store.daysRun(o); i >= 1; i--) {
            all.add(Map.of("num", daily, "createdate", o.bought.plusDays(i).toString()));
        }
        return Backend.Reply.ok(page(all, c.num("page", 0)));
    }

    /** Output comes in at the end of each day run: on days bought+1 .. bought+daysRun. */
    private boolean producedOn(Store.Owned o, LocalDate day) {
        long n = day.toEpochDay() - o.bought.toEpochDay();
        return n >= 1 && n <= store.daysRun(o);
    }

    private Map<String, String> view(Store.Engine e) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("engine_id", e.engine_id);
        m.put("name", e.name);
        m.put("level", e.level);
        m.put("daily", Store.num(e.daily));
        m.put("day", String.valueOf(e.day));
        m.put("last_num", String.valueOf(e.last_num));
        m.put("gold", Store.num(e.gold));
        m.put("logo", store.picUrl(e.logo));
        return m;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(page, 0) * PAGE;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(from + PAGE, all.size()));
    }

    /** "1.2.3" -> {1, 2, 3}; null when it isn't dotted numbers. */
    private static int[] parseVersion(String s) {
        String[] parts = s.trim().split("\\.");
        int[] v = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) v[i] = Integer.parseInt(parts[i]);
        } catch (NumberFormatException e) {
            return null;
        }
        return v;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? a[i] : 0, y = i < b.length ? b[i] : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }
}
