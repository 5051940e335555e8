/*
 * Gathers the views of a camera screen under a FrameLayout root: a CameraX PreviewView, a plain
 * veil view, a ConstraintLayout of actions and two image buttons. inflate builds the tree and
 * passes its root to bind, which resolves five ids in order and throws on the first one it cannot
 * find. Because the veil is typed as View, any view class under that id is accepted.
 */
package ai.selromex.tcheksdk.databinding;

import ai.selromex.tcheksdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the extra-photo camera. Layout: res/layout/selromex_fragment_extra_photo_camera.xml.
 */
public final class SelromexFragmentExtraPhotoCameraBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final View veil;
    @NonNull
    public final ConstraintLayout cameraActions;
    @NonNull
    public final ImageButton cancelButton;
    @NonNull
    public final ImageButton shutterButton;

    public SelromexFragmentExtraPhotoCameraBinding(
            @NonNull FrameLayout rootView,
            @NonNull PreviewView previewView,
            @NonNull View veil,
            @NonNull ConstraintLayout cameraActions,
            @NonNull ImageButton cancelButton,
            @NonNull ImageButton shutterButton
    ) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.veil = veil;
        this.cameraActions = cameraActions;
        this.cancelButton = cancelButton;
        this.shutterButton = shutterButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelromexFragmentExtraPhotoCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the new root rather than parent, which bind
        // requires; parent then only provides LayoutParams, and the root is added to it afterwards
        // if asked.
        View root = inflater.inflate(R.layout.selromex_fragment_extra_photo_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelromexFragmentExtraPhotoCameraBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            // Lookups start below the root: if the root is not a ViewGroup, nothing is found, so
            // previewView is the id the error reports.
            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(view, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.veil;
            View veil = ViewBindings.findChildViewById(view, id);
            if (veil == null) {
                break missingId;
            }

            id = R.id.cameraActions;
            ConstraintLayout cameraActions = ViewBindings.findChildViewById(view, id);
            if (cameraActions == null) {
                break missingId;
            }

            // The buttons are looked up from the root, not from cameraActions, so they are found
            // at any depth of the tree.
            id = R.id.cancelButton;
            ImageButton cancelButton = ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.shutterButton;
            ImageButton shutterButton = ViewBindings.findChildViewById(view, id);
            if (shutterButton == null) {
                break missingId;
            }

            // Runs only after five successful lookups; the cast throws ClassCastException if the
            // layout root is not a FrameLayout.
            return new SelromexFragmentExtraPhotoCameraBinding((FrameLayout) view, previewView, veil, cameraActions, cancelButton, shutterButton);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
