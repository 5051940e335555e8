/*
 * Binds a list page: a LinearLayout root with a title, a subtitle and a RecyclerView. inflate
 * produces the layout root and hands it to bind. bind resolves the three children in order and
 * returns them wrapped with the root, or throws with the name of the first id that is absent.
 */
package app.binding;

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
 * Views of a damage list page. Layout: res/layout/report_damages_list.xml.
 */
public final class ReportDamagesListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView subtitleTextView;
    @NonNull
    public final RecyclerView damagesRecyclerView;

    public ReportDamagesListBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView titleTextView,
            @NonNull TextView subtitleTextView,
            @NonNull RecyclerView damagesRecyclerView
    ) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.damagesRecyclerView = damagesRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes false to the inflater, so the inflater never attaches the root. Attaching happens
     * here only when attachToParent is true, and in that case a null parent ends in
     * NullPointerException from addView.
     */
    @NonNull
    public static ReportDamagesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.report_damages_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run title, then subtitle, then list. For example, if both text views are present and
     * the RecyclerView is not, the exception names R.id.damagesRecyclerView.
     */
    @NonNull
    public static ReportDamagesListBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            TextView subtitleTextView = ViewBindings.findChildViewById(view, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.damagesRecyclerView;
            RecyclerView damagesRecyclerView = ViewBindings.findChildViewById(view, id);
            if (damagesRecyclerView == null) {
                break missingId;
            }

            // The root cast happens only after every child is found, so a missing child is
            // reported before a root of the wrong type.
            return new ReportDamagesListBinding((LinearLayout) view, titleTextView, subtitleTextView, damagesRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
