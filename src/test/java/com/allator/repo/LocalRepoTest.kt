/*
 * Checks LocalRepo under Robolectric against the local database: that the schema has its tables,
 * that bean lists and the user record survive a write and a read, and which data tags checkStatus
 * reports as stale. TestSupport.openDb runs before each test and TestSupport.reset after it. The
 * repository calls run inside runBlocking so each test can call them in order and assert on their
 * results.
 */
package com.allator.repo

import com.allator.TestSupport
import com.allator.data.beans.Bonus
import com.allator.data.beans.Offer
import com.allator.data.beans.Place
import com.allator.data.beans.PlaceCategory
import com.allator.data.beans.Status
import com.allator.data.beans.UserInfo
import com.allator.repo.local.DaoUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LocalRepoTest {
    /**
     * JUnit makes a new instance for each test, so each test also gets its own LocalRepo.
     */
    private val repo = LocalRepo()

    @Before fun setUp() { TestSupport.openDb() }
    @After fun tearDown() = TestSupport.reset()

    @Test
    fun everyTableIsCreated() {
        val db = DaoUtils.getDbHelper().readableDatabase
        // Lists every table in SQLite's catalogue. The sequence ends at the first null, which
        // comes when moveToNext fails. `use` closes the cursor once the set is built.
        val tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }
        // Only presence is checked, so extra tables in the schema do not fail the test.
        for (name in listOf("offers", "offer_details", "places", "placeDetails", "place_categories", "status",
                "map", "place_map", "user_info", "bonus", "bonus_details", "service_data", "news", "push_notifications")) {
            assertTrue("table $name", name in tables)
        }
    }

    @Test
    fun listsOfBeansAndTheUserAreStoredAndReadBack() = runBlocking {
        // The two-element cats list checks that a list-valued field comes back whole and in order,
        // not just the scalar fields.
        val place = Place().apply { id = 3; title = "Кофейня"; cats = mutableListOf(1, 2) }
        // The class token tells writeDataList which table and mapping to use. Each bean type is
        // written with its own call.
        repo.writeDataList(listOf(place), Place::class.java)
        val bonus = Bonus().apply { id = 5; title = "Кофе в подарок"; price = 100 }
        repo.writeDataList(listOf(bonus), Bonus::class.java)
        val offer = Offer().apply { id = 8; placeTitle = "Кофейня" }
        repo.writeDataList(listOf(offer), Offer::class.java)

        val places = repo.loadData(Place::class.java)
        assertEquals(listOf("Кофейня"), places.map { it.title })
        assertEquals(listOf(1, 2), places[0].cats)
        // single() also fails if the write stored more than one Bonus row.
        assertEquals(100, repo.loadData(Bonus::class.java).single().price)
        assertEquals("Кофейня", repo.loadData(Offer::class.java).single().placeTitle)

        // Stores the user under deviceId "dev". The read on the next line looks it up by that same
        // id, and !! fails the test if nothing is found.
        repo.storeUserInfo(UserInfo().apply { deviceId = "dev"; authKey = "key"; userId = 42 })
        val user = repo.loadUserInfo("dev")!!
        assertEquals(42, user.userId)
        // Besides the returned object, the test expects the stored auth key to appear in the
        // class-level UserInfo.AUTH_KEY after the round trip.
        assertEquals("key", UserInfo.AUTH_KEY)
    }

    @Test
    fun checkStatusReturnsTheStaleTagsAndClearsTheirTables() = runBlocking {
        // One fixed instant keeps the test independent of the clock. The status fields below are
        // compared only to each other.
        val day = Date(1_700_000_000_000)
        // The stored status has all of its done flags set, so the test can later check which flags
        // survive checkStatus.
        val old = status(day).apply {
            id = 1
            isPlacecatUpdatedDone = true; isOffersUpdatedDone = true; isPlacesUpdatedDone = true
            isBonusUpdatedDone = true; isMap1UpdatedDone = true; isMap2UpdatedDone = true
        }
        repo.writeData(old, Status::class.java)
        repo.writeDataList(listOf(Place().apply { id = 1; title = "A" }), Place::class.java)
        // A category is stored as well, to show that a tag which is not stale leaves its table
        // untouched.
        repo.writeDataList(listOf(PlaceCategory().apply { id = 1; title = "Еда" }), PlaceCategory::class.java)

        // Only mapUpdated and mapFloor2 move forward by 60 000 ms; every other date equals the
        // stored one.
        val newer = status(day).apply { mapUpdated = Date(day.time + 60_000); mapFloor2 = Date(day.time + 60_000) }
        val stale = repo.checkStatus(newer)

        // The test expects exactly two tags: mapUpdated moving ahead marks PLACES, and mapFloor2
        // moving ahead marks FLOOR2.
        assertEquals(setOf(Status.TAG.PLACES, Status.TAG.FLOOR2), stale)
        // The PLACES tag empties the places table, while the place categories row from above is
        // kept.
        assertTrue(repo.loadData(Place::class.java).isEmpty())
        assertEquals(1, repo.loadData(PlaceCategory::class.java).size)
        // The stored status row with id 1 still has isOffersUpdatedDone set, because offersUpdated
        // did not change.
        assertTrue(repo.loadData(1, Status::class.java)!!.isOffersUpdatedDone)
    }

    @Test
    fun withoutAStoredStatusEveryTagIsStale() = runBlocking {
        // With no stored Status row, every value of Status.TAG is expected back, whatever the
        // dates of the incoming status.
        assertEquals(Status.TAG.values().toSet(), repo.checkStatus(status(Date())))
    }

    /**
     * Sets every date field to the same instant, so a test changes only the fields it wants to
     * differ.
     */
    private fun status(at: Date) = Status().apply {
        placecatUpd = at; offersUpdated = at; mapUpdated = at; bonusUpdated = at
        mapFloor1 = at; mapFloor2 = at; mapFloor3 = at; mapFloor4 = at; mapFloor5 = at; mapFloor6 = at
    }
}
