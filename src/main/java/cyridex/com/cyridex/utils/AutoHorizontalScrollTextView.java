package cyridex.com.cyridex.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A single-line TextView that scrolls its text horizontally (marquee) without needing focus.
 */
public class AutoHorizontalScrollTextView extends TextView {

    /**
     * Only the layout-inflation constructor exists, so it is created from XML.
     */
    public AutoHorizontalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // Marquee also needs the view selected, besides the focus faked below.
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // The marquee only runs in a focused view, so always report focus.
        return true;
    }
}
