/*
 * Keeps final references to a title and two buttons under a LinearLayout root, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, which resolves every child by
 * id before the constructor runs, so an instance exists only once all three views were found.
 */
package ai.selromex.tcheksdk.databinding;

import ai.selromex.tcheksdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the delete-confirmation sheet. Layout: res/layout/help_image_capture.xml.
 */
public final class HelpImageCaptureBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final Button buttonDelete;
    @NonNull
    public final Button buttonCancel;

    public HelpImageCaptureBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView title,
            @NonNull Button buttonDelete,
            @NonNull Button buttonCancel
    ) {
        this.rootView = rootView;
        this.title = title;
        this.buttonDelete = buttonDelete;
        this.buttonCancel = buttonCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpImageCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container LayoutParams and no attaching; the caller adds getRoot() to
        // a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpImageCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root, which bind needs; parent only
        // supplies LayoutParams here, and addView does the attaching afterwards.
        View root = inflater.inflate(R.layout.help_image_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpImageCaptureBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first miss; if title exists but
            // buttonDelete does not, id still holds R.id.buttonDelete when the break fires, so the
            // error names that view.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.buttonDelete;
            Button buttonDelete = ViewBindings.findChildViewById(view, id);
            if (buttonDelete == null) {
                break missingId;
            }

            id = R.id.buttonCancel;
            Button buttonCancel = ViewBindings.findChildViewById(view, id);
            if (buttonCancel == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new HelpImageCaptureBinding((LinearLayout) view, title, buttonDelete, buttonCancel);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
