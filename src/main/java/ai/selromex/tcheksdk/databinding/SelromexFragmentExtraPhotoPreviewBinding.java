/*
 * Wraps the inflated preview layout in typed, non-null view references, so callers never look
 * views up by id themselves. inflate turns the layout into a detached view tree, adds it to a
 * parent only on request, and hands it to bind. bind resolves each child view in a fixed order. It
 * either builds the binding or throws naming the first id it could not find, so an existing
 * binding always has all nine views set. The fields are final and assigned once, in the
 * constructor.
 */
package ai.selromex.tcheksdk.databinding;

import ai.selromex.tcheksdk.R;
import ai.selromex.tcheksdk.platform.customviews.hotspotview.HotSpotView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the extra-photo preview step. Layout: res/layout/selromex_fragment_extra_photo_preview.xml.
 */
public final class SelromexFragmentExtraPhotoPreviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView txtViewDesc;
    @NonNull
    public final HotSpotView hotSpotView;
    @NonNull
    public final TextInputLayout tilVin;
    @NonNull
    public final MaterialButton addDamageButton;
    @NonNull
    public final MaterialButton btnValidateWithoutDamage;
    @NonNull
    public final View progressView;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Stores the views as given and checks nothing itself; bind is the path that guarantees each
     * one was found under the root.
     */
    public SelromexFragmentExtraPhotoPreviewBinding(
            @NonNull FrameLayout rootView,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView txtViewDesc,
            @NonNull HotSpotView hotSpotView,
            @NonNull TextInputLayout tilVin,
            @NonNull MaterialButton addDamageButton,
            @NonNull MaterialButton btnValidateWithoutDamage,
            @NonNull View progressView,
            @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.txtViewDesc = txtViewDesc;
        this.hotSpotView = hotSpotView;
        this.tilVin = tilVin;
        this.addDamageButton = addDamageButton;
        this.btnValidateWithoutDamage = btnValidateWithoutDamage;
        this.progressView = progressView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelromexFragmentExtraPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes the inflater return the layout's own root and use parent only
        // for layout parameters; attaching by hand below keeps bind working on that root rather
        // than on the parent.
        View root = inflater.inflate(R.layout.selromex_fragment_extra_photo_preview, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelromexFragmentExtraPhotoPreviewBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        // Every lookup that succeeds falls through to the return inside this block; any missing
        // view breaks out to the throw below, so the constructor never runs with a null view.
        missingId:
        {
            // The id is stored before each lookup so that, on a break, it still holds the id that
            // failed; if txtViewDesc is absent, id is R.id.txtViewDesc when the throw runs, and
            // the later views are never searched.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtViewDesc;
            TextView txtViewDesc = ViewBindings.findChildViewById(view, id);
            if (txtViewDesc == null) {
                break missingId;
            }

            id = R.id.hotSpotView;
            HotSpotView hotSpotView = ViewBindings.findChildViewById(view, id);
            if (hotSpotView == null) {
                break missingId;
            }

            id = R.id.tilVin;
            TextInputLayout tilVin = ViewBindings.findChildViewById(view, id);
            if (tilVin == null) {
                break missingId;
            }

            id = R.id.addDamageButton;
            MaterialButton addDamageButton = ViewBindings.findChildViewById(view, id);
            if (addDamageButton == null) {
                break missingId;
            }

            id = R.id.btnValidateWithoutDamage;
            MaterialButton btnValidateWithoutDamage = ViewBindings.findChildViewById(view, id);
            if (btnValidateWithoutDamage == null) {
                break missingId;
            }

            id = R.id.progressView;
            View progressView = ViewBindings.findChildViewById(view, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a layout with another root type fails here with
            // ClassCastException, after all lookups succeeded, rather than with the missing-view
            // message.
            return new SelromexFragmentExtraPhotoPreviewBinding((FrameLayout) view, toolbar, txtViewDesc, hotSpotView, tilVin, addDamageButton, btnValidateWithoutDamage, progressView, progressBar);
        }
        // Reached only through a break; getResourceName turns the stored numeric id into its full
        // resource name, so the message names the view.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
