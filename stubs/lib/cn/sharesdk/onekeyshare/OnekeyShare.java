// Stand-in for ShareSDK's OnekeyShare (Mob's share service SDK, not served by any reachable
// registry; no share UI, nothing is sent). show() builds the share parameters from what was set for
// each offered platform (QQ, QZone), lets the customize callback adjust them, and keeps the result
// per platform name: getSharedParams(); the last shown instance is OnekeyShare.getLastShown().
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

public class OnekeyShare {
    private static volatile OnekeyShare lastShown;

    private String imageUrl;
    private ShareContentCustomizeCallback customizeCallback;
    private final Map<String, Platform.ShareParams> shared = new LinkedHashMap<>();

    public void disableSSOWhenAuthorize() { }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void show(Context context) {
        shared.clear();
        for (Platform platform : new Platform[] {new QQ(), new QZone()}) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setImageUrl(imageUrl);
            if (customizeCallback != null) customizeCallback.onShare(platform, params);
            shared.put(platform.getName(), params);
        }
        lastShown = this;
    }

    public Map<String, Platform.ShareParams> getSharedParams() { return Collections.unmodifiableMap(shared); }

    public static OnekeyShare getLastShown() { return lastShown; }
}
