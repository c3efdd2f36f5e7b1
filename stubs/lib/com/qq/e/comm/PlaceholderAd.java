// Stand-in for Tencent union ads (com.qq.e.union:union, not served): the stand-in's creative, a plain panel reading "Ad", shown with no network.
package com.qq.e.comm;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class PlaceholderAd {

    /** How long a splash or reward video plays before it closes itself. */
    public static final long SHOW_MILLIS = 5000L;

    /** A handler on the main thread (made per use, so that no looper outlives a test's). */
    public static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private PlaceholderAd() {
    }

    /** The panel: grey, "Ad · [kind]" in the middle; a tap runs [onClick]. */
    public static View view(Context context, String kind, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("Ad · " + kind);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.DKGRAY);
        view.setOnClickListener(onClick);
        return view;
    }
}
