/*
 * Holds the views of the report date layout, looked up once by id so that callers reach them as
 * fields. inflate builds the layout and passes its root to bind. bind finds six TextViews under
 * that root in a fixed order and either returns a filled binding or throws, naming the first id it
 * could not find. b to g are filled, in that order, from dateUpdatedLabel, dateUpdated,
 * dateCreatedLabel, dateCreated, dateExtraLabel and dateExtra.
 */
package binding;

import ai.selromex.tcheksdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the report date page. Layout: res/layout/report_date.xml.
 */
public final class ReportDateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView b;
    @NonNull
    public final TextView c;
    @NonNull
    public final TextView d;
    @NonNull
    public final TextView e;
    @NonNull
    public final TextView f;
    @NonNull
    public final TextView g;

    public ReportDateBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView b,
            @NonNull TextView c,
            @NonNull TextView d,
            @NonNull TextView e,
            @NonNull TextView f,
            @NonNull TextView g
    ) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater take layout params from
        // parent while still returning the layout's own root, which bind then casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.report_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportDateBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        // Every failed lookup breaks out of this block to the throw below. The method ends through
        // the return inside only when all six views are found.
        missingId:
        {
            id = R.id.dateUpdatedLabel;
            TextView b = ViewBindings.findChildViewById(view, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.dateUpdated;
            TextView c = ViewBindings.findChildViewById(view, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.dateCreatedLabel;
            TextView d = ViewBindings.findChildViewById(view, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.dateCreated;
            TextView e = ViewBindings.findChildViewById(view, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.dateExtraLabel;
            TextView f = ViewBindings.findChildViewById(view, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.dateExtra;
            TextView g = ViewBindings.findChildViewById(view, id);
            if (g == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ReportDateBinding((LinearLayout) view, b, c, d, e, f, g);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
