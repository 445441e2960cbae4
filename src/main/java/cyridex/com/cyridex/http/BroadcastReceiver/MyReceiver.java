package cyridex.com.cyridex.http.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cyridex.com.cyridex.ui.activity.LoginAcativity;

/** Reached when a reply says "40000" (no valid login): clears the stored login and opens the login screen. */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // commit() writes synchronously, so the token is gone before the login screen starts.
        context.getSharedPreferences("abarInfo", Context.MODE_PRIVATE).edit().clear().commit();
        Intent login = new Intent(context, LoginAcativity.class);
        // Needed because the receiver's context need not be an activity.
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(login);
    }
}
