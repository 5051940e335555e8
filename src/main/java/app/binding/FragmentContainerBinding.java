package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
