/*
 * Binds a LinearLayout root to one required text view under the label id; bind throws a
 * NullPointerException naming label when it is missing.
 */
package app.binding;

import ai.selromex.tcheksdk.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextOnlyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  public LinearTextOnlyBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextOnlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws after the text was found.
      return new LinearTextOnlyBinding((LinearLayout) rootView, text);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
