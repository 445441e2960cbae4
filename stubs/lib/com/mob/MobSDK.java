// Stand-in for MobSDK (Mob's share/sign-in service SDK, not served by any reachable registry):
// init does nothing; nothing is contacted.
package com.mob;

import android.content.Context;

public class MobSDK {
    private MobSDK() { }

    public static void init(Context ctx) { }
}
