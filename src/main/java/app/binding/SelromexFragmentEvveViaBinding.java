/*
 * Gathers the views of a camera screen on a FrameLayout root. These are two ConstraintLayouts, a
 * FrameLayout, a PreviewView, an ImageViewAligned overlay, a veil view, hint text, a RecyclerView,
 * and back, shutter and angle controls. inflate builds the layout and hands it to bind. bind
 * resolves the eleven children in a fixed order and returns them with the root, or throws with the
 * name of the first id that is absent. The class holds only these references and touches no camera
 * state.
 */
package app.binding;

import ai.selromex.tcheksdk.R;
import ai.selromex.tcheksdk.platform.customviews.ImageViewAligned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the capture screen. Layout: res/layout/selromex_fragment_evve_via.xml.
 */
public final class SelromexFragmentEvveViaBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout previewContainer;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final ImageViewAligned overlayImage;
    @NonNull
    public final View veil;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RecyclerView thumbsRecycler;
    @NonNull
    public final ConstraintLayout cameraActions;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton shutterButton;
    @NonNull
    public final ImageView angleButton;

    /**
     * The eleven child views follow the root in the same order that bind passes them. backButton
     * and shutterButton share the ImageButton type, so swapping them still compiles and binds the
     * wrong views.
     */
    public SelromexFragmentEvveViaBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout previewContainer,
            @NonNull PreviewView previewView,
            @NonNull ImageViewAligned overlayImage,
            @NonNull View veil,
            @NonNull TextView hintText,
            @NonNull RecyclerView thumbsRecycler,
            @NonNull ConstraintLayout cameraActions,
            @NonNull ImageButton backButton,
            @NonNull ImageButton shutterButton,
            @NonNull ImageView angleButton
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.previewContainer = previewContainer;
        this.previewView = previewView;
        this.overlayImage = overlayImage;
        this.veil = veil;
        this.hintText = hintText;
        this.thumbsRecycler = thumbsRecycler;
        this.cameraActions = cameraActions;
        this.backButton = backButton;
        this.shutterButton = shutterButton;
        this.angleButton = angleButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater never attaches the root. When attachToParent is true, this method adds the root
     * with addView, which needs parent to be non-null.
     */
    @NonNull
    public static SelromexFragmentEvveViaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selromex_fragment_evve_via, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks from contentLayout to angleButton. Each found view is assigned to its declared type,
     * so an id that sits on a view of another class throws ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public static SelromexFragmentEvveViaBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.previewContainer;
            FrameLayout previewContainer = ViewBindings.findChildViewById(view, id);
            if (previewContainer == null) {
                break missingId;
            }

            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(view, id);
            if (previewView == null) {
                break missingId;
            }

            // overlayImage must be an ImageViewAligned, not just any ImageView. A plain ImageView
            // under this id fails the typed assignment.
            id = R.id.overlayImage;
            ImageViewAligned overlayImage = ViewBindings.findChildViewById(view, id);
            if (overlayImage == null) {
                break missingId;
            }

            // veil is typed as a plain View, so any view class under this id passes; only its
            // presence is checked.
            id = R.id.veil;
            View veil = ViewBindings.findChildViewById(view, id);
            if (veil == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.thumbsRecycler;
            RecyclerView thumbsRecycler = ViewBindings.findChildViewById(view, id);
            if (thumbsRecycler == null) {
                break missingId;
            }

            id = R.id.cameraActions;
            ConstraintLayout cameraActions = ViewBindings.findChildViewById(view, id);
            if (cameraActions == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(view, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.shutterButton;
            ImageButton shutterButton = ViewBindings.findChildViewById(view, id);
            if (shutterButton == null) {
                break missingId;
            }

            // angleButton is read as ImageView, while the two controls before it are ImageButton.
            // ImageButton extends ImageView, so either class passes here.
            id = R.id.angleButton;
            ImageView angleButton = ViewBindings.findChildViewById(view, id);
            if (angleButton == null) {
                break missingId;
            }

            // The FrameLayout cast runs last. So if hintText is absent and the root also has the
            // wrong type, the exception names R.id.hintText.
            return new SelromexFragmentEvveViaBinding((FrameLayout) view, contentLayout, previewContainer, previewView, overlayImage, veil, hintText, thumbsRecycler, cameraActions, backButton, shutterButton, angleButton);
        }
        // Example: if only shutterButton is absent, nine lookups succeed and id holds
        // R.id.shutterButton at the break. angleButton is never looked up.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
