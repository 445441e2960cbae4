/* Part of the backend replacement (see Backend): the team lists, the share page and the activation payment order. */
package backend;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

class TeamApi {
    static final int PAGE = 10;

    private final Store store;
    private int orders;

    TeamApi(Backend b) {
        store = b.store;
        b.route("app_friend/friend_list", this::friendList);
        b.route("app_friend/friend_detail", this::friendDetail);
        b.route("app_center/share", this::share);
        b.route("app_center/ali_pay", this::aliPay);
    }

    private Object friendList(Backend.Call c) throws Backend.Fail {
        Store.User me = c.user();
        List<Map<String, String>> data = members(c, (u, m) -> {
            m.put("first_num", String.valueOf(invitees(u).size()));
            m.put("second_num", String.valueOf(teamSize(u)));
            m.put("engine_pic", store.logoUrl(bestEngineLogo(u)));
        });
        Map<String, String> team = new LinkedHashMap<>();
        team.put("group_num", String.valueOf(teamSize(me)));
        team.put("first_total", String.valueOf(invitees(me).size()));
        team.put("second_total", String.valueOf(level(me, 1).size()));
        return Backend.Reply.ok(data).and("data2", team);
    }

    private Object friendDetail(Backend.Call c) throws Backend.Fail {
        return Backend.Reply.ok(members(c, (u, m) -> {
            m.put("create_date", LocalDate.now().minusDays(u.joined_days_ago).toString());
            m.put("make_num", String.valueOf(store.ownedBy(u).size()));
        }));
    }

    /** The requested page of members: name, daily output and logo, then what more adds. */
    private List<Map<String, String>> members(Backend.Call c, BiConsumer<Store.User, Map<String, String>> more) throws Backend.Fail {
        List<Map<String, String>> data = new ArrayList<>();
        for (Store.User u : page(c, c.user())) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("nickname", u.nickname);
            m.put("product_num", Store.num(output(u)));
            m.put("logo", store.logoUrl(u.logo));
            more.accept(u, m);
            data.add(m);
        }
        return data;
    }

    private Object share(Backend.Call c) throws Backend.Fail {
        Store.User me = c.user();
        int certified = 0;
        for (Store.User u : invitees(me)) if (u.finish == 1) certified++;
        return Backend.Reply.ok(store.picUrl("poster.png"))
                .and("data2", me.invite_code)
                .and("data3", store.base + "invite?code=" + enc(me.invite_code))
                .and("data4", String.valueOf(certified));
    }

    private Object aliPay(Backend.Call c) throws Backend.Fail {
        Store.User me = c.user();
        if ("2".equals(me.status)) throw new Backend.Fail("账户已激活，无需重复支付");
        JsonObject pay = store.seed.getAsJsonObject("pay");
        String tradeNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", ++orders);
        // The order string holds only these four fields and no app_id, method or sign. A real
        // Alipay app-payment order string is signed by the merchant server, so this one cannot
        // start a real payment.
        return Backend.Reply.ok("out_trade_no=" + tradeNo
                + "&total_amount=" + enc(pay.get("amount").getAsString())
                + "&subject=" + enc(pay.get("subject").getAsString())
                + "&buyer=" + enc(me.appuser_id));
    }

    /** The requested page (ten members, "page" from 0) of the "level" (0: direct, 1: second) members. */
    private List<Store.User> page(Backend.Call c, Store.User me) throws Backend.Fail {
        int level = c.num("level", -1), page = c.num("page", -1);
        if (level != 0 && level != 1) throw new Backend.Fail("团队层级有误");
        if (page < 0) throw new Backend.Fail("页码有误");
        List<Store.User> all = level(me, level);
        all.sort(Comparator.comparingInt((Store.User u) -> u.joined_days_ago).thenComparing(u -> u.id));
        int from = Math.min(page * PAGE, all.size());
        return all.subList(from, Math.min(from + PAGE, all.size()));
    }

    /** The members at this depth below the user: 0 = direct invitees, 1 = their invitees... */
    private List<Store.User> level(Store.User me, int depth) {
        List<Store.User> now = invitees(me);
        for (int d = 0; d < depth; d++) {
            List<Store.User> next = new ArrayList<>();
            for (Store.User u : now) next.addAll(invitees(u));
            now = next;
        }
        return now;
    }

    private List<Store.User> invitees(Store.User me) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users) if (me.id.equals(u.inviter)) list.add(u);
        return list;
    }

    /** Everyone below the user, at any depth. */
    private int teamSize(Store.User me) {
        int n = 0;
        for (Store.User u : invitees(me)) n += 1 + teamSize(u);
        return n;
    }

    /** Daily output of the user's engines still within their lifetime. */
    private double output(Store.User u) {
        double sum = 0;
        for (Store.Owned o : store.ownedBy(u)) {
            Store.Engine e = store.engine(o.engine_id);
            if (store.daysRun(o) < e.day) sum += e.daily;
        }
        return sum;
    }

    /** The logo of the user's highest-level engine, or the user's own logo without one. */
    private String bestEngineLogo(Store.User u) {
        Store.Engine best = null;
        for (Store.Owned o : store.ownedBy(u)) {
            Store.Engine e = store.engine(o.engine_id);
            if (best == null || Integer.parseInt(e.level) > Integer.parseInt(best.level)) best = e;
        }
        return best == null ? u.logo : best.logo;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
