// Stand-in for ShareSDK's QZone platform (Mob's share service SDK, not served by any reachable
// registry): only its name.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() { return NAME; }
}
