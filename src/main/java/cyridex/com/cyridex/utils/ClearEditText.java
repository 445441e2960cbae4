/*
 * EditText subclass that adds nothing; its constructor only forwards context and attributes.
 */
package cyridex.com.cyridex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The login screen's phone field.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
