/*
 * Binds a LinearLayout row to a text view and an icon image, found by iconRowText and
 * iconRowImage. bind checks the text first and throws naming the first id not present.
 */
package app.binding;

import ai.selromex.tcheksdk.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView icon;

  public LinearTextIconBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.text = text;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconRowText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.iconRowImage;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Both views are non-null here; the cast requires a LinearLayout root.
      return new LinearTextIconBinding((LinearLayout) rootView, text, icon);
    }

    // The message carries the resource name of the failing id, e.g. iconRowImage when only the
    // icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
