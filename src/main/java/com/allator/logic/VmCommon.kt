/*
 * A shared view-model that moves mall, map, user, quiz and notification data between the local
 * store `repoLocal`, the remote repositories and the UI. Most methods launch a coroutine on
 * `scope` with `Dispatchers.IO`, read or fetch data, and then either post it to one of the
 * `SingleLiveEvent` fields or post a `BaseEvent` on the default `EventBus`. Remote replies go
 * through `handle`, and a null from it ends the coroutine without posting anything. Repositories
 * are built from `selectedMall`, so the mall selected when a method runs decides which one is
 * queried. The methods that return a value read `repoLocal` on the caller's thread.
 */
package com.allator.logic

import android.os.Bundle
import android.util.Log

import com.allator.data.selectedMall
import com.allator.data.beans.AMap
import com.allator.data.beans.AdvInfo
import com.allator.data.beans.AvailableMall
import com.allator.data.beans.BusRoute
import com.allator.data.beans.BusSchedule
import com.allator.data.beans.FeedBackType
import com.allator.data.beans.Offer
import com.allator.data.beans.PushNotification
import com.allator.data.beans.Quiz
import com.allator.data.beans.RoutePoint
import com.allator.data.beans.ServiceData
import com.allator.data.beans.Status
import com.allator.data.beans.UserInfo
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.allator.repo.RepoNews
import com.allator.repo.RepoStart
import com.allator.repo.RepoUser
import com.allator.repo.remote.dto.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.greenrobot.eventbus.EventBus

/**
 * Open so subclasses can override `mapLife`, `map4RouteLife`, `stringLife` and `loadMap`.
 */
open class VmCommon : VmBase() {
    val sdLife = SingleLiveEvent<ServiceData?>()
    val stLife = SingleLiveEvent<Status?>()
    val feedTypesLife = SingleLiveEvent<List<FeedBackType>?>()
    open val mapLife = SingleLiveEvent<AMap?>()
    open val map4RouteLife = SingleLiveEvent<AMap?>()
    open val stringLife = SingleLiveEvent<List<String>?>()
    val deleteLife = SingleLiveEvent<Boolean?>()
    val pushCountLife = SingleLiveEvent<Int?>()
    val advLife = SingleLiveEvent<AdvInfo?>()
    /**
     * Cache keyed by mall id, filled only by `readMallsListLocal`. Entries are overwritten on each
     * read but never removed here.
     */
    val mallMap = HashMap<Int, AvailableMall>()
    val busLife = SingleLiveEvent<List<BusRoute>?>()
    /**
     * Holds the quizzes not yet shown, as computed by the last `checkShouldQuestBeShown` call.
     */
    var toShowList: List<Quiz>? = null
    var idx = 0

    fun loadFloorTitles(mallId: Int, buildingId: Int): List<String> {
        return repoLocal.loadFloorTitles(mallId, buildingId)
    }

    fun loadFloorTitles(): List<String> {
        return repoLocal.loadFloorTitles()
    }

    fun loadFloorTitlesSingleMall(): List<String> {
        return repoLocal.loadFloorTitlesSingleMall()
    }

    /**
     * Reads only the "1" group of the reply and maps its keys "1", "3" and "7" to email, sms and
     * push. A flag is true only when its value equals 1, so a missing key gives false. For
     * example, {"1": 1, "7": 0} yields email true, sms false and push false.
     */
    fun loadUserSubscriptions() {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val user = repoLocal.loadUserInfo(devId) ?: return@launch
            val subs = handle(repo.loadUserSubscriptions(user)) ?: return@launch
            val map = subs["1"] ?: return@launch
            val bundle = Bundle()
            bundle.putBoolean("email", map["1"] == 1)
            bundle.putBoolean("sms", map["3"] == 1)
            bundle.putBoolean("push", map["7"] == 1)
            val evt = BaseEvent(EventEnum.SUBSCR, bundle)
            EventBus.getDefault().post(evt)
        }
    }

    /**
     * Reads a flat map of keys instead of a nested group. It also copies `mailing_confirm` onto
     * the stored user and saves it before posting, so a later `loadUserLocal` sees the new value.
     */
    fun loadUserSubscriptions2() {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val user = repoLocal.loadUserInfo(devId) ?: return@launch
            val subs = handle(repo.loadUserSubscriptions2(user)) ?: return@launch
            val bundle = Bundle()
            bundle.putBoolean("email", subs["subscr_11"] == 1)
            bundle.putBoolean("sms", subs["subscr_13"] == 1)
            bundle.putBoolean("push", subs["subscr_17"] == 1)
            bundle.putBoolean("mailingConfirm", subs["mailing_confirm"] == 1)
            user.mailingConfirm = subs["mailing_confirm"]
            repoLocal.storeUserInfo(user)
            val evt = BaseEvent(EventEnum.SUBSCR, bundle)
            EventBus.getDefault().post(evt)
        }
    }

    /**
     * Each boolean is sent as 1 or 0. `UPD_SUBSCR` carries true only when the reply's result is 1,
     * and a null reply posts no event.
     */
    fun updateUserSubscriptions(email: Boolean, sms: Boolean, push: Boolean) {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val user = repoLocal.loadUserInfo(devId) ?: return@launch
            val result = handle(
                repo.updateUserSubscriptions(
                    user,
                    if (email) 1 else 0,
                    if (sms) 1 else 0,
                    if (push) 1 else 0
                )
            )
            if (result != null) {
                val evt = BaseEvent(EventEnum.UPD_SUBSCR, result.result == 1)
                EventBus.getDefault().post(evt)
            }
        }
    }

    fun updateUserSubscriptions2(email: Boolean, sms: Boolean, push: Boolean, mailingConfirm: Boolean?) {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val user = repoLocal.loadUserInfo(devId) ?: return@launch
            // A null argument stays null on the user instead of becoming 0. It is set before the
            // request, so the user object passed to the request already carries it.
            user.mailingConfirm = if (mailingConfirm == null) null else if (mailingConfirm) 1 else 0
            val result = handle(
                repo.updateUserSubscriptions2(
                    user,
                    if (email) 1 else 0,
                    if (sms) 1 else 0,
                    if (push) 1 else 0
                )
            )
            if (result != null) {
                val evt = BaseEvent(EventEnum.UPD_SUBSCR, result.result == 1)
                EventBus.getDefault().post(evt)
                // The user is saved after any non-null reply, even one whose result is not 1.
                repoLocal.storeUserInfo(user)
            }
        }
    }

    /**
     * `ServiceData` is kept as a single record with id 1. A missing record is still posted, as
     * null.
     */
    fun loadServiceData() {
        scope.launch(Dispatchers.IO) {
            val storedSD = repoLocal.loadData(1, ServiceData::class.java)
            sdLife.postValue(storedSD)
        }
    }

    fun loadServiceDataRemote() {
        scope.launch(Dispatchers.IO) {
            val repoStart = RepoStart(selectedMall)
            val sData = handle(repoStart.loadServiceData(UserInfo.USER_ID))
            if (sData != null) {
                // The id is forced to 1 so the write replaces the single record that
                // `loadServiceData` and `loadServiceDataLocal` read.
                sData.id = 1
                repoLocal.writeData(sData, ServiceData::class.java)
                sdLife.postValue(sData)
            }
        }
    }

    fun setUserMall() {
        scope.launch(Dispatchers.IO) {
            val repo = RepoUser(selectedMall)
            val user = repoLocal.loadUserInfo(devId) ?: return@launch
            // The reply is not used, and nothing is posted to observers.
            handle(repo.setUserMall(user))
        }
    }

    /**
     * Runs on `scope`'s default dispatcher, not IO.
     */
    fun clearDb() {
        scope.launch {
            repoLocal.clearAll()
        }
    }

    fun loadServiceDataLocal(): ServiceData? {
        return repoLocal.loadDataSync(1, ServiceData::class.java)
    }

    /**
     * A missing status is not posted, unlike `loadServiceData`, which posts null.
     */
    fun loadStatusData() {
        scope.launch(Dispatchers.IO) {
            val status = repoLocal.loadData(1, Status::class.java)
            if (status != null) stLife.postValue(status)
        }
    }

    fun loadStatus(): Status {
        // When nothing is stored, a new `Status` with id 1 is returned but not written back.
        return repoLocal.loadDataSync(1, Status::class.java) ?: Status().apply { id = 1 }
    }

    fun loadFeedBackTypes() {
        scope.launch(Dispatchers.IO) {
            val types = repoLocal.loadData(FeedBackType::class.java)
            feedTypesLife.postValue(types)
        }
    }

    /**
     * The floor number is used as the record id. `forRoute` picks which event receives the map,
     * and a missing floor posts null.
     */
    open fun loadMap(floor: Int, forRoute: Boolean) {
        scope.launch(Dispatchers.IO) {
            val aMap = repoLocal.loadData(floor, AMap::class.java)
            if (forRoute)
                map4RouteLife.postValue(aMap)
            else
                mapLife.postValue(aMap)
        }
    }

    fun loadRouteOnMap(from: String, to: String) {
        scope.launch(Dispatchers.IO) {
            val repo = RepoUser(selectedMall)
            val routes = handle(repo.loadRoute(from, to)) ?: return@launch
            val bundle = Bundle()
            // The list is copied into an `ArrayList` because `putParcelableArrayList` takes that
            // type.
            bundle.putParcelableArrayList("route", ArrayList(routes))
            val evt = BaseEvent(EventEnum.ROUTE, bundle)
            EventBus.getDefault().post(evt)
        }
    }

    fun loadBubbles(placeId: Int): List<Offer> {
        val res = arrayListOf<Offer>()
        // `runBlocking` blocks the caller until the load finishes. Only offers with `onmap == 1`
        // are kept.
        runBlocking {
            val bubbles = repoLocal.loadData("placeId", placeId, Offer::class.java)
            res.addAll(bubbles.filter { it.onmap == 1 })
        }
        return res
    }

    fun loadUserLocal(): UserInfo? {
        return repoLocal.loadUserInfo(devId)
    }

    fun loadStoredMallId(): Int {
        return repoLocal.loadMallId()
    }

    fun storeMallId(id: Int) {
        scope.launch {
            repoLocal.storeMallId(id)
        }
    }

    fun findMall(mallId: Int): AvailableMall? {
        // Reads the whole mall list on every call and does not use `mallMap`.
        return repoLocal.readMalls().firstOrNull { it.id == mallId }
    }

    fun readMallsListLocal(): List<AvailableMall> {
        val malls = repoLocal.readMalls()
        for (mall in malls) {
            mallMap[mall.id] = mall
        }
        return malls
    }

    /**
     * Returns before launching when there is no local user. The token is set on the user first,
     * and the user is stored whatever `sendPushToken` returns.
     */
    fun sendFcmToken(token: String) {
        val repo = RepoUser(selectedMall)
        val user = loadUserLocal() ?: return
        user.appid = token
        scope.launch(Dispatchers.IO) {
            repo.sendPushToken(token, user)
            repoLocal.storeUserInfo(user)
        }
    }

    fun deleteAccount() {
        val repo = RepoUser(selectedMall)
        val user = loadUserLocal() ?: return
        scope.launch(Dispatchers.IO) {
            val res = handle(repo.deleteAccount(user)) ?: return@launch
            // Local user data is cleared only when the result is 1. Any other result posts false,
            // and a null reply posts nothing.
            if (res.result == 1)
                repoLocal.clearUserInfo(user)
            deleteLife.postValue(res.result == 1)
        }
    }

    fun loadPushNotifications() {
        scope.launch(Dispatchers.IO) {
            val notifications = repoLocal.loadData(PushNotification::class.java)
            Log.w(TAG, "notifications count = ${notifications.size}")
            // An empty list posts null rather than 0. For example, 0 notifications posts null and
            // 3 posts 3.
            pushCountLife.postValue(if (notifications.isNotEmpty()) notifications.size else null)
        }
    }

    fun checkShouldQuestBeShown(loaded: List<Quiz>): Boolean {
        // When no shown ids are stored, every loaded quiz counts as new. For example, loaded ids
        // 1, 2 and 3 with shown ids {2} give `toShowList` [1, 3], and the method returns true.
        val shownIds = repoLocal.loadShownQuestions() ?: setOf<Int>()
        toShowList = loaded.filter { !shownIds.contains(it.id) }
        return toShowList?.isNotEmpty() ?: false
    }

    fun markQuestAsShown(id: Int) {
        repoLocal.storeShownQuestion(id)
    }

    fun clearShownQuestions() {
        repoLocal.clearShownQuestions()
    }

    fun loadAdv(id: Int, src: RepoNews.AdvSource) {
        val repo = RepoNews(selectedMall)
        scope.launch(Dispatchers.IO) {
            val advInfo = handle(repo.loadAdvInfo(id, src)) ?: return@launch
            advLife.postValue(advInfo)
        }
    }

    fun loadBusSchedule() {
        val repo = RepoUser(selectedMall)
        scope.launch(Dispatchers.IO) {
            val res = handle(repo.loadBusSchedule()) ?: return@launch
            // Only the routes of the first schedule are posted. An empty reply or null routes end
            // the coroutine without posting.
            busLife.postValue(res.firstOrNull()?.routes ?: return@launch)
        }
    }

}
