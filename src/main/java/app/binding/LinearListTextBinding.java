/*
 * Creates or wraps a LinearLayout holding a list plus a title and a subtitle text. inflate builds
 * linear_list_text, optionally adds it to the parent, and calls bind. bind checks recycler,
 * titleText and subtitleText in that order and throws naming the first one absent.
 */
package app.binding;

import ai.selromex.tcheksdk.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearListTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public LinearListTextBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static LinearListTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent set layout params but leaves adding to
        // the branch below; when that branch runs, parent must be non-null.
        View root = inflater.inflate(R.layout.linear_list_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearListTextBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        // Every null result breaks out of this block with id left on the failing lookup; e.g. an
        // absent titleText yields a message naming titleText, and subtitleText is not searched.
        missingId:
        {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(view, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast.
            return new LinearListTextBinding((LinearLayout) view, recycler, titleText, subtitleText);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
