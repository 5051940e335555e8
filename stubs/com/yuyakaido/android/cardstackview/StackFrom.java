// Stand-in for com.yuyakaido.android.cardstackview.StackFrom (card-stack-view, served by no
// registry): where the cards under the top one peek out. None: they lie centred under it.
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    /**
     * The library has more values.
     */
    None
}
