/*
 * Loads a place's details, promo codes and rating results for the selected mall, and publishes
 * each outcome as a single event to observers. Every method builds a new RepoPlace for
 * selectedMall, launches a coroutine on the shared scope, unwraps the reply with handle(), and
 * posts only non-null results.
 */
package com.allator.logic

import com.allator.data.selectedMall
import com.allator.data.beans.PlaceDetails
import com.allator.data.beans.PlacePromo
import com.allator.repo.RepoPlace
import com.allator.repo.remote.dto.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VmPlace : VmBase() {

    /**
     * Values are set with postValue because the coroutines that produce them run off the main
     * thread.
     */
    val placeLife = SingleLiveEvent<PlaceDetails>()
    val promoLife = SingleLiveEvent<PlacePromo>()
    val actPromoLife = SingleLiveEvent<Boolean>()
    val actProgramLife = SingleLiveEvent<Boolean>()
    val resLife = SingleLiveEvent<Result>()

    fun loadPlaceDetails(placeId: Int, fullReload: Boolean = false) {
        val repo = RepoPlace(selectedMall)
        scope.launch(Dispatchers.IO) {
            // Show the cached copy first; the remote copy is only posted when nothing was cached or a full reload is asked for
            var placeLocal = repoLocal.loadData(placeId, PlaceDetails::class.java)
            if (placeLocal != null) placeLife.postValue(placeLocal)
            // The `!!` means stored user info for devId must exist, or the coroutine throws before
            // any remote result is posted.
            repo.loadPlaceDetails(placeId, repoLocal.loadUserInfo(
                    devId)!!).handle()?.let {
                if (placeLocal == null || fullReload) {
                    placeLocal = it
                    placeLife.postValue(placeLocal)
                }
            }
        }
    }

    fun loadPromoCode(id: Int) {
        val repo = RepoPlace(selectedMall)
        scope.launch(Dispatchers.IO) {
            repo.loadPromoCode(id).handle()?.let {
                promoLife.postValue(it)
            }
        }
    }

    fun activatePromoCode(id: Int) {
        val repo = RepoPlace(selectedMall)
        scope.launch(Dispatchers.IO) {
            repo.activatePromoCode(id).handle()?.let {
                // A result code of 1 becomes true, and any other code becomes false.
                actPromoLife.postValue(it.result == 1)
            }
        }
    }

    fun activateProgramCode(id: Int) {
        val repo = RepoPlace(selectedMall)
        scope.launch(Dispatchers.IO) {
            repo.activateProgramCode(id).handle()?.let {
                actProgramLife.postValue(it.result == 1)
            }
        }
    }

    fun setRating(id: Int, rate: Int) {
        val repo = RepoPlace(selectedMall)
        // User info is read on the calling thread before the coroutine starts, and this coroutine
        // runs on the scope's own dispatcher rather than IO.
        val userInfo = repoLocal.loadUserInfo(devId)
        scope.launch {
            repo.setRating(id, rate, userInfo!!).handle()?.let {
                resLife.postValue(it)
            }
        }
    }
}
