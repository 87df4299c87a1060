/*
 * Wires a pull layout to a LeftRightView: a pull reaching exactly 1.0 calls ready(), any other
 * pull calls idle(), a trigger runs updater, and stop() halts both views.
 */
package com.allator.ui.components

import com.hzn.lib.EasyPullLayout

class MainFeedsUpdater(val eplView: EasyPullLayout, val eplProgress: LeftRightView, val updater: () -> Unit) {
    enum class FeedType(val v: Int) {
        Promo(0), Bonus(1), Offers(2), Cinema(3), Prizes(4), Events(5), Food(6)
    }

    fun stop() {
        eplView.stop()
        eplProgress.stop()
    }

    init {
        eplView.setOnPullListener { from, to, par ->
            if (to == 1.0f) eplProgress.ready() else eplProgress.idle()
        }
        eplView.setOnTriggerListener { from ->
            updater()
        }
    }
}
