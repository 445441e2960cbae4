// Stand-in for ShareSDK's QQ platform (Mob's share service SDK, not served by any reachable
// registry): only its name.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() { return NAME; }
}
