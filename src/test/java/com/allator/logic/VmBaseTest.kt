/*
 * Tests VmStart's response handling against the app database. A successful list response is
 * returned unchanged and cached under its element class. A 401 returns null, posts one
 * NetworkErrorEvent, and clears the stored user's key and id while keeping the guest id. Each test
 * opens the database before registering on EventBus and unregisters before resetting, so no
 * storage or subscription carries over.
 */
package com.allator.logic

import com.allator.TestSupport
import com.allator.data.beans.PlaceCategory
import com.allator.data.beans.UserInfo
import com.allator.data.events.NetworkErrorEvent
import com.allator.repo.LocalRepo
import com.allator.repo.remote.Resp
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VmBaseTest {
    private val vm = VmStart()
    private val repo = LocalRepo()
    private val errors = mutableListOf<NetworkErrorEvent>()

    /**
     * EventBus's default posting mode delivers on the posting thread, so the event is in errors as
     * soon as the post returns.
     */
    @Subscribe fun onError(e: NetworkErrorEvent) { errors += e }

    @Before fun setUp() { TestSupport.openDb(); EventBus.getDefault().register(this) }
    @After fun tearDown() { EventBus.getDefault().unregister(this); TestSupport.reset() }

    @Test
    fun aListIsCachedByItsElementClass() = runBlocking {
        val cats = listOf(PlaceCategory().apply { id = 2; title = "Одежда" })
        assertEquals(cats, vm.handle(Resp.Success(cats)))
        assertEquals(listOf("Одежда"), repo.loadData(PlaceCategory::class.java).map { it.title })
    }

    @Test
    fun a401PostsTheErrorAndForgetsTheUser() = runBlocking {
        repo.storeUserInfo(UserInfo().apply { deviceId = "dev"; authKey = "key"; userId = 42; guestId = 7 })
        repo.loadUserInfo("dev")

        assertNull(vm.handle(Resp.Error(401, "Unauthorized")))

        // single() also fails if more or fewer than one error was posted.
        assertEquals(401, errors.single().httpCode)
        assertNull(UserInfo.AUTH_KEY)
        val user = repo.loadUserInfo("dev")!!
        assertNull(user.authKey)
        assertEquals(0, user.userId)
        assertEquals(7, user.guestId)
    }
}
