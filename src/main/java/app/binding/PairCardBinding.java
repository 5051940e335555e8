package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two nested card bindings, each with its own root; getRoot returns only the outer
 * ConstraintLayout.
 */
public final class PairCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CardTextBinding cardTextBinding;
    @NonNull
    public final CardTextBinding cardTextBinding2;

    // The two text views are accepted but not kept.
    public PairCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardTextBinding cardTextBinding,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull CardTextBinding cardTextBinding2
    ) {
        this.rootView = rootView;
        this.cardTextBinding = cardTextBinding;
        this.cardTextBinding2 = cardTextBinding2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
