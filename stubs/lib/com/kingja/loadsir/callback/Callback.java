// Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): the base of a state page (loading, error, empty, ...).
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import java.io.Serializable;

public abstract class Callback implements Serializable {

    private View rootView;

    public Callback() {
    }

    /**
     * The page's layout id.
     */
    protected abstract int onCreateView();

    /**
     * Returning true consumes a tap on the page; otherwise the tap reaches the OnReloadListener.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /**
     * Builds the page once; a tap on it goes to onReloadEvent, then to onReloadListener.
     */
    public View getRootView(final Context context, final OnReloadListener onReloadListener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) return;
                if (onReloadListener != null) onReloadListener.onReload(v);
            });
        }
        return rootView;
    }

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}
