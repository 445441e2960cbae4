package cyridex.com.cyridex;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric (README: mvn -q test -Dtest=Start): opens MainActivity, lets
 * the first requests finish and prints what the home screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // A preset api.url skips Server.get(), so the test runs against that address.
        if (System.getProperty("api.url") == null) Server.get();
        System.out.println("server: " + System.getProperty("api.url"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // About 3 s in total (100 × 30 ms) for background requests to post their results to the
        // main looper before the screen is read.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
        View home = main.findViewById(R.id.fl_container);
        System.out.println("home screen shows: " + Server.texts(home));
    }
}
