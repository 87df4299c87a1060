/*
 * Drives the app's place screens under Robolectric against TestBackend: the catalogue with
 * category chips and quick filter, likes, favourites, place details with offers and bonuses, the
 * indoor map, routes across floors and search. Every test starts from a home screen with both
 * carousels loaded. Map tests first wait until the start-up load's floor maps are recorded in the
 * Status entry of LocalRepo, then find the MapView of the current screen and draw frames by hand.
 * The test object itself subscribes to EventBus to count route answers.
 */
package com.allator.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allator.AppRun
import com.allator.R
import com.allator.Utils
import com.allator.data.beans.Place
import com.allator.data.beans.Status
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.allator.repo.LocalRepo
import com.allator.ui.components.MapView
import com.allator.ui.fragments.MapSimpleFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The place jobs, from the start through their screens, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlaceJobsTest {
    @After fun tearDown() = AppRun.reset()

    /**
     * Waits for two carousel texts, so both home carousels have loaded before a test goes on.
     */
    private fun home(signedIn: Boolean = false): AppRun = AppRun(signedIn).apply {
        waitFor("the home screen's carousels") { "Космический рейс" in texts() && "Кофе в подарок" in texts() }
    }

    private fun AppRun.rows(listId: Int): List<String> {
        val l = activity.findViewById<RecyclerView>(listId)
        // Flattens the texts of the rows currently attached to the list, in child order; rows
        // scrolled off screen are not included.
        return (0 until l.childCount).flatMap { texts(l.getChildAt(it)) }
    }

    private fun AppRun.type(text: String) {
        activity.findViewById<EditText>(R.id.editTextSearch).setText(text)
        // idle lets the work posted by the text change run before the caller reads the list.
        idle()
    }

    private fun AppRun.placesTab() {
        // Setting the selected item goes through the bottom navigation's own selection handling;
        // the row lookup after it confirms that the catalogue has loaded a known place.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.placesFragment
        waitForDestination(R.id.placesFragment)
        row(R.id.recyclerViewPlace, "Аптека Здоровье")
    }

    @Test
    fun theCatalogueFiltersByACategoryChipAndTheQuickFilter() {
        val run = home()
        run.placesTab()
        run.click(R.id.imageViewCats)
        run.waitForDestination(R.id.catsFragment)
        run.row(R.id.recyclerViewCats, "Электроника").performClick()
        run.waitForDestination(R.id.placesFragment)
        // One category chip narrows the catalogue to that category's two places.
        run.waitFor("the category's places") { run.rows(R.id.recyclerViewPlace) == listOf("Салон связи Сигнал", "ТехноТочка") }
        val chips = run.activity.findViewById<ChipGroup>(R.id.layoutChips)
        assertEquals("Электроника", run.texts(chips).single())
        // a second category: one chip each, the places of either
        run.click(R.id.imageViewCats)
        run.waitForDestination(R.id.catsFragment)
        run.row(R.id.recyclerViewCats, "Детские товары").performClick()
        run.waitForDestination(R.id.placesFragment)
        // With a second category, the list holds the places of either category, 2 + 2 = 4, in the
        // asserted order.
        run.waitFor("the two categories' places") { run.rows(R.id.recyclerViewPlace).size == 4 }
        assertEquals(listOf("Батутный центр Прыг", "Город игрушек", "Салон связи Сигнал", "ТехноТочка"), run.rows(R.id.recyclerViewPlace))
        val chips2 = run.activity.findViewById<ChipGroup>(R.id.layoutChips)
        assertEquals(listOf("Детские товары", "Электроника"), run.texts(chips2).sorted())
        // the quick filter: from 3 letters, by title or tag
        run.type("об")
        assertEquals(4, run.rows(R.id.recyclerViewPlace).size)
        run.type("обув")
        run.waitFor("the filtered list") { run.rows(R.id.recyclerViewPlace) == listOf("Обувной мир") }
    }

    /**
     * A place counts as liked when its stored copy in LocalRepo has favorite equal to 1; the !!
     * throws if that place is not stored.
     */
    private fun liked(placeId: Int) = LocalRepo().loadDataSync(placeId, Place::class.java)!!.favorite == 1

    @Test
    fun aStarLikesAndUnlikesAPlace() {
        val run = home()
        run.placesTab()
        // Guest favourites are keyed "g" plus the device's guest id at the backend, signed-in ones
        // "u" plus the user id; each wait needs both the backend entry and the local flag.
        val guest = "g" + run.backend.state().guestIdOf("test-device")
        run.row(R.id.recyclerViewPlace, "Аптека Здоровье").findViewById<View>(R.id.layoutStar).performClick()
        run.waitFor("the like at the stand-in") { 104 in run.backend.state().favourites(guest) && liked(104) }
        run.row(R.id.recyclerViewPlace, "Аптека Здоровье").findViewById<View>(R.id.layoutStar).performClick()
        run.waitFor("the unlike at the stand-in") { 104 !in run.backend.state().favourites(guest) && !liked(104) }
    }

    @Test
    fun myFavouritesFromTheProfileMenuComeFirst() {
        val run = home(signedIn = true)
        val owner = "u" + run.backend.state().user(AppRun.PHONE).id
        run.backend.state().setFavourite(owner, 205, true) // liked earlier, on another device
        // The profile menu's row 3 navigates so.
        run.nav.navigate(R.id.placesFavFragment)
        run.waitForDestination(R.id.placesFavFragment)
        // The liked place must be the first row on the favourites screen.
        run.waitFor("the liked place on top") { run.rows(R.id.recyclerViewPlaces).firstOrNull() == "Батутный центр Прыг" }
        run.row(R.id.recyclerViewPlaces, "Батутный центр Прыг").findViewById<View>(R.id.layoutStar).performClick()
        run.waitFor("the unlike at the stand-in") { 205 !in run.backend.state().favourites(owner) && !liked(205) }
    }

    @Test
    fun entertainmentsFromTheMenuListCategoryOne() {
        val run = home()
        run.activity.setNavTab(R.id.menuFragment)
        run.waitForDestination(R.id.menuFragment)
        run.row(R.id.recyclerViewMenu, run.activity.getString(R.string.entertainments)).performClick()
        run.waitForDestination(R.id.restaurantsFragment)
        run.waitFor("the places of category 1") {
            // Compared after sorting, so only the set of category 1 places is checked, not their
            // order.
            run.rows(R.id.recyclerViewPlace).sorted() == listOf("Батутный центр Прыг", "Кинотеатр Звезда", "Кофейня Зерно", "Пиццерия Тесто")
        }
        run.row(R.id.recyclerViewPlace, "Кофейня Зерно").performClick()
        run.waitForDestination(R.id.placeDetailsFragment)
        run.waitFor("the place's details") { "Кофе и выпечка" in run.texts() }
    }

    @Test
    fun aPlacesDetailsWithItsOffersAndBonuses() {
        val run = home()
        run.mapsLoaded()
        run.placesTab()
        // Opening the details must cost exactly one more place/get call.
        val placeGets = run.backend.hits("place/get")
        run.row(R.id.recyclerViewPlace, "Кофейня Зерно").performClick()
        run.waitForDestination(R.id.placeDetailsFragment)
        run.waitFor("the details from place/get") { "1 этаж, 1-05" in run.texts() }
        val texts = run.texts()
        for (t in listOf("Кофейня Зерно", "+7 900 000-01-05", "Развлечения и рестораны", "Кофе и выпечка")) assertTrue(t, t in texts)
        assertEquals(placeGets + 1, run.backend.hits("place/get"))
        run.smallMapOfFloor(1)
        run.click(R.id.textViewOffers)
        run.waitForDestination(R.id.placeOffersFragment)
        run.waitFor("the place's offer") { "Второй кофе в подарок" in run.texts() }
        run.nav.popBackStack()
        // back on the details, frames are drawn as a device draws them, so the small map has its
        // shops before the details arrive again and highlight one
        run.waitFor("the details again") {
            frame(run.activity.window.decorView)
            run.nav.currentDestination?.id == R.id.placeDetailsFragment && "1 этаж, 1-05" in run.texts()
        }
        // Ten more rounds of idling and drawing give the small map's posted work time to run
        // before the details are left for the bonuses screen.
        repeat(10) { run.idle(); frame(run.activity.window.decorView) }
        run.click(R.id.textViewBonuses)
        run.waitForDestination(R.id.placeBonusesFragment)
        run.waitFor("the place's bonus") { "Кофе в подарок" in run.texts() }
    }

    /**
     * Opens the menu tab and clicks the row whose text is the given string resource.
     */
    private fun AppRun.menu(title: Int) {
        activity.setNavTab(R.id.menuFragment)
        waitForDestination(R.id.menuFragment)
        row(R.id.recyclerViewMenu, activity.getString(title)).performClick()
    }

    /** A finger down and up at (x, y) of the view. */
    private fun AppRun.tap(view: View, x: Float, y: Float) {
        // Both events share the down time t, and the up comes 50 ms after it, at the same point;
        // idle then lets the tap's effects run.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /**
     * Returns the map screen's MapView once it shows the requested floor, with one frame drawn so
     * its size and scale are set.
     */
    private fun AppRun.mapOfFloor(floor: Int): MapView {
        waitForDestination(R.id.mapFragment)
        // the map screen's own MapView (a leaving screen may still show its small map)
        val map = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
                .primaryNavigationFragment!!.requireView().findViewById<MapView>(R.id.mapView)
        // map.map stays null until a floor map is loaded, so the safe call keeps the wait polling.
        waitFor("floor $floor on the map") { map.map?.floor == floor }
        waitForDestination(R.id.mapFragment)
        frame(map)
        return map
    }

    /** Draws a frame of the view, as the screen does (the map takes its size and scale from it). */
    private fun frame(view: View) = view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))

    /**
     * Status is stored under id 1; a null result fails the map-loaded check.
     */
    private fun status() = LocalRepo().loadDataSync(1, Status::class.java)

    private fun AppRun.mapsLoaded() = waitFor("the floor maps of the start-up load") { Utils.validateTotalMapStatus(status()) }

    @Test
    fun theMapZoomsAndATappedShopOpensItsPanelAndDetails() {
        val run = home()
        run.mapsLoaded()
        run.menu(R.string.nav)
        run.waitForDestination(R.id.mapFragment)
        var map = run.mapOfFloor(1)
        // Floor 1's map is expected to carry 6 places.
        assertEquals(6, map.map.places.size)
        val scale = map.matrixScale
        run.click(R.id.fabZoomIn)
        // One press of zoom-in multiplies the matrix scale by 1.5, for example 2.0 to 3.0, within
        // 0.001.
        assertEquals(scale * 1.5f, map.matrixScale, 0.001f)
        val shop = map.getPointByMapcode("1-05")!!
        // The shop's map point from getPointByMapcode is tapped on the map container, which routes
        // the touch to the map.
        run.tap(run.activity.findViewById(R.id.layoutMap), shop[0], shop[1])
        val panel = run.activity.findViewById<View>(R.id.layoutPlaceRoot)
        run.waitFor("the shop's panel") { panel.isShown && "Кофейня Зерно" in run.texts(panel) }
        run.tap(panel, 10f, 10f)
        run.waitForDestination(R.id.placeDetailsFragment)
        run.waitFor("the shop's details") { "1 этаж, 1-05" in run.texts() }
        run.smallMapOfFloor(1)
        run.nav.popBackStack()
        // search on the map: the chosen place's floor and panel
        run.mapOfFloor(1)
        run.click(R.id.imageButtonSearch)
        run.waitForDestination(R.id.placesMapFragment)
        run.type("игруш")
        run.row(R.id.recyclerViewPlace, "Город игрушек").performClick()
        run.waitForDestination(R.id.mapFragment)
        // Choosing a found place on floor 2 switches the map to floor 2, shows the place's panel
        // and the floor label.
        map = run.mapOfFloor(2)
        run.waitFor("the found place's panel") { "Город игрушек" in run.texts(run.activity.findViewById(R.id.layoutPlaceRoot)) }
        assertEquals("2 этаж", run.activity.findViewById<TextView>(R.id.textViewFloor).text.toString())
    }

    /** The details' small map, once the details screen and its map are there. */
    private fun AppRun.smallMap(): MapView? = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() as? MapSimpleFragment)
            ?.view?.findViewById(R.id.mapView)

    /** From the loaded start, the catalogue's row of the coffee shop is tapped (its details open). */
    private fun AppRun.tapTheCoffeeShop() {
        mapsLoaded()
        placesTab()
        row(R.id.recyclerViewPlace, "Кофейня Зерно").performClick()
    }

    /** Waits for the details' small map to show the floor and highlight the shop (300 ms later). */
    private fun AppRun.smallMapOfFloor(floor: Int) {
        // Waits until the small map shows the given floor, then confirms the details screen is
        // still the destination.
        waitFor("the place's floor on the small map") { smallMap()?.map?.floor == floor }
        waitForDestination(R.id.placeDetailsFragment)
    }

    @Test
    fun leavingTheDetailsRightAfterTheSmallMapShowsIsSafe() {
        val run = home()
        run.tapTheCoffeeShop()
        // Backs out before the small map's delayed highlight (300 ms) has run; the test passes if
        // the catalogue comes back.
        run.waitFor("the place's floor on the small map") { run.smallMap()?.map?.floor == 1 }
        // back before the small map's delayed highlight (300 ms) has run
        run.nav.popBackStack()
        run.waitForDestination(R.id.placesFragment)
    }

    /**
     * JUnit builds a new test object for every test, so the count starts at zero in each.
     */
    private var routeAnswers = 0

    /** Counts the route answers after the map screen has taken each (the lower priority comes after it). */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
    fun onEvent(event: BaseEvent) {
        // Only ROUTE events are counted; others reaching this subscriber are ignored.
        if (event.type == EventEnum.ROUTE) routeAnswers++
    }

    /**
     * Returns null when the view is absent from the current screen.
     */
    private fun AppRun.text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun aRouteAcrossFloorsLegByLeg() {
        val run = home()
        run.tapTheCoffeeShop()
        run.waitForDestination(R.id.placeDetailsFragment)
        run.smallMapOfFloor(1)
        run.click(R.id.textViewRoute)
        run.mapOfFloor(1)
        // Route calls are counted from here, and the subscriber is registered before the route
        // button is pressed, so every answer of this test is counted.
        val routes = run.backend.hits("place/route/get")
        EventBus.getDefault().register(this)
        run.click(R.id.imageButtonRoute)
        run.click(R.id.buttonFrom)
        // The place whose details opened the map becomes point A.
        assertEquals("Кофейня Зерно", run.text(R.id.textViewA))
        // only one end set: no route is asked for
        run.idle()
        assertEquals(routes, run.backend.hits("place/route/get"))
        assertTrue(run.activity.findViewById<View>(R.id.layoutABRoot).isShown)
        // Point B is chosen through the place search, which returns to the map on floor 1 with the
        // route's first leg.
        run.click(R.id.layoutB)
        run.waitForDestination(R.id.placesMapFragment)
        run.type("игруш")
        run.row(R.id.recyclerViewPlace, "Город игрушек").performClick()
        run.mapOfFloor(1)
        // the screen may ask twice (on B and again when the map comes back); each answer restarts at the first leg
        run.waitFor("every route answer on the screen") { routeAnswers == run.backend.hits("place/route/get") - routes }
        // the stand-in's legs: 1-05 to the escalator on floor 1, the escalator to 2-03 on floor 2
        run.waitFor("the first leg") { run.text(R.id.textViewRouteTitle) == "Следуйте к эскалатору далее на 2 этаж" }
        assertEquals("1 этаж", run.text(R.id.textViewTitle))
        // the veil over the plan under a route lets the plan show through
        assertTrue(Color.alpha(run.activity.getColor(R.color.route)) < 255)
        // Next moves to the floor 2 leg and Prev back to floor 1, each changing the title and the
        // floor label.
        run.click(R.id.routeNextButton)
        run.waitFor("the second leg") { run.text(R.id.textViewTitle) == "2 этаж" }
        assertEquals("Следуйте к месту назначения", run.text(R.id.textViewRouteTitle))
        run.click(R.id.routePrevButton)
        run.waitFor("the first leg again") { run.text(R.id.textViewTitle) == "1 этаж" }
    }

    @Test
    fun theMapBeforeItHasLoadedSaysSo() {
        val run = home()
        run.mapsLoaded()
        // floor 2's map is not (yet) in
        runBlocking { LocalRepo().writeData(status()!!.apply { isMap2UpdatedDone = false }, Status::class.java) }
        run.menu(R.string.nav)
        run.waitForDestination(R.id.mapFragment)
        // The message is read from the arguments of the fragment tagged "dialog", under its
        // description key.
        run.waitFor("the message") {
            (run.activity.supportFragmentManager.findFragmentByTag("dialog")?.arguments?.getString("description")) ==
                    run.activity.getString(R.string.map_not_loaded)
        }
        // No floor map is loaded into the MapView in this case.
        assertEquals(null, run.activity.findViewById<MapView>(R.id.mapView).map)
    }

    @Test
    fun searchFindsPlacesByNameOrTagFromThreeLetters() {
        val run = home()
        run.click(R.id.imageButtonSearch)
        run.waitForDestination(R.id.searchFragment)
        // Two letters give no results; four letters find the matching place by its name.
        run.type("ки")
        assertTrue(run.rows(R.id.recyclerViewResults).isEmpty())
        run.type("кино")
        run.row(R.id.recyclerViewResults, "Кинотеатр Звезда")
        run.type("пицц")
        // A result row opens that place's details screen.
        run.row(R.id.recyclerViewResults, "Пиццерия Тесто").performClick()
        run.waitForDestination(R.id.placeDetailsFragment)
        run.waitFor("the place's details") { "Пицца из печи" in run.texts() }
    }
}
