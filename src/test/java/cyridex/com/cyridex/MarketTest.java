/*
 * Robolectric tests of the gold market screen in MainActivity, the order list in
 * MydealListActivity and proof upload in IssueOrderActivity, run against the backend replacement
 * that Server starts. Each test makes fresh users with Server.user and seeds orders straight
 * through ApiManager with post and take. It then signs in the user under test, clicks through the
 * real views, and waits on the main looper with Server.until and Server.toast. Server.signIn
 * rewrites the stored login that later requests and new activities use, so every helper signs in
 * before it acts. The two static counters carry finished trades across tests, because the store
 * lives for the whole JVM.
 */
package cyridex.com.cyridex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import backend.Store;
import cyridex.com.cyridex.bean.listMybean2;
import cyridex.com.cyridex.http.ApiManager;
import cyridex.com.cyridex.http.BaseResult;
import cyridex.com.cyridex.http.BasedealResult;
import cyridex.com.cyridex.http.GlobalParams;
import cyridex.com.cyridex.http.MD5;
import cyridex.com.cyridex.http.MyTimeUtils;
import cyridex.com.cyridex.ui.activity.home.IssueOrderActivity;
import cyridex.com.cyridex.ui.activity.home.MydealListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market, placing orders, trading with listed orders and my orders. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    /** Gold and trades finished here (counted in the summary), all at 2.9. */
    private static int doneGold;
    /**
     * Static so they outlive each test instance; only myOrdersFromQueueThroughProofToDone adds to
     * them, and the market test reads them whatever order the tests run in.
     */
    private static int doneTrades;

    /**
     * Server.get() starts the backend on first use and sets api.url, which has to happen before
     * any test reaches ApiManager.
     */
    @Before
    public void server() {
        Server.get();
    }

    @Test
    public void marketShowsSummaryAndOtherUsersOrders() {
        Store.User p = Server.user(30), q = Server.user(0), me = Server.user(40);
        // post with sell false calls group_buy, so p places eleven buy requests of 1 to 11 gold:
        // one more than the search below first shows, so the eleventh only comes in by scrolling.
        for (int i = 1; i <= 11; i++) post(p, false, i, 2.7);
        post(p, true, 6, 3.1);
        post(q, false, 2, 2.6);
        post(me, false, 1, 2.7);
        ActivityController<MainActivity> c = deal(me);
        MainActivity main = c.get();
        RecyclerView rv = list(main);
        // The header row's texts in order; the totals add doneGold and doneTrades because trades
        // finished by other tests stay in the shared store.
        assertEquals(List.of("金条交易市场", "当前价格：", "2.9", "最低：2.6", "最高：2.9", "求购总量：",
                String.valueOf(11 + doneGold), "成交量：", String.valueOf(2 + doneTrades)), Server.texts(rv.getChildAt(0)));
        // The second child is the order panel: 40 free gold at the current price 2.9 gives 40 ×
        // 2.9 = 116.
        assertTrue(Server.texts(rv.getChildAt(1)).containsAll(List.of("可用40金条", "预计价格：116")));
        // Rows start after the two header children; q's buy request shows 2 × 2.6 = 5.2, and its
        // action is 出售 because the viewer sells into it.
        assertEquals(List.of(q.nickname, "金条2", "好评率：0%", "成交量：0", "单价：2.6", "总价：5.2", "出售"),
                row(rv, 2, 0));
        // The viewer's own buy request of 1 at 2.7 is left out of their market.
        for (View row : rows(rv, 2)) assertTrue(!Server.texts(row).contains(me.nickname));
        rv.scrollTo(0, 0);
        // Scrolling far past the end brings the load-more footer into view; the wait passes once
        // more than ten order rows are laid out.
        rv.scrollBy(0, 100000);
        Server.until(() -> rows(rv, 2).size() > 10);

        // With p's name the first load holds 10 of p's 11 requests, newest first; scrolling then
        // brings the 11th, 金条1, in last.
        search(main, p.nickname, 10);
        assertEquals("金条11", row(rv, 2, 0).get(1));
        rv.scrollTo(0, 0);
        rv.scrollBy(0, 100000);
        Server.until(() -> rows(rv, 2).size() == 11);
        assertEquals("金条1", row(rv, 2, 10).get(1));

        // tv_endchushou2 switches the list to sell offers, and the search word still applies, so
        // only p's single sell order remains: 6 × 3.1 = 18.6, with a 购买 button.
        rv.getChildAt(1).findViewById(R.id.tv_endchushou2).performClick();
        Server.until(() -> rows(rv, 2).size() == 1 && row(rv, 2, 0).contains("购买"));
        assertTrue(row(rv, 2, 0).containsAll(List.of(p.nickname, "金条6", "单价：3.1", "总价：18.6")));
        search(main, "无此用户", 0);

        c.pause().stop().destroy(); // the market's receiver goes with its view: a later "morrypullview" reaches nothing dead
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("morrypullview"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void placedOrdersStandInTheMarketAndMyOrders() {
        Store.User me = Server.user(50), other = Server.user(0);
        MainActivity main = deal(me).get();
        // tv_endtxt is the sell side here, as the confirmation question shows.
        place(main, R.id.tv_endtxt, "5", "3.3");
        assertEquals("是否出售5金条？", dialogTexts(latest()).get(1));
        latest().findViewById(R.id.queding).performClick();
        Server.toast("出售成功");
        // Selling 5 of 50 moves them from free gold into held gold until the order ends.
        assertEquals(45, me.gold, 0);
        assertEquals(5, me.held, 0);
        place(main, R.id.tv_start, "2", "2.7");
        latest().findViewById(R.id.queding).performClick();
        Server.toast("购买成功");

        // The market was built under me, but later requests carry the newly stored login, so this
        // search runs as other and me's order becomes visible.
        Server.signIn(other.phone);
        search(main, me.nickname, 1);
        assertTrue(row(list(main), 2, 0).containsAll(List.of("金条2", "单价：2.7", "总价：5.4", "出售")));

        // orders signs me back in; the first tab lists buy orders, maichu the sell ones, 5 × 3.3 =
        // 16.5.
        MydealListActivity mine = orders(me);
        RecyclerView rv = mine.findViewById(R.id.recyclerview);
        assertTrue(row(rv, 0, 0).containsAll(List.of("排单中", "2", "2.7", "5.4", "取消排单")));
        tab(mine, R.id.maichu);
        assertTrue(row(rv, 0, 0).containsAll(List.of("排单中", "5", "3.3", "16.5", "取消排单")));
    }

    @Test
    public void orderRefusals() {
        Store.User me = Server.user(3);
        MainActivity main = deal(me).get();
        // An empty amount is refused before any dialog opens, so the latest dialog stays the same
        // object.
        Dialog before = latest();
        place(main, R.id.tv_endtxt, "", "3");
        Server.toast("请输入数量");
        assertSame(before, latest());
        // 8 gold against 3 owned passes the form but is refused on confirming, leaving gold and
        // held untouched.
        place(main, R.id.tv_endtxt, "8", "3");
        latest().findViewById(R.id.queding).performClick();
        Server.toast("金条不足");
        assertEquals(3, me.gold, 0);
        assertEquals(0, me.held, 0);
    }

    @Test
    public void sellingIntoABuyRequest() {
        Store.User p = Server.user(0), me = Server.user(20);
        // p's buy request of 3 at 2.8; me sells into it from the market row's bt_c button.
        post(p, false, 3, 2.8);
        MainActivity main = deal(me).get();
        RecyclerView rv = list(main);
        search(main, p.nickname, 1);
        rows(rv, 2).get(0).findViewById(R.id.bt_c).performClick();
        Dialog d = latest();
        assertTrue(dialogTexts(d).containsAll(List.of("出售数量：", "3金条", "2.8", "8.4")));
        code(d, me);
        d.findViewById(R.id.queding).performClick();
        // Done once the row has left the list and a new success dialog has replaced d.
        Server.until(() -> rows(rv, 2).isEmpty() && latest() != d);
        assertTrue(dialogTexts(latest()).containsAll(List.of("恭喜你成功出售", "出售数量：", "3金条", "8.4")));
        // The 3 sold gold stay held for me, 20 - 3 = 17, since the trade is not yet finished.
        assertEquals(17, me.gold, 0);
        assertEquals(3, me.held, 0);
    }

    @Test
    public void tradeRefusals() {
        Store.User p = Server.user(10), me = Server.user(1);
        // p offers 2 for sale at 2.9 and asks to buy 5 at 2.8; me owns 1 gold, too little to sell
        // 5.
        post(p, true, 2, 2.9);
        post(p, false, 5, 2.8);
        MainActivity main = deal(me).get();
        RecyclerView rv = list(main);
        search(main, p.nickname, 1);
        rows(rv, 2).get(0).findViewById(R.id.bt_c).performClick();
        Dialog d = latest();
        code(d, me);
        d.findViewById(R.id.queding).performClick();
        Server.toast("金条不足");
        assertEquals(1, me.gold, 0);
        assertEquals(0, me.held, 0);

        rv.getChildAt(1).findViewById(R.id.tv_endchushou2).performClick();
        Server.until(() -> rows(rv, 2).size() == 1 && row(rv, 2, 0).contains("购买"));
        rows(rv, 2).get(0).findViewById(R.id.bt_c).performClick();
        Dialog d2 = latest();
        // Buying 2 at 2.9 costs 5.8; confirming with no code entered keeps the dialog open.
        assertTrue(dialogTexts(d2).containsAll(List.of("买入数量：", "2金条", "5.8")));
        d2.findViewById(R.id.queding).performClick();
        Server.toast("请输入验证码");
        assertTrue(d2.isShowing());
        // code fills in the right code; appending a digit makes it surely wrong, and the order and
        // p's 2 held gold survive.
        String right = code(d2, me);
        ((EditText) d2.findViewById(R.id.fg_code)).setText(right + "1");
        d2.findViewById(R.id.queding).performClick();
        Server.toast("验证码错误");
        assertEquals(1, rows(rv, 2).size());
        assertEquals(2, p.held, 0);
    }

    @Test
    public void myOrdersFromQueueThroughProofToDone() throws Exception {
        Store.User s = Server.user(30), b = Server.user(0);
        post(s, true, 4, 2.9);
        // take makes b the buyer of s's 4 gold at 2.9, so b has a running trade beside the queued
        // buy of 1 at 2.6.
        take(b, s);
        post(b, false, 1, 2.6);
        Server.signIn(b.phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my).performClick();
        Server.until(() -> main.userinfoFragment != null && main.userinfoFragment.isVisible());
        main.findViewById(R.id.user_myorder).performClick();
        // Reached through the user page's my-orders entry; loaded waits until the first refresh
        // ends.
        MydealListActivity mine = loaded(Server.opens(main, MydealListActivity.class));
        RecyclerView rv = mine.findViewById(R.id.recyclerview);
        assertTrue(rows(rv, 0).size() == 1 && row(rv, 0, 0).containsAll(List.of("排单中", "1", "2.6", "取消排单")));
        // Cancelling the queued buy empties the queue tab.
        confirm(rows(rv, 0).get(0), R.id.bt_1, "是否取消排单？", "取消成功");
        assertTrue(rows(rv, 0).isEmpty());

        tab(mine, R.id.tv_btm2);
        View row = rows(rv, 0).get(0);
        // The trade tab row: 4 × 2.9 = 11.6, with seller details, cancel and upload buttons.
        assertTrue(Server.texts(row).containsAll(List.of("交易中", "4", "2.9", "11.6", "对方信息", "取消交易", "上传凭证")));
        row.findViewById(R.id.bt_1).performClick();
        Dialog info = latest();
        assertTrue(dialogTexts(info).containsAll(List.of(s.alipay_no, s.wechat_no, s.bank_name, s.bank_open, s.bank_no)));
        info.findViewById(R.id.bt_c1).performClick();
        Server.toast("复制成功");
        assertEquals(s.alipay_no, ((ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        info.findViewById(R.id.delte).performClick();

        row.findViewById(R.id.bt_3).performClick();
        Intent toIssue = shadowOf(mine).getNextStartedActivity();
        assertEquals(IssueOrderActivity.class.getName(), toIssue.getComponent().getClassName());
        IssueOrderActivity issue = Robolectric.buildActivity(IssueOrderActivity.class, toIssue).setup().get();
        issue.findViewById(R.id.im_phan).performClick();
        Intent pick = shadowOf(issue).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri png = Uri.parse("content://cyridex.test.files/proof.png");
        // Makes the picked content URI readable, serving the bytes of a picture held in the store
        // as the upload's image.
        shadowOf(issue.getContentResolver()).registerInputStreamSupplier(png, () -> new ByteArrayInputStream(Server.store().pictures.get("logo1.png")));
        shadowOf(issue).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png));
        issue.findViewById(R.id.tv_issue).performClick();
        Server.toast("上传成功");
        assertTrue(issue.isFinishing());
        // mine learns of the upload only through its activity result, so issue's result code and
        // intent are handed over by hand; the reload then hides upload and cancel.
        shadowOf(mine).receiveResult(toIssue, shadowOf(issue).getResultCode(), shadowOf(issue).getResultIntent());
        Server.until(() -> rows(rv, 0).size() == 1 && rows(rv, 0).get(0).findViewById(R.id.bt_3).getVisibility() == View.GONE);
        assertEquals(View.GONE, rows(rv, 0).get(0).findViewById(R.id.bt_2).getVisibility());

        MydealListActivity sold = orders(s);
        RecyclerView rv2 = sold.findViewById(R.id.recyclerview);
        // The seller sees the same trade under the sell side's trade tab, now offering 确认收款.
        tab(sold, R.id.maichu);
        tab(sold, R.id.tv_btm2);
        assertTrue(row(rv2, 0, 0).contains("确认收款"));
        confirm(rows(rv2, 0).get(0), R.id.bt_3, "是否确认收款？", "收款成功");
        // Counted right after the trade completes, so a market test run later in the same JVM
        // expects 4 more gold and one more trade.
        doneGold += 4;
        doneTrades++;
        loaded(sold);
        assertTrue(rows(rv2, 0).isEmpty());
        // b gains the 4 gold; s keeps 30 - 4 = 26 and holds nothing.
        assertEquals(4, b.gold, 0);
        assertEquals(26, s.gold, 0);
        assertEquals(0, s.held, 0);
        tab(sold, R.id.tv_btm3);
        assertTrue(rows(rv2, 0).size() == 1 && row(rv2, 0, 0).containsAll(List.of("已完成", "4", "2.9", "11.6")));
    }

    @Test
    public void onlyTheBuyerCancelsAndWithdrawingFreesGold() {
        Store.User s = Server.user(20), b = Server.user(0);
        post(s, true, 5, 2.9);
        take(b, s);
        // s now has 20 - 5 - 3 = 12 free gold: 5 in the trade and 3 in the new queued sell.
        post(s, true, 3, 3);
        MydealListActivity mine = orders(s);
        RecyclerView rv = mine.findViewById(R.id.recyclerview);
        mine.findViewById(R.id.maichu).performClick();
        tab(mine, R.id.tv_btm2); // before the queued sell orders arrive: only the trade's row may show
        assertTrue(rows(rv, 0).size() == 1 && row(rv, 0, 0).containsAll(List.of("交易中", "5")));
        tab(mine, R.id.tv_btm1);
        assertTrue(row(rv, 0, 0).containsAll(List.of("排单中", "3", "9")));
        assertEquals(12, s.gold, 0);
        // Cancelling the queued sell returns its 3 gold, giving 15; the trade's 5 stay held.
        confirm(rows(rv, 0).get(0), R.id.bt_1, "是否取消排单？", "取消成功");
        assertEquals(15, s.gold, 0);
        assertEquals(5, s.held, 0);
        tab(mine, R.id.tv_btm2);
        // The seller's trade row shows neither cancel nor upload: only the buyer can act on it.
        assertEquals(View.GONE, rows(rv, 0).get(0).findViewById(R.id.bt_2).getVisibility());
        assertEquals(View.GONE, rows(rv, 0).get(0).findViewById(R.id.bt_3).getVisibility());

        MydealListActivity bought = orders(b);
        RecyclerView rv2 = bought.findViewById(R.id.recyclerview);
        tab(bought, R.id.tv_btm2);
        rows(rv2, 0).get(0).findViewById(R.id.bt_3).performClick();
        IssueOrderActivity issue = Server.opens(bought, IssueOrderActivity.class);
        // Submitting with no picture chosen is refused and the screen stays open.
        issue.findViewById(R.id.tv_issue).performClick();
        Server.toast("请选择凭证图片");
        assertTrue(!issue.isFinishing());

        // The buyer's cancel ends the trade and gives the seller the 5 held gold back, 20 in all.
        confirm(rows(rv2, 0).get(0), R.id.bt_2, "是否取消交易？", "取消成功");
        assertTrue(rows(rv2, 0).isEmpty());
        assertEquals(20, s.gold, 0);
        assertEquals(0, s.held, 0);
    }

    /**
     * Builds request parameters from alternating key, value arguments (an odd count throws); the
     * TreeMap keeps data keys sorted, so its JSON is in key order. The returned map is all,
     * holding createTime, whatever GlobalParams.encrypt puts there from data, and sign.
     */
    private static SortedMap<String, Object> seal(Object... kv) {
        SortedMap<String, Object> data = new TreeMap<>(), all = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) data.put((String) kv[i], kv[i + 1]);
        String time = MyTimeUtils.getStringDate();
        all.put("createTime", time);
        GlobalParams.encrypt(data, all);
        // sign hashes the same time string stored as createTime, so both must come from this one
        // call.
        all.put("sign", MD5.getMD5Str(time + new Gson().toJson(data)));
        return all;
    }

    /**
     * A response of "0" means success; desc becomes the failure message.
     */
    private static void ok(BaseResult r) {
        assertEquals(r.desc, "0", r.response);
    }

    /** Setup: u posts an order. */
    private static void post(Store.User u, boolean sell, double num, double money) {
        Server.signIn(u.phone);
        SortedMap<String, Object> m = seal("money", "" + money, "num", "" + num);
        ok((sell ? ApiManager.getService().group_seller(m) : ApiManager.getService().group_buy(m)).toBlocking().first());
    }

    /** Setup: u buys the seller's one sell offer, found on the market. */
    private static void take(Store.User u, Store.User seller) {
        Server.signIn(u.phone);
        // Searches page 0 of type 1 by the seller's name and takes the first result, so the seller
        // should have one matching offer.
        BasedealResult<listMybean2> market = ApiManager.getService().order_store(seal("keywords", seller.nickname, "page", "0", "type", "1")).toBlocking().first();
        assertEquals(market.desc, "0", market.response);
        ok(ApiManager.getService().buyCode(seal()).toBlocking().first());
        // The trade code the backend just issued for this phone, read from the store as a user
        // would from the message.
        ok(ApiManager.getService().face_buy(seal("result", Server.store().lastCode(u.phone, "trade"),
                "row_seller_id", market.data.get(0).getRow_seller_id())).toBlocking().first());
    }

    private static ActivityController<MainActivity> deal(Store.User u) {
        Server.signIn(u.phone);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // ll_fax shows the market fragment; the wait ends when its header row carries the market
        // title.
        main.findViewById(R.id.ll_fax).performClick();
        Server.until(() -> main.crystalFragment != null && main.crystalFragment.getView() != null
                && ((TextView) list(main).getChildAt(0).findViewById(R.id.tv_id)).getText().toString().equals("金条交易市场"));
        // Returns the controller so a test can drive the activity's lifecycle.
        return c;
    }

    private static RecyclerView list(MainActivity main) {
        // Needs the market fragment's view, so only after deal.
        return main.crystalFragment.getView().findViewById(R.id.recyclerview);
    }

    private static List<String> row(RecyclerView rv, int skip, int i) {
        return Server.texts(rows(rv, skip).get(i));
    }

    /** Rows after skip headers, before the load-more footer. */
    private static List<View> rows(RecyclerView rv, int skip) {
        List<View> out = new ArrayList<>();
        // Stops before the last child, the load-more footer, and sees only children currently laid
        // out.
        for (int i = skip; i < rv.getChildCount() - 1; i++) out.add(rv.getChildAt(i));
        return out;
    }

    private static MydealListActivity orders(Store.User u) {
        Server.signIn(u.phone);
        // Signs in first, as the list loads with the stored login on setup.
        return loaded(Robolectric.buildActivity(MydealListActivity.class).setup().get());
    }

    private static MydealListActivity loaded(MydealListActivity a) {
        // The spinner stops when a load has finished, which marks the list as current.
        Server.until(() -> !((SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        return a;
    }

    private static void tab(MydealListActivity a, int id) {
        a.findViewById(id).performClick();
        loaded(a);
    }

    /**
     * Every row must hold a text exactly equal to word, as List.contains compares whole strings;
     * with expect 0 the match check passes on an empty list.
     */
    private static void search(MainActivity main, String word, int expect) {
        RecyclerView rv = list(main);
        View center = rv.getChildAt(1);
        ((EditText) center.findViewById(R.id.ed_word)).setText(word);
        center.findViewById(R.id.tv_muem).performClick();
        Server.until(() -> rows(rv, 2).size() == expect && rows(rv, 2).stream().allMatch(r -> Server.texts(r).contains(word)));
    }

    private static void place(MainActivity main, int tab, String num, String money) {
        View center = list(main).getChildAt(1);
        // tab picks the buy or sell side; editgoumai takes the amount, editchushou the price,
        // comnit submits.
        center.findViewById(tab).performClick();
        ((EditText) center.findViewById(R.id.editgoumai)).setText(num);
        ((EditText) center.findViewById(R.id.editchushou)).setText(money);
        center.findViewById(R.id.comnit).performClick();
    }

    private static String code(Dialog d, Store.User u) {
        // Clearing toasts first means the wait below can only pass on a toast from this click.
        ShadowToast.reset();
        d.findViewById(R.id.bt_getAuthCode).performClick();
        Server.toast("验证码已发送成功，请注意查收！");
        String code = Server.store().lastCode(u.phone, "trade");
        ((EditText) d.findViewById(R.id.fg_code)).setText(code);
        return code;
    }

    private static void confirm(View row, int button, String question, String toast) {
        // Cleared so a repeat of the same toast, such as a second 取消成功, cannot pass the wait
        // before this action answers.
        ShadowToast.reset();
        row.findViewById(button).performClick();
        Dialog d = latest();
        assertTrue(dialogTexts(d).contains(question));
        d.findViewById(R.id.commit).performClick();
        Server.toast(toast);
    }

    private static Dialog latest() {
        // The most recent dialog Robolectric saw, which may already be dismissed.
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> dialogTexts(Dialog d) {
        // Trimmed so matches do not depend on spaces around the texts.
        return Server.texts(d.getWindow().getDecorView()).stream().map(String::trim).toList();
    }
}
