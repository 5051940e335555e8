/*
 * Binds a LinearLayout root to one required CheckBox found under the label id; bind throws a
 * NullPointerException naming that id when it is missing.
 */
package app.binding;

import ai.selromex.tcheksdk.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearCheckBoxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  public LinearCheckBoxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      // LinearTextOnlyBinding and LinearTwoTextsBinding also read the label id, as a plain
      // TextView; here the found view is typed as a CheckBox.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new LinearCheckBoxBinding((LinearLayout) rootView, checkBox);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
