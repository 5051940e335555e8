/*
 * Inflates a layout whose FrameLayout root holds one FragmentContainerView, and binds the two.
 * inflate builds the tree without attaching, attaches it on request, and passes the root to bind.
 * bind finds the container by id or throws naming it.
 */
package app.binding;

import ai.selromex.tcheksdk.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects; parent
        // only lends its layout params here.
        View root = inflater.inflate(R.layout.fragment_container, parent, false);
        if (attachToParent) {
            // Attaching after inflation gives the same tree as attaching during it, and keeps the
            // root in hand for bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(view, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root is cast only after the container was found; a root that is not a
            // FrameLayout throws ClassCastException.
            return new FragmentContainerBinding((FrameLayout) view, fragmentContainer);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
