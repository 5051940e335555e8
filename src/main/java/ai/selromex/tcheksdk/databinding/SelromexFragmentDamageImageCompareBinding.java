/*
 * Collects the views of one screen under a ConstraintLayout root: a back button, a type text, a
 * Flow helper, two HotSpotViews, a label and a date text for each of them, and a progress bar. The
 * fields come in Old and New sets, hotSpotViewOld with txtLabelOld and txtDateOld, and likewise
 * for New. inflate creates the tree unattached and hands its root to bind, which must find all ten
 * ids before the constructor runs. The constructor stores references only, so the binding stays
 * tied to the one tree it was built from.
 */
package ai.selromex.tcheksdk.databinding;

import ai.selromex.tcheksdk.R;
import ai.selromex.tcheksdk.platform.customviews.hotspotview.HotSpotView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the damage compare screen. Layout: res/layout/selromex_fragment_damage_image_compare.xml.
 */
public final class SelromexFragmentDamageImageCompareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView txtType;
    @NonNull
    public final Flow flow;
    @NonNull
    public final HotSpotView hotSpotViewOld;
    @NonNull
    public final HotSpotView hotSpotViewNew;
    @NonNull
    public final TextView txtLabelOld;
    @NonNull
    public final TextView txtDateOld;
    @NonNull
    public final TextView txtLabelNew;
    @NonNull
    public final TextView txtDateNew;
    @NonNull
    public final ProgressBar progressBar;

    public SelromexFragmentDamageImageCompareBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton backButton,
            @NonNull TextView txtType,
            @NonNull Flow flow,
            @NonNull HotSpotView hotSpotViewOld,
            @NonNull HotSpotView hotSpotViewNew,
            @NonNull TextView txtLabelOld,
            @NonNull TextView txtDateOld,
            @NonNull TextView txtLabelNew,
            @NonNull TextView txtDateNew,
            @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.txtType = txtType;
        this.flow = flow;
        this.hotSpotViewOld = hotSpotViewOld;
        this.hotSpotViewNew = hotSpotViewNew;
        this.txtLabelOld = txtLabelOld;
        this.txtDateOld = txtDateOld;
        this.txtLabelNew = txtLabelNew;
        this.txtDateNew = txtDateNew;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelromexFragmentDamageImageCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so it returns the layout root that bind must
        // receive; parent, if not null, only contributes LayoutParams until addView runs.
        View root = inflater.inflate(R.layout.selromex_fragment_damage_image_compare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelromexFragmentDamageImageCompareBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        // The labeled block turns ten null checks into one exit: any break jumps to the throw, and
        // the return inside is reached only when every view was found.
        missingId:
        {
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(view, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.txtType;
            TextView txtType = ViewBindings.findChildViewById(view, id);
            if (txtType == null) {
                break missingId;
            }

            id = R.id.flow;
            // Flow is a ConstraintLayout helper, yet it is found by id like any other child, so a
            // layout that lacks it fails here.
            Flow flow = ViewBindings.findChildViewById(view, id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.hotSpotViewOld;
            HotSpotView hotSpotViewOld = ViewBindings.findChildViewById(view, id);
            if (hotSpotViewOld == null) {
                break missingId;
            }

            // Checks stop at the first miss: if hotSpotViewOld is found but hotSpotViewNew is not,
            // id holds R.id.hotSpotViewNew at the break, and later views such as progressBar are
            // never looked up, so only this one is named even if both are absent.
            id = R.id.hotSpotViewNew;
            HotSpotView hotSpotViewNew = ViewBindings.findChildViewById(view, id);
            if (hotSpotViewNew == null) {
                break missingId;
            }

            id = R.id.txtLabelOld;
            TextView txtLabelOld = ViewBindings.findChildViewById(view, id);
            if (txtLabelOld == null) {
                break missingId;
            }

            id = R.id.txtDateOld;
            TextView txtDateOld = ViewBindings.findChildViewById(view, id);
            if (txtDateOld == null) {
                break missingId;
            }

            id = R.id.txtLabelNew;
            TextView txtLabelNew = ViewBindings.findChildViewById(view, id);
            if (txtLabelNew == null) {
                break missingId;
            }

            id = R.id.txtDateNew;
            TextView txtDateNew = ViewBindings.findChildViewById(view, id);
            if (txtDateNew == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            // Arguments follow the constructor's order; the cast throws ClassCastException when
            // the root of the layout is not a ConstraintLayout.
            return new SelromexFragmentDamageImageCompareBinding((ConstraintLayout) view, backButton, txtType, flow, hotSpotViewOld, hotSpotViewNew, txtLabelOld, txtDateOld, txtLabelNew, txtDateNew, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
