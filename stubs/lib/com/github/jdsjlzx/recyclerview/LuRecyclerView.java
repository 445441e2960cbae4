// Stand-in for LRecyclerView's LuRecyclerView (the library is not served by any reachable
// registry): the stand-in RecyclerView plus a load-more footer. Set with a LuRecyclerViewAdapter,
// the footer is the adapter's last row: hidden normally, "loading" hint with a spinner while a
// load-more runs, "no more" hint once the last refresh or load added fewer rows than the page size
// given to refreshComplete. OnLoadMoreListener.onLoadMore() is called when the list is scrolled
// (downward scroll, or a drag ending) with its last inner row visible, unless a refresh or load is
// running or there is no more data.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

@SuppressWarnings("rawtypes")
public class LuRecyclerView extends RecyclerView {
    private static final int FOOTER_HIDDEN = 0, FOOTER_LOADING = 1, FOOTER_NO_MORE = 2;

    private final LinearLayout footer;
    private final ProgressBar footerProgress;
    private final TextView footerHint;
    private String hintLoading = "Loading...", hintNoMore = "No more data";
    private LuRecyclerViewAdapter luAdapter;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loadingMore, noMore;
    private int countBeforeLoad;
    private int footerState = FOOTER_HIDDEN;

    public LuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerProgress.setIndeterminate(true);
        int size = (int) (20 * density);
        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(size, size);
        plp.rightMargin = (int) (8 * density);
        footer.addView(footerProgress, plp);
        footerHint = new TextView(context);
        footerHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footer.addView(footerHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showFooter(FOOTER_HIDDEN);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (luAdapter != null && luAdapter != adapter) luAdapter.setFooterView(null);
        luAdapter = adapter instanceof LuRecyclerViewAdapter ? (LuRecyclerViewAdapter) adapter : null;
        if (luAdapter != null) luAdapter.setFooterView(footer);
        super.setAdapter(adapter);
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        hintLoading = loading;
        hintNoMore = noMore;
        showFooter(footerState);
    }

    /** Arguments are colour resource ids: spinner, hint text, footer background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        Context c = getContext();
        footerProgress.setIndeterminateTintList(ColorStateList.valueOf(c.getColor(indicatorColor)));
        footerHint.setTextColor(c.getColor(hintColor));
        footer.setBackgroundColor(c.getColor(backgroundColor));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; }

    /** Starting a refresh: the list will be replaced, so "no more" is cleared and rows count from 0. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            loadingMore = false;
            noMore = false;
            countBeforeLoad = 0;
            showFooter(FOOTER_HIDDEN);
        }
    }

    /** Ends the refresh or load-more; fewer new rows than pageSize means there is no more data. */
    public void refreshComplete(int pageSize) {
        int added = innerCount() - (loadingMore ? countBeforeLoad : 0);
        refreshing = false;
        loadingMore = false;
        noMore = added < pageSize;
        showFooter(noMore ? FOOTER_NO_MORE : FOOTER_HIDDEN);
    }

    private int innerCount() {
        return luAdapter != null ? luAdapter.getInnerAdapter().getItemCount()
                : getAdapter() != null ? getAdapter().getItemCount() : 0;
    }

    private void showFooter(int state) {
        footerState = state;
        footer.setVisibility(state == FOOTER_HIDDEN ? View.GONE : View.VISIBLE);
        footerProgress.setVisibility(state == FOOTER_LOADING ? View.VISIBLE : View.GONE);
        footerHint.setText(state == FOOTER_LOADING ? hintLoading : state == FOOTER_NO_MORE ? hintNoMore : "");
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) maybeLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) maybeLoadMore();
    }

    private void maybeLoadMore() {
        if (loadMoreListener == null || refreshing || loadingMore || noMore) return;
        if (!(getLayoutManager() instanceof LinearLayoutManager)) return;
        int count = innerCount();
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (count == 0 || last < count - 1) return;
        loadingMore = true;
        countBeforeLoad = count;
        showFooter(FOOTER_LOADING);
        loadMoreListener.onLoadMore();
    }
}
