/*
 * Gathers the views of one screen, a toolbar, a HotSpotView, two texts and two buttons, under a
 * LinearLayout root into a single object with final fields. inflate builds the tree without
 * attaching it, adds it to the parent when asked, and passes the root to bind. bind resolves six
 * ids one by one and either builds the binding with every view or throws, so callers never get a
 * partly filled instance.
 */
package ai.selromex.tcheksdk.databinding;

import ai.selromex.tcheksdk.R;
import ai.selromex.tcheksdk.platform.customviews.hotspotview.HotSpotView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the damage image screen. Layout: res/layout/selromex_fragment_damage_image.xml.
 */
public final class SelromexFragmentDamageImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final HotSpotView hotSpotView;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;

    public SelromexFragmentDamageImageBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialToolbar toolbar,
            @NonNull HotSpotView hotSpotView,
            @NonNull TextView locationText,
            @NonNull TextView detailText,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton secondaryButton
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.hotSpotView = hotSpotView;
        this.locationText = locationText;
        this.detailText = detailText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelromexFragmentDamageImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated root itself rather than parent,
        // while parent still supplies LayoutParams; attaching, when requested, happens only after
        // that root exists.
        View root = inflater.inflate(R.layout.selromex_fragment_damage_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelromexFragmentDamageImageBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        // A break from any check below skips the return and lands on the throw, so the block's
        // only normal exit is a fully built binding.
        missingId:
        {
            // Each lookup searches the children of the root and their subtrees, not the root
            // itself; if the root is not a ViewGroup, this first lookup already yields null and
            // the error names the toolbar.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.hotSpotView;
            // The result is assigned to a HotSpotView local, so a view with this id of another
            // class fails with ClassCastException here rather than returning null.
            HotSpotView hotSpotView = ViewBindings.findChildViewById(view, id);
            if (hotSpotView == null) {
                break missingId;
            }

            id = R.id.locationText;
            TextView locationText = ViewBindings.findChildViewById(view, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(view, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(view, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(view, id);
            if (secondaryButton == null) {
                break missingId;
            }

            return new SelromexFragmentDamageImageBinding((LinearLayout) view, toolbar, hotSpotView, locationText, detailText, primaryButton, secondaryButton);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
