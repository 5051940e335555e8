/*
 * Binds the capture help sheet's views under a ConstraintLayout root and exposes that root twice,
 * as rootView and as layout. inflate builds a detached tree and attaches it to a parent only on
 * request. bind then finds the six children in order. It builds the binding only when all are
 * present, and otherwise throws with the name of the first missing id.
 */
package app.binding;

import ai.selromex.tcheksdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the capture help sheet. Layout: res/layout/evve_via_help.xml.
 */
public final class EvveViaHelpBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /** the root itself */
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageView angleImage;
    @NonNull
    public final CardView thumbCard;
    @NonNull
    public final ImageView referenceImage;
    @NonNull
    public final TextView indexText;

    /**
     * The root is passed once; layout is filled from rootView.
     */
    public EvveViaHelpBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull ImageButton closeButton,
            @NonNull ImageView angleImage,
            @NonNull CardView thumbCard,
            @NonNull ImageView referenceImage,
            @NonNull TextView indexText
    ) {
        this.rootView = rootView;
        // Both fields point at the same object, so anything done through layout also applies to
        // rootView and getRoot.
        this.layout = rootView;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.angleImage = angleImage;
        this.thumbCard = thumbCard;
        this.referenceImage = referenceImage;
        this.indexText = indexText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvveViaHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own root, which bind must receive; parent only
        // contributes layout parameters.
        View root = inflater.inflate(R.layout.evve_via_help, parent, false);
        // With attachToParent true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EvveViaHelpBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        // All lookups sit in this labelled block; any null breaks out to the single throw, and
        // only a full set of views reaches the return.
        missingId:
        {
            // Storing id before each lookup keeps it pointing at the failing view; if closeButton
            // is missing, the message names R.id.closeButton and the later views are not searched.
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

            id = R.id.angleImage;
            ImageView angleImage = ViewBindings.findChildViewById(view, id);
            if (angleImage == null) {
                break missingId;
            }

            id = R.id.thumbCard;
            CardView thumbCard = ViewBindings.findChildViewById(view, id);
            if (thumbCard == null) {
                break missingId;
            }

            id = R.id.referenceImage;
            ImageView referenceImage = ViewBindings.findChildViewById(view, id);
            if (referenceImage == null) {
                break missingId;
            }

            id = R.id.indexText;
            TextView indexText = ViewBindings.findChildViewById(view, id);
            if (indexText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type fails this cast with
            // ClassCastException.
            return new EvveViaHelpBinding((ConstraintLayout) view, titleText, closeButton, angleImage, thumbCard, referenceImage, indexText);
        }
        // Reachable only through a break; the resource name of the stored id makes the error
        // message readable.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
