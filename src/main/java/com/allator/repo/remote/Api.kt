/*
 * Declares the app's HTTP endpoints as a Retrofit service interface and builds cached instances of
 * it. Each method maps one server path to a typed Call. Most methods send form-encoded POST fields
 * and let Gson decode the JSON reply into a bean, while a few send multipart bodies or use GET.
 * The companion object holds one lazily built Api per configuration, each with its own
 * OkHttpClient and Gson settings. The first call to a factory fixes that instance's base URL and
 * date format for the rest of the process. Callers pick a factory by the date handling and logging
 * they need, then execute or enqueue the returned Call.
 */
package com.allator.repo.remote

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.allator.data.Mall
import com.allator.data.beans.AMap
import com.allator.data.beans.AMap2
import com.allator.data.beans.AdvInfo
import com.allator.data.beans.AvailableFavorite
import com.allator.data.beans.AvailableMall
import com.allator.data.beans.Bonus
import com.allator.data.beans.BonusCat
import com.allator.data.beans.BonusDetails
import com.allator.data.beans.BonusResult
import com.allator.data.beans.BonusTransaction
import com.allator.data.beans.BookedOffer
import com.allator.data.beans.Booking
import com.allator.data.beans.BusSchedule
import com.allator.data.beans.Carnum
import com.allator.data.beans.Cuisine
import com.allator.data.beans.DiscountCard
import com.allator.data.beans.Dish
import com.allator.data.beans.Faq
import com.allator.data.beans.Favorite
import com.allator.data.beans.FeedBackType
import com.allator.data.beans.News
import com.allator.data.beans.NewsDetails
import com.allator.data.beans.Offer
import com.allator.data.beans.OfferCategory
import com.allator.data.beans.OfferDetails
import com.allator.data.beans.OfferType
import com.allator.data.beans.ParkingCost
import com.allator.data.beans.ParkingCostHp
import com.allator.data.beans.Place
import com.allator.data.beans.PlaceCategory
import com.allator.data.beans.PlaceDetails
import com.allator.data.beans.PlacePromo
import com.allator.data.beans.PlaceType
import com.allator.data.beans.Program
import com.allator.data.beans.Promocode
import com.allator.data.beans.PushNotification
import com.allator.data.beans.Quiz
import com.allator.data.beans.ReceiptStatus
import com.allator.data.beans.RenterOffer
import com.allator.data.beans.RoutePoint
import com.allator.data.beans.ServiceData
import com.allator.data.beans.Status
import com.allator.data.beans.Transaction
import com.allator.data.beans.TransactionEvent
import com.allator.data.beans.TransactionType
import com.allator.data.beans.UserInfo
import com.allator.data.beans.UserStatusFull
import com.allator.data.beans.VirtualReceipt
import com.allator.repo.remote.dto.AppId
import com.allator.repo.remote.dto.DtoParkingStageHp
import com.allator.repo.remote.dto.DtoPayConfirm
import com.allator.repo.remote.dto.DtoPayConfirmHp
import com.allator.repo.remote.dto.DtoReceipt
import com.allator.repo.remote.dto.FeedResp
import com.allator.repo.remote.dto.GiftResult
import com.allator.repo.remote.dto.Guest
import com.allator.repo.remote.dto.Id
import com.allator.repo.remote.dto.LoginRes
import com.allator.repo.remote.dto.Res
import com.allator.repo.remote.dto.Result
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Every method returns an unexecuted Retrofit Call, so nothing goes over the network until the
 * caller runs execute or enqueue. Each Call runs only once, so a retry needs clone(). Relative
 * paths are resolved against the base URL of whichever companion instance created the proxy.
 */
interface Api {
    /**
     * A field map becomes one form field per entry. For example, a map of a to 1 and b to 2 is
     * sent as the URL-encoded body a=1&b=2. Nothing here checks the keys, so they must match what
     * the server reads.
     */
    @FormUrlEncoded
    @POST("user/registration")
    fun register(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("user/login")
    fun login(@FieldMap map: Map<String, String>): Call<LoginRes>

    @FormUrlEncoded
    @POST("user/guest")
    fun createGuest(@FieldMap map: Map<String, String>): Call<Guest>

    /**
     * loadMaps and loadMap post to the same path but decode different shapes. loadMaps expects a
     * JSON array and loadMap a single object. Calling the one whose shape does not match the reply
     * makes Gson fail, and the error reaches the caller as a failed call.
     */
    @FormUrlEncoded
    @POST("place/map")
    fun loadMaps(@FieldMap map: Map<String, String>): Call<List<AMap2>>

    @FormUrlEncoded
    @POST("place/map")
    fun loadMap(@FieldMap map: Map<String, String>): Call<AMap>

    @Streaming
    @GET
    fun loadMapLogo(@Url url: String): Call<ResponseBody>

    /**
     * The news, offer, place and bonus groups each pair a list call that returns beans with a get
     * call that returns one details bean for the entry named in the fields.
     */
    @FormUrlEncoded
    @POST("news/list")
    fun loadNews(@FieldMap map: Map<String, String>): Call<List<News>>

    @FormUrlEncoded
    @POST("news/get")
    fun loadNewsDetails(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<NewsDetails>

    @FormUrlEncoded
    @POST("offer/list")
    fun loadOffers(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<Offer>>

    @FormUrlEncoded
    @POST("offer/get")
    fun loadOfferDetails(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<OfferDetails>

    /**
     * The map type is nullable, but Retrofit rejects a null field map when it builds the request,
     * so a non-null map (possibly empty) must be passed here and in loadPlaceDetails and
     * loadAccount.
     */
    @FormUrlEncoded
    @POST("place/list")
    fun loadPlaces(@FieldMap map: @JvmSuppressWildcards Map<String, String>?): Call<List<Place>>

    @FormUrlEncoded
    @POST("place/get")
    fun loadPlaceDetails(@FieldMap map: @JvmSuppressWildcards Map<String, String>?): Call<PlaceDetails>

    @FormUrlEncoded
    @POST("place/route/get")
    fun loadRoute(@FieldMap map: @JvmSuppressWildcards MutableMap<String, String>): Call<List<RoutePoint>>

    /**
     * The only GET with parameters: the query map is appended to the URL, so a map of a to 1 gives
     * bus/schedule?a=1, and there is no request body.
     */
    @GET("bus/schedule")
    fun loadBusSchedule(@QueryMap map: @JvmSuppressWildcards Map<String, String>): Call<List<BusSchedule>>

    @FormUrlEncoded
    @POST("user/account")
    fun loadAccount(@FieldMap map: @JvmSuppressWildcards Map<String, String>?): Call<UserInfo>

    /**
     * In multipart calls each part-map entry becomes a text part. Because the scalars converter is
     * registered first, String values go out as plain text rather than JSON-quoted strings. A null
     * image part is skipped, so the account can be updated without a picture.
     */
    @Multipart
    @POST("user/account/update")
    fun updateAccount(@PartMap map: @JvmSuppressWildcards Map<String, String>, @Part image: MultipartBody.Part?): Call<Result>

    @FormUrlEncoded
    @POST("offer/category/list")
    fun loadOfferCats(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<OfferCategory>>

    @FormUrlEncoded
    @POST("bonus/list")
    fun loadBonuses(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<Bonus>>

    @FormUrlEncoded
    @POST("bonus/get")
    fun loadBonusDetails(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<BonusDetails>

    @FormUrlEncoded
    @POST("offer/type/list")
    fun loadOfferTypes(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<OfferType>>

    @FormUrlEncoded
    @POST("offer/book")
    fun bookOffer(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("renter/booking/list")
    fun loadBookings(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<Booking>>

    @FormUrlEncoded
    @POST("renter/booking/get")
    fun loadBooking(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<BookedOffer>

    @FormUrlEncoded
    @POST("renter/booking/update")
    fun updateBooking(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("user/appreg")
    fun appregister(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("place/category/list")
    fun loadPlaceCats(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<PlaceCategory>>

    @FormUrlEncoded
    @POST("place/fav/add")
    fun addUserFav(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("place/fav/user")
    fun loadUserFavs(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<Favorite>>

    @FormUrlEncoded
    @POST("place/dislike/add")
    fun addUserDislike(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("place/dislike/user")
    fun loadUserDisliked(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<Favorite>>

    @FormUrlEncoded
    @POST("place/rate")
    fun setRating(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("user/card/get")
    fun loadCard(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<DiscountCard>

    @FormUrlEncoded
    @POST("place/type/list")
    fun loadPlaceTypes(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<PlaceType>>

    /**
     * The reply type is String, which the scalars converter handles, so the caller gets the raw
     * response body text with no JSON parsing.
     */
    @FormUrlEncoded
    @POST("user/sendtoken")
    fun sendPushToken(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<String>

    @FormUrlEncoded
    @POST("user/delete")
    fun deleteAccount(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("transaction/list")
    fun loadTransactions(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<Transaction>>

    @FormUrlEncoded
    @POST("transaction/event/list")
    fun loadTransactionEvents(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<TransactionEvent>>

    @FormUrlEncoded
    @POST("transaction/type/list")
    fun loadTransactionTypes(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<TransactionType>>

    @FormUrlEncoded
    @POST("bonus/promocode")
    fun sendPromocode(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    /**
     * Receipts can be submitted either as scanned QR data or as a file. Both sendQRData and
     * sendReceipt return an Id, which the later receipt calls presumably take in their fields.
     */
    @FormUrlEncoded
    @POST("receipt/sendqr")
    fun sendQRData(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Id>

    @FormUrlEncoded
    @POST("receipt/verifyqr")
    fun verifyQRData(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Res>

    @FormUrlEncoded
    @POST("receipt/status/list")
    fun loadReceiptStatuses(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<ReceiptStatus>>

    @FormUrlEncoded
    @POST("transaction/bonus/get")
    fun loadTransactionBonus(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<BonusTransaction>

    @FormUrlEncoded
    @POST("transaction/bonus/list")
    fun loadTransactionBonuses(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<BonusTransaction>>

    @FormUrlEncoded
    @POST("notification/list")
    fun loadPushNotifications(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<PushNotification>>

    @FormUrlEncoded
    @POST("bonus/user/promocode")
    fun loadPromocodes(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<Promocode>>

    /**
     * Unlike updateAccount, the file part is non-null here, so a receipt cannot be sent without a
     * file.
     */
    @Multipart
    @POST("receipt/send")
    fun sendReceipt(@PartMap map: @JvmSuppressWildcards Map<String, String>, @Part file: MultipartBody.Part): Call<Id>

    @FormUrlEncoded
    @POST("receipt/update")
    fun updateReceipt(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("receipt/validate")
    fun validateReceipt(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<DtoReceipt>

    @FormUrlEncoded
    @POST("receipt/get")
    fun loadReceipt(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<VirtualReceipt>

    @FormUrlEncoded
    @POST("quiz/list/active")
    fun loadQuizActive(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<Quiz>>

    @FormUrlEncoded
    @POST("quiz/list/passed")
    fun loadQuizPassed(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<Quiz>>

    @FormUrlEncoded
    @POST("quiz/get")
    fun loadQuiz(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Quiz>

    /**
     * The answers list is sent as a repeated form key: answers 3 and 5 become answers=3&answers=5,
     * appended after the entries of the field map.
     */
    @FormUrlEncoded
    @POST("quiz/send")
    fun sendQuiz(
        @FieldMap map: @JvmSuppressWildcards Map<String, String>,
        @Field(value = "answers") answers: List<Int>
    ): Call<Result>

    @FormUrlEncoded
    @POST("user/password/restore")
    fun restorePassword(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("bonus/category/list")
    fun loadBonusCats(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<BonusCat>>

    @FormUrlEncoded
    @POST("place/promo/code/get")
    fun getPromoCode(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<PlacePromo>

    @FormUrlEncoded
    @POST("place/promo/code/activate")
    fun activatePromoCode(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("bonus/activate")
    fun activateBonus(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<BonusResult>

    @FormUrlEncoded
    @POST("bonus/luckybutton")
    fun loadLuckyBonus(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<GiftResult>

    @FormUrlEncoded
    @POST("bonus/user/present")
    fun confirmPresent(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("service/status")
    fun loadStatus(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Status>

    @FormUrlEncoded
    @POST("user/status/list")
    fun loadStatusList(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<UserStatusFull>>

    @FormUrlEncoded
    @POST("bp/program/list")
    fun loadPrograms(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<Program>>

    @FormUrlEncoded
    @POST("bp/promocode/activate")
    fun activateProgramCode(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    /**
     * Each element of the images list is added as its own part. An empty list sends only the text
     * parts from the map.
     */
    @Multipart
    @POST("bp/application/send")
    fun enjoyProgram(@PartMap map: @JvmSuppressWildcards Map<String, String>, @Part images: List<MultipartBody.Part>): Call<AppId>

    @FormUrlEncoded
    @POST("service/data")
    fun loadServiceData(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<ServiceData>

    @FormUrlEncoded
    @POST("faq/list")
    fun loadFaq(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<Faq>>

    @FormUrlEncoded
    @POST("request/type/list")
    fun loadFeedbackTypes(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<FeedBackType>>

    @Multipart
    @POST("request/send")
    fun sendFeedback(@PartMap map: @JvmSuppressWildcards Map<String, String>, @Part images: List<MultipartBody.Part>): Call<FeedResp>

    @FormUrlEncoded
    @POST("bonus/request")
    fun requestBonus(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<BonusResult>

    @FormUrlEncoded
    @POST("bonus/visit/send")
    fun visitSend(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("place/mall/list")
    fun loadMallsList(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<AvailableMall>>

    @FormUrlEncoded
    @POST("place/fav/list")
    fun loadAvailableFavs(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<AvailableFavorite>>

    @FormUrlEncoded
    @POST("user/mall")
    fun setUserMall(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    /**
     * The four advinfo endpoints share the AdvInfo reply type and differ only in path.
     */
    @FormUrlEncoded
    @POST("cuisine/advinfo")
    fun advInfoDish(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<AdvInfo>

    @FormUrlEncoded
    @POST("news/advinfo")
    fun advInfoNews(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<AdvInfo>

    @FormUrlEncoded
    @POST("offer/advinfo")
    fun advInfoOffer(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<AdvInfo>

    @FormUrlEncoded
    @POST("bonus/advinfo")
    fun advInfoBonus(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<AdvInfo>

    @FormUrlEncoded
    @POST("restaurant/cuisine/list")
    fun loadCuisines(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<Cuisine>>

    @FormUrlEncoded
    @POST("restaurant/dish/list")
    fun loadDishList(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<Dish>>

    /**
     * Parking under the ap path has a price lookup and two payment calls. Payment by points
     * returns a plain Result, while payment by money returns DtoPayConfirm.
     */
    @FormUrlEncoded
    @POST("enka/parking/ap/getprice")
    fun loadParkingCost(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<ParkingCost>

    @FormUrlEncoded
    @POST("enka/parking/ap/paybypoints")
    fun payWithPoints(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("enka/parking/ap/paybymoney")
    fun payWithMoney(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<DtoPayConfirm>

    @FormUrlEncoded
    @POST("stat/search")
    fun statSearch(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    /**
     * Parking under the hp path adds a stage lookup and car-number read and update calls. Its
     * money payment returns DtoPayConfirmHp instead of the ap confirmation type.
     */
    @FormUrlEncoded
    @POST("enka/parking/hp/findstage")
    fun getParkingStage(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<DtoParkingStageHp>

    @FormUrlEncoded
    @POST("enka/parking/hp/getprice")
    fun getParkingPrice(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<ParkingCostHp>

    @FormUrlEncoded
    @POST("enka/parking/hp/getcar")
    fun getCar(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Carnum>

    @FormUrlEncoded
    @POST("enka/parking/hp/paybypoints")
    fun payWithPointsHp(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("enka/parking/hp/paybymoney")
    fun payWithMoneyHp(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<DtoPayConfirmHp>

    @FormUrlEncoded
    @POST("enka/parking/hp/updatecar")
    fun updateCar(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    /**
     * createOffer and updateOffer take an optional main image, which is omitted when null, plus a
     * list of further image parts that may be empty.
     */
    @Multipart
    @POST("renter/offer/create")
    fun createOffer(
        @PartMap map: @JvmSuppressWildcards Map<String, String>,
        @Part main: MultipartBody.Part?,
        @Part images: MutableList<MultipartBody.Part>
    ): Call<Result>

    @Multipart
    @POST("renter/offer/update")
    fun updateOffer(
        @PartMap map: @JvmSuppressWildcards Map<String, String>,
        @Part main: MultipartBody.Part?,
        @Part images: MutableList<MultipartBody.Part>
    ): Call<Result>

    @FormUrlEncoded
    @POST("renter/offer/delete")
    fun deleteOffer(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("renter/user/isrenter")
    fun setAsRenter(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("renter/offer/list")
    fun loadRenterOffers(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<List<RenterOffer>>

    /**
     * The reply is decoded as a JSON object of objects of integers, for example {"a":{"b":1}}. The
     * get2 variant below is one level flatter, an object of integers.
     */
    @FormUrlEncoded
    @POST("user/subscription/get")
    fun loadUserSubscriptions(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Map<String, Map<String, Int>>>

    @FormUrlEncoded
    @POST("user/subscription/get2")
    fun loadUserSubscriptions2(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Map<String, Int>>

    @FormUrlEncoded
    @POST("user/subscription/update")
    fun updateUserSubscription(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("user/subscription/update2")
    fun updateUserSubscription2(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("friend/invite/send")
    fun sendInvite(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    @FormUrlEncoded
    @POST("friend/invite/check")
    fun checkInvite(@FieldMap map: @JvmSuppressWildcards Map<String, String>): Call<Result>

    /**
     * Each field caches one proxy for one configuration and is filled on the first call to its
     * factory. Later calls return the cached proxy whatever mall or date format they pass, so the
     * first caller's serverUrl stays the base URL. Every instance owns a separate OkHttpClient, so
     * connection pools and threads are not shared between them.
     */
    companion object {
        private var api: Api? = null
        private var datePatternApi: Api? = null
        private var rawApi: Api? = null
        private var userApi: Api? = null
        private var binaryApi: Api? = null
        private var transApi: Api? = null

        // Built like get(mall), but also registers GsonUTCDateAdapter for java.util.Date. Gson
        // prefers a registered adapter over the one created from the pattern, so Date fields here
        // go through GsonUTCDateAdapter.
        fun get4Trans(mall: Mall): Api {
            if (transApi == null) {
                val interceptor = HttpLoggingInterceptor()
                // BASIC level logs only the request line and the response status, so passwords
                // and auth keys in the bodies stay out of the log.
                interceptor.level = HttpLoggingInterceptor.Level.BASIC
                // Connect, read and write each get their own 60-second limit, and the read and
                // write limits apply to each socket operation, not to the whole call.
                val client = OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .build()
                // The naming policy maps Kotlin field names to JSON keys, so a bean field named
                // totalSum is read from and written as total_sum. The pattern expects text of the
                // form year-month-day, a literal T, then hours:minutes:seconds.
                val gson = GsonBuilder()
                    .setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    .registerTypeAdapter(Date::class.java, GsonUTCDateAdapter()).create()
                // Retrofit tries converter factories in order. Scalars claims String and primitive
                // or boxed types, and everything else falls through to Gson. Swapping the two
                // would make String replies and multipart text parts go through Gson.
                transApi = Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(mall.serverUrl)
                    .build()
                    .create(Api::class.java)
            }
            // The non-null assertion cannot fail here, because the branch above assigns the field
            // whenever it was null.
            return transApi!!
        }

        // The default instance parses dates with the date-and-time pattern and logs at BASIC
        // level.
        fun get(mall: Mall): Api {
            if (api == null) {
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.BASIC
                val client = OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .build()
                val gson = GsonBuilder()
                    .setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create()
                api = Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(mall.serverUrl)
                    .build()
                    .create(Api::class.java)
            }
            return api!!
        }

        // This instance is cached separately from get(mall). Only the dateFormat of its first call
        // is applied, and a later call with a different pattern still gets the first one.
        fun get(mall: Mall, dateFormat: String): Api {
            if (datePatternApi == null) {
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.BASIC
                val client = OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .build()
                val gson = GsonBuilder()
                    .setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .setDateFormat(dateFormat).create()
                datePatternApi = Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(mall.serverUrl)
                    .build()
                    .create(Api::class.java)
            }
            return datePatternApi!!
        }

        // Unlike the other mall instances, no logging interceptor is added. When dateFormat is
        // null, the date-and-time pattern used by get(mall) applies, but only on the call that
        // creates the instance.
        fun get4Binary(mall: Mall, dateFormat: String? = null): Api {
            if (binaryApi == null) {
                val client = OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build()
                val gson = GsonBuilder()
                    .setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .setDateFormat(dateFormat ?: "yyyy-MM-dd'T'HH:mm:ss").create()
                binaryApi = Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(mall.serverUrl)
                    .build()
                    .create(Api::class.java)
            }
            return binaryApi!!
        }

        // No converter factory is added, so this instance can only use endpoints whose reply is
        // ResponseBody or Void, such as loadMapLogo. Any method declaring a bean or String reply
        // fails when its Call is created. The base URL is fixed and does not depend on a mall.
        fun get(): Api {
            if (rawApi == null) {
                val client = OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build()
                rawApi = Retrofit.Builder()
                    .client(client)
                    .baseUrl("https://retail-app.example")
                    .build()
                    .create(Api::class.java)
            }
            return rawApi!!
        }

        // Dates here are parsed with a date-only pattern, with no time part. This instance also
        // has no logging interceptor.
        fun get4User(mall: Mall): Api {
            if (userApi == null) {
                val client = OkHttpClient().newBuilder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build()
                val gson = GsonBuilder()
                    .setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .setDateFormat("yyyy-MM-dd").create()
                userApi = Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(mall.serverUrl)
                    .build()
                    .create(Api::class.java)
            }
            return userApi!!
        }

        // Builds an OkHttpClient builder whose TLS socket factory comes from an SSLContext
        // initialised with the platform's trust managers. It returns the builder rather than a
        // client, so a caller would still add timeouts and interceptors before build().
        private fun getUnsafeOkHttpClient(): OkHttpClient.Builder {
            return try {
                // Use the platform's default trust store to validate certificate chains
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // Passing a null KeyStore makes the factory load the platform's default set of
                // trusted certificates.
                trustManagerFactory.init(null as KeyStore?)
                val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers

                val sslContext = SSLContext.getInstance("SSL")
                // A null first argument means no client key managers, so this context presents no
                // client certificate.
                sslContext.init(null, trustManagers, SecureRandom())

                val sslSocketFactory = sslContext.socketFactory
                val builder = OkHttpClient().newBuilder()
                // OkHttp takes the trust manager together with the socket factory so it can check
                // certificate chains itself. The first manager from the factory is cast to
                // X509TrustManager.
                builder.sslSocketFactory(
                    sslSocketFactory,
                    trustManagers[0] as X509TrustManager
                )
                builder
            } catch (e: Exception) {
                // Any failure, including a failed cast or an unavailable algorithm, is rethrown
                // unchecked with the original exception as its cause.
                throw RuntimeException(e)
            }
        }
    }
}
