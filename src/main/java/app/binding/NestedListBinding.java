/*
 * Binds a NestedScrollableHost root to the RecyclerView inside it, found by nestedRecycler. bind
 * throws a NullPointerException naming that id when the list is absent.
 */
package app.binding;

import ai.selromex.tcheksdk.R;
import ai.selromex.tcheksdk.platform.customviews.NestedScrollableHost;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NestedListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollableHost rootView;

  @NonNull
  public final RecyclerView recycler;

  public NestedListBinding(@NonNull NestedScrollableHost rootView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nestedRecycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires the root itself to be a NestedScrollableHost; a plain container with the
      // same child fails here.
      return new NestedListBinding((NestedScrollableHost) rootView, recycler);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
