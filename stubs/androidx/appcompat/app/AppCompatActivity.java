// Stand-in for androidx AppCompatActivity (served only as an AAR): MainActivity calls only Activity's members.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
