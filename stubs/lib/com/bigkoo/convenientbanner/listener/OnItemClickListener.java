// Stand-in for ConvenientBanner 2.0.5's OnItemClickListener (the library is not served by any
// reachable registry): called with the position of the clicked banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
