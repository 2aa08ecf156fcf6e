// Stand-in for Pangle's plugin proxy activity that hosts ad screens (the app only checks instanceof).
package com.bytedance.pangle.activity;

import android.app.Activity;

public class GenerateProxyActivity extends Activity {
}
