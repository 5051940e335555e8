/*
 * Gives the damage check screen typed access to its views under a ConstraintLayout root. inflate
 * builds a detached view tree from the layout, attaches it to a parent only on request, and passes
 * it to bind. bind resolves the ten child views one by one in declaration order. It either returns
 * a complete binding or throws naming the first missing id, so no field of an existing binding is
 * ever null. The ViewPager2 and the DotsIndicator are held side by side; nothing here links them.
 */
package ai.selromex.tcheksdk.databinding;

import ai.selromex.tcheksdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Views of the damage check summary. Layout: res/layout/selromex_fragment_fast_track_damage_check.xml.
 */
public final class SelromexFragmentFastTrackDamageCheckBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView immatText;
    @NonNull
    public final TextView damageCount;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final DotsIndicator dotsIndicator;
    @NonNull
    public final Flow flow;
    @NonNull
    public final MaterialButton addDamageButton;
    @NonNull
    public final MaterialButton createReportButton;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Takes the views as found and checks nothing; only bind guarantees that they sit under the
     * root.
     */
    public SelromexFragmentFastTrackDamageCheckBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView brandText,
            @NonNull TextView immatText,
            @NonNull TextView damageCount,
            @NonNull ViewPager2 viewPager,
            @NonNull DotsIndicator dotsIndicator,
            @NonNull Flow flow,
            @NonNull MaterialButton addDamageButton,
            @NonNull MaterialButton createReportButton,
            @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.brandText = brandText;
        this.immatText = immatText;
        this.damageCount = damageCount;
        this.viewPager = viewPager;
        this.dotsIndicator = dotsIndicator;
        this.flow = flow;
        this.addDamageButton = addDamageButton;
        this.createReportButton = createReportButton;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelromexFragmentFastTrackDamageCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root even when parent is given, using
        // parent only for layout parameters; that root is what bind needs.
        View root = inflater.inflate(R.layout.selromex_fragment_fast_track_damage_check, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelromexFragmentFastTrackDamageCheckBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        // Lookups run inside this labelled block so a single throw below covers every failure: a
        // null result breaks out, and only a full set of views reaches the return.
        missingId:
        {
            // Each step records its id before the lookup; if immatText were missing, the break
            // would leave id at R.id.immatText, the message would name it, and the later views
            // would never be looked up.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.brandText;
            TextView brandText = ViewBindings.findChildViewById(view, id);
            if (brandText == null) {
                break missingId;
            }

            id = R.id.immatText;
            TextView immatText = ViewBindings.findChildViewById(view, id);
            if (immatText == null) {
                break missingId;
            }

            id = R.id.damageCount;
            TextView damageCount = ViewBindings.findChildViewById(view, id);
            if (damageCount == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.dotsIndicator;
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(view, id);
            if (dotsIndicator == null) {
                break missingId;
            }

            // Flow is a view in the tree, so a layout without it fails the bind just like a
            // missing button.
            id = R.id.flow;
            Flow flow = ViewBindings.findChildViewById(view, id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.addDamageButton;
            MaterialButton addDamageButton = ViewBindings.findChildViewById(view, id);
            if (addDamageButton == null) {
                break missingId;
            }

            id = R.id.createReportButton;
            MaterialButton createReportButton = ViewBindings.findChildViewById(view, id);
            if (createReportButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout means a layout with another root type throws
            // ClassCastException here, after every lookup succeeded.
            return new SelromexFragmentFastTrackDamageCheckBinding((ConstraintLayout) view, toolbar, brandText, immatText, damageCount, viewPager, dotsIndicator, flow, addDamageButton, createReportButton, progressBar);
        }
        // Reached only by a break; getResourceName turns the stored numeric id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
