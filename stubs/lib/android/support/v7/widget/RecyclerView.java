// Stand-in for the support library's RecyclerView (recyclerview-v7 is not served by any reachable
// registry): a simple non-recycling vertical list. Every adapter position gets its own holder,
// created by view type and bound as soon as the adapter is set or notifies a change, and its
// itemView is a direct child of this view (in adapter order). The view scrolls its rows itself
// (touch drag, scrollBy) and reports scroll events to its listener.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    /**
     * The support library also has SCROLL_STATE_SETTLING for flings. This stub has no fling, so
     * its state only moves between idle and dragging.
     */
    public static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private OnScrollListener legacyScrollListener;
    private int contentHeight;
    private boolean itemsChangedSinceLayout;
    private int scrollState = SCROLL_STATE_IDLE;
    private int touchSlop;
    private float downY, lastY;
    private boolean dragging;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override public void onChanged() { rebuildAll(); }
        @Override public void onItemRangeChanged(int start, int count) { rebindRange(start, count); }
        @Override public void onItemRangeInserted(int start, int count) { insertRange(start, count); }
        @Override public void onItemRangeRemoved(int start, int count) { removeRange(start, count); }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setVerticalScrollBarEnabled(true);
    }

    // ---- layout manager / adapter -----------------------------------------------------------

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) layoutManager.recyclerView = null;
        layoutManager = layout;
        // The support library throws IllegalArgumentException when the manager is already attached
        // to another RecyclerView. This stub just takes it over, and the other view keeps its
        // field.
        if (layout != null) layout.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() { return layoutManager; }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        scrollTo(0, 0);
        for (ViewHolder h : holders) h.owner = null;
        holders.clear();
        removeAllViews();
        rebuildAll();
    }

    public Adapter getAdapter() { return adapter; }

    @SuppressWarnings("unchecked")
    private ViewHolder createAndBind(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder holder = adapter.onCreateViewHolder(this, type);
        if (holder == null) throw new IllegalStateException("onCreateViewHolder returned null");
        holder.itemViewType = type;
        holder.position = position;
        holder.owner = this;
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** A full change rebinds the rows that keep their view type, as recycling would. */
    private void rebuildAll() {
        int n = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > n) {
            holders.remove(holders.size() - 1).owner = null;
            removeViewAt(holders.size());
        }
        rebindRange(0, holders.size());
        insertRange(holders.size(), n - holders.size());
    }

    @SuppressWarnings("unchecked")
    private void rebindRange(int start, int count) {
        if (adapter == null) return;
        for (int i = Math.max(0, start); i < start + count && i < holders.size(); i++) {
            ViewHolder old = holders.get(i);
            if (adapter.getItemViewType(i) == old.itemViewType) {
                old.position = i;
                adapter.onBindViewHolder(old, i);
            } else {
                old.owner = null;
                removeViewAt(i);
                ViewHolder h = createAndBind(i);
                holders.set(i, h);
                addView(h.itemView, i);
            }
        }
        itemsChanged();
    }

    private void insertRange(int start, int count) {
        if (adapter == null) return;
        start = Math.max(0, Math.min(start, holders.size()));
        for (int i = 0; i < count; i++) {
            ViewHolder h = createAndBind(start + i);
            holders.add(start + i, h);
            addView(h.itemView, start + i);
        }
        renumber();
        itemsChanged();
    }

    private void removeRange(int start, int count) {
        for (int i = 0; i < count && start >= 0 && start < holders.size(); i++) {
            holders.remove(start).owner = null;
            removeViewAt(start);
        }
        renumber();
        itemsChanged();
    }

    private void renumber() {
        for (int i = 0; i < holders.size(); i++) holders.get(i).position = i;
    }

    private void itemsChanged() {
        itemsChangedSinceLayout = true;
        requestLayout();
        invalidate();
    }

    // ---- measuring and laying out rows (vertical list) ---------------------------------------

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The support library skips measuring and layout when no LayoutManager is attached. This
        // stub lays rows out vertically either way.
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);
        int total = 0, maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int mh = lp.leftMargin + lp.rightMargin, mv = lp.topMargin + lp.bottomMargin;
            int cw = getChildMeasureSpec(widthSpec, padH + mh, lp.width);
            int ch;
            if (lp.height >= 0) {
                ch = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.MATCH_PARENT && heightMode != MeasureSpec.UNSPECIFIED) {
                ch = MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - padV - mv), MeasureSpec.EXACTLY);
            } else {
                ch = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(cw, ch);
            total += child.getMeasuredHeight() + mv;
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + mh);
        }
        contentHeight = total;
        setMeasuredDimension(resolveSize(Math.max(maxWidth + padH, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(total + padV, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            y += lp.topMargin;
            int x = getPaddingLeft() + lp.leftMargin;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + lp.bottomMargin;
        }
        if (getScrollY() > maxScrollY()) {
            scrollTo(0, maxScrollY());
        }
        if (itemsChangedSinceLayout) {
            itemsChangedSinceLayout = false;
            dispatchOnScrolled(0, 0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) { return p instanceof MarginLayoutParams; }

    // ---- scrolling ---------------------------------------------------------------------------

    private int maxScrollY() {
        return Math.max(0, contentHeight + getPaddingTop() + getPaddingBottom() - getHeight());
    }

    /**
     * The support library's scrollTo does not scroll (it only logs a warning) and moves children
     * instead of its own scroll position. This stub clamps the value and changes getScrollY, which
     * scrollBy and findVisiblePosition rely on.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, maxScrollY())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchOnScrolled(l - oldl, t - oldt);
    }

    @Override
    protected int computeVerticalScrollRange() { return contentHeight + getPaddingTop() + getPaddingBottom(); }

    @Override
    protected int computeVerticalScrollOffset() { return getScrollY(); }

    @Override
    protected int computeVerticalScrollExtent() { return getHeight(); }

    /** Called on every scroll (and with 0,0 after a layout that follows an item change). */
    public void onScrolled(int dx, int dy) { }

    /** Called when the scroll state changes (idle / dragging). */
    public void onScrollStateChanged(int state) { }

    private void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        if (legacyScrollListener != null) legacyScrollListener.onScrolled(this, dx, dy);
    }

    private void setScrollState(int state) {
        if (state == scrollState) return;
        scrollState = state;
        onScrollStateChanged(state);
        if (legacyScrollListener != null) legacyScrollListener.onScrollStateChanged(this, state);
    }

    public void setOnScrollListener(OnScrollListener listener) { legacyScrollListener = listener; }

    // Rows whose bounds intersect the viewport, in adapter order; used by LinearLayoutManager.
    int findVisiblePosition(boolean first) {
        if (getHeight() == 0) return NO_POSITION;
        int top = getScrollY() + getPaddingTop(), bottom = getScrollY() + getHeight() - getPaddingBottom();
        int found = NO_POSITION;
        for (int i = 0; i < holders.size(); i++) {
            View v = holders.get(i).itemView;
            if (v.getVisibility() == GONE || v.getBottom() <= top || v.getTop() >= bottom) continue;
            if (first) return i;
            found = i;
        }
        return found;
    }

    // ---- touch: vertical drag scrolls the rows -----------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) startDrag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) startDrag(y);
                if (dragging) {
                    int dy = (int) (lastY - y);
                    if (dy != 0) {
                        lastY -= dy;
                        scrollBy(0, dy);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setScrollState(SCROLL_STATE_IDLE);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag(float y) {
        dragging = true;
        lastY = y;
        setScrollState(SCROLL_STATE_DRAGGING);
        ViewParent parent = getParent();
        // Keep the gesture only if the rows can actually move that way (lets a parent pull-to-refresh
        // take a downward drag at the top).
        if (parent != null && canScrollVertically(y < downY ? 1 : -1)) parent.requestDisallowInterceptTouchEvent(true);
    }

    // ---- nested types --------------------------------------------------------------------------

    public abstract static class LayoutManager {
        /**
         * The support library's LayoutManager does the layout through many methods. This one only
         * holds a link back to the view.
         */
        RecyclerView recyclerView;
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) { }
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() { }
        public void onItemRangeChanged(int positionStart, int itemCount) { }
        public void onItemRangeInserted(int positionStart, int itemCount) { }
        public void onItemRangeRemoved(int positionStart, int itemCount) { }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() { return owner == null ? NO_POSITION : position; }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) { return 0; }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // The support library's observable throws IllegalStateException on a second
            // registration of the same observer. This stub ignores the duplicate.
            if (!observers.contains(observer)) observers.add(observer);
        }

        /**
         * Removing an observer that is not registered throws IllegalStateException in the support
         * library. Here it does nothing.
         */
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) { observers.remove(observer); }

        private List<AdapterDataObserver> snapshot() { return new ArrayList<>(observers); }

        public final void notifyDataSetChanged() { for (AdapterDataObserver o : snapshot()) o.onChanged(); }

        public final void notifyItemRangeChanged(int start, int count) {
            for (AdapterDataObserver o : snapshot()) o.onItemRangeChanged(start, count);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver o : snapshot()) o.onItemRangeInserted(start, count);
        }

        public final void notifyItemRemoved(int position) { notifyItemRangeRemoved(position, 1); }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (AdapterDataObserver o : snapshot()) o.onItemRangeRemoved(start, count);
        }
    }
}
