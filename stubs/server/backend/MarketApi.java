/* Part of the backend replacement (see Backend): the gold market, users' orders on it and the trades between users. */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MarketApi {
    static final String BUY = "0", SELL = "1";
    static final String IN_TRADE = "1", DONE = "2", CANCELLED = "3";
    static final String CODE = "trade";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** An open order: a buy request, or a sell offer whose gold is held from its poster. */
    static class Order {
        String id, type, time;
        Store.User user;
        double num, money;
    }

    /** A trade: the seller's gold is held until the seller confirms the buyer's proof of payment. */
    static class Trade {
        String id, buyId = "", sellId = "", status = IN_TRADE, pic = "", time;
        Store.User buyer, seller;
        double num, money;
    }

    private final Store store;
    private final List<Order> orders = new ArrayList<>();
    /** All trades; finished ones stand in the order they finished. */
    private final List<Trade> trades = new ArrayList<>();
    private int seq = 100;

    MarketApi(Backend b) {
        store = b.store;
        store.seed.getAsJsonArray("market").forEach(e -> {
            JsonObject o = e.getAsJsonObject();
            Store.User u = store.byId(o.get("user").getAsString());
            double num = o.get("num").getAsDouble();
            if (o.get("type").getAsString().equals(SELL)) hold(u, num);
            order(o.get("type").getAsString(), u, num, o.get("money").getAsDouble());
        });
        List<JsonObject> past = new ArrayList<>();
        store.seed.getAsJsonArray("trades").forEach(e -> past.add(e.getAsJsonObject()));
        past.sort(Comparator.comparingInt(o -> -o.get("days_ago").getAsInt()));
        for (JsonObject o : past) {
            Trade t = trade(store.byId(o.get("buyer").getAsString()), store.byId(o.get("seller").getAsString()),
                    o.get("num").getAsDouble(), o.get("money").getAsDouble());
            t.time = LocalDateTime.now().minusDays(o.get("days_ago").getAsInt()).format(TIME);
            t.status = DONE;
        }
        b.route("app_row/order_store", this::market);
        b.route("app_row/group_buy", c -> post(c, BUY));
        b.route("app_row/group_seller", c -> post(c, SELL));
        b.route("app_row/buyCode", this::code);
        b.route("app_row/sellerCode", this::code);
        b.route("app_row/face_seller", this::sellInto);
        b.route("app_row/face_buy", this::buyFrom);
        b.route("app_row/order_list", this::list);
        b.route("app_row/order_b_del", c -> withdraw(c, BUY, "row_buy_id"));
        b.route("app_row/order_s_del", c -> withdraw(c, SELL, "row_seller_id"));
        b.route("app_row/order_cancel", this::cancel);
        b.route("app_pic/upload", this::upload);
        b.route("app_row/order_cert", this::cert);
        b.route("app_row/order_sure", this::sure);
    }

    /** order_store: other users' open orders of one type (ten a page) and the price summary. */
    private Object market(Backend.Call c) throws Backend.Fail {
        Store.User me = c.user();
        String type = side(c, "type");
        String words = c.str("keywords").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : reversed(orders)) {
            if (!o.type.equals(type) || o.user == me || !o.user.nickname.contains(words)) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put(type.equals(BUY) ? "row_buy_id" : "row_seller_id", o.id);
            r.put("nickname", o.user.nickname);
            r.put("logo", store.logoUrl(o.user.logo));
            r.put("num", fmt(o.num));
            r.put("money", fmt(o.money));
            r.put("total", fmt(o.num * o.money));
            int all = 0, done = 0;
            for (Trade t : trades) {
                if (t.buyer != o.user && t.seller != o.user) continue;
                all++;
                if (t.status.equals(DONE)) done++;
            }
            r.put("finish", String.valueOf(done));
            r.put("agree", (all == 0 ? 0 : Math.round(done * 100.0 / all)) + "%");
            rows.add(r);
        }
        Trade last = null;
        double low = 0, high = 0, volume = 0;
        int count = 0;
        for (Trade t : trades) {
            if (!t.status.equals(DONE)) continue;
            low = count == 0 ? t.money : Math.min(low, t.money);
            high = Math.max(high, t.money);
            volume += t.num;
            count++;
            last = t;
        }
        double now = last == null ? 0 : last.money;
        Map<String, Object> sum = new LinkedHashMap<>();
        sum.put("now_price", fmt(now));
        sum.put("low_price", fmt(low));
        sum.put("high_price", fmt(high));
        sum.put("all_buy", fmt(volume));
        sum.put("finish", String.valueOf(count));
        sum.put("num", fmt(me.gold));
        sum.put("totalMoney", fmt(me.gold * now));
        return Backend.Reply.ok(page(rows, c)).and("data2", sum).and("data3", "金条交易市场");
    }

    /** group_buy / group_seller: the user posts a buy request or a sell offer (its gold held). */
    private Object post(Backend.Call c, String type) throws Backend.Fail {
        Store.User me = c.user();
        double num = positive(c, "num", "数量"), money = positive(c, "money", "单价");
        if (type.equals(SELL)) {
            if (me.gold < num) throw new Backend.Fail("金条不足");
            hold(me, num);
        }
        order(type, me, num, money);
        return Backend.Reply.ok(null);
    }

    /** buyCode / sellerCode: a trade code to the user's phone. */
    private Object code(Backend.Call c) throws Backend.Fail {
        store.issueCode(c.user().phone, CODE);
        return Backend.Reply.ok(null);
    }

    /** face_seller: the user sells their gold into another user's buy request. */
    private Object sellInto(Backend.Call c) throws Backend.Fail {
        Store.User me = c.user();
        Order o = open(c.str("row_buy_id"), BUY, me);
        if (me.gold < o.num) throw new Backend.Fail("金条不足");
        checkCode(c, me);
        hold(me, o.num);
        deal(o, o.user, me);
        return Backend.Reply.ok(null);
    }

    /** face_buy: the user buys another user's sell offer (its gold is already held). */
    private Object buyFrom(Backend.Call c) throws Backend.Fail {
        Store.User me = c.user();
        Order o = open(c.str("row_seller_id"), SELL, me);
        checkCode(c, me);
        deal(o, me, o.user);
        return Backend.Reply.ok(null);
    }

    /** order_list: the caller's queued orders (category 0), trades in progress (1) or done (2), buy side (type 0) or sell side (1). */
    private Object list(Backend.Call c) throws Backend.Fail {
        Store.User me = c.user();
        String side = side(c, "type");
        int category = c.num("category", -1);
        if (category < 0 || category > 2) throw new Backend.Fail("订单类别有误");
        List<Map<String, Object>> rows = new ArrayList<>();
        if (category == 0) {
            for (Order o : reversed(orders)) {
                if (o.user != me || !o.type.equals(side)) continue;
                Map<String, Object> r = row(o.id, side.equals(BUY) ? o.id : "", side.equals(SELL) ? o.id : "", o.num, o.money, o.time);
                r.put("buttonView", buttons(false, false, false));
                rows.add(r);
            }
        } else {
            String status = category == 1 ? IN_TRADE : DONE;
            for (Trade t : reversed(trades)) {
                boolean buyer = side.equals(BUY);
                if (!t.status.equals(status) || (buyer ? t.buyer : t.seller) != me) continue;
                Map<String, Object> r = row(t.id, t.buyId, t.sellId, t.num, t.money, t.time);
                Store.User other = buyer ? t.seller : t.buyer;
                Map<String, Object> pay = new LinkedHashMap<>();
                pay.put("alipay_no", other.alipay_no);
                pay.put("wechat_no", other.wechat_no);
                pay.put("bank_name", other.bank_name);
                pay.put("bank_open", other.bank_open);
                pay.put("bank_no", other.bank_no);
                r.put("sellerView", pay);
                boolean live = t.status.equals(IN_TRADE), proof = !t.pic.isEmpty();
                r.put("buttonView", buttons(live, live && buyer && !proof, live && buyer != proof));
                rows.add(r);
            }
        }
        return Backend.Reply.ok(page(rows, c));
    }

    /** order_b_del / order_s_del: the user withdraws their own queued order; a sell offer's gold is freed. */
    private Object withdraw(Backend.Call c, String type, String key) throws Backend.Fail {
        Store.User me = c.user();
        Order o = null;
        for (Order x : orders) if (x.type.equals(type) && x.id.equals(c.str(key))) o = x;
        if (o == null) throw new Backend.Fail("排单不存在或已成交");
        if (o.user != me) throw new Backend.Fail("只能取消自己的排单");
        orders.remove(o);
        if (type.equals(SELL)) free(me, o.num);
        return Backend.Reply.ok(null);
    }

    /** order_cancel: the buyer calls off a trade before sending proof; the seller's gold is freed. */
    private Object cancel(Backend.Call c) throws Backend.Fail {
        Trade t = live(c, true);
        if (!t.pic.isEmpty()) throw new Backend.Fail("已上传付款凭证，不能取消交易");
        free(t.seller, t.num);
        t.status = CANCELLED;
        return Backend.Reply.ok(null);
    }

    /** uploadPic: keeps the multipart picture ("file", else the largest part) and answers its address. */
    private Object upload(Backend.Call c) throws Backend.Fail {
        c.user();
        byte[] pic = c.parts == null ? null : c.parts.get("file");
        if ((pic == null || pic.length == 0) && c.parts != null) {
            for (byte[] p : c.parts.values()) if (pic == null || p.length > pic.length) pic = p;
        }
        if (pic == null || pic.length == 0) throw new Backend.Fail("请选择图片");
        String name;
        do {
            name = "proof" + (++seq) + (pic[0] == (byte) 0xFF ? ".jpg" : ".png");
        } while (store.pictures.containsKey(name));
        store.pictures.put(name, pic);
        return Backend.Reply.ok(store.picUrl(name));
    }

    /** order_cert: the buyer's proof of payment, a picture uploaded to this server. */
    private Object cert(Backend.Call c) throws Backend.Fail {
        Trade t = live(c, true);
        String pic = c.str("pic").trim(), prefix = store.picUrl("");
        if (!pic.startsWith(prefix) || !store.pictures.containsKey(pic.substring(prefix.length()))) {
            throw new Backend.Fail("请先上传付款凭证图片");
        }
        t.pic = pic;
        return Backend.Reply.ok(null);
    }

    /** order_sure: the seller confirms receipt; the held gold goes to the buyer and the trade is done. */
    private Object sure(Backend.Call c) throws Backend.Fail {
        Trade t = live(c, false);
        if (t.pic.isEmpty()) throw new Backend.Fail("买家尚未上传付款凭证");
        t.seller.held = round(t.seller.held - t.num);
        t.buyer.gold = round(t.buyer.gold + t.num);
        t.status = DONE;
        trades.remove(t);
        trades.add(t);
        return Backend.Reply.ok(null);
    }

    /** The trade row_id names, in progress, with the caller as its buyer (or seller). */
    private Trade live(Backend.Call c, boolean asBuyer) throws Backend.Fail {
        Store.User me = c.user();
        Trade t = null;
        for (Trade x : trades) if (x.id.equals(c.str("row_id")) && !x.status.equals(CANCELLED)) t = x;
        if (t == null) throw new Backend.Fail("交易不存在");
        if ((asBuyer ? t.buyer : t.seller) != me) throw new Backend.Fail(asBuyer ? "只有买家可以操作" : "只有卖家可以确认收款");
        if (!t.status.equals(IN_TRADE)) throw new Backend.Fail("交易已完成");
        return t;
    }

    /** An order still on the market that the user may trade with. */
    private Order open(String id, String type, Store.User me) throws Backend.Fail {
        for (Order o : orders) {
            if (!o.id.equals(id) || !o.type.equals(type)) continue;
            if (o.user == me) throw new Backend.Fail("不能与自己的订单交易");
            return o;
        }
        throw new Backend.Fail("订单不存在或已被交易");
    }

    private void checkCode(Backend.Call c, Store.User me) throws Backend.Fail {
        if (!store.takeCode(me.phone, CODE, c.str("result").trim())) throw new Backend.Fail("验证码错误");
    }

    private void order(String type, Store.User u, double num, double money) {
        Order o = new Order();
        o.id = String.valueOf(++seq);
        o.type = type;
        o.user = u;
        o.num = num;
        o.money = money;
        o.time = LocalDateTime.now().format(TIME);
        orders.add(o);
    }

    /** Takes the order off the market and opens the trade between buyer and seller. */
    private void deal(Order o, Store.User buyer, Store.User seller) {
        orders.remove(o);
        Trade t = trade(buyer, seller, o.num, o.money);
        if (o.type.equals(BUY)) t.buyId = o.id;
        else t.sellId = o.id;
    }

    private Trade trade(Store.User buyer, Store.User seller, double num, double money) {
        Trade t = new Trade();
        t.id = String.valueOf(++seq);
        t.buyer = buyer;
        t.seller = seller;
        t.num = num;
        t.money = money;
        t.time = LocalDateTime.now().format(TIME);
        trades.add(t);
        return t;
    }

    private static void hold(Store.User u, double num) {
        u.gold = round(u.gold - num);
        u.held = round(u.held + num);
    }

    private static void free(Store.User u, double num) {
        u.held = round(u.held - num);
        u.gold = round(u.gold + num);
    }

    private static Map<String, Object> row(String id, String buyId, String sellId, double num, double money, String time) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("row_id", id);
        r.put("row_buy_id", buyId);
        r.put("row_seller_id", sellId);
        r.put("num", fmt(num));
        r.put("money", fmt(money));
        r.put("total", fmt(num * money));
        r.put("createtime", time);
        return r;
    }

    private static Map<String, String> buttons(boolean info, boolean cancel, boolean sure) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("info_button", info ? "1" : "0");
        m.put("cancel_button", cancel ? "1" : "0");
        m.put("sure_button", sure ? "1" : "0");
        return m;
    }

    private static String side(Backend.Call c, String key) throws Backend.Fail {
        String s = c.str(key).trim();
        if (!s.equals(BUY) && !s.equals(SELL)) throw new Backend.Fail("交易类型有误");
        return s;
    }

    /** A positive amount, to two decimals. */
    private static double positive(Backend.Call c, String key, String what) throws Backend.Fail {
        double v = round(c.amount(key));
        if (!(v > 0 && v < 1e9)) throw new Backend.Fail(what + "必须大于0");
        return v;
    }

    private static <T> List<T> page(List<T> all, Backend.Call c) {
        int from = Math.max(c.num("page", 0), 0) * TeamApi.PAGE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(from + TeamApi.PAGE, all.size()));
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<>(list);
        Collections.reverse(r);
        return r;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A number as the app shows it: at most two decimals, no trailing zeros ("2.5", "30"). */
    static String fmt(double v) {
        return Store.num(round(v));
    }
}
