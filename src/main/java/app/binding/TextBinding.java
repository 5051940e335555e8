/*
 * Wraps a layout whose root is itself a TextView, so the root is the only view and needs no child
 * lookup.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class TextBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public TextBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException whose message is rootView, before the
        // cast is tried.
        Objects.requireNonNull(view, "rootView");
        return new TextBinding((TextView) view);
    }
}
