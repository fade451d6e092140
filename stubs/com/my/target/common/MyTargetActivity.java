/* Stand-in for myTarget's in-app browser activity (com.my.target.common.MyTargetActivity): it runs the engine its opener left in d. */
package com.my.target.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import ad.ui.ActivityEngine;

public class MyTargetActivity extends Activity {
    public static ActivityEngine d;
    public ActivityEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = d;
        d = null;
        if (engine == null) {
            finish();
            return;
        }
        FrameLayout frame = new FrameLayout(this);
        setContentView(frame);
        engine.setupExpandedLayout(this, getIntent(), frame);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (engine != null) engine.onActivityStart(this);
    }

    @Override
    public void onBackPressed() {
        if (engine == null || engine.goBackInWebView()) super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (engine != null) engine.destroy();
    }
}
