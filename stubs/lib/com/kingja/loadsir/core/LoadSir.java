// Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): builds the set of state pages and registers content views with it.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.kingja.loadsir.callback.Callback;
import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private final List<Callback> callbacks;

    private LoadSir(Builder builder) {
        this.callbacks = new ArrayList<>(builder.callbacks);
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * target is a View (which must have a parent) or an Activity (its content view). The target is
     * put inside a LoadLayout that takes its place in the parent, and is shown as the success state.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View content;
        if (target instanceof Activity) {
            content = ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
        } else {
            throw new IllegalArgumentException("The target must be an Activity or a View");
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        LoadLayout loadLayout = new LoadLayout(content.getContext(), onReloadListener);
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, layoutParams);
        }
        loadLayout.setupSuccess(content);
        for (Callback callback : callbacks) {
            loadLayout.addCallback(callback);
        }
        return new LoadService(loadLayout);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
