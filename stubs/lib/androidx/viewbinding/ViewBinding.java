// Stand-in for androidx.viewbinding:viewbinding (not served here): the interface every generated binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding of one inflated layout; getRoot is the layout's outermost view.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
