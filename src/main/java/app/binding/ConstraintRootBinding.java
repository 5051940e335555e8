/*
 * Holds a ConstraintLayout root and hands it back from getRoot. No lookup happens here, so the
 * caller finds and passes every view, and any child needed later must be found again under the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ConstraintRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    // Only the root is kept; the buttons and the text view are not stored.
    public ConstraintRootBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull TextView textView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
