package cn.galmelio.psane;

import android.app.Activity;

/**
 * Common base of the extension's screens.
 */
public class BaseActivity extends Activity {
}
