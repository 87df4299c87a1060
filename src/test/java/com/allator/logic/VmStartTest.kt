/*
 * Runs VmStart's start sequence against the in-process backend and checks what it stores and
 * requests. start drains the main looper until the condition holds or 20 s pass, and returns the
 * model either way so the caller can assert its state. One test checks that a full start fills the
 * database and that a second start requests no list again. The other stops the backend and checks
 * that the start stops short of READY and posts an error.
 */
package com.allator.logic

import android.os.Looper
import com.allator.TestBackend
import com.allator.TestSupport
import com.allator.data.beans.AMap
import com.allator.data.beans.Bonus
import com.allator.data.beans.Offer
import com.allator.data.beans.Place
import com.allator.data.beans.PlaceCategory
import com.allator.data.beans.ServiceData
import com.allator.data.events.NetworkErrorEvent
import com.allator.repo.LocalRepo
import com.allator.repo.local.DaoUtils
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VmStartTest {
    private val errors = mutableListOf<NetworkErrorEvent>()

    @Subscribe fun onError(e: NetworkErrorEvent) { errors += e }

    @Before fun setUp() { TestSupport.openDb(); EventBus.getDefault().register(this) }
    @After fun tearDown() { EventBus.getDefault().unregister(this); TestSupport.reset() }

    private fun start(until: (VmStart) -> Boolean): VmStart {
        val vm = VmStart()
        vm.init("device-1")
        val end = System.currentTimeMillis() + 20_000
        // Sleeping between idles gives work on other threads time to post its results back to the
        // main looper.
        while (!until(vm) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm
    }

    @Test
    fun theStartLoadsTheMallAndASecondStartReloadsNothingStale() = runBlocking {
        val backend = TestBackend.get()
        val vm = start { it.state == VmStart.StartState.DONE }
        assertEquals(VmStart.StartState.DONE, vm.state)

        val repo = LocalRepo()
        assertTrue(repo.loadData(PlaceCategory::class.java).isNotEmpty())
        assertTrue(repo.loadData(Place::class.java).size >= 10)
        assertTrue(repo.loadData(Offer::class.java).isNotEmpty())
        assertTrue(repo.loadData(Bonus::class.java).isNotEmpty())
        assertNotNull(repo.loadData(1, ServiceData::class.java))
        // Sorted so that the check does not depend on the order in which the maps were stored.
        assertEquals(listOf(1, 2), DaoUtils.readEntities(AMap::class.java).map { it.floor }.sorted())
        assertTrue(vm.user!!.guestId > 0)

        // Request counts are taken after the first start; equal counts after the second start show
        // that it reused the stored categories, maps and bonuses.
        val cats = backend.hits("place/category/list")
        val maps = backend.hits("place/map")
        val bonuses = backend.hits("bonus/list")
        assertEquals(VmStart.StartState.DONE, start { it.state == VmStart.StartState.DONE }.state)
        assertEquals(cats, backend.hits("place/category/list"))
        assertEquals(maps, backend.hits("place/map"))
        assertEquals(bonuses, backend.hits("bonus/list"))
        assertTrue(errors.isEmpty())
    }

    @Test
    fun withoutServiceDataTheStartStopsShortOfReadyAndSaysSo() {
        // With nothing serving the port, requests fail without an HTTP status, which the posted
        // error carries as code -1.
        TestBackend.stop()
        val vm = start { errors.any { it.message?.startsWith("Что-то пошло не так") == true } }
        // Gives the start time to move on after the error, so the state check below sees where it
        // stopped.
        Thread.sleep(300)
        assertFalse(vm.state == VmStart.StartState.READY || vm.state == VmStart.StartState.DONE)
        assertTrue(errors.any { it.httpCode == -1 && it.message!!.startsWith("Что-то пошло не так") })
    }
}
