// Stand-in for ConvenientBanner 2.0.5's Holder (the library is not served by any reachable
// registry): makes one page view and fills it with the data of a position.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
