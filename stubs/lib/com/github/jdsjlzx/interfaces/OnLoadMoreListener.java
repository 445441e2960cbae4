// Stand-in for LRecyclerView's OnLoadMoreListener (the library is not served by any reachable
// registry): called by LuRecyclerView when the list is scrolled to its last item.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
