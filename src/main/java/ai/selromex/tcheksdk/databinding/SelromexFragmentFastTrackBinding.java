/*
 * Holds typed references to the fast-track screen's views, with the ConstraintLayout root returned
 * by getRoot. Unlike the other bindings here, it has no inflate or bind of its own. Every view
 * must therefore be found by whoever calls the constructor, and the non-null annotations are the
 * only sign that each argument must be present.
 */
package ai.selromex.tcheksdk.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yuyakaido.android.cardstackview.CardStackView;

/**
 * Views of the fast-track card stack, built by FastTrackBindingInflater from res/layout/selromex_fragment_fast_track.xml.
 */
public final class SelromexFragmentFastTrackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FloatingActionButton buttonValidate;
    @NonNull
    public final CardStackView cardStackNew;
    @NonNull
    public final CardStackView cardStackOld;
    /**
     * Flow is a ConstraintLayout helper that positions the views it references; it is itself a
     * view in the tree, so it is held like the others.
     */
    @NonNull
    public final Flow flow;
    @NonNull
    public final TextView textCounter;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FloatingActionButton buttonDelete;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView textLocation;

    /**
     * Arguments follow field order; swapping two of the same type, such as buttonValidate and
     * buttonDelete or cardStackNew and cardStackOld, still compiles but binds them the wrong way
     * round.
     */
    public SelromexFragmentFastTrackBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton buttonValidate,
            @NonNull CardStackView cardStackNew,
            @NonNull CardStackView cardStackOld,
            @NonNull Flow flow,
            @NonNull TextView textCounter,
            @NonNull ProgressBar progressBar,
            @NonNull FloatingActionButton buttonDelete,
            @NonNull TextView textTitle,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView textLocation
    ) {
        this.rootView = rootView;
        this.buttonValidate = buttonValidate;
        this.cardStackNew = cardStackNew;
        this.cardStackOld = cardStackOld;
        this.flow = flow;
        this.textCounter = textCounter;
        this.progressBar = progressBar;
        this.buttonDelete = buttonDelete;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
        this.textLocation = textLocation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
