/*
 * Loads a promo offer and a place from local storage, and registers the user as a renter for the
 * selected mall. Each method runs in the view model's scope on the IO dispatcher. Results go out
 * through postValue on single-shot live events or through a callback, never as return values.
 */
package com.allator.logic

import com.allator.data.beans.Offer
import com.allator.data.beans.Place
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.allator.data.selectedMall
import com.allator.repo.RepoRenter
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VmMain : VmBase() {
    val promoLife = SingleLiveEvent<Offer>()
    val placeLife = SingleLiveEvent<Place>()

    fun loadPromoOffer() {
        scope.launch(Dispatchers.IO) {
            val offerList = repoLocal.loadData("promo", 1, Offer::class.java)
            // Only the first stored offer is used; an empty result posts null, so observers must
            // handle a missing offer.
            promoLife.postValue(if (offerList.isEmpty()) null else offerList[0])
        }
    }

    fun loadPlace(title: String) {
        scope.launch(Dispatchers.IO) {
            val placeList = repoLocal.loadData("title", title, Place::class.java)
            placeLife.postValue(if (placeList.isEmpty())null else placeList[0])
        }
    }

    fun setAsRenter(setPref: (Boolean) -> Unit) {
        scope.launch (Dispatchers.IO) {
            val repo = RepoRenter(selectedMall)
            val call = repo.setAsRenter()
            val response = handle(call)
            // Only a non-null response with result 1 counts as success. The sticky post lets
            // subscribers that register later still receive IS_RENTER. setPref is then called on
            // the IO thread.
            if (response != null && response.result == 1) {
                EventBus.getDefault().postSticky(BaseEvent(EventEnum.IS_RENTER))
                setPref(true)
            }
        }
    }
}
