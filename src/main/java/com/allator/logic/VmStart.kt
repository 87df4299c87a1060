/*
 * Drives the app's start-up. init builds per-mall repositories, loads or creates the local user on
 * the IO dispatcher, fetches service data and then hands off to startLoading. startLoading pulls
 * reference data, offers, places and, when the mall has a map, per-floor map data. Progress is
 * kept in the volatile state field and posted to startLife as FIRST or LOADING, then READY, then
 * DONE; loadMallsList separately fetches the mall list, stores it locally and posts it to
 * mallLife.
 */
package com.allator.logic

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.allator.data.beans.AvailableMall
import com.allator.data.beans.PlaceMap
import com.allator.data.beans.ServiceData
import com.allator.data.beans.Status
import com.allator.data.beans.UserInfo
import com.allator.data.events.NetworkErrorEvent
import com.allator.data.selectedMall
import com.allator.repo.RepoBonus
import com.allator.repo.RepoOffer
import com.allator.repo.RepoPlace
import com.allator.repo.RepoStart
import com.allator.repo.RepoTransactions
import com.allator.repo.RepoUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

open class VmStart : VmBase() {

    /**
     *     #Fields
     */
    val startLife = MutableLiveData<StartState?>()
    /**
     * Receives the mall list from loadMallsList only after it has been written locally.
     */
    val mallLife = SingleLiveEvent<List<AvailableMall>>()

    /**
     * Set on the IO coroutine in init, either from local storage or as a newly created guest;
     * startLoading does nothing while it is null.
     */
    var user: UserInfo? = null

    /**
     *     #Repositories
     */
    lateinit var repoStart: RepoStart
    /**
     * The repositories are assigned in init from the current selectedMall; reading any of them
     * before init throws UninitializedPropertyAccessException.
     */
    private lateinit var repoTransact: RepoTransactions
    lateinit var repoUser: RepoUser
    lateinit var repoPlace: RepoPlace
    lateinit var repoOffer: RepoOffer
    lateinit var repoBonus: RepoBonus

    /**
     * Volatile because it is written on IO threads and may be read from other threads; startLife
     * carries the same values for observers.
     */
    @Volatile
    var state: StartState = StartState.START

    /**
     *     #Logic
     */
    fun init(androidId: String) {
        devId = androidId
        Log.i(TAG, "devId= $devId")

        state = StartState.START
        state = StartState.LOADING
        // Repositories are created before the coroutine launches, so startLoading, called from
        // inside it, finds them initialized.
        repoStart = RepoStart(selectedMall)
        repoTransact = RepoTransactions(selectedMall)
        repoUser = RepoUser(selectedMall)
        repoPlace = RepoPlace(selectedMall)
        repoOffer = RepoOffer(selectedMall)
        repoBonus = RepoBonus(selectedMall)

        scope.launch(Dispatchers.IO) {
            user = repoLocal.loadUserInfo(devId)
            if (user == null) {
                // No stored user means a first run. A user holding only the device id is stored
                // before the guest request, so a failed createGuest still leaves a local record,
                // and it is stored again once guestId and registered are known.
                state = StartState.FIRST
                user = UserInfo().also { user ->
                    user.deviceId = devId
                    UserInfo.DEVICE_ID = devId
                    repoLocal.storeUserInfo(user)
                    val status = Status()
                    status.id = 1
                    repoLocal.writeData(status, Status::class.java)
                    handle(repoStart.createGuest(androidId))?.let { guest ->
                        user.guestId = guest.guestId
                        user.registered = guest.registered
                        UserInfo.GUEST_ID = guest.guestId
                        repoLocal.storeUserInfo(user)
                    }
                }
            } else {
                state = StartState.LOADING
            }
            // Observers see FIRST for a new user and LOADING for a stored one.
            startLife.postValue(state)
            Log.i(TAG, "load service data")
            // user is non-null here because both branches above assign it.
            val serviceData = handle(repoStart.loadServiceData(user!!.userId))
            // Without service data the sequence stops here and startLoading is never reached, so
            // state stays at FIRST or LOADING.
            if(serviceData == null) {

                EventBus.getDefault().post(
                    NetworkErrorEvent(
                        -1,
                        "Что-то пошло не так. Пожалуйста, перезагрузите перилжени и попробуйте снова")
                )
            } else {
                Log.i(TAG, "service data loaded $serviceData")
                // Both Status and ServiceData are written with the fixed id 1.
                serviceData.id = 1
                repoLocal.writeData(serviceData, ServiceData::class.java)
                Log.i(TAG, "service data written")
                startLoading(androidId)
            }
        }
    }

    suspend fun startLoading(deviceId: String) {
        Log.i(TAG, "start loading")
        user?.let { user ->
            withContext(Dispatchers.IO) {
                // The account is loaded only for users with an authKey; the card and the four
                // lookup loads run for every user, one after another.
                if (user.authKey != null) {
                    handle(repoUser.loadAccount(user))
                }
                handle(repoUser.loadCard(user))
                handle(repoStart.loadFeedbackTypes(user))
                handle(repoStart.loadReceiptStatuses())
                handle(repoStart.loadTransactionEvents())
                handle(repoStart.loadTransactionTypes())

                // Everything below needs a non-null remote status; if handle yields null, READY
                // and DONE are never posted. checkStatus returns the tag set that gates each
                // optional job, so a set holding only BONUS starts just the bonus job besides
                // offer categories.
                handle(repoStart.loadStatus())?.let { remoteStatus ->
                    val set = repoLocal.checkStatus(remoteStatus)
                    Log.i(TAG, "start updating by check result")

                    val placeCatJob = if (set.contains(Status.TAG.PLACE_CATEGORY)) {
                        Log.i(TAG, "start place categories update")
                        async { repoPlace.loadPlaceCats() }
                    } else null

                    Log.i(TAG, "start offers cats update")
                    // Offer categories load whatever the status set holds, and they are awaited
                    // last, after offers and places.
                    val offerCatJob = async { repoOffer.loadOfferCats() }

                    val placeTypeJob = if (set.contains(Status.TAG.PLACE_TYPE)) {
                        Log.i(TAG, "start place type update")
                        async { repoPlace.loadPlaceTypes() }
                    } else null

                    val offerTypeJob = if (set.contains(Status.TAG.OFFER_TYPE)) {
                        Log.i(TAG, "start offer types update")
                        async { repoOffer.loadOfferTypes() }
                    } else null

                    val bonusJob = if (set.contains(Status.TAG.BONUS)) {
                        Log.i(TAG, "start bonus update")
                        async { repoBonus.loadBonuses(user) }
                    } else null

                    // These awaits finish before loadOffers and loadPlaces start; because the jobs
                    // are children of withContext, one that throws cancels the whole block.
                    placeCatJob?.let { job -> handle(job.await()) }
                    offerTypeJob?.let { job -> handle(job.await()) }
                    placeTypeJob?.let { job -> handle(job.await()) }
                    bonusJob?.let { job -> handle(job.await()) }

                    Log.i(TAG, "start offers update")
                    handle(repoOffer.loadOffers(user))
                    handle(repoPlace.loadPlaces(user))
                    handle(offerCatJob.await())

                    // READY is posted before map data is fetched, so observers can move on while
                    // floors download.
                    state = StartState.READY
                    startLife.postValue(state)
                    Log.i(TAG, "state ready posted")

                    if (selectedMall.mapExists) {
                        // Tag ordinals serve as zero-based floor indices: with floorCount 3, tags
                        // with ordinals 0, 1 and 2 load floors 1, 2 and 3, and any other tag is
                        // skipped.
                        set.forEach { tag ->
                            if (tag.ordinal < selectedMall.floorCount) {
                                Log.i(TAG, "start map update, floor: ${tag.ordinal + 1}")
                                handle(repoStart.loadMap(tag.ordinal + 1))?.let { aMap ->
                                    aMap.places?.forEach { pm ->
                                        pm.image?.let { img ->
                                            pm.logoUrl = img.url
                                            // Places without an image are skipped; for the others,
                                            // position and size are copied from the image onto the
                                            // PlaceMap before its first write.
                                            pm.x = img.x
                                            pm.y = img.y
                                            pm.width = img.width
                                            pm.height = img.height
                                            repoLocal.writeData(pm, PlaceMap::class.java)

                                            img.url?.let { url ->
                                                repoStart.loadMapLogo(url)?.let { body ->
                                                    pm.imageBytes = body.bytes()
                                                    // The record is updated only when logo bytes were
                                                    // obtained; otherwise the record written above stays
                                                    // without an image.
                                                    pm.imageBytes?.let {
                                                        repoLocal.updateData(pm, PlaceMap::class.java)
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                    // DONE is assigned at once but posted only after a 500 ms delay.
                    state = StartState.DONE
                    delay(500)
                    startLife.postValue(state)
                    Log.i(TAG, "state done posted")
                }
            }
        }
    }

    fun loadMallsList() {
        // Rebuilt here so the request uses whatever selectedMall currently holds, independent of
        // init.
        repoStart = RepoStart(selectedMall)
        scope.launch (Dispatchers.IO) {
            // Nothing is written or posted when handle yields null.
            handle(repoStart.loadMallsList())?.let { list ->
                repoLocal.writeMalls(list)
                mallLife.postValue(list)
            }
        }
    }

    /**
     * Listed in the order startLife receives them, with FIRST and LOADING as alternatives for new
     * and stored users; START is the initial value and init replaces it with LOADING at once.
     */
    enum class StartState {
        START,
        FIRST,
        LOADING,
        READY,
        DONE
    }
}
