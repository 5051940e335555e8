/*
 * Binds a LinearLayout row to an image, a text and a material switch. bind checks image, text and
 * toggle in that order and throws naming the first absent id. getRoot and getRootLayout return the
 * same root, typed as View and as LinearLayout.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class LinearSwitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final SwitchMaterial toggle;

  public LinearSwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView text, @NonNull SwitchMaterial toggle) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Gives callers the root as a LinearLayout without a cast; it is the same object getRoot
   * returns.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

    @NonNull
    public static LinearSwitchBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so the message names the missing view.
        int id;
        missingId:
        {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text == null) {
                break missingId;
            }

            // The switch is searched last, so its absence is reported only when image and text
            // were both found.
            id = R.id.toggle;
            SwitchMaterial toggle = ViewBindings.findChildViewById(view, id);
            if (toggle == null) {
                break missingId;
            }

            // Any root that is not a LinearLayout fails this cast.
            return new LinearSwitchBinding((LinearLayout) view, image, text, toggle);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
