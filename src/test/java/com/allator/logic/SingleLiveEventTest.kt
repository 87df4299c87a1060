package com.allator.logic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The screens' one-shot events: what each observer of a view gets, as the screens register them. */
@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {
    private class View : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    private val event = SingleLiveEvent<Int>()

    /** One place of a screen that registers (as onResume does each time). */
    private fun fill(view: View, into: MutableList<Int>) = event.observe(view) { into += it }

    @Test
    fun eachObserverGetsEachNewValueOnceAndASecondRegistrationFromOnePlaceReplacesTheFirst() {
        val view = View()
        event.value = 1
        val filled = mutableListOf<Int>()
        fill(view, filled)
        // a value set before anybody observed waits for the first observer
        assertEquals(listOf(1), filled)

        val navigated = mutableListOf<Int>()
        event.observe(view) { navigated += it }
        event.value = 2
        assertEquals(listOf(1, 2), filled)
        assertEquals(listOf(2), navigated)

        val filledAgain = mutableListOf<Int>()
        fill(view, filledAgain)
        event.value = 3
        assertEquals(listOf(1, 2), filled)
        assertEquals(listOf(3), filledAgain)
        assertEquals(listOf(2, 3), navigated)

        // a recreated view gets no old value
        view.registry.currentState = Lifecycle.State.DESTROYED
        val recreated = mutableListOf<Int>()
        fill(View(), recreated)
        assertEquals(listOf<Int>(), recreated)
    }
}
