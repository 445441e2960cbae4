// Stand-in for MobSDK (Mob's share/sign-in service SDK, not served by any reachable registry):
// init only remembers the application context; nothing is contacted.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static volatile Context context;

    private MobSDK() { }

    public static void init(Context ctx) {
        Context app = ctx == null ? null : ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    public static Context getContext() { return context; }
}
