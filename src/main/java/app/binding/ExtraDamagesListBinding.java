/*
 * Holds five views of a page with a LinearLayout root: an add button, a RecyclerView and two text
 * views. Nothing here finds views or inflates a layout. The single constructor takes views that
 * were already found and stores them, and getRoot returns that same root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the extra damages page, built by ReportExtraDamagesListFragment from LayoutRes.extraDamagesList.
 */
public final class ExtraDamagesListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageButton addButton;
    @NonNull
    public final RecyclerView damagesRecyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Stores each argument as given. The NonNull marks are annotations only and are not checked at
     * run time, so a null passed here is kept and fails later, where the field is used.
     */
    public ExtraDamagesListBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton addButton,
            @NonNull RecyclerView damagesRecyclerView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.damagesRecyclerView = damagesRecyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
