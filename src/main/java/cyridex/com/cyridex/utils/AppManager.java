package cyridex.com.cyridex.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Keeps the app's open activities so that AppExit can close them all at once.
 */
public class AppManager {
    /**
     * Static and null until the first addActivity; shared by every AppManager reference.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // An activity is held at most once, however often it is added.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Finishes every activity held here and empties the stack. The process is left running.
     */
    public void AppExit(Context context) {
        if (activityStack == null) {
            return;
        }
        // Finishes from the top of the stack down, newest activity first.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            activityStack.get(i).finish();
        }
        activityStack.clear();
    }
}
