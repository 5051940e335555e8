/*
 * Gathers views under a LinearLayout root: a title, a close button, an image, an error card with
 * its text, and a retake button. inflate creates the tree, attaches it only on request, and passes
 * its root to bind. bind checks six ids in a fixed order and either returns a binding holding all
 * of them or throws naming the first one it could not find.
 */
package ai.selromex.tcheksdk.databinding;

import ai.selromex.tcheksdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the capture preview. Layout: res/layout/selromex_fragment_evve_via_preview.xml.
 */
public final class SelromexFragmentEvveViaPreviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageView imagePreview;
    @NonNull
    public final CardView errorCard;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final MaterialButton retakeButton;

    public SelromexFragmentEvveViaPreviewBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView titleText,
            @NonNull ImageButton closeButton,
            @NonNull ImageView imagePreview,
            @NonNull CardView errorCard,
            @NonNull TextView errorText,
            @NonNull MaterialButton retakeButton
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.imagePreview = imagePreview;
        this.errorCard = errorCard;
        this.errorText = errorText;
        this.retakeButton = retakeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelromexFragmentEvveViaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it hands back the layout root that bind expects;
        // parent still shapes the root's LayoutParams, and addView attaches it afterwards when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.selromex_fragment_evve_via_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelromexFragmentEvveViaPreviewBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        // Every break leads to the throw after the block; completing all six checks instead ends
        // in the return, so no partial binding is ever built.
        missingId:
        {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.imagePreview;
            ImageView imagePreview = ViewBindings.findChildViewById(view, id);
            if (imagePreview == null) {
                break missingId;
            }

            id = R.id.errorCard;
            // errorCard and errorText are each found from the root; each search covers the root's
            // whole subtree, so errorText is found whether or not it sits inside the card.
            CardView errorCard = ViewBindings.findChildViewById(view, id);
            if (errorCard == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(view, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.retakeButton;
            MaterialButton retakeButton = ViewBindings.findChildViewById(view, id);
            if (retakeButton == null) {
                break missingId;
            }

            // Reached only when all six locals are non-null; the cast needs the layout root to be
            // a LinearLayout or it throws ClassCastException.
            return new SelromexFragmentEvveViaPreviewBinding((LinearLayout) view, titleText, closeButton, imagePreview, errorCard, errorText, retakeButton);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
