/*
 * Loads bonuses, bonus categories and promocodes for the selected mall on the IO dispatcher,
 * either from the local database or through RepoBonus. Most methods first load the user by devId
 * and stop without publishing anything if none is stored. Results reach the UI in two ways:
 * postValue on the SingleLiveEvent fields, or an EventBus BaseEvent carrying a Bundle. Server
 * responses go through handle, and a null result publishes nothing.
 */
package com.allator.logic

import android.os.Bundle
import com.allator.data.selectedMall
import com.allator.data.beans.Bonus
import com.allator.data.beans.BonusCat
import com.allator.data.beans.Place
import com.allator.data.beans.Promocode
import com.allator.data.beans.ServiceData
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.allator.repo.RepoBonus
import com.allator.repo.remote.dto.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus

class VmBonuses : VmBase() {

    /**
     * Fed both by loadBonuses and by filterBonuses(String), so observers cannot tell a full list
     * from a filtered one.
     */
    val bonusesLife = SingleLiveEvent<List<Bonus>>()
    val catsLife = SingleLiveEvent<List<BonusCat>>()
    val resLife = SingleLiveEvent<Result>()
    val promoLife = SingleLiveEvent<List<Promocode>>()


    fun loadBonuses() {
        scope.launch(Dispatchers.IO) {
            val user = repoLocal.loadUserInfo(devId) ?: return@launch
            // лоадим из БД для НЕ работнков ТЦ
            if (user.employee == 0) {
                val data = repoLocal.loadData(Bonus::class.java)
                bonusesLife.postValue(data)
            } else { // или с сервера, если работник ТЦ
                val repo = RepoBonus(selectedMall)
                // The ServiceData row with id 1 supplies the employee category; if that row is
                // missing, a null category is passed.
                val serviceData = repoLocal.loadDataSync(1, ServiceData::class.java)
                val resp = repo.loadBonuses(user, serviceData?.employeeCatId)
                val data = handle(resp, true)
                // A failed or empty response leaves the last posted list in place.
                if (data != null) bonusesLife.postValue(data)
            }
        }
    }

    /**
     * Blocks the calling thread until the query finishes, then returns the first Place with this
     * title, or null when none match.
     */
    fun loadPlace(title: String): Place? {
        var place: Place? = null
        runBlocking {
            val places = repoLocal.loadData("title", title, Place::class.java)
            if (places.isNotEmpty()) place = places[0]
        }
        return place
    }

    fun loadBonusCats() {
        // Created on the calling thread, so it uses selectedMall as it is at call time.
        val repo = RepoBonus(selectedMall)
        scope.launch(Dispatchers.IO){
            val user = repoLocal.loadUserInfo(devId) ?: return@launch
            val resp = repo.loadBonusCats(user)
            val data = handle(resp)
            if (data != null) {
                // The cast needs handle to return an ArrayList at runtime; subscribers read the
                // list under "cats".
                val bundle = Bundle().also { it.putParcelableArrayList("cats", data as ArrayList) }
                EventBus.getDefault().post(BaseEvent(EventEnum.BONUS_CAT, bundle))
            }
        }
    }

    //с сервера фильтруем
    fun filterBonuses(catId: Int) {
        val repo = RepoBonus(selectedMall)
        scope.launch(Dispatchers.IO) {
            val user = repoLocal.loadUserInfo(devId) ?: return@launch
            val resp = repo.loadBonuses(user, catId)
            val data = handle(resp, true)
            if (data != null) {
                // Subscribers to BONUS_LIST read the list under "bonuses".
                val bundle = Bundle().also { it.putParcelableArrayList("bonuses", data as ArrayList) }
                EventBus.getDefault().post(BaseEvent(EventEnum.BONUS_LIST, bundle))
            }
        }
    }

    // по тайтлу фильтруем из БД
    fun filterBonuses(placeTitle: String) {
        scope.launch(Dispatchers.IO) {
            // Needs no user and posts even an empty result.
            val data = repoLocal.loadData("placeTitle", placeTitle, Bonus::class.java)
            bonusesLife.postValue(data)
        }
    }


    fun loadPromocodes() {
        scope.launch(Dispatchers.IO) {
            val repo = RepoBonus(selectedMall)
            val user = repoLocal.loadUserInfo(devId) ?: return@launch
            val resp = repo.loadPromocodes(user)
            val data = handle(resp)
            if (data != null) promoLife.postValue(data)
        }
    }

    fun activatePromocode(code: String) {
        // The promocode list is reloaded even when handle returns null for the activation.
        scope.launch(Dispatchers.IO) {
            val repo = RepoBonus(selectedMall)
            val user = repoLocal.loadUserInfo(devId) ?: return@launch
            val resp = repo.sendPromocode(code, user)
            val data = handle(resp)
            if (data != null) resLife.postValue(data)

            // после активации обновляем список промокодов
            val resp2 = repo.loadPromocodes(user)
            val data2 = handle(resp2)
            if (data2 != null) promoLife.postValue(data2)
        }
    }

}
