package cyridex.com.cyridex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the backend replacement, started once per JVM, test users, and waits on the main looper. */
public final class Server {
    /**
     * Numbers test users. Each number gives a distinct id, phone and nickname.
     */
    private static final AtomicInteger USERS = new AtomicInteger();
    private static Backend backend;

    /** The running replacement; api.url points the app at it before ApiManager is first used. */
    public static synchronized Backend get() {
        // Started once per JVM. A failed start leaves backend null, so the next call tries again.
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Set only after the start succeeds.
            System.setProperty("api.url", backend.url());
        }
        return backend;
    }

    public static Store store() {
        return get().store;
    }

    /** Runs the main looper until cond holds, or fails after ten seconds. */
    public static void until(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before each check, so the final pass after the deadline still gets a chance to
            // succeed.
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                // Real time passes between passes, so work off the main thread can finish.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper, its clock moving on with real time, for ms. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        until(() -> {
            // Each pass moves the looper clock 100 ms and runs whatever falls due.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return System.currentTimeMillis() > end;
        });
    }

    /** Runs run and returns how many calls reached path meanwhile; the server answers them as before. */
    public static int calls(String path, Runnable run) {
        AtomicInteger n = new AtomicInteger();
        // Held in an array so the wrapper can call the handler that route returns and replaces.
        Backend.Handler[] real = new Backend.Handler[1];
        real[0] = get().route(path, c -> {
            n.incrementAndGet();
            return real[0].handle(c);
        });
        try {
            run.run();
        } finally {
            get().route(path, real[0]);
        }
        return n.get();
    }

    /** Waits for a toast with this text. */
    public static void toast(String text) {
        // Only the latest toast counts, and one shown earlier with the same text satisfies this at
        // once.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A new user (password abc123, not certified, not activated) with payment details: the seed users stay as others expect them. */
    public static Store.User user(double gold) {
        // Gson reads this unquoted-key, single-quoted text leniently. User 7, for example, gets
        // phone 13777000007 and bank_no 6228000000000007.
        Store.User u = new Gson().fromJson(String.format("{id:'t%1$d',appuser_id:'AT%1$d',phone:'13777%1$06d',password:'abc123',"
                + "nickname:'测试%1$d号',invite_code:'T%1$d',alipay_no:'t%1$d@example.com',wechat_no:'wx_t%1$d',bank_name:'农业银行',"
                + "bank_open:'广州分行',bank_no:'62280000%1$08d'}", USERS.incrementAndGet()), Store.User.class);
        u.gold = gold;
        // The users list is changed under the store's monitor.
        synchronized (store()) {
            store().users.add(u);
        }
        return u;
    }

    /** Stores a login for the user with this phone, as a password login does. */
    public static Store.User signIn(String phone) {
        Store.User u = store().byPhone(phone);
        // commit writes before returning, so the login is in place when the next call starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("abarInfo", Context.MODE_PRIVATE).edit()
                .putString("token", store().newToken(u)).putString("id", u.id)
                .putString("appuser_id", u.appuser_id).putString("phone", u.phone).commit();
        return u;
    }

    /** Builds the activity that from started last, which must be of that class. */
    public static <T extends Activity> T opens(Activity from, Class<T> type) {
        // Consumes the most recently started intent. If none was started, next is null and the
        // assertion throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A TextView's text. */
    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The texts of every TextView under root, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Depth-first, and hidden or GONE views are included because visibility is never checked.
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }
}
