/*
 * Wraps a card layout whose root CardView holds a label TextView and a photo ImageView. bind casts
 * the given view, then finds the two children by id in a fixed order. It stops at the first one
 * absent and throws with that view's resource name. The constructor only stores what it is given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;

public final class CardTextBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView photoImage;

    public CardTextBinding(
            @NonNull CardView rootView,
            @NonNull CardView cardView,
            @NonNull TextView textView,
            @NonNull ImageView imageView
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.label = textView;
        this.photoImage = imageView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a CardView fails with
        // ClassCastException even when both children exist.
        CardView cardView = (CardView) view;

        // Set just before each lookup so that, after a break, it still holds the id that was not
        // found and the message names that view.
        int id;
        viewNotFound:
        {
            id = ViewIds.photoLabel;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break viewNotFound;
            }

            id = ViewIds.photoImage;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break viewNotFound;
            }

            // The root card is also exposed as the card view.
            return new CardTextBinding(cardView, cardView, textView, imageView);
        }
        // Reached only by a break; getResourceName turns the failed id into its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
