// Stand-in for com.yuyakaido.android.cardstackview.Direction (card-stack-view, served by no
// registry): the ways a card can leave the stack. Written from the fast-track callers.
package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Direction {
    Left,
    Right,
    Top,
    Bottom;

    /**
     * The library also has VERTICAL and FREEDOM lists; this stub does not.
     */
    public static final List<Direction> HORIZONTAL = Collections.unmodifiableList(Arrays.asList(Left, Right));
}
