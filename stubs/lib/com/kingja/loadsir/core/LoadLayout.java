// Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): the frame that holds the content view and shows one state page over it.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private View successView;
    private Class<? extends Callback> currentCallback;
    private View currentPage;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setupSuccess(View content) {
        successView = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        callbacks.put(SuccessCallback.class, new SuccessCallback());
        currentCallback = SuccessCallback.class;
    }

    void addCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback);
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    void setCallBack(Class<? extends Callback> status, Transport transport) {
        if (!callbacks.containsKey(status)) {
            throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", status.getSimpleName()));
        }
        transport.order(getContext(), callbacks.get(status).getRootView(getContext(), onReloadListener));
    }

    /**
     * Runs on the main thread (posted there when called from another thread).
     */
    public void showCallback(final Class<? extends Callback> status) {
        if (!callbacks.containsKey(status)) {
            throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", status.getSimpleName()));
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(status);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(status));
        }
    }

    /**
     * Unlike LoadSir, whose pages get onAttach and onDetach calls as the state changes, this stub
     * only removes the old page, adds the new one and toggles the content view between VISIBLE and
     * INVISIBLE.
     */
    private void show(Class<? extends Callback> status) {
        if (status == currentCallback) return;
        if (currentPage != null) {
            removeView(currentPage);
            currentPage = null;
        }
        currentCallback = status;
        Callback callback = callbacks.get(status);
        if (status == SuccessCallback.class) {
            successView.setVisibility(View.VISIBLE);
            return;
        }
        successView.setVisibility(View.INVISIBLE);
        currentPage = callback.getRootView(getContext(), onReloadListener);
        if (currentPage.getParent() != null) {
            ((android.view.ViewGroup) currentPage.getParent()).removeView(currentPage);
        }
        addView(currentPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
