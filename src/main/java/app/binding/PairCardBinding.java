/*
 * Binds a ConstraintLayout root to two TextViews and two nested card bindings. bind first finds
 * all four children by id: the first card, both texts, then the second card. It throws a
 * NullPointerException naming the first absent one. Only then does it cast the root and hand each
 * card view to CardTextBinding.bind, which checks that card's own label and image.
 */
package app.binding;

import ai.selromex.tcheksdk.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PairCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CardTextBinding tutoCard1;
    @NonNull
    public final TextView tuto1;
    @NonNull
    public final TextView tuto2;
    @NonNull
    public final CardTextBinding tutoCard2;

    public PairCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardTextBinding cardTextBinding,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull CardTextBinding cardTextBinding2
    ) {
        this.rootView = rootView;
        this.tutoCard1 = cardTextBinding;
        this.tuto1 = textView;
        this.tuto2 = textView2;
        this.tutoCard2 = cardTextBinding2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PairCardBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            id = R.id.tutoCard1;
            // Found as a plain View because only its presence is checked here; its type and
            // children are checked later by CardTextBinding.bind.
            View tutoCard1 = ViewBindings.findChildViewById(view, id);
            if (tutoCard1 == null) {
                break missingId;
            }

            id = R.id.tuto1;
            TextView tuto1 = ViewBindings.findChildViewById(view, id);
            if (tuto1 == null) {
                break missingId;
            }

            id = R.id.tuto2;
            TextView tuto2 = ViewBindings.findChildViewById(view, id);
            if (tuto2 == null) {
                break missingId;
            }

            id = R.id.tutoCard2;
            View tutoCard2 = ViewBindings.findChildViewById(view, id);
            if (tutoCard2 == null) {
                break missingId;
            }

            // Java evaluates arguments left to right, so the root is cast first, then the first
            // card is bound, then the second. A card that is not a CardView, or lacks its label or
            // image, throws from CardTextBinding.bind with that inner id, not from this method.
            return new PairCardBinding((ConstraintLayout) view, CardTextBinding.bind(tutoCard1), tuto1, tuto2,
                    CardTextBinding.bind(tutoCard2));
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
