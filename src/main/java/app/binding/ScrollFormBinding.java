/*
 * Creates or wraps a scrolling form: a NestedScrollView root with six text input layouts, an error
 * text, an optional card, an image and a footer text. bind searches the required views in a fixed
 * order and throws with the name of the first one absent, while the card lookup never fails.
 * inflate builds scroll_form, optionally adds it to the parent, and routes it through bind.
 */
package app.binding;

import ai.selromex.tcheksdk.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputLayout zipLayout;

  @NonNull
  public final TextView errorText;

  /**
   * Null when the bound layout has no formCard child, so callers must check it before use, unlike
   * every other field here.
   */
  @Nullable
  public final MaterialCardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView footerText;

  public ScrollFormBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputLayout addressLayout,
      @NonNull TextInputLayout cityLayout, @NonNull TextInputLayout zipLayout,
      @NonNull TextView errorText, @Nullable MaterialCardView card, @NonNull ImageView image,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.addressLayout = addressLayout;
    this.cityLayout = cityLayout;
    this.zipLayout = zipLayout;
    this.errorText = errorText;
    this.card = card;
    this.image = image;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Set before each required lookup so that a break leaves it on the failing id; e.g. a missing
    // cityLayout yields a message naming cityLayout, and zipLayout onward is not searched.
    int id;
    missingId: {
      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.cityLayout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.zipLayout;
      TextInputLayout zipLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Optional view: may be absent, so it is not checked for null
      MaterialCardView card = ViewBindings.findChildViewById(rootView, R.id.formCard);

      // The optional card lookup leaves id alone, so the next failure still reports its own id,
      // here formImage.
      id = R.id.formImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The card is passed through even when null; the root must be a NestedScrollView for the
      // cast.
      return new ScrollFormBinding((NestedScrollView) rootView, nameLayout, emailLayout,
          phoneLayout, addressLayout, cityLayout, zipLayout, errorText, card, image, footerText);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only provides layout params. The view is added on
        // the next lines when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.scroll_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after inflating means a scroll_form missing any required id fails here, just as
        // a direct bind call would.
        return bind(root);
    }
}
