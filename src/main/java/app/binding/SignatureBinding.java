/*
 * Holds the four views of the signature sheet in final fields, so code reaches the buttons and the
 * drawing view without lookups. The constructor takes views already found, and getRoot returns the
 * ConstraintLayout that a caller shows or attaches.
 */
package app.binding;

import ai.selromex.tcheksdk.platform.customviews.signatureview.SignatureView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the signature sheet, built by SignatureReportFragment from LayoutRes.signature.
 */
public final class SignatureBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton dismissButton;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final SignatureView signatureView;

    public SignatureBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton dismissButton,
            @NonNull MaterialButton submitButton,
            @NonNull SignatureView signatureView
    ) {
        this.rootView = rootView;
        this.dismissButton = dismissButton;
        this.submitButton = submitButton;
        this.signatureView = signatureView;
    }

    /**
     * Narrowed from ViewBinding's View to ConstraintLayout, so callers reach layout methods on the
     * root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
