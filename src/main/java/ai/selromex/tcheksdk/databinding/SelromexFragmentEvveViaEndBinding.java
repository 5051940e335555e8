/*
 * Holds eight views of one screen as final fields, including a ConstraintLayout contentLayout held
 * apart from the rootView. It has no inflate or bind of its own: whoever creates it must find each
 * view first and pass it to the constructor.
 */
package ai.selromex.tcheksdk.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the capture end screen, built by EvveViaEndFragment from res/layout/selromex_fragment_shoot_inspect_end.xml.
 */
public final class SelromexFragmentEvveViaEndBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MaterialButton nextButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final MaterialToolbar toolbar;

    public SelromexFragmentEvveViaEndBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull MaterialButton nextButton,
            @NonNull ProgressBar progressBar,
            @NonNull TextView statusText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView subtitleText,
            @NonNull MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.nextButton = nextButton;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the rootView given to the constructor, not contentLayout.
        return rootView;
    }
}
