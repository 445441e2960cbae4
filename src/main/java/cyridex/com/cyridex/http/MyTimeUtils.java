package cyridex.com.cyridex.http;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyTimeUtils {

    /** The current date-time, sent as a request's createTime. */
    public static String getStringDate() {
        // A new formatter per call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
