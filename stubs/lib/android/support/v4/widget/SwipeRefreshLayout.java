// Stand-in for the support library's SwipeRefreshLayout (the support-v4 jar served here, r7, does
// not have it and com.android.support is not reachable): a FrameLayout around one scrollable child.
// A downward drag that starts while the child cannot scroll up, and is released after the finger
// has moved more than 64dp past the touch slop, sets the refreshing state and calls
// OnRefreshListener.onRefresh(). The progress indicator is drawn over the child (a ring in the
// scheme's colours, the next one for each refresh), following the pull and held at the "end"
// offset while refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private final int touchSlop;
    private final float triggerDistance;
    private final float radius;
    private int startOffset, endOffset;
    private int[] colors = {0xFF333333};
    private int colorIndex;
    private float initialDownY, initialMotionY, pull;
    private boolean beingDragged;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * density;
        radius = 20 * density;
        startOffset = (int) (-2 * radius);
        endOffset = (int) (64 * density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) { this.listener = listener; }

    /** Shows or hides the refreshing indicator; does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing && this.refreshing) colorIndex = (colorIndex + 1) % colors.length;
        this.refreshing = refreshing;
        pull = 0;
        invalidate();
    }

    public boolean isRefreshing() { return refreshing; }

    /**
     * The scale argument is ignored here. The library's version uses it to scale the indicator up
     * as it appears instead of clipping it.
     */
    public void setProgressViewOffset(boolean scale, int start, int end) {
        startOffset = start;
        endOffset = end;
        invalidate();
    }

    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds == null || colorResIds.length == 0) return;
        int[] c = new int[colorResIds.length];
        for (int i = 0; i < c.length; i++) c[i] = getContext().getColor(colorResIds[i]);
        colors = c;
        colorIndex = 0;
        invalidate();
    }

    /** True when the content child can still scroll up (then a downward drag scrolls it instead). */
    public boolean canChildScrollUp() {
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        return target != null && target.canScrollVertically(-1);
    }

    private boolean pullAllowed() { return isEnabled() && !refreshing && !canChildScrollUp(); }

    private void maybeStartDrag(float y) {
        if (!beingDragged && y - initialDownY > touchSlop) {
            beingDragged = true;
            initialMotionY = initialDownY + touchSlop;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDragged = false;
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullAllowed()) maybeStartDrag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                beingDragged = false;
                pull = 0;
                return pullAllowed();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && pullAllowed()) maybeStartDrag(ev.getY());
                if (beingDragged) {
                    pull = Math.max(0, ev.getY() - initialMotionY);
                    invalidate();
                }
                return beingDragged || pullAllowed();
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    beingDragged = false;
                    boolean fire = pull > triggerDistance && isEnabled() && !refreshing;
                    pull = 0;
                    invalidate();
                    if (fire) {
                        setRefreshing(true);
                        if (listener != null) listener.onRefresh();
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                pull = 0;
                invalidate();
                return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!refreshing && pull <= 0) return;
        float progress = refreshing ? 1f : Math.min(1f, pull / triggerDistance);
        float cx = getWidth() / 2f;
        float cy = startOffset + (endOffset - startOffset) * progress + radius;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 6);
        paint.setColor(colors[colorIndex % colors.length]);
        float r = radius * 0.55f;
        arc.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(arc, -90, 300 * progress, false, paint);
    }
}
