/*
 * Binds a NestedScrollView root to four TextInputLayout fields and two TextViews beneath it. bind
 * looks up the six children in a fixed order, the four inputs and then the two texts. It stops at
 * the first absent one and throws a NullPointerException that names its resource. Only when all
 * six are found does it cast the root and build the binding, so every field is set to a found
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import app.ids.ViewIds;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;
    @NonNull
    public final TextInputLayout textInputLayout;
    @NonNull
    public final TextInputLayout textInputLayout2;
    @NonNull
    public final TextInputLayout textInputLayout3;
    @NonNull
    public final TextInputLayout textInputLayout4;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;

    public FormBinding(
            @NonNull NestedScrollView rootView,
            @NonNull TextInputLayout textInputLayout,
            @NonNull TextInputLayout textInputLayout2,
            @NonNull TextInputLayout textInputLayout3,
            @NonNull TextInputLayout textInputLayout4,
            @NonNull TextView textView,
            @NonNull TextView textView2
    ) {
        this.rootView = rootView;
        this.textInputLayout = textInputLayout;
        this.textInputLayout2 = textInputLayout2;
        this.textInputLayout3 = textInputLayout3;
        this.textInputLayout4 = textInputLayout4;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding bind(@NonNull View view) {
        // Each lookup assigns this before searching, so after a break it names the view that was
        // not found.
        int id;
        viewNotFound:
        {
            // Order decides only which error is reported: if the first and third inputs are both
            // absent, the message names the first, because its break comes first.
            id = ViewIds.formFirstInput;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, id);
            if (textInputLayout == null) {
                break viewNotFound;
            }

            id = ViewIds.formSecondInput;
            TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(view, id);
            if (textInputLayout2 == null) {
                break viewNotFound;
            }

            id = ViewIds.formThirdInput;
            TextInputLayout textInputLayout3 = ViewBindings.findChildViewById(view, id);
            if (textInputLayout3 == null) {
                break viewNotFound;
            }

            id = ViewIds.formFourthInput;
            TextInputLayout textInputLayout4 = ViewBindings.findChildViewById(view, id);
            if (textInputLayout4 == null) {
                break viewNotFound;
            }

            // The text lookups run only after all four inputs were found.
            id = ViewIds.formFirstText;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break viewNotFound;
            }

            id = ViewIds.formSecondText;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 == null) {
                break viewNotFound;
            }

            // A root that is not a NestedScrollView throws ClassCastException here, after the
            // lookups, instead of the NullPointerException below.
            return new FormBinding((NestedScrollView) view,
                    textInputLayout,
                    textInputLayout2,
                    textInputLayout3,
                    textInputLayout4,
                    textView,
                    textView2);
        }
        // Only a break from the block above reaches this throw; the message uses the full resource
        // name of the id that failed.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
