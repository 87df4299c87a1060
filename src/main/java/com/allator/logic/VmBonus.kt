/*
 * Runs bonus operations for the currently selected mall. Each public method builds a RepoBonus for
 * selectedMall and does its work in a coroutine on scope, reading user info from repoLocal by
 * devId. Results reach the UI in one of two ways: through the SingleLiveEvent fields, or as
 * BaseEvent posts on the default EventBus. Each network response goes through handle, and a null
 * result from it either ends the call or leaves the bundle empty.
 */
package com.allator.logic

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.allator.data.selectedMall
import com.allator.data.beans.Bonus
import com.allator.data.beans.BonusDetails
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.allator.repo.RepoBonus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class VmBonus: VmBase() {
    /**
     * A single loadBonusDetails call can emit twice here: first the cached copy, then the remote
     * copy.
     */
    val bonusLife = SingleLiveEvent<BonusDetails>()
    val bonusLife2 = SingleLiveEvent<Bonus>()
    val presentLife = SingleLiveEvent<Boolean>()


    fun loadBonusLocal(id: Int) {
        scope.launch {
            val bonus = repoLocal.loadData(id, Bonus::class.java) ?:  return@launch
            repoLocal.postProcess(bonus, Bonus::class.java)
            // A cached bonus with null malls is dropped, so observers of bonusLife2 receive
            // nothing.
            if (bonus.malls != null) {
                bonusLife2.postValue(bonus)
            }
        }
    }

     fun loadBonusDetails(bonusId: Int) {
        val repo = RepoBonus(selectedMall)
        val info = repoLocal.loadUserInfo(devId)
         scope.launch(Dispatchers.IO) {
             val localDetails = repoLocal.loadData(bonusId, BonusDetails::class.java)
             if (localDetails != null) {
                 bonusLife.postValue(localDetails)
             }
             //Load online
             val userId = if (info!!.userId == 0) info.guestId else info.userId
             val resp = repo.loadBonusDetails(bonusId, userId)
             val remoteDetails = handle(resp)
             // The remote value is posted even after a local one, so the later remote copy
             // replaces the cached one for observers.
             if (remoteDetails != null) {
                 bonusLife.postValue(remoteDetails)
             }
         }

     }

    fun loadLuckyBonus(appver: String) {
        val repo = RepoBonus(selectedMall)
        scope.launch(Dispatchers.IO) {
            val info = repoLocal.loadUserInfo(devId)!!
            val resp = repo.loadLuckyBonus(info, appver)
            val result = handle(resp) ?: return@launch
            val bundle = Bundle()
            // Only a result of 1 attaches the gift, stamped with trNum. Otherwise LOAD_FORTUNE is
            // still posted, with an empty bundle.
            if (result.result == 1) {
                val gift = result.gift
                gift?.transactionNum = result.trNum
                bundle.putParcelable("gift", gift)
            }
            EventBus.getDefault().post(BaseEvent(EventEnum.LOAD_FORTUNE, bundle))
        }
    }


    fun requestBonus(bonusId: Int) {
        val repo = RepoBonus(selectedMall)
        scope.launch(Dispatchers.IO) {
            val info = repoLocal.loadUserInfo(devId)!!
            val resp = repo.requestBonus(bonusId, info)
            // When handle returns null, the method ends without posting BONUS_REQUEST.
            val result = handle(resp) ?: return@launch
            FirebaseCrashlytics.getInstance().recordException(Exception("REQUEST BONUS SUCCESS, USER ID ${info.userId}"))
            val bundle = Bundle()
            bundle.putParcelable("bonusResult", result)
            EventBus.getDefault().post(BaseEvent(EventEnum.BONUS_REQUEST, bundle))
        }
    }

    /**
     * Behaves like the single-argument overload, except that mallId is also passed to the
     * repository.
     */
    fun requestBonus(bonusId: Int, mallId: Int) {
        val repo = RepoBonus(selectedMall)
        scope.launch(Dispatchers.IO) {
            val info = repoLocal.loadUserInfo(devId)!!
            val resp = repo.requestBonus(bonusId, info, mallId)
            val result = handle(resp) ?: return@launch
            FirebaseCrashlytics.getInstance().recordException(Exception("REQUEST BONUS SUCCESS, USER ID ${info.userId}"))
            val bundle = Bundle()
            bundle.putParcelable("bonusResult", result)
            EventBus.getDefault().post(BaseEvent(EventEnum.BONUS_REQUEST, bundle))
        }
    }

    fun activateBonus(bonusId: Int, code: String) {
        val repo = RepoBonus(selectedMall)
        scope.launch(Dispatchers.IO) {
            val info = repoLocal.loadUserInfo(devId)!!
            val resp = repo.activateBonus(bonusId, code, info)
            // BONUS_ACTIVATE is posted even when handle returns null; in that case the bundle has
            // no "bonusResult".
            val result = handle(resp)
            val bundle = Bundle()
            if (result != null) {
                bundle.putParcelable("bonusResult", result)
            }
            EventBus.getDefault().post(BaseEvent(EventEnum.BONUS_ACTIVATE, bundle))
        }
    }

    fun confirmPresent(bonusId: Int) {
        val repo = RepoBonus(selectedMall)
        scope.launch(Dispatchers.IO) {
            // Missing user info ends the call silently, so presentLife gets no value.
            val info = repoLocal.loadUserInfo(devId) ?: return@launch
            val resp = repo.confirmPresent(bonusId, info)
            val result = handle(resp, true) ?: return@launch
            // Any positive result counts as confirmed: 2 posts true, while 0 or -1 posts false.
            presentLife.postValue(result.result > 0)
        }
    }

}
