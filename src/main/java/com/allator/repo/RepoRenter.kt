/*
 * Builds and sends renter requests for one mall: bookings, the renter's offers, booking an offer
 * and the multipart offer create or update. Every call identifies the user with the
 * UserInfo.AUTH_KEY and UserInfo.USER_ID companion values and the mall's id. Each call seeds a
 * ParamsBuilder with mall.apiKey and passes the Api call to the inherited performCall for a Resp.
 * createOrUpdateOffer alone formats dates, packs image streams into multipart parts and uses the
 * Api.get4Binary client.
 */
package com.allator.repo

import com.allator.data.Mall
import com.allator.data.beans.BookedOffer
import com.allator.data.beans.Booking
import com.allator.data.beans.RenterOffer
import com.allator.data.beans.RenterOfferDetails
import com.allator.data.beans.UserInfo
import com.allator.repo.remote.Api
import com.allator.repo.remote.ParamsBuilder
import com.allator.repo.remote.Resp
import com.allator.repo.remote.dto.Result

import java.io.InputStream
import java.text.SimpleDateFormat

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

class RepoRenter internal constructor(mall: Mall) : RemoteRepo(mall) {

    suspend fun setAsRenter(): Resp<Result> = performCall(
        Api.get(mall).setAsRenter(
            ParamsBuilder(mall.apiKey)
                .names("auth_key", "user_id", "mall_id")
                .vals(UserInfo.AUTH_KEY, UserInfo.USER_ID, mall.mallId)
                .get()
        )
    )

    /**
     * Only the two booking reads pass the yyyy-MM-dd pattern to Api.get. The other calls use plain
     * Api.get(mall).
     */
    suspend fun loadBookings(): Resp<List<Booking>> = performCall(
        Api.get(mall, "yyyy-MM-dd").loadBookings(
            ParamsBuilder(mall.apiKey)
                .names("auth_key", "user_id", "limit", "mall_id")
                .vals(UserInfo.AUTH_KEY, UserInfo.USER_ID, 10000, mall.mallId)
                .get()
        )
    )

    suspend fun loadBooking(id: Int): Resp<BookedOffer> = performCall(
        Api.get(mall, "yyyy-MM-dd").loadBooking(
            ParamsBuilder(mall.apiKey)
                .names("auth_key", "user_id", "id", "mall_id")
                .vals(UserInfo.AUTH_KEY, UserInfo.USER_ID, id, mall.mallId)
                .get()
        )
    )

    suspend fun updateBooking(id: Int): Resp<Result> = performCall(
        Api.get(mall).updateBooking(
            ParamsBuilder(mall.apiKey)
                .names("auth_key", "user_id", "id", "mall_id")
                .vals(UserInfo.AUTH_KEY, UserInfo.USER_ID, id, mall.mallId)
                .get()
        )
    )

    /**
     * status is forwarded unchanged alongside the fixed limit of 10000.
     */
    suspend fun loadRenterOffers(status: Int): Resp<List<RenterOffer>> = performCall(
        Api.get(mall).loadRenterOffers(
            ParamsBuilder(mall.apiKey)
                .names("auth_key", "user_id", "limit", "mall_id", "status")
                .vals(UserInfo.AUTH_KEY, UserInfo.USER_ID, 10000, mall.mallId, status)
                .get()
        )
    )

    suspend fun deleteOffer(id: Int): Resp<Result> = performCall(
        Api.get(mall).deleteOffer(
            ParamsBuilder(mall.apiKey)
                .names("auth_key", "user_id", "mall_id", "id")
                .vals(UserInfo.AUTH_KEY, UserInfo.USER_ID, mall.mallId, id)
                .get()
        )
    )

    suspend fun createOrUpdateOffer(
        offer: RenterOfferDetails,
        mainStream: InputStream?,
        streams: List<InputStream>?,
        create: Boolean
    ): Resp<Result> {
        // One SimpleDateFormat is made per call, and as the receiver it lets format() render
        // periodFrom and periodTill as yyyy-MM-dd HH:mm:ss. Both periods are force-unwrapped, so a
        // null period throws NullPointerException before any request is built.
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").run {
            // redeemedOnce and notification go through toInt() and stay null when null.
            ParamsBuilder(mall.apiKey)
                .names(
                    "mall_id", "user_id", "auth_key", "title", "text",
                    "requested", "redeemed_once", "price", "price_before",
                    "notification", "cat_id", "period_from", "period_till"
                )
                .vals(
                    mall.mallId, UserInfo.USER_ID, UserInfo.AUTH_KEY, offer.title, offer.text,
                    offer.requested, offer.redeemedOnce?.toInt(), offer.price, offer.priceBefore,
                    offer.notification?.toInt(), offer.catId, format(offer.periodFrom!!),
                    format(offer.periodTill!!)
                )
                .run Builder@{
                    // notification_time is appended only when the offer has one.
                    offer.notificationTime?.also { this.names("notification_time").vals(it) }

                    val images = mutableListOf<MultipartBody.Part>()

                    // The counter starts at 1 and is post-incremented, so three streams become
                    // gallery parts named 1.png, 2.png and 3.png. The name 0.png is left for the
                    // main image.
                    var i = 1
                    // A null or empty stream list leaves images empty, and the request still goes
                    // out with that empty list.
                    streams?.forEach { stream ->
                        images.add(
                            MultipartBody.Part.createFormData(
                                "gallery", "${i++}.png",
                                this@RepoRenter.create("image/jpeg".toMediaType(), stream)
                            )
                        )
                    }

                    // Yields the main image part, or null when mainStream is null. The next run
                    // receives that nullable part as this and passes it as the image argument.
                    mainStream?.run {
                        MultipartBody.Part.createFormData(
                            "image", "0.png",
                            this@RepoRenter.create("image/jpeg".toMediaType(), mainStream)
                        )
                    }.run {
                        return performCall(
                            when {
                                // create chooses createOffer or updateOffer on Api.get4Binary.
                                // Both take the built params, the main part and the gallery list.
                                // this@Builder reaches the ParamsBuilder past the inner receivers.
                                create -> Api.get4Binary(mall).createOffer(
                                    this@Builder.get(),
                                    this, images
                                )
                                else -> Api.get4Binary(mall).updateOffer(
                                    this@Builder.get(),
                                    this, images
                                )
                            }
                        )
                    }
                }
        }
    }

    /**
     * All booking fields are sent as the caller's strings, with no formatting or checks here.
     */
    suspend fun bookOffer(
        offerId: Int,
        date: String,
        phone: String,
        comment: String,
        size: String
    ): Resp<Result> = performCall(
        Api.get(mall).bookOffer(
            ParamsBuilder(mall.apiKey)
                .names(
                    "mall_id",
                    "user_id",
                    "auth_key",
                    "offer_id",
                    "bookdate",
                    "mobile",
                    "comment",
                    "size"
                )
                .vals(
                    mall.mallId,
                    UserInfo.USER_ID,
                    UserInfo.AUTH_KEY,
                    offerId,
                    date,
                    phone,
                    comment,
                    size
                )
                .get()
        )
    )

}
