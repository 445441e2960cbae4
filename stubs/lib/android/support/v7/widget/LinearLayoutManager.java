// Stand-in for the support library's LinearLayoutManager (recyclerview-v7 is not served by any
// reachable registry): the vertical layout itself is done by the stand-in RecyclerView; this class
// answers which adapter positions are on screen, computed from the rows' bounds and the scroll
// position of the RecyclerView it is set on.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Context ignored; always vertical, unlike the library's orientation setting.
     */
    public LinearLayoutManager(Context context) { }

    /** First adapter position whose row intersects the viewport, or NO_POSITION. */
    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.findVisiblePosition(true);
    }

    /** Last adapter position whose row intersects the viewport, or NO_POSITION. */
    public int findLastVisibleItemPosition() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.findVisiblePosition(false);
    }
}
