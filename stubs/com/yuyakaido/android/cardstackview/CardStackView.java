// Stand-in for com.yuyakaido.android.cardstackview.CardStackView (card-stack-view, served by no
// registry), written from the fast-track callers: a RecyclerView that shows its adapter's cards as
// a stack through a CardStackLayoutManager, and swipes the top card away (or brings the last one
// back) on request.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Unlike the library, no snap helper is attached to the view here, and setLayoutManager is
        // not overridden, so any layout manager is accepted, where the library's setLayoutManager
        // throws.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Swipes the top card away as the layout manager's SwipeAnimationSetting says. */
    public void swipe() {
        RecyclerView.LayoutManager manager = getLayoutManager();
        if (manager instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) manager).swipe();
        }
    }

    /** Puts the card swiped last back on top of the stack. */
    public void rewind() {
        RecyclerView.LayoutManager manager = getLayoutManager();
        if (manager instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) manager).rewind();
        }
    }
}
