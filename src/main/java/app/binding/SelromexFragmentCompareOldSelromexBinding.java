/*
 * Binds a picker screen with a ConstraintLayout root: a title, a RecyclerView, and cancel and
 * compare buttons. inflate creates the layout and calls bind. bind finds the four children in
 * order and returns them with the root, or throws with the resource name of the first one that is
 * absent.
 */
package app.binding;

import ai.selromex.tcheksdk.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the older-scan picker. Layout: res/layout/selromex_fragment_compare_old_selromex.xml.
 */
public final class SelromexFragmentCompareOldSelromexBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final MaterialButton compareButton;

    /**
     * cancelButton and compareButton are both MaterialButton, so their positions here must match
     * the call in bind. Swapped arguments would still compile and go unnoticed.
     */
    public SelromexFragmentCompareOldSelromexBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView title,
            @NonNull RecyclerView recyclerView,
            @NonNull MaterialButton cancelButton,
            @NonNull MaterialButton compareButton
    ) {
        this.rootView = rootView;
        this.title = title;
        this.recyclerView = recyclerView;
        this.cancelButton = cancelButton;
        this.compareButton = compareButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then adds the root itself only when attachToParent is true. That
     * path needs a non-null parent, or addView throws NullPointerException.
     */
    @NonNull
    public static SelromexFragmentCompareOldSelromexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.selromex_fragment_compare_old_selromex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds title, then recyclerView, then cancelButton, then compareButton. For example, if the
     * layout lacks the compare button, the exception names R.id.compareButton and the three views
     * found earlier are discarded.
     */
    @NonNull
    public static SelromexFragmentCompareOldSelromexBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.compareButton;
            MaterialButton compareButton = ViewBindings.findChildViewById(view, id);
            if (compareButton == null) {
                break missingId;
            }

            // The other bindings here use LinearLayout or FrameLayout roots, but this root must be
            // a ConstraintLayout, or the cast throws ClassCastException.
            return new SelromexFragmentCompareOldSelromexBinding((ConstraintLayout) view, title, recyclerView, cancelButton, compareButton);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
