/*
 * Holds typed references to the views of a card layout: a CardView root with a button, a hot-spot
 * view and three text views. bind searches each required child by id in a fixed order. It either
 * builds the holder or throws a NullPointerException naming the first id it could not find. The
 * constructor only stores what it is given, and getRoot hands back the card.
 */
package app.binding;

import ai.selromex.tcheksdk.R;
import ai.selromex.tcheksdk.platform.customviews.hotspotview.HotSpotView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardHotSpotBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final HotSpotView hotSpot;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  public CardHotSpotBinding(@NonNull CardView rootView, @NonNull ImageButton button,
      @NonNull HotSpotView hotSpot, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.button = button;
    this.hotSpot = hotSpot;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHotSpotBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id whose search returned null;
    // e.g. if cardHotSpot is absent, id equals R.id.cardHotSpot when the block exits.
    int id;
    // Any null result breaks out of this labelled block, so only a complete set of views reaches
    // the return; checking stops at the first missing id, and later ids are never searched.
    missingId: {
      id = R.id.cardButton;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardHotSpot;
      HotSpotView hotSpot = ViewBindings.findChildViewById(rootView, id);
      if (hotSpot == null) {
        break missingId;
      }

      // These four lookups only gate success: a layout lacking any of them makes bind throw, while
      // the constructor receives just the button, the hot spot and the three texts.
      id = R.id.contentColumn;
      LinearLayout contentColumn = ViewBindings.findChildViewById(rootView, id);
      if (contentColumn == null) {
        break missingId;
      }

      id = R.id.actionWrapper;
      FrameLayout actionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (actionWrapper == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.row;
      View row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.cardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cardSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.cardValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a CardView; any other root type raises
      // ClassCastException here, after all the children were found.
      return new CardHotSpotBinding((CardView) rootView, button, hotSpot, titleText, subtitleText,
          valueText);
    }

    // getResourceName turns the numeric id into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
