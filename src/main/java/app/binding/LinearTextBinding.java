/*
 * Binds a LinearLayout root to one TextView found beneath it. bind finds the text by id and throws
 * a NullPointerException naming it when absent, then casts the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;

public final class LinearTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView textView;

    public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearTextBinding bind(@NonNull View view) {
        // Holds the id of the single lookup so the thrown message can name it.
        int id;
        viewNotFound:
        {
            id = ViewIds.firstText;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break viewNotFound;
            }

            // The cast follows the lookup, so a wrong root type fails with ClassCastException only
            // once the text was found.
            return new LinearTextBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
