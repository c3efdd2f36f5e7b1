// Stand-in for Umeng push (com.umeng.umsdk:push, stand-in: no vendor push channel here): the activity a vendor-channel notification opens.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {

    /** Hands the launching intent to onMessage once onCreate has returned. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isFinishing()) onMessage(intent);
        });
    }

    public void onMessage(Intent intent) {
    }
}
