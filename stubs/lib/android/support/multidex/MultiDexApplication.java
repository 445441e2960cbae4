// Stand-in for the support library's MultiDexApplication (com.android.support is not served by any
// reachable registry): a plain Application. On runtimes since Android 5 (ART) and on the JVM the
// app is tested on, all dex files / classes are loaded natively, so there is nothing to install.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
