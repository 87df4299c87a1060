// Stand-in for the EasyPullLayout library (com.hzn.lib), which no registry here serves: a small
// working pull-to-refresh container. Pulling its content down from the top reports the pulled
// fraction (1.0 at the trigger distance); letting go at 1.0 triggers, and stop() lets it go back.
package com.hzn.lib

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class EasyPullLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onPull: ((Int, Float, Boolean) -> Unit)? = null
    private var onTrigger: ((Int) -> Unit)? = null
    private val triggerDistance = 96 * resources.displayMetrics.density
    private var startY = 0f
    private var fraction = 0f
    private var triggered = false

    fun setOnPullListener(listener: (Int, Float, Boolean) -> Unit) {
        onPull = listener
    }

    fun setOnTriggerListener(listener: (Int) -> Unit) {
        onTrigger = listener
    }

    fun stop() {
        triggered = false
        fraction = 0f
        getChildAt(0)?.animate()?.translationY(0f)?.start()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) startY = ev.y
        val child = getChildAt(0) ?: return false
        return ev.actionMasked == MotionEvent.ACTION_MOVE && !triggered &&
                ev.y - startY > 0 && !child.canScrollVertically(-1)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val child = getChildAt(0) ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val pulled = (event.y - startY).coerceIn(0f, triggerDistance)
                fraction = pulled / triggerDistance
                child.translationY = pulled
                onPull?.invoke(TYPE_EDGE_TOP, fraction, true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (fraction == 1.0f) {
                    triggered = true
                    onTrigger?.invoke(TYPE_EDGE_TOP)
                } else {
                    stop()
                }
            }
        }
        return true
    }

    companion object {
        const val TYPE_EDGE_TOP = 0
    }
}
