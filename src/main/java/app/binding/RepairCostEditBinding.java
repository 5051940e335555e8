/*
 * Collects the views of a sheet with two choices, each an option view with an icon and a label,
 * plus a text input layout, a confirm button and a progress bar, all under a LinearLayout root.
 * inflate builds the layout and passes its root to bind. bind looks up each child by id in a fixed
 * order and either returns a binding that holds all ten views or throws with the name of the first
 * view that is absent. Callers then read the public final fields, and the class keeps no other
 * state.
 */
package app.binding;

import ai.selromex.tcheksdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the repair-cost edit sheet. Layout: res/layout/selromex_fragment_report_repair_cost_edit.xml.
 */
public final class RepairCostEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View sumOption;
    @NonNull
    public final ImageView sumIcon;
    @NonNull
    public final TextView sumLabel;
    @NonNull
    public final View manualOption;
    @NonNull
    public final ImageView manualIcon;
    @NonNull
    public final TextView manualLabel;
    @NonNull
    public final TextInputLayout tilManual;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Takes views that were already found, and the argument order must match the call in bind.
     * Several parameters share a type, so a swapped pair still compiles and binds the wrong
     * widgets.
     */
    public RepairCostEditBinding(
            @NonNull LinearLayout rootView,
            @NonNull View sumOption,
            @NonNull ImageView sumIcon,
            @NonNull TextView sumLabel,
            @NonNull View manualOption,
            @NonNull ImageView manualIcon,
            @NonNull TextView manualLabel,
            @NonNull TextInputLayout tilManual,
            @NonNull MaterialButton confirmButton,
            @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.sumOption = sumOption;
        this.sumIcon = sumIcon;
        this.sumLabel = sumLabel;
        this.manualOption = manualOption;
        this.manualIcon = manualIcon;
        this.manualLabel = manualLabel;
        this.tilManual = tilManual;
        this.confirmButton = confirmButton;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes false to the inflater, so the inflater uses parent only for layout parameters; this
     * method then adds the root itself when asked. With attachToParent true, parent must be
     * non-null, or addView throws NullPointerException.
     */
    @NonNull
    public static RepairCostEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selromex_fragment_report_repair_cost_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids from sumOption to progressBar. Each lookup result is assigned to its declared
     * widget type, so a view that has a matching id but a different class fails with
     * ClassCastException and never reaches the throw below.
     */
    @NonNull
    public static RepairCostEditBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            id = R.id.sumOption;
            View sumOption = ViewBindings.findChildViewById(view, id);
            if (sumOption == null) {
                break missingId;
            }

            id = R.id.sumIcon;
            ImageView sumIcon = ViewBindings.findChildViewById(view, id);
            if (sumIcon == null) {
                break missingId;
            }

            id = R.id.sumLabel;
            TextView sumLabel = ViewBindings.findChildViewById(view, id);
            if (sumLabel == null) {
                break missingId;
            }

            id = R.id.manualOption;
            View manualOption = ViewBindings.findChildViewById(view, id);
            if (manualOption == null) {
                break missingId;
            }

            id = R.id.manualIcon;
            ImageView manualIcon = ViewBindings.findChildViewById(view, id);
            if (manualIcon == null) {
                break missingId;
            }

            id = R.id.manualLabel;
            TextView manualLabel = ViewBindings.findChildViewById(view, id);
            if (manualLabel == null) {
                break missingId;
            }

            id = R.id.tilManual;
            TextInputLayout tilManual = ViewBindings.findChildViewById(view, id);
            if (tilManual == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast comes last, after all nine children are found. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new RepairCostEditBinding((LinearLayout) view, sumOption, sumIcon, sumLabel, manualOption, manualIcon, manualLabel, tilManual, confirmButton, progressBar);
        }
        // Example: if tilManual is absent, id still holds R.id.tilManual when the break fires, and
        // the message gives that resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
