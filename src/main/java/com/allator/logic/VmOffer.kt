/*
 * Loads offer data on the IO dispatcher and publishes offer details through a one-shot observable
 * event. Each load builds a repository for the mall selected at call time and reads stored user
 * info for devId; if none is stored, the non-null assertion throws.
 */
package com.allator.logic

import com.allator.data.beans.OfferDetails
import com.allator.data.selectedMall
import com.allator.repo.RepoOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VmOffer : VmBase() {
    val offerLife = SingleLiveEvent<OfferDetails>()
    fun loadOfferDetails(offerId: Int) {
        val repo = RepoOffer(selectedMall)

        scope.launch(Dispatchers.IO) {
            // Show the locally stored details first, then refresh them from the server
            val cached = repoLocal.loadData(offerId, OfferDetails::class.java)
            if (null != cached)
                offerLife.postValue(cached)

            val userInfo = repoLocal.loadUserInfo(devId)
            val result = repo.loadOfferDetails(offerId, userInfo!!)
            // When handle yields null, nothing more is posted, so any cached copy stays the latest
            // value.
            handle(result)?.apply {
                offerLife.postValue(this)
            }
        }
    }

    fun loadOffers() {
        val repo = RepoOffer(selectedMall)
        scope.launch(Dispatchers.IO) {
            val userInfo = repoLocal.loadUserInfo(devId)
            val result = repo.loadOffers(userInfo!!)
            // The handled result is not posted to offerLife here.
            handle(result)
        }
    }

    fun deleteOfferDetails(offerDetails: OfferDetails) {
        scope.launch(Dispatchers.IO) {
            // Only the local stored copy is removed; the server is not called.
            repoLocal.removeData(offerDetails, OfferDetails::class.java)
        }
    }
}
