package com.allator.repo

import com.google.gson.Gson
import com.allator.data.Mall
import com.allator.data.selectedMall
import com.allator.data.beans.BusSchedule
import com.allator.data.beans.DiscountCard
import com.allator.data.beans.Faq
import com.allator.data.beans.Program
import com.allator.data.beans.PushNotification
import com.allator.data.beans.Quiz
import com.allator.data.beans.RoutePoint
import com.allator.data.beans.UserInfo
import com.allator.data.beans.UserStatusFull
import com.allator.repo.remote.Api
import com.allator.repo.remote.ParamsBuilder
import com.allator.repo.remote.Resp
import com.allator.repo.remote.dto.AppId
import com.allator.repo.remote.dto.FeedResp
import com.allator.repo.remote.dto.LoginRes
import com.allator.repo.remote.dto.Result
import java.io.InputStream
import java.text.SimpleDateFormat
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Репозиторий пользовательских запросов:
 * - авторизация и учёт пользователей,
 * - карта бонусной программы,
 * - программы лояльности,
 * - подписки и уведомления,
 * - опросы,
 * - расписание автобусов,
 * - отзывы и предложения,
 * - помощь.
 */
class RepoUser(mall: Mall) : RemoteRepo(mall) {
    // ----------------------------------------------------------------------
    // Login minimal
    // ----------------------------------------------------------------------
    /**
     * Отправка токена подписки push-уведомлений
     * @param token токен подписки на PUSH-уведомления
     * @param user  текущий авторизованный пользователь
     * @return ответ сервера
     */
    suspend fun sendPushToken(token: String, user: UserInfo): Resp<String> {
        // The push token travels under app_id, and os_id is fixed at 1. guest_id and dev_id are
        // sent even for an authorized user.
        val builder = ParamsBuilder(mall.apiKey)
                .names("mall_id", "guest_id", "os_id", "app_id", "dev_id")
                .vals(mall.mallId, user.guestId, 1, token, user.deviceId)
        // user_id передаётся только для авторизованного пользователя
        val params = (if (user.authKey != null) builder.names("user_id").vals(user.userId) else builder)
                .get()
        return performCall(Api.get(mall).sendPushToken(params))
    }

    /**
     * Пометка заведения как текущего для авторизованного или гостевого пользователя.
     * @param user  текущий авторизованный пользователь
     * @return статус сохранения
     */
    suspend fun setUserMall(user: UserInfo): Resp<Result> {
        var builder = ParamsBuilder(mall.apiKey).names("mall_id").vals(mall.mallId)
        // Only one identity is sent. A non-zero userId wins and guestId is then dropped. When both
        // are zero, the request carries mall_id alone.
        when {
            user.userId != 0 -> builder = builder.names("user_id").vals(user.userId)
            user.guestId != 0 -> builder = builder.names("guest_id").vals(user.guestId)
        }
        return performCall(Api.get(mall).setUserMall(builder.get()))
    }

    // ----------------------------------------------------------------------
    // Login and account
    // ----------------------------------------------------------------------
    /**
     * Регистрация нового, либо авторизация существующего пользователя на основе номера телефона.
     * @param msisdn номер телефона пользователя
     * @param password пароль
     * @param user  текущий авторизованный пользователь
     * @param appver номер версии приложения
     * @param promo промо код
     * @return результат авторизации
     */
    suspend fun login(msisdn: Long, password: String, user: UserInfo, appver: String, promo:String? = null): Resp<LoginRes> {
        // These six fields are always sent. The optional fields below are appended only when
        // present.
        var builder = ParamsBuilder(mall.apiKey)
                .names("mall_id", "msisdn", "dev_id", "os_id", "password", "appver")
                .vals(mall.mallId, msisdn, user.deviceId, 1, password, appver)
        // A null promo leaves promocode out of the request entirely.
        if (promo != null) {
            builder = builder.names("promocode").vals(promo)
        }
        // A null or empty name is left out rather than sent as blank text. The same rule applies
        // to email below.
        if (user.fullname != null && user.fullname!!.isNotEmpty()) {
            builder = builder.names("fullname").vals(user.fullname)
        }
        // mailing_confirm is sent only when it has been set, so an unset value is never passed as
        // null.
        if (user.mailingConfirm != null) {
            builder = builder.names("mailing_confirm").vals(user.mailingConfirm)
        }
        if (user.email != null && user.email!!.isNotEmpty()) {
            builder = builder.names("email").vals(user.email)
        }
        if (user.birthday != null) {
            builder = builder.names("birthday").vals(SimpleDateFormat("yyyy-MM-dd").format(user.birthday))
        }
        // employee is appended last and unconditionally, whatever the optional fields above
        // contributed.
        val params = builder
                .names("employee")
                .vals(user.employee)
                .get()
        return performCall(Api.get(mall).login(params))
    }

    /**
     * Регистрация пользователя по номеру телефона
     * @param msisdn номер телефона пользователя
     * @return статус регистрации
     */
    suspend fun register(msisdn: Long, user: UserInfo): Resp<Result> {
        // confirm and os_id are fixed at 1. fullname is sent as it stands, even null, whereas
        // login skips a null or empty name.
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "msisdn", "confirm", "dev_id", "os_id", "fullname")
                .vals(mall.mallId, msisdn, 1, user.deviceId, 1, user.fullname)
                .get()
        return performCall(Api.get(mall).register(params))
    }


    /**
     * Регистрация пользователя по номеру телефона с подписью
     * @param msisdn номер телефона пользователя
     * @param hash подпись, передаваемая в параметре signature
     * @return статус регистрации
     */
    suspend fun appregister(msisdn: Long, hash: String, user: UserInfo): Resp<Result> {
        // Same fields as register, plus hash as signature and employee.
        val params = ParamsBuilder(mall.apiKey)
            .names("mall_id", "msisdn", "confirm", "dev_id", "os_id", "fullname", "signature", "employee")
            .vals(mall.mallId, msisdn, 1, user.deviceId, 1, user.fullname, hash, user.employee)
            .get()
        return performCall(Api.get(mall).appregister(params))
    }


    /**
     * Отправка нового пароля на телефон в случае утери
     * @param msisdn номер телефона пользователя
     * @return статус отправки пароля
     */
    suspend fun restorePassword(msisdn: Long): Resp<Result> {
        // Only the mall and phone number are sent. No device, user or auth key identifies the
        // caller.
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "msisdn")
                .vals(mall.mallId, msisdn)
                .get()
        return performCall(Api.get(mall).restorePassword(params))
    }

    /**
     * Загрузка данных авторизованного пользователя
     * @param user текущий авторизованный пользователь
     * @return Данные профиля пользователя
     */
    suspend fun loadAccount(user: UserInfo): Resp<UserInfo> {
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "user_id", "auth_key")
                .vals(mall.mallId, user.userId, user.authKey)
                .get()
        // Account data is fetched through get4User rather than the plain get used by the other
        // calls.
        return performCall(Api.get4User(mall).loadAccount(params))
    }

    /**
     * Отправка данных профиля пользователя на сервер
     * @param user текущий авторизованный пользователь
     * @param instream обновляемая фотка профиля
     * @return статус отправки
     */
    suspend fun updateAccount(user: UserInfo, instream: InputStream?): Resp<Result> {
        val builder = ParamsBuilder(mall.apiKey)
                .names("mall_id", "user_id", "auth_key", "msisdn", "email", "fullname", "gender", "address", "city")
                .vals(mall.mallId, user.userId, user.authKey, user.msisdn, user.email, user.fullname, user.gender, user.address, user.city)
        val children = user.children
        if (children != null) {
            // The children list is written as a JSON string straight into the map returned by
            // get(), not chained through names/vals. The request below calls builder.get() again,
            // so this entry (and birthday) reaches the server only if get() returns the same map
            // each time.
            val map = builder.get()
            map["children"] = Gson().toJson(children)
        }
        val birthday = user.birthday
        if (birthday != null) {
            val map = builder.get()
            // Birthday goes out as a four-digit year, two-digit month and two-digit day joined by
            // hyphens, the same pattern login uses.
            map["birthday"] = SimpleDateFormat("yyyy-MM-dd").format(birthday)
        }

        // Without a stream, no image part is built and null is passed in its place. The stream is
        // handed to the request body and is not closed here.
        val img = if (instream != null) {
            val fileBody = create("image/jpeg".toMediaType(), instream)
            MultipartBody.Part.createFormData("image", "image.jpg", fileBody)
        } else null
        // Profile updates go through get4Binary because the request may carry a multipart image.
        return performCall(Api.get4Binary(mall).updateAccount(builder.get(), img))
    }

    /**
     * Загрузка данных о скидочной карточке авторизованного пользователя
     * @param user текущий авторизованный пользователь
     * @return данные карточки пользователя
     */
    suspend fun loadCard(user: UserInfo): Resp<DiscountCard> {
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "user_id", "auth_key")
                .vals(mall.mallId, user.userId, user.authKey)
                .get()
        return performCall(Api.get(mall).loadCard(params))
    }


    /**
     * Проверка возможности пригласить пользователя с указанным номером
     * @return результат проверки
     */
    suspend fun checkInvite(user: UserInfo, msisdn: Long): Resp<Result> {
        // The phone being checked is the invitee's, sent as msisdn. The caller is identified by
        // auth_key and user_id.
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "msisdn", "auth_key", "user_id")
                .vals(mall.mallId, msisdn, user.authKey, user.userId)
                .get()
        return performCall(Api.get(mall).checkInvite(params))
    }

    /**
     * Отправка приглашения другу
     * @return результат отправки
     */
    suspend fun sendInvite(friendMsisdn:Long, message:String, user: UserInfo): Resp<Result> {
        // msisdn here carries the friend's number, not the current user's.
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "msisdn", "auth_key", "user_id", "message")
                .vals(mall.mallId, friendMsisdn, user.authKey, user.userId, message)
                .get()
        return performCall(Api.get(mall).sendInvite(params))
    }


    // ----------------------------------------------------------------------
    // Subscription
    // ----------------------------------------------------------------------
    /**
     * Обновление подписок клиента
     * @param user текущий авторизованный пользователь
     * @param email статус подписки на рассылку по email
     * @param sms статус подписки на рассылку по sms
     * @param push статус подписки на push-уведомления
     * @return результат обновления
     */
    suspend fun updateUserSubscriptions(user: UserInfo, email: Int, sms: Int, push: Int): Resp<Result> {
        // Values pair with names by position: email goes to subscr_11, sms to subscr_13 and push
        // to subscr_17. Reordering either list changes which subscription is updated.
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "auth_key", "user_id", "subscr_11", "subscr_13", "subscr_17")
                .vals(mall.mallId, user.authKey, user.userId, email, sms, push)
                .get()
        return performCall(Api.get(mall).updateUserSubscription(params))
    }


    /**
     * Обновление подписок клиента + согласие на рассылку
     * @param user текущий авторизованный пользователь
     * @return результат обновления
     */
    suspend fun updateUserSubscriptions2(user: UserInfo, email: Int, sms: Int, push: Int): Resp<Result> {
        val builder = ParamsBuilder(mall.apiKey)
                .names("mall_id", "auth_key", "user_id", "subscr_11", "subscr_13", "subscr_17")
                .vals(mall.mallId, user.authKey, user.userId, email, sms, push, user.mailingConfirm)
        // mailing_confirm is added as a named field only when it is set. A null value leaves the
        // field out instead of sending it blank.
        val params = (if (user.mailingConfirm != null) builder.names("mailing_confirm").vals(user.mailingConfirm) else builder)
                .get()
        return performCall(Api.get(mall).updateUserSubscription2(params))
    }

    /**
     * Загрузка подписок клиента
     * @param user текущий авторизованный пользователь
     * @return подписки клиента
     */
    suspend fun loadUserSubscriptions(user: UserInfo): Resp<Map<String, Map<String, Int>>> {
        val params = ParamsBuilder(mall.apiKey)
            .names("mall_id", "auth_key", "user_id")
            .vals(mall.mallId, user.authKey, user.userId)
            .get()
        return performCall(Api.get(mall).loadUserSubscriptions(params))
    }

    /**
     * Загрузка подписок клиента
     * @param user текущий авторизованный пользователь
     * @return подписки клиента
     */
    suspend fun loadUserSubscriptions2(user: UserInfo): Resp<Map<String, Int>> {
        val params = ParamsBuilder(mall.apiKey)
            .names("mall_id", "auth_key", "user_id")
            .vals(mall.mallId, user.authKey, user.userId)
            .get()
        return performCall(Api.get(mall).loadUserSubscriptions2(params))
    }

    // ----------------------------------------------------------------------
    // Route
    // ----------------------------------------------------------------------


    /**
     * Загрузка маршрута между двумя точками
     * @return список точек маршрута
     */
    suspend fun loadRoute(from: String, to: String): Resp<List<RoutePoint>> {
        // from and to are passed through as given, with no check that they differ or are
        // non-empty.
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "from", "to")
                .vals(mall.mallId, from, to)
                .get()
        return performCall(Api.get(mall).loadRoute(params))
    }


    // ----------------------------------------------------------------------
    // Loyalty program
    // ----------------------------------------------------------------------
    /**
     * Загрузка списка программ
     * @param user текущий авторизованный пользователь
     */
    suspend fun loadPrograms(user: UserInfo): Resp<List<Program>> {
        // Only user_id is sent: there is no mall_id and no auth_key, unlike enjoyProgram.
        val params = ParamsBuilder(mall.apiKey)
                .names("user_id")
                .vals(user.userId)
                .get()
        return performCall(Api.get(mall).loadPrograms(params))
    }

    /**
     * Отправка заявки на участие в программе с фотографиями
     * @param pid id программы, в которой будет учавствовать
     * @param user текущий авторизованный пользователь
     * @param streams список фоток к заявке
     */
    suspend fun enjoyProgram(pid: Int, user: UserInfo, streams: Array<InputStream>?): Resp<AppId> {
        // No mall_id is sent; the application is tied to the user and program only.
        val params = ParamsBuilder(mall.apiKey)
                .names("user_id", "auth_key", "program_id")
                .vals(user.userId, user.authKey, pid)
                .get()

        // Each stream becomes a part under the same form field "image", named by its 1-based
        // position. For example, three streams give 1.png, 2.png and 3.png. A null array yields an
        // empty list, so the request goes out with no images.
        val imgList = ArrayList<MultipartBody.Part>()
        if (streams != null) {
            for ((index, value) in streams.withIndex()) {
                value.let { inputStream ->
                    val requestFile: RequestBody =
                        create("image/jpeg".toMediaType(), inputStream)
                    val body = MultipartBody.Part.createFormData("image", "${index + 1}.png", requestFile)
                    imgList.add(body)
                }
            }
        }
        return performCall(Api.get4Binary(mall).enjoyProgram(params, imgList))
    }


    // ----------------------------------------------------------------------
    // Feedback
    // ----------------------------------------------------------------------
    /**
     * Отправка отзыва
     * @param user текущий авторизованный пользователь, null для гостя
     * @param placeId    id торговой точки
     * @param typeId     тип отзыва
     * @param message    текст отзыва
     * @param email      email для связи
     * @param streams    список фотографий
     * @return результат отправки отзыва
     */
    suspend fun sendFeedback(user: UserInfo?, placeId: Int, typeId: Int, message: String, email: String, streams: List<InputStream>?): Resp<FeedResp> {
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "user_id", "email", "place_id", "type_id", "request", "email")
                .vals(mall.mallId, user?.userId, user?.email, placeId, typeId, message, email)
                .get()

        // Same naming as in enjoyProgram: every photo shares the field "image", and file names run
        // from 1.png upward. A null list sends no image parts.
        val imgList = ArrayList<MultipartBody.Part>()
        if (streams != null) {
            for ((index, value) in streams.withIndex()) {
                value.let { inputStream ->
                    val requestFile: RequestBody =
                        create("image/jpeg".toMediaType(), inputStream)
                    val body = MultipartBody.Part.createFormData("image", "${index + 1}.png", requestFile)
                    imgList.add(body)
                }
            }
        }
        return performCall(Api.get4Binary(mall).sendFeedback(params, imgList))
    }

    // ----------------------------------------------------------------------
    // Account deletion
    // ----------------------------------------------------------------------
    /**
     * Удаление аккаунта
     * @param user текущий авторизованный пользователь
     * @return результат удаления
     */
    suspend fun deleteAccount(user: UserInfo): Resp<Result> {
        // No mall_id is sent. The account is identified by auth_key and user_id alone.
        val params = ParamsBuilder(mall.apiKey)
                .names("auth_key", "user_id")
                .vals(user.authKey, user.userId)
                .get()
        return performCall(Api.get(mall).deleteAccount(params))
    }

    // ----------------------------------------------------------------------
    // PUSH
    // ----------------------------------------------------------------------
    /**
     * Загрузка последних 100 PUSH-уведомлений
     * @param user текущий авторизованный пользователь
     * @return список PUSH-уведомлений
     */
    suspend fun loadPushNotifications(user: UserInfo): Resp<List<PushNotification>> {
        // The limit is fixed at 100, so notifications beyond that count are never returned by this
        // call.
        val params = ParamsBuilder(mall.apiKey)
                .names("auth_key", "user_id", "limit")
                .vals(user.authKey, user.userId, 100)
                .get()
        // This Api instance is built with a year-month-day hours:minutes:seconds pattern, unlike
        // the calls that use Api.get(mall) alone.
        return performCall(Api.get(mall, "yyyy-MM-dd HH:mm:ss").loadPushNotifications(params))
    }


    // ----------------------------------------------------------------------
    // Quiz
    // ----------------------------------------------------------------------
    /**
     * Загрузка списка активных опросов
     * @param user текущий авторизованный пользователь
     * @return список опросов
     */
    suspend fun loadQuizListActive(user: UserInfo): Resp<List<Quiz>> {
        val params = ParamsBuilder(mall.apiKey)
                .names("auth_key", "user_id", "mall_id")
                .vals(user.authKey, user.userId, mall.mallId)
                .get()
        // Quiz calls use the same seconds-precision pattern as push notifications.
        return performCall(Api.get(mall, "yyyy-MM-dd HH:mm:ss").loadQuizActive(params))
    }

    /**
     * Загрузка списка завершённых опросов
     * @param user текущий авторизованный пользователь
     * @return список опросов
     */
    suspend fun loadQuizListPassed(user: UserInfo): Resp<List<Quiz>> {
        val params = ParamsBuilder(mall.apiKey)
            .names("auth_key", "user_id", "mall_id")
            .vals(user.authKey, user.userId, mall.mallId)
            .get()

        return performCall(Api.get(mall, "yyyy-MM-dd HH:mm:ss").loadQuizPassed(params))
    }

    /**
     * Загрузка опроса
     * @param id id опроса
     * @return опрос
     */
    suspend fun loadQuiz(id: Int): Resp<Quiz> {
        val params = ParamsBuilder(mall.apiKey)
            .names("id", "mall_id")
            .vals(id, mall.mallId)
            .get()

        return performCall(Api.get(mall, "yyyy-MM-dd HH:mm:ss").loadQuiz(params))
    }

    /**
     * Отправка ответов на опрос
     * @param user текущий авторизованный пользователь
     * @param quizId id опроса
     * @param answers список id выбранных вариантов ответов
     * @return результат отправки
     */
    suspend fun sendQuiz(user: UserInfo, quizId: Int, answers: List<Int>): Resp<Result> {
        val params = ParamsBuilder(mall.apiKey)
            .names("auth_key", "user_id", "quiz_id", "mall_id")
            .vals(user.authKey, user.userId, quizId, mall.mallId)
            .get()

        // Answers are passed to the Api as a separate argument, not through the parameter map.
        return performCall(Api.get(mall, "yyyy-MM-dd HH:mm:ss").sendQuiz(params, answers))
    }


    // ----------------------------------------------------------------------
    // FAQ
    // ----------------------------------------------------------------------
    /**
     * Загрузка списка FAQ
     * @return список FAQ
     */
    suspend fun loadFaq(): Resp<List<Faq>> {
        // Only the API key goes into the parameters; no mall or user is sent.
        val params = ParamsBuilder(mall.apiKey).get()
        return performCall(Api.get(mall, "yyyy-MM-dd HH:mm:ss").loadFaq(params))
    }


    // ----------------------------------------------------------------------
    // Statistic
    // ----------------------------------------------------------------------
    /**
     * Отправка лога поиска
     * @return результат отправки
     */
    suspend fun statSearch(user: UserInfo, searchStr: String): Resp<Result> {
        // mall_id comes from the shared selectedMall, while the API key and endpoint come from
        // this repository's mall. The two differ when this repository was built for a mall other
        // than the selected one.
        val params = ParamsBuilder(mall.apiKey)
            .names("phrase", "mall_id", "user_id")
            .vals(searchStr, selectedMall.mallId, user.userId).get()

        return performCall(Api.get(mall, "yyyy-MM-dd HH:mm:ss").statSearch(params))
    }

    // ----------------------------------------------------------------------
    // BusSchedule
    // ----------------------------------------------------------------------
    /**
     * Загрузка расписаний автобусов
     * @return список расписаний
     */
    suspend fun loadBusSchedule(): Resp<List<BusSchedule>> {
        // As in statSearch, mall_id is taken from selectedMall, not from this repository's mall.
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id")
                .vals(selectedMall.mallId)
                .get()
        return performCall(Api.get(mall).loadBusSchedule(params))
    }

    // ----------------------------------------------------------------------
    // UserStatusList
    // ----------------------------------------------------------------------
    /**
     * Загрузка списка статусов
     * @return список статусов
     */
    suspend fun loadUserStatusList(): Resp<List<UserStatusFull>> {
        // Only the API key is sent, so the list is not filtered by mall or user.
        val params = ParamsBuilder(mall.apiKey).get()
        return performCall(Api.get(mall).loadStatusList(params))
    }
}
