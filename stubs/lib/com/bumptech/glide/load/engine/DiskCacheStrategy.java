// Stand-in for Glide 4's DiskCacheStrategy (Glide's aar needs com.android.support 27 artifacts that
// no reachable registry serves): ALL keeps downloaded image bytes in the app's cache directory and
// reuses them for the same address.
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL
}
