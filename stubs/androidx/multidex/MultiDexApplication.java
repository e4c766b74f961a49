// Stand-in for androidx MultiDexApplication (served only as an AAR): a plain Application.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
