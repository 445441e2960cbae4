/*
 * Drives MainActivity's home and engine tabs, and the screens they open, against the backend
 * store. It checks dialogs, popups, gallery pages, list rows and the store's records. Tests that
 * change Server.store().seed copy that part first and put it back in finally, so later tests see
 * the seed as it was. engineTab, page, rows and drag are shared helpers: they open the engine tab
 * and wait for its gallery, find a gallery page by title, count data rows in a list, and fake a
 * downward finger drag.
 */
package cyridex.com.cyridex;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Store;
import cyridex.com.cyridex.ui.activity.engine.MyengineActivity;
import cyridex.com.cyridex.ui.activity.engine.MyenginedetailActivity;
import cyridex.com.cyridex.ui.activity.user.H5Activity;
import cyridex.com.cyridex.ui.activity.user.MysettingActivity;
import cyridex.com.cyridex.ui.fragment.EngineFragment;
import cyridex.com.cyridex.ui.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Update check, home tab, buying engines, my engines and about us. */
@RunWith(RobolectricTestRunner.class)
public class HomeEngineTest {
    @Before
    public void server() {
        Server.get();
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() {
        JsonObject v = Server.store().seed.getAsJsonObject("version");
        JsonObject saved = v.deepCopy();
        try {
            // Raising current to 1.1 must show a dialog whose message is the intro text and whose
            // cancel view is visible.
            v.addProperty("current", "1.1");
            v.addProperty("intro", "新版本：矿机翻倍");
            Robolectric.buildActivity(MainActivity.class).setup();
            Server.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dl = ShadowDialog.getLatestDialog();
            assertEquals("新版本：矿机翻倍", ((TextView) dl.findViewById(R.id.tv_message)).getText().toString().trim());
            View cancel = dl.findViewById(R.id.quxiao);
            assertEquals(View.VISIBLE, cancel.getVisibility());
            cancel.performClick();
            assertFalse(dl.isShowing());
        } finally {
            Server.store().seed.add("version", saved);
        }
    }

    @Test
    public void forcedUpdateBlocksBackAndCurrentVersionShowsNone() {
        JsonObject v = Server.store().seed.getAsJsonObject("version");
        JsonObject saved = v.deepCopy();
        try {
            v.addProperty("current", "1.2");
            // current 1.2 with lowest 1.1 is expected to hide the cancel view, and a full back
            // press, down then up, must leave the dialog showing.
            v.addProperty("lowest", "1.1");
            Robolectric.buildActivity(MainActivity.class).setup();
            Server.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dl = ShadowDialog.getLatestDialog();
            assertEquals(View.GONE, dl.findViewById(R.id.quxiao).getVisibility());
            dl.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dl.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(dl.isShowing());
        } finally {
            Server.store().seed.add("version", saved);
        }
        // After the seed is restored and the recorded dialog cleared, a fresh launch waits for the
        // headline and then one more second, and it must show no dialog.
        ShadowDialog.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Server.until(() -> Server.text(main.homeFragment.getView().findViewById(R.id.tv_context)).startsWith("金条"));
        Server.settle(1000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeShowsBannersAndHeadlineAndRefreshes() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        HomeFragment home = main.homeFragment;
        ConvenientBanner<?> banner = home.getView().findViewById(R.id.convenientBanner);
        // The banner's first child is taken as its ViewPager. Three pages are expected, one of
        // them showing banner1.png.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        Server.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        List<Object> shown = new ArrayList<>();
        // Each laid-out page is checked by the tag it carries under Glide.TAG_KEY_ADDRESS, so only
        // pages the pager has created are seen.
        for (int i = 0; i < pager.getChildCount(); i++) shown.add(pager.getChildAt(i).getTag(Glide.TAG_KEY_ADDRESS));
        assertTrue(shown.contains(Server.store().picUrl("banner1.png")));
        // The expected headline prefix includes a trailing space after the first news item.
        assertTrue(Server.text(home.getView().findViewById(R.id.tv_context)).startsWith("金条搬砖季开启，矿机限量发售 "));

        JsonArray news = Server.store().seed.getAsJsonArray("news"), saved = news.deepCopy();
        try {
            // Changing the first news item before a pull shows that the refresh reloads the
            // headline from the server.
            news.set(0, new JsonPrimitive("今日头条：矿机补货"));
            View swipe = home.getView().findViewById(R.id.swipeRefresh);
            // A drag from y 20 to 600 pulls the refresh layout, and a second of looper time lets
            // the refresh run.
            drag(swipe, 20, 600);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Server.until(() -> Server.text(home.getView().findViewById(R.id.tv_context)).startsWith("今日头条：矿机补货"));
        } finally {
            Server.store().seed.add("news", saved);
        }
        drag(home.getView().findViewById(R.id.swipeRefresh), 20, 600);
        c.pause().stop().destroy(); // left within the refresh's second: its waiting reload goes with the view
        Server.settle(1500);
    }

    @Test
    public void homeIconsOpenThePopup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.homeFragment.getView();
        // Each pair is an icon id and the drawable resource its popup must show in Im_missnie.
        int[][] art = {{R.id.Im1, R.mipmap.picdianzan}, {R.id.Im2, R.mipmap.pic_eos}, {R.id.Im3, R.mipmap.pic_eos3}};
        for (int[] a : art) {
            home.findViewById(a[0]).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            ImageView pic = popup.getContentView().findViewById(R.id.Im_missnie);
            assertEquals(a[1], shadowOf(pic.getDrawable()).getCreatedFromResId());
            // queding must show the 搬砖中 toast, and quxiao must then close the popup.
            popup.getContentView().findViewById(R.id.queding).performClick();
            assertEquals("搬砖中", ShadowToast.getTextOfLatestToast());
            popup.getContentView().findViewById(R.id.quxiao).performClick();
            assertFalse(popup.isShowing());
        }
    }

    @Test
    public void buyAnEngine() {
        // The buyer starts with 100 gold, so buying the 30-gold engine leaves 70 and one owned
        // engine.
        Store.User u = Server.signIn(Server.user(100).phone);
        Store.Engine e1 = Server.store().engine("1");
        int left = e1.last_num;
        ActivityController<MainActivity> c = engineTab();
        EngineFragment f = c.get().engineFragment;
        ViewPager vp = f.getView().findViewById(R.id.vp_gallery_vp);
        TextView counter = f.getView().findViewById(R.id.tv_numbott);
        // The counter is the 1-based page index over the engine count, so item 1 shows 2/N.
        assertEquals("1/" + Server.store().engines.size(), counter.getText().toString());
        vp.setCurrentItem(1);
        assertEquals("2/" + Server.store().engines.size(), counter.getText().toString());
        View page = page(vp, "初级矿机");
        assertEquals("1.2金条/天", Server.text(page.findViewById(R.id.tv_canlian)));
        assertEquals("磨损时间：30天", Server.text(page.findViewById(R.id.tv_day)));
        // The remaining count shown must equal the store's last_num before the purchase.
        assertEquals("剩余" + left + "台", Server.text(page.findViewById(R.id.tv_num)));
        assertEquals("购买30金条", Server.text(page.findViewById(R.id.comnit)));
        page.findViewById(R.id.comnit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        Server.toast("购买成功");
        assertEquals(70, u.gold, 0.001);
        assertEquals(1, Server.store().ownedBy(u).size());
        // After the purchase the gallery rebuilds its pages. The wait therefore asks for a new
        // page object titled 初级矿机 whose count is one lower, while the pager stays on item 1.
        Server.until(() -> page(vp, "初级矿机") != page && Server.text(page(vp, "初级矿机").findViewById(R.id.tv_num)).equals("剩余" + (left - 1) + "台"));
        assertEquals(1, vp.getCurrentItem());
        assertEquals("2/" + Server.store().engines.size(), counter.getText().toString());

        // Zero app_engine/list calls are expected while the lambda runs.
        assertEquals(0, Server.calls("app_engine/list", () -> {
            c.pause().stop().destroy(); // the gallery's receiver goes with its view: a later "pullview" reloads nothing
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("pullview"));
            Server.settle(1000);
        }));
    }

    @Test
    public void engineRulesRefuseWhatCannotBeBought() {
        // With 300 gold, the 2000-gold engine on item 3 is refused, the balance stays 300 and
        // nothing is owned. The 体验矿机 page has no buy button at all.
        Store.User u = Server.signIn(Server.user(300).phone);
        EngineFragment f = engineTab().get().engineFragment;
        ViewPager vp = f.getView().findViewById(R.id.vp_gallery_vp);
        assertEquals(View.GONE, page(vp, "体验矿机").findViewById(R.id.comnit).getVisibility());
        vp.setCurrentItem(3);
        page(vp, "高级矿机").findViewById(R.id.comnit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        Server.toast("金条不足，购买需要2000金条");
        assertEquals(300, u.gold, 0.001);
        assertTrue(Server.store().ownedBy(u).isEmpty());
    }

    @Test
    public void myEnginesListPagesTabsAndRecords() {
        Store.User u = Server.signIn(Server.user(0).phone);
        // Twelve type-1 engines are bought, one today and one on each of the 11 days before. One
        // type-2 engine is bought 70 days ago and is found later under tv_endchushou3.
        Store.Owned today = Server.store().own(u, "1", LocalDate.now());
        for (int d = 1; d <= 11; d++) Server.store().own(u, "1", LocalDate.now().minusDays(d));
        Store.Owned worn = Server.store().own(u, "2", LocalDate.now().minusDays(70));
        EngineFragment f = engineTab().get().engineFragment;
        f.getView().findViewById(R.id.tv_myengine).performClick();
        MyengineActivity my = Server.opens(f.getActivity(), MyengineActivity.class);
        ViewGroup list = my.findViewById(R.id.recyclerview);
        // rows counts only children holding tv_enginename or tv_txt1, so the first page holds 10
        // of the 12 engines. Child 0 carries the engine names, and child 2 is the engine bought
        // today.
        Server.until(() -> rows(list) == 10);
        List<String> top = Server.texts(list.getChildAt(0));
        assertTrue(top.contains("初级矿机") && top.contains("中级矿机"));
        assertEquals(today.engine_no, Server.text(list.getChildAt(2).findViewById(R.id.tv_enginename)));
        // Child 3 is the engine bought yesterday. Its tv_starttime shows 1 and its tv_endttime
        // +1.2, which is one day at the 1.2 a day the buy page lists.
        assertEquals("1", Server.text(list.getChildAt(3).findViewById(R.id.tv_starttime)));
        assertEquals("+1.2", Server.text(list.getChildAt(3).findViewById(R.id.tv_endttime)));
        // Scrolling to the end loads the second page, which brings the count to 12.
        list.scrollBy(0, 100000);
        Server.until(() -> rows(list) == 12);

        // Child 13 is the last of the twelve data rows, which sit at children 2 through 13.
        list.getChildAt(13).performClick();
        MyenginedetailActivity eleven = Server.opens(my, MyenginedetailActivity.class);
        ViewGroup rows11 = eleven.findViewById(R.id.recyclerview);
        Server.until(() -> rows(rows11) == 10);
        Server.get().down = true; // the network fails on the load-more: the rows stay, no empty view over them
        try {
            rows11.scrollBy(0, 100000);
            Server.until(() -> Server.texts(rows11).contains("已经全部加载完毕!"));
        } finally {
            Server.get().down = false;
        }
        assertEquals(10, rows(rows11));
        assertEquals(View.GONE, eleven.findViewById(R.id.fl_vis).getVisibility());

        // Yesterday's engine has one record of 1.2 dated today. Today's engine has none, so its
        // screen shows fl_vis.
        list.getChildAt(3).performClick();
        MyenginedetailActivity records = Server.opens(my, MyenginedetailActivity.class);
        ViewGroup rec = records.findViewById(R.id.recyclerview);
        Server.until(() -> rows(rec) == 1);
        assertEquals("1.2", Server.text(rec.getChildAt(0).findViewById(R.id.tv_txt1)));
        assertEquals(LocalDate.now().toString(), Server.text(rec.getChildAt(0).findViewById(R.id.tv_txt2)));
        assertEquals(View.GONE, records.findViewById(R.id.fl_vis).getVisibility());
        list.getChildAt(2).performClick();
        MyenginedetailActivity none = Server.opens(my, MyenginedetailActivity.class);
        Server.until(() -> none.findViewById(R.id.fl_vis).getVisibility() == View.VISIBLE);

        // tv_endchushou3 switches the list to the worn engine only, which shows +300.
        list.findViewById(R.id.tv_endchushou3).performClick();
        Server.until(() -> rows(list) == 1);
        assertEquals(worn.engine_no, Server.text(list.getChildAt(2).findViewById(R.id.tv_enginename)));
        assertEquals("+300", Server.text(list.getChildAt(2).findViewById(R.id.tv_endttime)));
    }

    @Test
    public void aboutUsShowsTheServersPage() {
        MysettingActivity s = Robolectric.buildActivity(MysettingActivity.class).setup().get();
        s.findViewById(R.id.user_yanl).performClick();
        H5Activity h5 = Server.opens(s, H5Activity.class);
        // The about row opens H5Activity with type 1. Its WebView must then get exactly the seed's
        // pages entry 1 through loadDataWithBaseURL.
        assertEquals("1", h5.getIntent().getStringExtra("type"));
        assertEquals("关于我们", Server.text(h5.findViewById(R.id.tv_name)));
        WebView web = h5.findViewById(R.id.tv_context);
        Server.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(Server.store().seed.getAsJsonObject("pages").get("1").getAsString(),
                shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /** MainActivity with its engine tab opened by its tab button and the gallery loaded. */
    private static ActivityController<MainActivity> engineTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        main.findViewById(R.id.ll_msg).performClick();
        // Waits until the fragment has a view and its counter has moved past 0/0, which means the
        // gallery has loaded.
        Server.until(() -> main.engineFragment != null && main.engineFragment.getView() != null
                && !Server.text(main.engineFragment.getView().findViewById(R.id.tv_numbott)).equals("0/0"));
        return c;
    }

    private static View page(ViewPager vp, String name) {
        for (int i = 0; i < vp.getChildCount(); i++) {
            // Only child views are searched, so a title whose page the pager has not created yet
            // gives null.
            if (name.equals(Server.text(vp.getChildAt(i).findViewById(R.id.tv_tilte)))) return vp.getChildAt(i);
        }
        return null;
    }

    private static int rows(ViewGroup list) {
        int n = 0;
        // Counts rows by the presence of tv_enginename (engine list) or tv_txt1 (record list), so
        // no other child is counted.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.tv_enginename) != null
                || list.getChildAt(i).findViewById(R.id.tv_txt1) != null) n++;
        return n;
    }

    private static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp. From 20 to 600 the loop sends moves at 20, 60, … 580,
        // fifteen in all, and then the up at 600.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (float y = from; y <= to; y += 40) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
    }
}
