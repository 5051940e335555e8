/*
 * Gathers a toolbar, a text, a HotSpotView, a progress bar and a button under a LinearLayout root
 * into one object with final fields. inflate produces the tree and sends its root to bind, which
 * looks up five ids in order and either builds the binding or throws for the first id it could not
 * find.
 */
package ai.selromex.tcheksdk.databinding;

import ai.selromex.tcheksdk.R;
import ai.selromex.tcheksdk.platform.customviews.hotspotview.HotSpotView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the extra-photo pattern step. Layout: res/layout/selromex_fragment_extra_photo_pattern.xml.
 */
public final class SelromexFragmentExtraPhotoPatternBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView textView;
    @NonNull
    public final HotSpotView hotSpotView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MaterialButton button;

    public SelromexFragmentExtraPhotoPatternBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView textView,
            @NonNull HotSpotView hotSpotView,
            @NonNull ProgressBar progressBar,
            @NonNull MaterialButton button
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.textView = textView;
        this.hotSpotView = hotSpotView;
        this.progressBar = progressBar;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelromexFragmentExtraPhotoPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation makes the call return the inflated root that bind needs;
        // parent only lends LayoutParams, and addView attaches the root afterwards on request.
        View root = inflater.inflate(R.layout.selromex_fragment_extra_photo_pattern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelromexFragmentExtraPhotoPatternBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        // Any break skips the return and reaches the throw; the return is the only other way out
        // of this block.
        missingId:
        {
            // Lookups search beneath the root, so if several children share an id the first match
            // in child order is taken.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.hotSpotView;
            // The result is stored as HotSpotView; a different view class under this id throws
            // ClassCastException here instead of yielding null.
            HotSpotView hotSpotView = ViewBindings.findChildViewById(view, id);
            if (hotSpotView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            // Reached after all five lookups succeed; the cast throws ClassCastException when the
            // layout's root is not a LinearLayout.
            return new SelromexFragmentExtraPhotoPatternBinding((LinearLayout) view, toolbar, textView, hotSpotView, progressBar, button);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
