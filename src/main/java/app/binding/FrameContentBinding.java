/*
 * Creates or wraps a FrameLayout whose required child FrameLayout, with id content, is exposed as
 * the content field. inflate builds the frame_content layout and then calls bind, so both paths
 * share the same lookup and the same error.
 */
package app.binding;

import ai.selromex.tcheksdk.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  public FrameContentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static FrameContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view. Adding is done just below, only on request, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.frame_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameContentBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(view, id);
            if (content == null) {
                break missingId;
            }

            return new FrameContentBinding((FrameLayout) view, content);
        }
        // Reached only through the break, with id equal to R.id.content.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
