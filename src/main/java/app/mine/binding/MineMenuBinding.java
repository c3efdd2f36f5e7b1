/*
 * View binding for the mine menu layout, a LinearLayout holding two LinearLayout children. inflate
 * builds layout_menu_mine, optionally adds it to a parent, and binds the new root. bind finds
 * layout_sacn and layout_setting by id and exposes them as layoutScan and layoutSetting. It throws
 * naming the first one it cannot find.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.module.mine.R;

public final class MineMenuBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    // views
    @NonNull
    public final LinearLayout layoutScan;
    @NonNull
    public final LinearLayout layoutSetting;

    public MineMenuBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutScan,
            @NonNull LinearLayout layoutSetting
    ) {
        this.rootView = rootView;
        this.layoutScan = layoutScan;
        this.layoutSetting = layoutSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    
    @NonNull
    public static MineMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static MineMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Using parent with attach false gives the view the parent's layout params while keeping
        // the new view as the bound root. Attaching happens in a separate step.
        final View root = inflater.inflate(R.layout.layout_menu_mine, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    
    @NonNull
    public static MineMenuBinding bind(@NonNull View rootView) {
                        // id holds the latest lookup's id. If layout_sacn is found but
                        // layout_setting is not, the exception names layout_setting.
                        int id;
                missingId: {
                        id = R.id.layout_sacn;
                        LinearLayout layout_sacn = ViewBindings.findChildViewById(rootView, id);
                        if (layout_sacn == null) {
                                break missingId;
                            }
                        id = R.id.layout_setting;
                        LinearLayout layout_setting = ViewBindings.findChildViewById(rootView, id);
                        if (layout_setting == null) {
                                break missingId;
                            }
                // The root is cast to LinearLayout, so a root of any other type fails here.
                return new MineMenuBinding((LinearLayout)rootView, layout_sacn, layout_setting);
            }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
