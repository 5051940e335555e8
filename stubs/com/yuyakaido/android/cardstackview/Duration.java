// Stand-in for com.yuyakaido.android.cardstackview.Duration (card-stack-view, served by no
// registry): a named length, in milliseconds, for a card's swipe animation.
package com.yuyakaido.android.cardstackview;

public enum Duration {
    /**
     * The library also has Fast and Slow.
     */
    Normal(200);

    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }
}
