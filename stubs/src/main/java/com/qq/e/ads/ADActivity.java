// Stand-in for the GDT (Tencent ads) activity that hosts ad screens (the app only checks instanceof).
package com.qq.e.ads;

import android.app.Activity;

public class ADActivity extends Activity {
}
