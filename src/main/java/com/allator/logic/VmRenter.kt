/*
 * Runs renter operations on an IO coroutine and holds the editing state for an offer form. Each
 * operation builds a RepoRenter for selectedMall, passes the repository result through handle, and
 * on a non-null result posts a BaseEvent on the default EventBus, sometimes with the data in a
 * Bundle. The form state covers the chosen category, the requested flag, the picked image URIs,
 * the main URI, the existing gallery and the offer being edited. getRenterOffer(existed) copies an
 * existing offer into that state once, then returns the same object so user edits survive.
 */
package com.allator.logic

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.allator.data.beans.ImgUrl
import com.allator.data.beans.OfferCategory
import com.allator.data.beans.OfferDetails
import com.allator.data.beans.RenterOfferDetails
import com.allator.data.events.BaseEvent
import com.allator.data.events.EventEnum
import com.allator.data.selectedMall
import com.allator.repo.RepoRenter
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus

class VmRenter : VmBase() {
    private var category: OfferCategory? = null
    private var requested = false
    /**
     * Declared as val and returned directly by getUriList, so callers add and remove URIs on this
     * same list instead of replacing it.
     */
    private val uriList = ArrayList<Uri>()
    private var renterOffer: RenterOfferDetails? = null
    private var existedGallery: List<ImgUrl>? = null
    private var mainUri: Uri? = null
    private var hasSet = false

    fun loadBookings() {
        val repo = RepoRenter(selectedMall)
        scope.launch(Dispatchers.IO) {
            // An event is posted only when handle yields non-null; on null, nothing is posted and
            // the caller gets no event.
            handle(repo.loadBookings())?.let {
                val bun = Bundle()
                bun.putParcelableArrayList("bookings", it as ArrayList<out Parcelable>)
                EventBus.getDefault().post(BaseEvent(EventEnum.BOOKINGS, bun))
            }
        }
    }

    fun loadBooking(id: Int) {
        val repo = RepoRenter(selectedMall)
        scope.launch(Dispatchers.IO) {
            handle(repo.loadBooking(id))?.let {
                val bun = Bundle()
                bun.putParcelable("bookedOffer", it)
                EventBus.getDefault().post(BaseEvent(EventEnum.BOOKED_OFFER, bun))
            }
        }
    }

    fun updateBooking(id: Int) {
        val repo = RepoRenter(selectedMall)
        scope.launch(Dispatchers.IO) {
            handle(repo.updateBooking(id))?.let {
                // The event carries no Bundle; it only signals that the update succeeded.
                EventBus.getDefault().post(BaseEvent(EventEnum.BOOK_STATUS))
            }
        }
    }

    fun loadRenterOffers(status: Int) {
        val repo = RepoRenter(selectedMall)
        scope.launch(Dispatchers.IO) {
            handle(repo.loadRenterOffers(status))?.let {
                val bun = Bundle()
                bun.putParcelableArrayList("offers", it as ArrayList<out Parcelable>)
                EventBus.getDefault().post(BaseEvent(EventEnum.RENT_OFFERS, bun))
            }
        }
    }

    fun deleteOffer(id: Int) {
        val repo = RepoRenter(selectedMall)
        scope.launch(Dispatchers.IO) {
            handle(repo.deleteOffer(id))?.let {
                EventBus.getDefault().post(BaseEvent(EventEnum.RENT_OFFER_DELETED))
            }
        }
    }


    fun bookOffer(offerId: Int, date: String, phone: String, comment: String, size: String) {
        val repo = RepoRenter(selectedMall)
        scope.launch(Dispatchers.IO) {
            handle(repo.bookOffer(offerId, date, phone, comment, size))?.let {
                EventBus.getDefault().post(BaseEvent(EventEnum.BOOKED))
            }
        }
    }


    fun createOrUpdateOffer(
        offer: RenterOfferDetails,
        mainStream: InputStream?,
        streams: List<InputStream>?,
        create: Boolean
    ) {
        val repo = RepoRenter(selectedMall)
        scope.launch(Dispatchers.IO) {
            handle(repo.createOrUpdateOffer(offer, mainStream, streams, create))?.let {
                // The create flag picks both the repository mode and which event type is posted,
                // so listeners can tell a new offer from an edited one.
                EventBus.getDefault().post(BaseEvent(if (create) EventEnum.RENT_OFFER_CREATED else EventEnum.RENT_OFFER_UPDATED))
            }
        }
    }

    fun getRenterOffer() = renterOffer

    fun setRenterOffer(renterOffer: RenterOfferDetails?) {
        this.renterOffer = renterOffer
    }

    fun getRequested() = requested

    fun setRequested(requested: Boolean) {
        this.requested = requested
    }

    fun getCategory() = category

    fun setCategory(category: OfferCategory?) {
        this.category = category
    }

    fun getUriList() = uriList

    fun getExistedGallery() = existedGallery

    fun setExistedGallery(existedGallery: List<ImgUrl>?) {
        this.existedGallery = existedGallery
    }

    fun getMainUri() = mainUri

    fun setMainUri(mainUri: Uri?) {
        this.mainUri = mainUri
    }

    fun getHasSet() = hasSet

    fun setHasSet(hasSet: Boolean) {
        this.hasSet = hasSet
    }

    fun loadOfferCat(id: Int): OfferCategory? {
        // runBlocking holds the calling thread until the local repository returns the category.
        return runBlocking { repoLocal.loadData(id, OfferCategory::class.java) }
    }

    // Copies the existing offer's fields into the editable offer only once
    fun getRenterOffer(existed: OfferDetails?): RenterOfferDetails {
        // The offer is created lazily, so every later call edits and returns the same instance.
        if (renterOffer == null)
            renterOffer = RenterOfferDetails()
        val offer = renterOffer!!
        // hasSet is set true at the end of this block, so the copy runs once; later calls skip it
        // and keep user changes unless setHasSet(false) is called first.
        if (existed != null && !hasSet) {
            offer.id = existed.id
            // Only the first category of the existing offer is used, and the category field is
            // reloaded to match its id.
            if (existed.cats != null && existed.cats.size > 0) {
                offer.catId = existed.cats[0].id
                category = loadOfferCat(offer.catId)
            }
            offer.productSizes =existed.productSizes
            offer.priceBefore = existed.priceBefore
            offer.price = existed.price
            // A local request wins: with requested true, offer.requested becomes 1; otherwise it
            // takes the existing value. With requested false and existed.requested 1, both end as
            // 1 and true; with 0, both stay 0 and false.
            offer.requested = if (requested) 1 else existed.requested
            requested = requested || existed.requested == 1
            offer.text = existed.text
            offer.title = existed.title
            offer.redeemedOnce = existed.redeemedOnce
            offer.notificationTime = existed.notificationTime
            offer.notification = existed.notification
            // The existing offer's periodTo feeds periodTill.
            offer.periodTill = existed.periodTo
            offer.periodFrom = existed.periodFrom
            // The existing gallery is kept apart from uriList, which holds only newly picked
            // images.
            existedGallery = existed.gallery
            hasSet = true
        }

        return offer
    }
}
