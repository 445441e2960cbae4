package cyridex.com.cyridex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.fail;

/** Test support: the backend replacement, started once per JVM, and waits on the main looper. */
public final class Server {
    private static Backend backend;

    /** The running replacement; api.url points the app at it before ApiManager is first used. */
    public static synchronized Backend get() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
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
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for a toast with this text. */
    public static void toast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Stores a login for the user with this phone, as a password login does. */
    public static Store.User signIn(String phone) {
        Store.User u = store().byPhone(phone);
        RuntimeEnvironment.getApplication().getSharedPreferences("abarInfo", Context.MODE_PRIVATE).edit()
                .putString("token", store().newToken(u)).putString("id", u.id)
                .putString("appuser_id", u.appuser_id).putString("phone", u.phone).commit();
        return u;
    }

    /** The texts of every TextView under root, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }
}
