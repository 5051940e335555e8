package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a linear root, a text and a MaterialButton. It is built only through its constructor,
 * which stores the views unchecked.
 */
public final class LinearTextButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final MaterialButton button;

  public LinearTextButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.text = text;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
