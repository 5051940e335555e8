/*
 * Binds a photos page whose LinearLayout root holds labelA, labelB and a RecyclerView. Callers
 * either call inflate, which goes straight into bind, or call bind on a root they already have.
 * Both paths end with all three children found or with an exception.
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
 * Views of the report photos page. Layout: res/layout/report_photos.xml.
 */
public final class ReportPhotosBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView labelA;
    @NonNull
    public final TextView labelB;
    @NonNull
    public final RecyclerView recycler;

    public ReportPhotosBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView labelA,
            @NonNull TextView labelB,
            @NonNull RecyclerView recycler
    ) {
        this.rootView = rootView;
        this.labelA = labelA;
        this.labelB = labelB;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Attaches through addView rather than through the inflater, and the binding is the same
     * either way. A null parent is allowed only while attachToParent is false.
     */
    @NonNull
    public static ReportPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.report_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is typed by its assignment, so a view under R.id.recycler that is not a
     * RecyclerView fails with ClassCastException, not with the missing-view message.
     */
    @NonNull
    public static ReportPhotosBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            id = R.id.labelA;
            TextView labelA = ViewBindings.findChildViewById(view, id);
            if (labelA == null) {
                break missingId;
            }

            id = R.id.labelB;
            TextView labelB = ViewBindings.findChildViewById(view, id);
            if (labelB == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(view, id);
            if (recycler == null) {
                break missingId;
            }

            return new ReportPhotosBinding((LinearLayout) view, labelA, labelB, recycler);
        }
        // Only a break reaches this line, and id still names the lookup that came back null. For
        // example, it names R.id.labelB when labelA exists and labelB does not.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
