/*
 * Binds a row whose LinearLayout root holds an image and a text view. The static bind method finds
 * both children by the ids in ViewIds and wraps them with the root. The fields are final, so a
 * binding stays tied to the views it was built with.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.ViewIds;

public final class LinearImageTextRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;

    public LinearImageTextRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * The declared return type is View rather than LinearLayout, so callers that need the layout
     * type read rootView directly.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearImageTextRowBinding bind(@NonNull View view) {
        int id;
        // The image is looked up first, then the text. The first one missing breaks to the throw,
        // and id still holds its value.
        viewNotFound:
        {
            id = ViewIds.rowImage;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break viewNotFound;
            }

            id = ViewIds.rowText;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break viewNotFound;
            }

            // The LinearLayout cast comes after both lookups. A wrongly typed root with a missing
            // child reports the missing child first.
            return new LinearImageTextRowBinding((LinearLayout) view, imageView, textView);
        }
        // Only a break reaches this line. getResourceName turns the id held at that moment into a
        // readable name. For example, it gives the name for ViewIds.rowText when the image was
        // found and the text was not.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
