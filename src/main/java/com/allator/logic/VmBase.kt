/*
 * Shared base for view models that turns repository responses into results. handle unwraps a Resp:
 * on failure it posts a NetworkErrorEvent and, on HTTP 401, wipes the stored user; on success it
 * passes the payload to handleByClass. handleByClass writes the payload to the local cache through
 * repoLocal according to its runtime type and updates status markers. handleMap takes a separate
 * path for AMap2 lists, caching each map with its overlays and places and fetching place logos,
 * while handleMapOnly unwraps without any caching. All writes go through the one LocalRepo
 * instance held by each view model.
 */
package com.allator.logic

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.allator.data.beans.AMap
import com.allator.data.beans.AMap2
import com.allator.data.beans.AvailableFavorite
import com.allator.data.beans.Bonus
import com.allator.data.beans.BonusDetails
import com.allator.data.beans.Booking
import com.allator.data.beans.DiscountCard
import com.allator.data.beans.Dish
import com.allator.data.beans.FeedBackType
import com.allator.data.beans.Manager
import com.allator.data.beans.MapOverlay
import com.allator.data.beans.MapOverlay2
import com.allator.data.beans.News
import com.allator.data.beans.NewsDetails
import com.allator.data.beans.Offer
import com.allator.data.beans.OfferCategory
import com.allator.data.beans.OfferDetails
import com.allator.data.beans.OfferType
import com.allator.data.beans.Place
import com.allator.data.beans.PlaceCategory
import com.allator.data.beans.PlaceDetails
import com.allator.data.beans.PlaceMap
import com.allator.data.beans.PlaceType
import com.allator.data.beans.Point
import com.allator.data.beans.PushNotification
import com.allator.data.beans.ReceiptStatus
import com.allator.data.beans.RoutePoint
import com.allator.data.beans.Status
import com.allator.data.beans.TransactionEvent
import com.allator.data.beans.TransactionType
import com.allator.data.beans.UserInfo
import com.allator.data.events.NetworkErrorEvent
import com.allator.repo.LocalRepo
import com.allator.repo.RepoStart
import com.allator.repo.remote.Resp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.net.HttpURLConnection

// базовый класс со служебными функциями
open class VmBase : ViewModel() {
    /**
     * Always the base class name, because it is taken from VmBase::class and not from the runtime
     * class; subclasses change the log tag by overriding getTAG, which every log call here uses.
     */
    @JvmField protected val TAG: String? = VmBase::class.simpleName
    protected open fun getTAG(): String? {
        return TAG
    }
    // доступ к локальной базе
    protected val repoLocal = LocalRepo()
    /**
     * Defaults to viewModelScope, so work launched on it is cancelled when the view model is
     * cleared; because it is a var, another scope can be put in its place.
     */
    protected var scope: CoroutineScope = viewModelScope
    // функция-хэндлер ответа, которая создает событие сетевой ошибки в случае ошибки
    suspend fun <T : Any> handle(res: Resp<T?>, passHandling: Boolean = false) : T? {
        // Success data is asserted non-null with !!, so a Success carrying null throws instead of
        // returning null; every Error path falls through to return null.
        when (res) {
            is Resp.Success -> return handleByClass(res.data!!, passHandling)
            is Resp.Error -> {
                val event = NetworkErrorEvent(res.code, res.message)
                // Delivered on the main thread before the user is cleared below, so a 401 handler
                // still sees the stale auth key.
                withContext(Dispatchers.Main.immediate) { EventBus.getDefault().post(event) }
                Log.i(getTAG(),"error "+res)
                // Only 401 wipes the cached UserInfo and the user record; other error codes leave
                // local data intact.
                if(res.code== HttpURLConnection.HTTP_UNAUTHORIZED) {
                    repoLocal.clearData(UserInfo::class.java)
                    repoLocal.clearUserInfo(null)
                }
            }
        }
        return null
    }
    @JvmName("handleResp")
    suspend fun <T : Any> Resp<T?>.handle(passHandling: Boolean = false): T? = handle(this, passHandling)
    // возвращает все удачные ответы из списка ответов
    suspend fun <T> handleAll(res: List<Resp<T>>) : List<T>? {
        // Error entries are dropped and the rest keep their order; if nothing succeeded the result
        // is null rather than an empty list, so callers can tell total failure from empty data.
        // Example: [Success(a), Error, Success(b)] gives [a, b].
        val successRes = res.filterIsInstance<Resp.Success<*>>()
        return when (successRes.isNotEmpty()) {
            true -> successRes.map{ (it as Resp.Success<T>).data }
            else -> null
        }
    }
    companion object {
        @Volatile lateinit var devId : String
    }
    protected open suspend fun <T : Any> handleByClass(data : T, passHandling: Boolean = false) : T? {
        // With passHandling the payload is returned untouched and nothing is cached, letting
        // callers skip all the side effects below.
        if(passHandling) return data
        Log.i(getTAG(), "handle class : "+data::class.java)
        // Dispatch is by runtime type and the first matching branch wins; types with no branch are
        // returned as they are, without caching.
        when(data) {
            is DiscountCard -> {
                // Cards with an id of 0 or below are not cached.
                if(data.id>0) {
                    // сохранение в кэш
                    repoLocal.writeData(data, DiscountCard::class.java)
                }
            }
            is AMap -> {
                // сохранение в кэш
                repoLocal.writeData(data, AMap::class.java)
                // Each overlay and place gets its back-reference to the parent map set before it
                // is written, so the stored child points to this map.
                data.overlay.forEach { overlay ->
                    overlay.map = data
                    // сохранение в кэш
                    repoLocal.writeData(overlay, MapOverlay::class.java)
                }
                // After the places are written, the status constant is picked by floor-1: floor 1
                // selects the first Status.TAG constant, floor 2 the second, and a floor below 1
                // or past the enum size throws ArrayIndexOutOfBoundsException.
                data.places.forEach { place ->
                    place.map = data
                    // сохранение в кэш
                    repoLocal.writeData(place, PlaceMap::class.java)
                }
                // обновляем статус
                repoLocal.updateStatus(Status.TAG.values()[data.floor-1])
            }
            is BonusDetails -> {
                repoLocal.writeData(data, BonusDetails::class.java)
            }
            is OfferDetails -> {
                repoLocal.writeData(data, OfferDetails::class.java)
            }
            is PlaceDetails -> {
                repoLocal.writeData(data, PlaceDetails::class.java)
            }
            is NewsDetails -> {
                repoLocal.writeData(data, NewsDetails::class.java)
            }
            is Manager -> {
                repoLocal.writeData(data, Manager::class.java)
            }
            is List<*> -> {
                // Lists are classified by their first element alone, so a mixed list is cast and
                // written as the first element's type; an empty list skips all caching and is
                // returned unchanged.
                if(data.isNotEmpty()) {
                    when(data[0]) {
                        is FeedBackType -> {
                            // сохранение в кэш
                            repoLocal.writeDataList(data as List<FeedBackType>, FeedBackType::class.java)
                        }
                        is ReceiptStatus -> {
                            // сохранение в кэш
                            repoLocal.writeDataList(data as List<ReceiptStatus>, ReceiptStatus::class.java)
                        }
                        is TransactionType -> {
                            // сохранение в кэш
                            repoLocal.writeDataList(data as List<TransactionType>, TransactionType::class.java)
                        }
                        is TransactionEvent -> {
                            // сохранение в кэш
                            repoLocal.writeDataList(data as List<TransactionEvent>, TransactionEvent::class.java)
                        }
                        is PlaceCategory -> {
                            // сохранение в кэш
                            repoLocal.writeDataList(data as List<PlaceCategory>, PlaceCategory::class.java)
                            // Here and in the branches below, the status tag is updated only after
                            // the list has been written.
                            repoLocal.updateStatus(Status.TAG.PLACE_CATEGORY)
                        }
                        is PlaceType -> {
                            // сохранение в кэш
                            repoLocal.writeDataList(data as List<PlaceType>, PlaceType::class.java)
                            repoLocal.updateStatus(Status.TAG.PLACE_TYPE)
                        }
                        is OfferType -> {
                            // сохранение в кэш
                            repoLocal.writeDataList(data as List<OfferType>, OfferType::class.java)
                            repoLocal.updateStatus(Status.TAG.OFFER_TYPE)
                        }
                        is OfferCategory -> {
                            // сохранение в кэш
                            repoLocal.writeDataList(data as List<OfferCategory>, OfferCategory::class.java)
                        }
                        is Offer -> {
                            // The is check above also matches subclasses of Offer; this
                            // exact-class comparison limits caching and the OFFERS status to lists
                            // whose first element is plain Offer, so subclass lists pass through
                            // uncached.
                            if(data[0]!!::class.java == Offer::class.java) {
                                // сохранение в кэш
                                repoLocal.writeDataList(data as List<Offer>, Offer::class.java)
                                repoLocal.updateStatus(Status.TAG.OFFERS)
                            }
                        }
                        is News -> {
                            // сохранение в кэш
                            repoLocal.writeDataList(data as List<News>, News::class.java)
                        }
                        is Dish -> {
                            // сохранение в кэш
                            repoLocal.writeDataList(data as List<Dish>, Dish::class.java)
                        }
                        is Place -> {
                            // сохранение в кэш
                            repoLocal.writeDataList(data as List<Place>, Place::class.java)
                            repoLocal.updateStatus(Status.TAG.PLACES)
                        }
                        is Bonus -> {
                            // сохранение в кэш
                            repoLocal.writeDataList(data as List<Bonus>, Bonus::class.java)
                            repoLocal.updateStatus(Status.TAG.BONUS)
                        }
                        is PushNotification -> {
                            // сохранение в кэш
                            repoLocal.writeDataList(data as List<PushNotification>, PushNotification::class.java)
                        }
                        is AvailableFavorite -> {
                            // сохранение в кэш
                            repoLocal.writeDataList(data as List<AvailableFavorite>, AvailableFavorite::class.java)
                        }
                        is Booking -> {
                            (data as MutableList<Booking>).sortWith(kotlin.Comparator { a, b ->
                                var rankA = 0
                                // Bookings are not cached but sorted in place, which requires the
                                // list to be mutable. Ranks are: any other status 0, "В работе" 1,
                                // "Выполнен" 2. Because sortWith is stable, statuses [Выполнен,
                                // other, В работе] become [other, В работе, Выполнен], and equal
                                // ranks keep their order.
                                when(a.status) {
                                    "В работе" -> rankA=1
                                    "Выполнен" -> rankA=2
                                }
                                var rankB = 0
                                when(b.status) {
                                    "В работе" -> rankB=1
                                    "Выполнен" -> rankB=2
                                }
                                // Ranks are only 0 to 2, so the subtraction cannot overflow, and
                                // it yields ascending rank order.
                                rankA-rankB
                            })
                        }
                        is RoutePoint -> {
                            (data as MutableList<RoutePoint>).forEach {
                                val gson = Gson()
                                val type = object : TypeToken<List<Point>>() {}.type
                                // Each route point's path string is parsed as JSON into a
                                // List<Point> and stored in pathList; the list itself is not
                                // cached.
                                it.pathList = gson.fromJson(it.path, type)
                            }
                        }
                    }
                }
            }
        }
        // Returns the same object it received, after any in-place changes.
        return data
    }
    @Throws(IOException::class)
    suspend fun handleMap(data: List<AMap2>, mallId: Int, repoStart: RepoStart) {
        // The whole map list is written keyed on mallId before any overlay or place is processed.
        repoLocal.writeDataListSmart(data, "mallId", mallId, AMap2::class.java)
        data.forEach { map ->
            map.overlay.forEach { overlay ->
                overlay.map = map
                // сохранение в кэш
                repoLocal.writeData(overlay, MapOverlay2::class.java)
            }
            map.places.forEach { place ->
                place.map = map
                // Each place is written once right away with false, and again with true only when
                // it has an image, after the image fields and logo bytes have been copied onto it.
                repoLocal.writePlaceMap2(place, false)
                place.image?.let{placeImage ->
                    place.logoUrl = placeImage.url
                    place.x = placeImage.x
                    place.y = placeImage.y
                    place.width = placeImage.width
                    place.height = placeImage.height
                    // If the image has no url, or the logo download returns null, imageBytes is
                    // left as it was and the second write still happens.
                    placeImage.url?.let{ url ->
                        repoStart.loadMapLogo(url)?.let{
                            place.imageBytes = it.bytes()
                        }
                    }
                    repoLocal.writePlaceMap2(place, true)
                }
            }
        }
        // Reached only after every map, overlay and place has been processed; an exception thrown
        // earlier, such as the declared IOException, leaves the mall unmarked.
        repoLocal.markMapLoaded(mallId)
    }

    open suspend fun <T : Any> handleMapOnly(resp: Resp<T>, passHandling: Boolean = false): T? {
        // Unlike handle, success data is returned directly without handleByClass, so nothing is
        // cached, and the error event below is posted on the calling thread instead of being
        // switched to the main dispatcher.
        when (resp) {
            is Resp.Success -> return resp.data
            is Resp.Error -> {
                val event = NetworkErrorEvent(resp.code, resp.message)
                EventBus.getDefault().post(event)
                Log.i(getTAG(),"error "+resp)
                // As in handle, a 401 clears the stored user data, here after the event has been
                // posted.
                if(resp.code== HttpURLConnection.HTTP_UNAUTHORIZED) {
                    repoLocal.clearData(UserInfo::class.java)
                    repoLocal.clearUserInfo(null)
                }
            }
        }
        return null
    }
}
