// Stand-in for com.yuyakaido.android.cardstackview.CardStackListener (card-stack-view, served by
// no registry): what a CardStackLayoutManager reports while the top card is dragged, swiped away,
// brought back, or shown.
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    /** The top card moves towards direction; ratio is 0 at rest and 1 at the swipe threshold. */
    void onCardDragging(Direction direction, float ratio);

    /** The top card has left the stack; the next one is now on top. */
    void onCardSwiped(Direction direction);

    /** The card swiped last is back on top. */
    void onCardRewound();

    /** A drag ended below the threshold and the card went back to its place. */
    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);

    CardStackListener DEFAULT = new CardStackListener() {
        @Override public void onCardDragging(Direction direction, float ratio) {}
        @Override public void onCardSwiped(Direction direction) {}
        @Override public void onCardRewound() {}
        @Override public void onCardCanceled() {}
        @Override public void onCardAppeared(View view, int position) {}
        @Override public void onCardDisappeared(View view, int position) {}
    };
}
