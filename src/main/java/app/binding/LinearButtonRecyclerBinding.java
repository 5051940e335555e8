/*
 * Holds a LinearLayout root together with a MaterialButton and a RecyclerView passed in by the
 * caller. It does no lookups of its own, so the caller must supply all three views, and getRoot
 * returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class LinearButtonRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView recycler;

  public LinearButtonRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton button, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.button = button;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
