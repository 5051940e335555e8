/*
 * Binds a FrameLayout root to a hot-spot view and a label. bind searches hotSpot, hotSpotCard and
 * hotSpotLabel in that order and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import ai.selromex.tcheksdk.R;
import ai.selromex.tcheksdk.platform.customviews.hotspotview.HotSpotView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameHotSpotBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HotSpotView hotSpot;

  @NonNull
  public final TextView label;

  public FrameHotSpotBinding(@NonNull FrameLayout rootView, @NonNull HotSpotView hotSpot,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.hotSpot = hotSpot;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameHotSpotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hotSpot;
      HotSpotView hotSpot = ViewBindings.findChildViewById(rootView, id);
      if (hotSpot == null) {
        break missingId;
      }

      // A missing hotSpotCard makes bind fail even when hotSpot and hotSpotLabel are present; the
      // card itself is not stored.
      id = R.id.hotSpotCard;
      CardView root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.hotSpotLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FrameHotSpotBinding((FrameLayout) rootView, hotSpot, label);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
