package cyridex.com.cyridex.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that clears its text when its right drawable (if the layout sets one) is tapped.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable clear = getCompoundDrawables()[2];
            if (clear != null) {
                int left = getWidth() - getTotalPaddingRight();
                int right = getWidth() - getPaddingRight();
                if (event.getX() >= left && event.getX() <= right) {
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
