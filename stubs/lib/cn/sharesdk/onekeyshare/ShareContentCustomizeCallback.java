// Stand-in for OnekeyShare's ShareContentCustomizeCallback (Mob's share service SDK, not served by
// any reachable registry): lets the caller adjust the parameters for each platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
