// Stand-in for Glide 4's RequestOptions (Glide's aar needs com.android.support 27 artifacts that no
// reachable registry serves): the options a RequestBuilder applies - disk cache strategy, error
// image resource, centre-crop scaling.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
    private int errorId;
    private boolean centerCrop;

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy == null ? DiskCacheStrategy.ALL : strategy;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestOptions centerCrop() {
        centerCrop = true;
        return this;
    }

    public DiskCacheStrategy getDiskCacheStrategy() { return diskCacheStrategy; }

    public int getErrorId() { return errorId; }

    public boolean isCenterCrop() { return centerCrop; }
}
