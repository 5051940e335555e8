/*
 * Binds a ConstraintLayout root to two TextViews and an ImageView found beneath it. bind looks
 * them up in order: first text, second text, icon. On the first absent one it leaves the labeled
 * block and throws a NullPointerException naming that id; otherwise it casts the root and builds
 * the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;

public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final ImageView imageView;

    public ConstraintTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull ImageView imageView
    ) {
        this.rootView = rootView;
        this.textView = textView;
        this.textView2 = textView2;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintTextBinding bind(@NonNull View view) {
        // Holds the id being looked up; each step sets it before the lookup, so the throw reports
        // the exact view that failed.
        int id;
        viewNotFound:
        {
            id = ViewIds.headerFirstText;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break viewNotFound;
            }

            id = ViewIds.headerSecondText;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 == null) {
                break viewNotFound;
            }

            // Only reached when both texts were found; if the first text is absent, the icon is
            // never looked up.
            id = ViewIds.headerIcon;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break viewNotFound;
            }

            // The root cast happens last, so a wrong root type shows up as a ClassCastException
            // only after all three children were found.
            return new ConstraintTextBinding((ConstraintLayout) view, textView, textView2, imageView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
