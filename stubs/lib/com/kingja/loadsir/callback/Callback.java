// Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): the base of a state page (loading, error, empty, ...).
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import java.io.Serializable;

public abstract class Callback implements Serializable {

    private View rootView;
    private boolean successViewVisible;

    public Callback() {
    }

    /**
     * The page's layout id; used unless onBuildView gives a view.
     */
    protected abstract int onCreateView();

    protected View onBuildView(Context context) {
        return null;
    }

    /**
     * Returning true consumes a tap on the page; otherwise the tap reaches the OnReloadListener.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    protected void onViewCreate(Context context, View view) {
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }

    /**
     * Whether the content under this page stays visible while the page shows.
     */
    public boolean getSuccessVisible() {
        return successViewVisible;
    }

    public void setSuccessVisible(boolean visible) {
        this.successViewVisible = visible;
    }

    /**
     * Builds the page once; a tap on it goes to onReloadEvent, then to onReloadListener.
     */
    public View getRootView(final Context context, final OnReloadListener onReloadListener) {
        if (rootView == null) {
            View view = onBuildView(context);
            rootView = view != null ? view : LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) return;
                if (onReloadListener != null) onReloadListener.onReload(v);
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}
