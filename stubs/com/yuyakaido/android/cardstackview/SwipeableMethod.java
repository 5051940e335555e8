// Stand-in for com.yuyakaido.android.cardstackview.SwipeableMethod (card-stack-view, served by no
// registry): whether cards leave by a drag of the finger (manual), by CardStackView.swipe()
// (automatic), or both.
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod {
    AutomaticAndManual,
    /**
     * The library also has Manual and None.
     */
    Automatic;

    boolean canSwipeAutomatically() {
        return true;
    }

    boolean canSwipeManually() {
        return this == AutomaticAndManual;
    }
}
