/*
 * Wraps a ConstraintLayout root and its one required ImageButton, found by the actionButton id;
 * bind fails with a NullPointerException naming that id when the button is absent.
 */
package app.binding;

import ai.selromex.tcheksdk.R;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton button;

  public ConstraintButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintButtonBinding bind(@NonNull View rootView) {
    // Keeps the id being searched so the error path below can name it.
    int id;
    missingId: {
      id = R.id.actionButton;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only when the button was found; the root must be a ConstraintLayout, or the cast
      // throws.
      return new ConstraintButtonBinding((ConstraintLayout) rootView, button);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
