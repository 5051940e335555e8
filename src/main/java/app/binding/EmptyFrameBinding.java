/*
 * Inflates or wraps a layout whose root is a FrameLayout and keeps only that frame; inflate builds
 * the view tree and hands it to bind, which does the cast.
 */
package app.binding;

import ai.selromex.tcheksdk.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class EmptyFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public EmptyFrameBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which is what bind must cast; parent still supplies layout params, and the view is
        // attached by hand below when asked.
        View root = inflater.inflate(R.layout.empty_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyFrameBinding bind(@NonNull View view) {
        // The frame has no child to look up.
        return new EmptyFrameBinding((FrameLayout) view);
    }
}
