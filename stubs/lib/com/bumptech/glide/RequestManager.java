// Stand-in for Glide 4's RequestManager (Glide's aar needs com.android.support 27 artifacts that no
// reachable registry serves): starts a request for an address.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) { this.context = context; }

    public RequestBuilder load(String address) { return new RequestBuilder(context, address); }
}
