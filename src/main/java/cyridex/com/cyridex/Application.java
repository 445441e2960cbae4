/*
 * Application subclass that keeps a static reference to itself, starts MobSDK in onCreate, and
 * lazily caches the display metrics that the three screen getters read.
 */
package cyridex.com.cyridex;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import com.mob.MobSDK;

public class Application extends MultiDexApplication {
    public static Context mContext;
    public static final boolean debug=false;
    /**
     * Set in onCreate, so getInstance and getAppContext both return null before that runs.
     */
    private static Application instance;

    /**
     * 获得当前APP实例
     * @return
     */
    public static Application getInstance() {
        return instance;
    }

    private DisplayMetrics displayMetrics = null;

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();


        MobSDK.init(this);
    }
    /**
     * Loads the metrics from resources on first use and reuses them after that; passing null to
     * setDisplayMetrics makes the next getter reload them.
     */
    public float getScreenDensity() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.density;
    }
    public int getScreenHeight() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.heightPixels;
    }
    public int getScreenWidth() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.widthPixels;
    }
    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }
}
