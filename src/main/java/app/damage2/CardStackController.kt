package app.damage2

import ai.selromex.tcheksdk.ui.fasttrack.FastTrackFragment
import android.content.Context
import android.view.animation.AccelerateInterpolator
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import w8.b_2

/**
 * Binds a card stack view to one layout manager and adapter pair, both configured once at
 * construction.
 */
class CardStackController(
    context: Context,
    val cardStackView: CardStackView
) {

    val layoutManager: CardStackLayoutManager
    val adapter = b_2<FastTrackItem>(emptyList())

    init {
        layoutManager = CardStackLayoutManager(context).apply {
            d2()
            e2()
            c2()
            X1(AccelerateInterpolator())
            f2()
            Z1()
            b2()
        }
        // The adapter takes positions from layoutManager, so the layout manager must be built
        // first.
        adapter.Y(FastTrackFragment.CardStackPositions(layoutManager))
        cardStackView.run {
            // The qualified this is needed because inside run these names mean the view's own
            // properties.
            layoutManager = this@CardStackController.layoutManager
            adapter = this@CardStackController.adapter
        }
    }
}
