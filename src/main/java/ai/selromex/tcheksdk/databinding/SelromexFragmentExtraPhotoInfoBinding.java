/*
 * Gathers twelve views under a LinearLayout root: a toolbar, an image, a RecyclerView list, a
 * severity group made of a title, a bar, a Slider and three labels, two buttons and a progress
 * bar. inflate creates the tree unattached, adds it to parent on request, and passes its root to
 * bind. bind resolves the ids in a fixed order and builds the binding only when every one of them
 * is found; the first missing id ends the search and is named in the exception. The constructor
 * stores the references as given, so the fields stay fixed to the tree that was bound.
 */
package ai.selromex.tcheksdk.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

/**
 * Views of the extra-damage info step. Layout: res/layout/selromex_fragment_extra_photo_info.xml.
 */
public final class SelromexFragmentExtraPhotoInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final ImageView patternImage;
    @NonNull
    public final RecyclerView damageTypeList;
    @NonNull
    public final TextView severityTitle;
    @NonNull
    public final View severityBar;
    @NonNull
    public final Slider severitySlider;
    @NonNull
    public final TextView minSeverityLabel;
    @NonNull
    public final TextView severityLabel;
    @NonNull
    public final TextView maxSeverityLabel;
    @NonNull
    public final MaterialButton backButton;
    @NonNull
    public final MaterialButton validateButton;
    @NonNull
    public final ProgressBar progressBar;

    public SelromexFragmentExtraPhotoInfoBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialToolbar toolbar,
            @NonNull ImageView patternImage,
            @NonNull RecyclerView damageTypeList,
            @NonNull TextView severityTitle,
            @NonNull View severityBar,
            @NonNull Slider severitySlider,
            @NonNull TextView minSeverityLabel,
            @NonNull TextView severityLabel,
            @NonNull TextView maxSeverityLabel,
            @NonNull MaterialButton backButton,
            @NonNull MaterialButton validateButton,
            @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.patternImage = patternImage;
        this.damageTypeList = damageTypeList;
        this.severityTitle = severityTitle;
        this.severityBar = severityBar;
        this.severitySlider = severitySlider;
        this.minSeverityLabel = minSeverityLabel;
        this.severityLabel = severityLabel;
        this.maxSeverityLabel = maxSeverityLabel;
        this.backButton = backButton;
        this.validateButton = validateButton;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelromexFragmentExtraPhotoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's root instead of parent; parent
        // only supplies LayoutParams here, and the root is added to it later when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.selromex_fragment_extra_photo_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelromexFragmentExtraPhotoInfoBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        // One exit for all failures: each break skips the return at the end of the block and
        // reaches the throw, where id names the view that was missing.
        missingId:
        {
            // Ids such as toolbar, backButton and progressBar are shared by name across layouts in
            // R, but each lookup searches only beneath this root, so views of other screens are
            // not picked up unless they sit inside this tree.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.patternImage;
            ImageView patternImage = ViewBindings.findChildViewById(view, id);
            if (patternImage == null) {
                break missingId;
            }

            id = R.id.damageTypeList;
            RecyclerView damageTypeList = ViewBindings.findChildViewById(view, id);
            if (damageTypeList == null) {
                break missingId;
            }

            id = R.id.severityTitle;
            TextView severityTitle = ViewBindings.findChildViewById(view, id);
            if (severityTitle == null) {
                break missingId;
            }

            id = R.id.severityBar;
            // severityBar is typed as plain View, so any view class under this id passes; typed
            // lookups like the Slider below throw ClassCastException instead when the found view
            // has another class.
            View severityBar = ViewBindings.findChildViewById(view, id);
            if (severityBar == null) {
                break missingId;
            }

            id = R.id.severitySlider;
            Slider severitySlider = ViewBindings.findChildViewById(view, id);
            if (severitySlider == null) {
                break missingId;
            }

            id = R.id.minSeverityLabel;
            TextView minSeverityLabel = ViewBindings.findChildViewById(view, id);
            if (minSeverityLabel == null) {
                break missingId;
            }

            id = R.id.severityLabel;
            TextView severityLabel = ViewBindings.findChildViewById(view, id);
            if (severityLabel == null) {
                break missingId;
            }

            id = R.id.maxSeverityLabel;
            TextView maxSeverityLabel = ViewBindings.findChildViewById(view, id);
            if (maxSeverityLabel == null) {
                break missingId;
            }

            // For example, if the first nine views exist but backButton does not, id is
            // R.id.backButton at the break, and validateButton and progressBar are never looked
            // up.
            id = R.id.backButton;
            MaterialButton backButton = ViewBindings.findChildViewById(view, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.validateButton;
            MaterialButton validateButton = ViewBindings.findChildViewById(view, id);
            if (validateButton == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; anything else throws
            // ClassCastException even though all twelve lookups succeeded.
            return new SelromexFragmentExtraPhotoInfoBinding((LinearLayout) view, toolbar, patternImage, damageTypeList, severityTitle, severityBar, severitySlider, minSeverityLabel, severityLabel, maxSeverityLabel, backButton, validateButton, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
