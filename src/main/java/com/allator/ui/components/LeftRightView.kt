/*
 * Inflates its own layout into itself and, on ready(), shows a spinning large circular progress
 * drawable inside a circle image found by child position; stop() halts that spinner.
 */
package com.allator.ui.components

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.allator.R

class LeftRightView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var anim: ObjectAnimator? = null
    private var cpd: CircularProgressDrawable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.epl_view, this, true)
    }

    fun idle() {
    }

    fun ready() {
        // Expects the inflated layout's first child to be a ViewGroup whose first child is a
        // CircleImageView; otherwise these casts throw ClassCastException.
        val container = getChildAt(0) as ViewGroup
        val border = (container.getChildAt(0)) as CircleImageView
        cpd = CircularProgressDrawable(border.context)
        cpd?.setStyle(CircularProgressDrawable.LARGE)
        border.setImageDrawable(cpd)
        cpd?.start()
    }

    fun triggered() {
    }

    fun stop() {
        // Does nothing if ready() has never run, since cpd is still null then.
        cpd?.stop()
    }

    companion object {
        const val ANIMATION_DURATION = 300L
    }
}
