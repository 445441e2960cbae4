// Stand-in for LRecyclerView's OnItemClickListener (the library is not served by any reachable
// registry): called by LuRecyclerViewAdapter with the inner adapter's position of a clicked row.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
