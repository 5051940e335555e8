/*
 * Binds a ConstraintLayout root to a Button, a HotSpotView, an ImageView and four TextViews. bind
 * walks eight lookups in a fixed order, including a CardView it checks for but does not keep. On
 * the first lookup that finds nothing, it leaves the labeled block and throws a
 * NullPointerException with that id's resource name. The root is cast partway through the lookups,
 * and the constructor stores the eight views as final fields.
 */
package app.binding;

import ai.selromex.tcheksdk.platform.customviews.hotspotview.HotSpotView;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;

public final class ItemHotSpotBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final HotSpotView hotSpotView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;

    public ItemHotSpotBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button button,
            @NonNull HotSpotView hotSpotView,
            @NonNull ImageView imageView,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull TextView textView3,
            @NonNull TextView textView4
    ) {
        this.rootView = rootView;
        this.button = button;
        this.hotSpotView = hotSpotView;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotSpotBinding bind(@NonNull View view) {
        // Tracks the id of the current lookup so the message after a break names the view not
        // found.
        int id;
        viewNotFound:
        {
            // The button is looked up first, so a layout lacking it reports the button before any
            // other absent child.
            id = ViewIds.itemButton;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break viewNotFound;
            }

            id = ViewIds.hotSpotView;
            HotSpotView hotSpotView = ViewBindings.findChildViewById(view, id);
            if (hotSpotView == null) {
                break viewNotFound;
            }

            // The card must be present but is not kept in the binding.
            id = ViewIds.hotSpotCardView;
            CardView cardView = ViewBindings.findChildViewById(view, id);
            if (cardView == null) {
                break viewNotFound;
            }

            // Only reached after the button, the HotSpotView and the card were found.
            id = ViewIds.maximizeImage;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break viewNotFound;
            }

            // The cast sits between the image and text lookups. A root that is not a
            // ConstraintLayout but has the first four children fails here with ClassCastException.
            // One lacking any of those children fails earlier with the NullPointerException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;

            // The four texts are checked in order, first to fourth; with the second and fourth
            // absent, the message names the second.
            id = ViewIds.firstText;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break viewNotFound;
            }

            id = ViewIds.secondText;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 == null) {
                break viewNotFound;
            }

            id = ViewIds.thirdText;
            TextView textView3 = ViewBindings.findChildViewById(view, id);
            if (textView3 == null) {
                break viewNotFound;
            }

            id = ViewIds.fourthText;
            TextView textView4 = ViewBindings.findChildViewById(view, id);
            if (textView4 == null) {
                break viewNotFound;
            }

            // Arguments follow the constructor's order: root first, then button, HotSpotView,
            // image and the four texts.
            return new ItemHotSpotBinding(
                    constraintLayout,
                    button,
                    hotSpotView,
                    imageView,
                    textView,
                    textView2,
                    textView3,
                    textView4
            );
        }
        // Only a break reaches this line; id then holds the failed lookup, turned into its
        // resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
