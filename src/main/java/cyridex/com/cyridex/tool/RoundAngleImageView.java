/*
 * Each draw builds a rounded-rectangle clip from the view's current size, then draws the
 * ImageView's content through it. The corner radius is set once at construction, converted from dp
 * to pixels with the screen density.
 */
package cyridex.com.cyridex.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to rounded corners.
 */
public class RoundAngleImageView extends ImageView {
    private static final float DEFAULT_RADIUS_DP = 10f;

    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();
    private float radius;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: at density 3.0 the 10dp default becomes a 30px radius.
        radius = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is zero, so the view draws normally instead of building an empty
        // clip.
        if (width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        clipRect.set(0, 0, width, height);
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
        // Saving and then restoring to this count keeps the clip from affecting anything drawn
        // after this view's content.
        int count = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
