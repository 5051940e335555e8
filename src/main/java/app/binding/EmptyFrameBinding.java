package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A FrameLayout root with no child views held and no bind method.
 */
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
}
