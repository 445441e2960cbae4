/*
 * Drives the account screens through their real views under Robolectric and checks toasts, stored
 * login data, started activities and the backend's user records. Server.get() runs before every
 * test, and Server.user and Server.signIn supply the account each test works with. The type and
 * click helpers act by view id, and click clears recorded toasts first. prefs reads the abarInfo
 * preferences, where a login is expected to write and a logout to clear.
 */
package cyridex.com.cyridex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import java.util.concurrent.TimeUnit;

import backend.Store;
import cyridex.com.cyridex.ui.activity.LoginAcativity;
import cyridex.com.cyridex.ui.activity.login.forgetActivity;
import cyridex.com.cyridex.ui.activity.user.MysettingActivity;
import cyridex.com.cyridex.ui.activity.user.SettingPSwactivity;
import cyridex.com.cyridex.ui.activity.user.renzhengActivty;
import cyridex.com.cyridex.ui.activity.user.xiugaipswActivty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logins, forgotten password, mine tab, real name, settings, expired login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void server() {
        Server.get();
    }

    @Test
    public void passwordLogin() {
        // The stored user's password is expected to be abc123, the same value
        // forgotPasswordRefusals checks stays unchanged.
        Store.User u = Server.user(0);
        LoginAcativity login = Robolectric.buildActivity(LoginAcativity.class).setup().get();
        type(login, R.id.et_phone, u.phone);
        type(login, R.id.fg_psw, "abc123");
        click(login, R.id.comnit);
        Server.toast("登录成功");
        // token, id, appuser_id and phone must each be saved under its own key. The empty-string
        // default makes a missing key fail the match.
        SharedPreferences sp = prefs();
        assertEquals(u.token, sp.getString("token", ""));
        assertEquals(u.id, sp.getString("id", ""));
        assertEquals(u.appuser_id, sp.getString("appuser_id", ""));
        assertEquals(u.phone, sp.getString("phone", ""));
        assertTrue(login.isFinishing());
        Server.opens(login, MainActivity.class);
    }

    @Test
    public void codeLogin() {
        Store.User u = Server.user(0);
        LoginAcativity login = Robolectric.buildActivity(LoginAcativity.class).setup().get();
        click(login, R.id.tv_code);
        type(login, R.id.et_phone, u.phone);
        click(login, R.id.bt_getAuthCode);
        Server.toast("验证码已发送成功，请注意查收！");
        // The countdown shows 60秒 right after the code request, and one second of idle main looper
        // moves it to 59秒.
        assertEquals("60秒", Server.text(login.findViewById(R.id.bt_getAuthCode)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59秒", Server.text(login.findViewById(R.id.bt_getAuthCode)));
        click(login, R.id.tvview_yuy);
        Server.toast("语音验证码发送成功，请注意接听！");
        // The login code is read back from the store under purpose login, while the
        // forgot-password flow reads its code under find.
        type(login, R.id.fg_code, Server.store().lastCode(u.phone, "login"));
        click(login, R.id.comnit);
        Server.toast("登录成功");
        assertEquals(u.token, prefs().getString("token", ""));
        Server.opens(login, MainActivity.class);
    }

    @Test
    public void loginRefusals() {
        Store.User u = Server.user(0);
        LoginAcativity login = Robolectric.buildActivity(LoginAcativity.class).setup().get();
        type(login, R.id.fg_psw, "abc123");
        click(login, R.id.comnit);
        Server.toast("请输入账号");
        type(login, R.id.et_phone, u.phone);
        type(login, R.id.fg_psw, "wrong1");
        click(login, R.id.comnit);
        Server.toast("账号或密码错误");
        click(login, R.id.tv_code);
        // Dropping the first digit leaves 10 characters, which the code button refuses before any
        // request is sent.
        type(login, R.id.et_phone, u.phone.substring(1));
        click(login, R.id.bt_getAuthCode);
        Server.toast("请输入正确的手机号码");
        type(login, R.id.et_phone, u.phone);
        click(login, R.id.bt_getAuthCode);
        Server.toast("验证码已发送成功，请注意查收！");
        // Appending 0 makes the code one digit too long, so it cannot match the code that was
        // sent.
        type(login, R.id.fg_code, Server.store().lastCode(u.phone, "login") + "0");
        click(login, R.id.comnit);
        Server.toast("验证码错误");
        // A refused login neither opens another screen nor saves a token.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", prefs().getString("token", ""));
    }

    @Test
    public void forgotPassword() {
        Store.User u = Server.user(0);
        LoginAcativity login = Robolectric.buildActivity(LoginAcativity.class).setup().get();
        click(login, R.id.tv_nocode);
        // tv_nocode on the login screen must open forgetActivity, and Server.opens returns that
        // new activity.
        forgetActivity forget = Server.opens(login, forgetActivity.class);
        type(forget, R.id.et_phone, u.phone);
        click(forget, R.id.bt_getAuthCode);
        Server.toast("验证码已发送成功，请注意查收！");
        // The reset uses the code kept under purpose find, which is the one forgetActivity's code
        // request produced.
        type(forget, R.id.fg_code, Server.store().lastCode(u.phone, "find"));
        type(forget, R.id.fg_psw, "new456");
        click(forget, R.id.comnit);
        Server.toast("密码重置成功");
        // forgetActivity finishes only when findPassword answers "0", so this confirms the server
        // accepted the reset.
        assertTrue(forget.isFinishing());

        // The login screen left underneath then signs in with the new password, which shows the
        // reset reached the account.
        type(login, R.id.et_phone, u.phone);
        type(login, R.id.fg_psw, "new456");
        click(login, R.id.comnit);
        Server.toast("登录成功");
        assertEquals(u.token, prefs().getString("token", ""));
    }

    @Test
    public void forgotPasswordRefusals() {
        Store.User u = Server.user(0);
        forgetActivity forget = Robolectric.buildActivity(forgetActivity.class).setup().get();
        // Submitting with nothing typed stops at the phone check, before any request is sent.
        click(forget, R.id.comnit);
        Server.toast("请输入手机号");
        type(forget, R.id.et_phone, u.phone);
        click(forget, R.id.bt_getAuthCode);
        Server.toast("验证码已发送成功，请注意查收！");
        // The code request succeeded, but the code field is still empty, so the submit stops at
        // the second check.
        click(forget, R.id.comnit);
        Server.toast("请输入短信验证码");
        // A wrong code is typed, yet the submit still stops at the empty password, because the
        // client checks run before any server call.
        type(forget, R.id.fg_code, Server.store().lastCode(u.phone, "find") + "0");
        click(forget, R.id.comnit);
        Server.toast("请输入新密码");
        type(forget, R.id.fg_psw, "new456");
        click(forget, R.id.comnit);
        // Only now does a request go out, and the server refuses the code. The stored password
        // stays abc123.
        Server.toast("验证码错误");
        assertEquals("abc123", u.password);
    }

    @Test
    public void mineTab() {
        // Server.user gets 12.5 here, and tv_numprice must show exactly 12.5.
        Store.User u = Server.user(12.5);
        Server.signIn(u.phone);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        click(main, R.id.ll_my);
        // Waits for the mine fragment to resume, then gives the looper a second before the profile
        // text is checked.
        Server.until(() -> main.userinfoFragment.isResumed());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Server.until(() -> ("代号:" + u.id).equals(Server.text(main.findViewById(R.id.tv_id))));
        assertEquals("12.5", Server.text(main.findViewById(R.id.tv_numprice)));
        // The status is changed directly on the store's record. Pausing and resuming must then
        // reload the profile so that tv_jihuo ends up GONE.
        u.status = "2";
        c.pause().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Server.until(() -> main.findViewById(R.id.tv_jihuo).getVisibility() == View.GONE);

        click(main, R.id.user_xinshou);
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing() && Server.texts(guide.getContentView()).contains("新手指引"));
        guide.getContentView().findViewById(R.id.colse).performClick();
        assertFalse(guide.isShowing());

        // With checkActivities on, starting an activity that nothing resolves throws, so
        // joinQQGroup is expected to catch that and return false. The check is turned off again
        // before the row clicks below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(main.userinfoFragment.joinQQGroup("IMoJjcHYx4tOc1X0Z9qN5T5RQ93IJYEd"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        int[] rows = {R.id.user_shiming, R.id.user_setting, R.id.user_shart, R.id.user_tem, R.id.user_myorder};
        String[] screens = {"renzhengActivty", "MysettingActivity", "shartActivity", "teamActivity", "MydealListActivity"};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            // The regex strips everything up to the last dot, so .ui.activity.user.renzhengActivty
            // becomes renzhengActivty.
            assertEquals(screens[i], shadowOf(main).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }

        c.pause().resume();
        // The pause and resume on the line above run first, so the counted window covers only the
        // destroy and the wait after it.
        assertEquals(0, Server.calls("app_center/get", () -> {
            c.pause().stop().destroy(); // left before the delayed profile request: it is not sent
            Server.settle(1500);
        }));
    }

    @Test
    public void realName() {
        Store.User u = Server.user(0);
        Server.signIn(u.phone);
        renzhengActivty cert = Robolectric.buildActivity(renzhengActivty.class).setup().get();
        // Waits until the form's phone field shows the signed-in user's phone before submitting an
        // empty form.
        Server.until(() -> u.phone.equals(Server.text(cert.findViewById(R.id.ed_user_sfzphone))));
        click(cert, R.id.comnit2);
        Server.toast("请输入真实姓名");
        // Index i of fields pairs with index i of values, and the loop types every pair.
        int[] fields = {R.id.ed_user_sfzname, R.id.ed_user_sfzname2, R.id.ed_user_sfzname3, R.id.ed_user_sfzname4, R.id.ed_user_sfzname5, R.id.ed_user_sfzname6};
        String[] values = {"李四", "110101199505051234", "6222000055556666", "农业银行", "wx_lisi", "lisi@example.com"};
        for (int i = 0; i < fields.length; i++) type(cert, fields[i], values[i]);
        click(cert, R.id.comnit2);
        Server.toast("恭喜您，验证通过");

        // A second screen built after the successful check must show the saved values in disabled
        // fields and hide the submit button.
        renzhengActivty again = Robolectric.buildActivity(renzhengActivty.class).setup().get();
        Server.until(() -> "李四".equals(Server.text(again.findViewById(R.id.ed_user_sfzname))));
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], Server.text(again.findViewById(fields[i])));
            assertFalse(again.findViewById(fields[i]).isEnabled());
        }
        assertEquals(View.GONE, again.findViewById(R.id.comnit2).getVisibility());
    }

    @Test
    public void changeLoginPassword() {
        Store.User u = Server.user(0);
        Server.signIn(u.phone);
        MysettingActivity setting = Robolectric.buildActivity(MysettingActivity.class).setup().get();
        click(setting, R.id.user_forget);
        Activity change = Server.opens(setting, xiugaipswActivty.class);
        // The new and repeat passwords differ by one character, so the mismatch toast comes first
        // even though the old password is right.
        type(change, R.id.ed_psw, "abc123");
        type(change, R.id.ed_psw2, "new456");
        type(change, R.id.ed_psw3, "new457");
        click(change, R.id.commit);
        Server.toast("两次密码不一致");
        // The repeat now matches, but the old password is off by one digit, so the server refuses
        // it.
        type(change, R.id.ed_psw, "abc124");
        type(change, R.id.ed_psw3, "new456");
        click(change, R.id.commit);
        Server.toast("旧密码错误");
        type(change, R.id.ed_psw, "abc123");
        click(change, R.id.commit);
        Server.toast("修改密码成功");
        assertTrue(change.isFinishing());
        assertEquals("new456", u.password);
    }

    @Test
    public void tradePassword() {
        Store.User u = Server.user(0);
        Server.signIn(u.phone);
        MysettingActivity setting = Robolectric.buildActivity(MysettingActivity.class).setup().get();
        click(setting, R.id.user_phone);
        Activity trade = Server.opens(setting, SettingPSwactivity.class);
        // With a trade password typed but no code, the submit stops at the code check.
        type(trade, R.id.ed_psw, "654321");
        click(trade, R.id.commit);
        Server.toast("请输入短信验证码");
        click(trade, R.id.bt_getAuthCode);
        Server.toast("验证码已发送成功，请注意查收！");
        type(trade, R.id.ed_code, Server.store().lastCode(u.phone, "sale"));
        click(trade, R.id.commit);
        Server.toast("设置密码成功");
        assertTrue(trade.isFinishing());
        assertEquals("654321", u.salepwd);
    }

    @Test
    public void logout() {
        Server.signIn(Server.user(0).phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_my);
        Server.until(() -> main.userinfoFragment.isVisible());
        click(main, R.id.user_setting);
        Activity setting = Server.opens(main, MysettingActivity.class);
        click(setting, R.id.user_tologin);
        // The logout confirmation is the latest dialog, and its message is trimmed before the
        // compare.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否退出当前账号", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().trim());
        dialog.findViewById(R.id.commit).performClick();
        assertTrue(setting.isFinishing());
        // Confirming must clear every key in the abarInfo preferences and close the settings
        // screen.
        assertTrue(prefs().getAll().isEmpty());
        Server.until(() -> main.homeFragment.isVisible() && !main.userinfoFragment.isVisible());
        assertEquals(0xffff6501, ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
    }

    @Test
    public void expiredLoginOpensTheLoginScreen() {
        Store.User u = Server.user(0);
        Server.signIn(u.phone);
        // Replacing the store's token makes the token saved at sign-in no longer match. The
        // screen's first request should then clear the preferences and start the login screen.
        u.token = "someone-else";
        Robolectric.buildActivity(renzhengActivty.class).setup();
        Server.until(() -> prefs().getAll().isEmpty());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAcativity.class.getName(), next.getComponent().getClassName());
        // The intent that was started must also build a working login screen.
        Robolectric.buildActivity(LoginAcativity.class, next).setup();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("abarInfo", Context.MODE_PRIVATE);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // Clears earlier toasts so that a toast check after this click cannot match a toast from
        // an earlier step.
        ShadowToast.reset();
        a.findViewById(id).performClick();
    }
}
