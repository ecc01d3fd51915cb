/*
 * The base of the app's screens.
 */
package com.alranex.battery;

import android.app.Activity;

public abstract class AbstractActivity extends Activity {
}
