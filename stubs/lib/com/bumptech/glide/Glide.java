// Stand-in for Glide 4's entry point (Glide's aar needs com.android.support 27 artifacts that no
// reachable registry serves): Glide.with(...) gives a RequestManager for the caller's context.
// RequestBuilder.into(view) stores the requested address on the view under the tag key
// Glide.TAG_KEY_ADDRESS (view.getTag(Glide.TAG_KEY_ADDRESS)); framework ids such as android.R.id.*
// cannot be used, View.setTag(int, Object) rejects them.
package com.bumptech.glide;

import android.support.v4.app.FragmentActivity;

public class Glide {
    /** Tag key (an id outside the framework and app packages) holding the last requested address. */
    public static final int TAG_KEY_ADDRESS = 0x7e0f0001;

    private Glide() { }

    public static RequestManager with(FragmentActivity activity) { return new RequestManager(activity); }
}
