/*
 * Binds a ConstraintLayout root to a HotSpotView and two TextViews. bind checks four children in
 * order: the HotSpotView, a CardView, then the two texts. It throws a NullPointerException naming
 * the first one absent. Once all are found, it casts the root and builds the binding from three of
 * them.
 */
package app.binding;

import ai.selromex.tcheksdk.platform.customviews.hotspotview.HotSpotView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;

public final class HotSpotTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final HotSpotView hotSpotView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;

    public HotSpotTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull HotSpotView hotSpotView,
            @NonNull TextView textView,
            @NonNull TextView textView2
    ) {
        this.rootView = rootView;
        this.hotSpotView = hotSpotView;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HotSpotTextBinding bind(@NonNull View view) {
        // Set before each lookup so the thrown message names the view whose search came back null.
        int id;
        viewNotFound:
        {
            // Lookup order decides the message: a layout lacking both the HotSpotView and a text
            // reports the HotSpotView.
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

            // The two text lookups run only when the HotSpotView and the card were both found.
            id = ViewIds.itemFirstText;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break viewNotFound;
            }

            id = ViewIds.itemSecondText;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 == null) {
                break viewNotFound;
            }

            // The root cast comes after all four lookups, so a wrong root type surfaces as
            // ClassCastException only in a layout where every child exists.
            return new HotSpotTextBinding((ConstraintLayout) view, hotSpotView, textView, textView2);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
