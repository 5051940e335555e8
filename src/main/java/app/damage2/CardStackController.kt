/*
 * Sets up a card stack that shows one FastTrackItem card at a time. The init block configures a
 * CardStackLayoutManager, gives it to the FlexibleAdapter through
 * FastTrackFragment.CardStackPositions, and then attaches both to the given CardStackView. Swipes
 * are horizontal and automatic, and scrolling on both axes is turned off, so the user cannot drag
 * cards.
 */
package app.damage2

import ai.selromex.tcheksdk.ui.fasttrack.FastTrackFragment
import android.content.Context
import android.view.animation.AccelerateInterpolator
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeableMethod
import eu.davidea.flexibleadapter.FlexibleAdapter

class CardStackController(
    context: Context,
    val cardStackView: CardStackView
) {

    val layoutManager: CardStackLayoutManager
    val adapter = FlexibleAdapter<FastTrackItem>(emptyList())

    init {
        layoutManager = CardStackLayoutManager(context).apply {
            setStackFrom(StackFrom.None)
            setVisibleCount(1)
            setDirections(Direction.HORIZONTAL)
            setOverlayInterpolator(AccelerateInterpolator())
            setSwipeableMethod(SwipeableMethod.Automatic)
            setCanScrollHorizontal(false)
            setCanScrollVertical(false)
        }
        adapter.setFlexibleLayoutManager(FastTrackFragment.CardStackPositions(layoutManager))
        // Inside run, the bare names layoutManager and adapter refer to the CardStackView's own
        // properties, so the qualified this is needed to assign this controller's fields.
        cardStackView.run {
            layoutManager = this@CardStackController.layoutManager
            adapter = this@CardStackController.adapter
        }
    }
}
