/*
 * Gives typed access to a tutorial page. inflate builds the layout and passes its root to bind,
 * which finds each child by id in a fixed order and stops at the first one missing. The fields are
 * set once in the constructor and never change.
 */
package app.binding;

import ai.selromex.tcheksdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

/**
 * Views of a tutorial page. Layout: res/layout/tutorial.xml.
 */
public final class TutorialBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout hintsContainer;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView progress;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final MaterialButton button;

    public TutorialBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout hintsContainer,
            @NonNull TextView hintText,
            @NonNull TextView progress,
            @NonNull CardView cardView,
            @NonNull MaterialButton button
    ) {
        this.rootView = rootView;
        this.hintsContainer = hintsContainer;
        this.hintText = hintText;
        this.progress = progress;
        this.cardView = cardView;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false and the root is added by hand. Inflating with attachment returns
        // the parent, but bind needs the layout root itself.
        View root = inflater.inflate(R.layout.tutorial, parent, false);
        // Precondition: attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        // Each failed lookup breaks out of this labeled block to the single throw below, and id
        // still names the view that was not found. Reaching the return means all five views exist.
        missingId:
        {
            id = R.id.hintsContainer;
            ConstraintLayout hintsContainer = ViewBindings.findChildViewById(view, id);
            if (hintsContainer == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(view, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.progress;
            TextView progress = ViewBindings.findChildViewById(view, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(view, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            // The root is cast without a check, so bind must be given the layout root; any other
            // view type throws ClassCastException.
            return new TutorialBinding((ConstraintLayout) view, hintsContainer, hintText, progress, cardView, button);
        }
        // Example: if hintsContainer is found but hintText is not, id holds R.id.hintText, and the
        // message ends with its full name in package:id/entry form.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
