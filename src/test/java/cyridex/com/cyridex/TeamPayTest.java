/*
 * Drives the payment, share and team screens under Robolectric against the Server helper's
 * backend. Each test signs in a seeded user by phone and opens a screen, most often through
 * fromMine. It then taps views and waits with Server.until for the asynchronous answers before it
 * checks view texts, toasts, the clipboard, and what PayTask and OnekeyShare recorded. State that
 * a test changes (PayTask's paid answer, a backend route) is put back in a finally block, so later
 * tests start from the default. names reads member names from list rows, starting at a given child
 * index.
 */
package cyridex.com.cyridex;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cyridex.com.cyridex.ui.activity.user.payActivity;
import cyridex.com.cyridex.ui.activity.user.paysuccActivity;
import cyridex.com.cyridex.ui.activity.user.shartActivity;
import cyridex.com.cyridex.ui.activity.user.teamActivity;
import cyridex.com.cyridex.ui.activity.user.teamdetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activation payment, share and team. */
@RunWith(RobolectricTestRunner.class)
public class TeamPayTest {
    @Before
    public void server() {
        // Runs before every test, so each test can rely on Server being set up before it signs in.
        Server.get();
    }

    @Test
    public void activationPayment() {
        Store.User u = Server.signIn("13800000006");
        payActivity pay = Server.opens(fromMine(R.id.tv_jihuo), payActivity.class);
        pay.findViewById(R.id.alipay).performClick();
        pay.findViewById(R.id.bt_tologon).performClick();
        // The order is built asynchronously, so the test waits until an order naming this user's
        // appuser_id as buyer has been recorded; the next line checks that activation costs 30.00.
        Server.until(() -> { String o = PayTask.getLastOrderInfo(); return o != null && o.contains("buyer=" + u.appuser_id); });
        assertTrue(PayTask.getLastOrderInfo().contains("total_amount=30.00"));
        // With PayTask's default answer (not paid) the screen only toasts a failure and starts no
        // other activity.
        Server.toast("支付失败");
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Turns on a paid answer for the retry; the finally block turns it off again so other
        // tests still see failing payments.
        PayTask.setAnswerPaid(true);
        try {
            pay.findViewById(R.id.bt_tologon).performClick();
            // A paid order finishes payActivity, and paysuccActivity is opened from it.
            Server.until(pay::isFinishing);
            paysuccActivity succ = Server.opens(pay, paysuccActivity.class);
            assertTrue(Server.texts(succ.getWindow().getDecorView()).contains("支付成功"));
        } finally {
            PayTask.setAnswerPaid(false);
        }
    }

    @Test
    public void paymentNeedsAChoiceAndAnUnpaidAccount() {
        // Marks the signed-in user as activated before the screen opens, so a payment attempt must
        // be refused.
        Server.signIn(Server.user(0).phone).status = "2"; // already activated
        payActivity pay = Robolectric.buildActivity(payActivity.class).setup().get();
        View alipay = pay.findViewById(R.id.alipay), go = pay.findViewById(R.id.bt_tologon);
        go.performClick();
        Server.toast("请选择支付方式");
        alipay.performClick();
        alipay.performClick(); // a second tap clears the choice
        go.performClick();
        Server.toast("请选择支付方式");
        alipay.performClick();
        pay.findViewById(R.id.wchatpay).performClick(); // WeChat replaces Alipay: no order is asked
        go.performClick();
        Server.toast("微信支付");
        // Records the last order before the final attempt, so the assertion below proves an
        // activated account asks for no new order.
        String before = PayTask.getLastOrderInfo();
        alipay.performClick();
        go.performClick();
        Server.toast("账户已激活，无需重复支付");
        assertEquals(before, PayTask.getLastOrderInfo());
    }

    @Test
    public void share() {
        Store.User u = Server.signIn("13800000001");
        shartActivity shart = Server.opens(fromMine(R.id.user_shart), shartActivity.class);
        String poster = Server.store().picUrl("poster.png");
        // The invite code appears only after the user's data has arrived, so waiting for it also
        // waits for the poster and the count.
        Server.until(() -> u.invite_code.equals(Server.text(shart.findViewById(R.id.tv_yqcode))));
        ImageView shown = shart.findViewById(R.id.Im_shatimg);
        // The tag under Glide.TAG_KEY_ADDRESS holds the URL Glide was asked to load; the next wait
        // checks that a drawable was actually set.
        assertEquals(poster, shown.getTag(Glide.TAG_KEY_ADDRESS));
        Server.until(() -> shown.getDrawable() != null);
        // The expected count comes from the store itself: users invited by u whose finish is 1.
        // The shown text therefore tracks the seeded data rather than a fixed number.
        long certified = Server.store().users.stream().filter(x -> u.id.equals(x.inviter) && x.finish == 1).count();
        assertEquals("邀请实名:" + certified + "人", Server.text(shart.findViewById(R.id.tv_numren)));

        shart.findViewById(R.id.comnit2).performClick();
        Server.toast("复制成功");
        ClipboardManager clip = (ClipboardManager) shart.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Server.store().base + "invite?code=" + u.invite_code, clip.getText().toString());

        shart.findViewById(R.id.comnit).performClick();
        // One tap on the share button should fill both platforms' params. QQ gets the poster as
        // title URL and image with no title or text, and QZone gets only the image.
        Map<String, Platform.ShareParams> shared = OnekeyShare.getLastShown().getSharedParams();
        Platform.ShareParams qq = shared.get("QQ"), qzone = shared.get("QZone");
        assertEquals(poster, qq.getTitleUrl());
        assertEquals(poster, qq.getImageUrl());
        assertNull(qq.getTitle());
        assertNull(qq.getText());
        assertEquals(poster, qzone.getImageUrl());
        assertNull(qzone.getTitleUrl());
        assertNull(qzone.getText());
    }

    @Test
    public void team() {
        Server.signIn("13800000001");
        teamActivity team = Server.opens(fromMine(R.id.user_tem), teamActivity.class);
        ViewGroup list = team.findViewById(R.id.recyclerview);
        // Child 0 is the header and child 1 holds the level tabs, so member rows start at index 2.
        // Child 3 is the second member.
        Server.until(() -> names(list, 2).size() == 2);
        assertEquals(List.of("5", "团队人数", "2", "直推总计", "2", "团队总计"), Server.texts(list.getChildAt(0)));
        assertEquals(List.of("砖头", "淘金者"), names(list, 2));
        assertTrue(Server.texts(list.getChildAt(3)).contains("直推人数：1"));
        assertTrue(Server.texts(list.getChildAt(3)).contains("团队：2"));
        // fl_vis is the empty-list hint and stays hidden while the list has members.
        assertEquals(View.GONE, team.findViewById(R.id.fl_vis).getVisibility());

        list.getChildAt(1).findViewById(R.id.tv_endchushou3).performClick();
        Server.until(() -> names(list, 2).equals(List.of("新人", "小金")));
        // Swaps the member route for one that always fails with code 90000, keeping the returned
        // handler so the finally block can restore the normal list for later steps and tests.
        Backend.Handler members = Server.get().route("app_friend/friend_list", c -> {
            throw new Backend.Fail("90000", "");
        });
        try { // a reload answered 90000 still ends the pull indicator
            list.getChildAt(1).findViewById(R.id.tv_qiugou3).performClick();
            Server.until(() -> !((SwipeRefreshLayout) team.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        } finally {
            Server.get().route("app_friend/friend_list", members);
        }

        team.findViewById(R.id.commit).performClick();
        // The commit button opens the detail screen from the team screen. Its list has no header
        // rows, so names starts at 0.
        teamdetailActivity detail = Server.opens(team, teamdetailActivity.class);
        ViewGroup rows = detail.findViewById(R.id.recyclerview);
        Server.until(() -> names(rows, 0).equals(List.of("砖头", "淘金者")));
        // Each row shows its date, and the seeded members joined ten days before today.
        assertTrue(Server.texts(rows.getChildAt(0)).contains("时间：" + LocalDate.now().minusDays(10)));
        detail.findViewById(R.id.tv_endchushou2).performClick();
        Server.until(() -> names(rows, 0).equals(List.of("新人", "小金")));
    }

    @Test
    public void anEmptyLevelShowsTheHint() {
        Server.signIn("13800000004"); // one direct member, none below
        teamActivity team = Robolectric.buildActivity(teamActivity.class).setup().get();
        ViewGroup list = team.findViewById(R.id.recyclerview);
        View hint = team.findViewById(R.id.fl_vis);
        // This user's other level is empty. Switching to it must show the hint and an empty list,
        // and switching back must hide the hint again.
        Server.until(() -> names(list, 2).equals(List.of("挖金人")));
        assertEquals(View.GONE, hint.getVisibility());
        list.getChildAt(1).findViewById(R.id.tv_endchushou3).performClick();
        Server.until(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals(List.of(), names(list, 2));
        list.getChildAt(1).findViewById(R.id.tv_qiugou3).performClick();
        Server.until(() -> hint.getVisibility() == View.GONE && names(list, 2).equals(List.of("挖金人")));

        // The detail screen is built directly, and switching it to the empty level must show its
        // own hint.
        teamdetailActivity detail = Robolectric.buildActivity(teamdetailActivity.class).setup().get();
        detail.findViewById(R.id.tv_endchushou2).performClick();
        Server.until(() -> detail.findViewById(R.id.fl_vis).getVisibility() == View.VISIBLE);
        assertEquals(List.of(), names(detail.findViewById(R.id.recyclerview), 0));
    }

    /** Opens the mine tab of a fresh MainActivity and taps the row. */
    private static MainActivity fromMine(int row) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my).performClick();
        // The rows live in the user-info fragment, so the tap waits until that fragment exists and
        // is visible.
        Server.until(() -> main.userinfoFragment != null && main.userinfoFragment.isVisible());
        main.findViewById(row).performClick();
        return main;
    }

    /** The member names (tv_name) of the list's rows from position first on, footer excluded. */
    private static List<String> names(ViewGroup list, int first) {
        List<String> out = new ArrayList<>();
        for (int i = first; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            // Rows without a tv_name, such as the footer, are skipped.
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }
}
