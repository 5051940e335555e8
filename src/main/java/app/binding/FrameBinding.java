/*
 * Keeps a caller-supplied FrameLayout as its only view and returns it from getRoot; nothing is
 * looked up or inflated here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FrameBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
