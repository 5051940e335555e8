/*
 * Binds the interior photos page: a LinearLayout root holding a title, a subtitle and a
 * RecyclerView. inflate makes a detached tree and attaches it to a parent only when asked. bind
 * then finds the three children in order. It builds the binding only when all are present, and
 * otherwise throws with the name of the first missing id.
 */
package ai.selromex.tcheksdk.databinding;

import ai.selromex.tcheksdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the interior photos page. Layout: res/layout/selromex_fragment_report_photos_interiors.xml.
 */
public final class SelromexFragmentReportPhotosInteriorsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores the three children and the root without checking them; bind is what ensures they were
     * all found.
     */
    public SelromexFragmentReportPhotosInteriorsBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelromexFragmentReportPhotosInteriorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root rather than parent; parent
        // still supplies layout parameters.
        View root = inflater.inflate(R.layout.selromex_fragment_report_photos_interiors, parent, false);
        // With attachToParent true, a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelromexFragmentReportPhotosInteriorsBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            // id is set before each lookup so that it names the view that was not found when the
            // block is left early; for example a missing subtitleText leaves id at
            // R.id.subtitleText and recyclerView is never searched.
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; another root type throws
            // ClassCastException instead of the missing-view error.
            return new SelromexFragmentReportPhotosInteriorsBinding((LinearLayout) view, titleText, subtitleText, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
