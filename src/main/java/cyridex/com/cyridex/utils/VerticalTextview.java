/*
 * TextView subclass with no added behavior; its constructor only forwards context and attributes.
 */
package cyridex.com.cyridex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalTextview extends TextView {

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
