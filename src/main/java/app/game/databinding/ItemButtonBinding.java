package app.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.module.game.R;

/**
 * View binding for the one "add game" row under the boosted games (layout_game_boost_add_footer).
 * The whole row is the button, so only the root is exposed.
 */
public final class ItemButtonBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public ItemButtonBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemButtonBinding bind(@NonNull View view) {
        return new ItemButtonBinding(view);
    }

    @NonNull
    public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent throws NullPointerException.
     */
    @NonNull
    public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_game_boost_add_footer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
