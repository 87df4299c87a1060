package com.allator.repo

import com.allator.data.Mall
import com.allator.data.beans.BonusTransaction
import com.allator.data.beans.Carnum
import com.allator.data.beans.ParkingCost
import com.allator.data.beans.ParkingCostHp
import com.allator.data.beans.Transaction
import com.allator.data.beans.UserInfo
import com.allator.data.beans.VirtualReceipt
import com.allator.repo.remote.Api
import com.allator.repo.remote.ParamsBuilder
import com.allator.repo.remote.Resp
import com.allator.repo.remote.dto.DtoParkingStageHp
import com.allator.repo.remote.dto.DtoPayConfirm
import com.allator.repo.remote.dto.DtoPayConfirmHp
import com.allator.repo.remote.dto.DtoReceipt
import com.allator.repo.remote.dto.Id
import com.allator.repo.remote.dto.Res
import com.allator.repo.remote.dto.Result

import java.io.InputStream

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

class RepoTransactions(mall: Mall) : RemoteRepo(mall) {
    suspend fun loadTransactionBonuses(user: UserInfo, activated: Int): Resp<List<BonusTransaction>> {
        // activated is forwarded unchanged as a filter, and limit is fixed at 10000 rather than
        // paged.
        val params = ParamsBuilder(mall.apiKey).names("mall_id", "auth_key", "user_id", "limit", "activated")
                .vals(mall.mallId, user.authKey, user.userId, 10000, activated).get()
        // Bonuses come from the get4Trans endpoint, while a single bonus is loaded through
        // Api.get.
        return performCall(Api.get4Trans(mall).loadTransactionBonuses(params))
    }

    suspend fun loadTransactionBonus(user: UserInfo, trId: String): Resp<BonusTransaction> {
        val params = ParamsBuilder(mall.apiKey).names("mall_id", "auth_key", "user_id", "id")
                .vals(mall.mallId, user.authKey, user.userId, trId).get()
        return performCall(Api.get(mall).loadTransactionBonus(params))
    }

    suspend fun loadTransactions(user: UserInfo): Resp<List<Transaction>> {
        // Uses the same fixed limit of 10000 as loadTransactionBonuses.
        val params = ParamsBuilder(mall.apiKey).names("mall_id", "auth_key", "user_id", "limit")
                .vals(mall.mallId, user.authKey, user.userId, 10000).get()
        return performCall(Api.get4Trans(mall).loadTransactions(params))
    }

    /**
     * Получение чека покупателю
     *
     * @param receiptId    Id чека
     */
    suspend fun getReceipt(receiptId: Int): Resp<VirtualReceipt?> {
        // This is the only call here that needs no user credentials, just mall_id and the receipt
        // id.
        val params = ParamsBuilder(mall.apiKey).names("mall_id", "id").vals(mall.mallId, receiptId).get()
        return performCall(Api.get4Trans(mall).loadReceipt(params))
    }

    /**
     * Отправка чека в бэк
     *
     * @param receiptId          Id чека
     * @param qrdata             Текст, полученный из QR кода на чеке
     * @param user               пользователь (authkey, user_id)
     * @param instream           фото чека (image/jpeg)
     */
    suspend fun sendReceipt(receiptId: String?, qrdata: String?, user: UserInfo, instream: InputStream?): Resp<Id> {
        // Kept as var because optional fields are appended below. Each value pairs with the name
        // at the same position, so every names/vals pair must match in count and order.
        var params = ParamsBuilder(mall.apiKey).names("mall_id", "user_id", "auth_key")
                .vals(mall.mallId, user.userId, user.authKey)
        // A null receiptId is left out of the request entirely rather than sent empty.
        if (receiptId != null) {
            // This call uses the key "receiptId", while updateReceipt and validateReceipt send
            // "receipt_id"; keep each key as it is.
            params = params.names("receiptId").vals(receiptId)
        }
        // Like receiptId, qrdata is sent only when it is not null.
        if (qrdata != null) {
            params = params.names("qrdata").vals(qrdata)
        }
        val req = create("image/jpeg".toMediaType(), instream)
        // The photo travels as a separate multipart part under the field "image"; the text fields
        // from params go alongside it as the parameter map.
        return performCall(Api.get4Binary(mall).sendReceipt(params.get(), MultipartBody.Part.createFormData("image", "image.png", req)));
    }

    /**
     * Принимает чек от кассира
     *
     * @param receiptId  Id для чека
     * @param employeeId id кассира
     */
    suspend fun updateReceipt(receiptId: String, employeeId: String, user: UserInfo): Resp<Result?> {
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "user_id", "auth_key", "receipt_id", "employee_id")
                .vals(mall.mallId, user.userId, user.authKey, receiptId, employeeId).get()
        return performCall(Api.get(mall).updateReceipt(params))
    }

    /**
     * Отправка QR данных
     */
    suspend fun sendQr(qrdata: String, user: UserInfo): Resp<Id?> {
        val params = ParamsBuilder(mall.apiKey).names("mall_id", "auth_key", "user_id", "qrdata")
                .vals(mall.mallId, user.authKey, user.userId, qrdata).get()
        return performCall(Api.get(mall).sendQRData(params))
    }

    /**
     * Проверка QR данных
     *
     * @param qrdata     Данные для проверки
     * @param user       авторизация
     */
    suspend fun verifyQr(qrdata: String, user: UserInfo): Resp<Res> {
        val params = ParamsBuilder(mall.apiKey).names("mall_id", "auth_key", "user_id", "qrdata")
                .vals(mall.mallId, user.authKey, user.userId, qrdata).get()
        return performCall(Api.get(mall).verifyQRData(params))
    }

    /**
     * Валидация распознанных данных чека
     *
     * @param receiptId  Id чека
     * @param recdata    распознанные данные чека
     */
    suspend fun validateReceipt(receiptId: String, recdata: String, user: UserInfo): Resp<DtoReceipt?> {
        // The recognised data goes under the key "ocrdata", not under the parameter's name.
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "auth_key", "user_id", "ocrdata", "receipt_id")
                .vals(mall.mallId, user.authKey, user.userId, recdata, receiptId).get()
        return performCall(Api.get(mall).validateReceipt(params))
    }

    /**
     * Стоимость парковки
     *
     * @param ticket   билет
     * @param user     пользователь
     */
    suspend fun loadParkingCost(ticket: String, user: UserInfo): Resp<ParkingCost?> {
        val params = ParamsBuilder(mall.apiKey).names("mall_id", "auth_key", "user_id", "ticket")
                .vals(mall.mallId, user.authKey, user.userId, ticket).get()
        return performCall(Api.get(mall).loadParkingCost(params))
    }

    /**
     * Оплата парковки баллами
     *
     * @param user пользователь
     */
    suspend fun payWithPoints(ticket: String, amount: Int, timeStart: String, timeEnd: String, user: UserInfo): Resp<Result?> {
        // amount, timeStart and timeEnd are passed through unchecked; any validation happens on
        // the server.
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "auth_key", "user_id", "ticket", "amount", "time_start", "time_end")
                .vals(mall.mallId, user.authKey, user.userId, ticket, amount, timeStart, timeEnd).get()
        return performCall(Api.get(mall).payWithPoints(params))
    }

    /**
     * Оплата парковки деньгами
     *
     * @param paymentToken  Token для подключения к системе платежей
     * @param paymentType   способ оплаты
     */
    suspend fun payWithMoney(ticket: String, paymentToken: String, amount: Int, timeStart: String, timeEnd: String, paymentType: String?, user: UserInfo): Resp<DtoPayConfirm?> {
        val params = ParamsBuilder(mall.apiKey)
                .names("mall_id", "auth_key", "user_id", "ticket", "amount", "time_start", "time_end", "payment_token", "payment_method")
                .vals(mall.mallId, user.authKey, user.userId, ticket, amount, timeStart, timeEnd, paymentToken, paymentType).get()
        return performCall(Api.get(mall).payWithMoney(params))
    }

    /**
     * Обновление данных о номере машины в системе
     *
     * @param carnum Номер машины
     */
    suspend fun updateCar(carnum: String, user: UserInfo): Resp<Result?> {
        // Unlike the other calls, no mall_id is sent; only the user's auth_key and user_id
        // identify the record.
        val params = ParamsBuilder(mall.apiKey).names("auth_key", "user_id", "carnum")
                .vals(user.authKey, user.userId, carnum).get()
        return performCall(Api.get(mall).updateCar(params))
    }

    /**
     * Получение номера автомобиля пользователя
     */
    suspend fun getCar(user: UserInfo): Resp<Carnum?> {
        // Like updateCar, this sends no mall_id.
        val params = ParamsBuilder(mall.apiKey).names("auth_key", "user_id")
                .vals(user.authKey, user.userId).get()
        return performCall(Api.get(mall).getCar(params))
    }

    /**
     * Получение стоимости парковки
     *
     * @param user
     * @param stageId   Id Этапа
     */
    suspend fun getParkingPrice(stageId: Int, user: UserInfo): Resp<ParkingCostHp?> {
        // stageId is the id returned by getParkingStage for the same ticket.
        val params = ParamsBuilder(mall.apiKey).names("mall_id", "auth_key", "user_id", "stage_id")
                .vals(mall.mallId, user.authKey, user.userId, stageId).get()
        // Only this call passes an explicit date pattern to Api.get; all the others pass none.
        return performCall(Api.get(mall, "yyyy-MM-dd HH:mm:ss").getParkingPrice(params))
    }

    /**
     * Получение ID этапа парковки
     *
     * @param ticket билет
     */
    suspend fun getParkingStage(ticket: String, user: UserInfo): Resp<DtoParkingStageHp?> {
        val params = ParamsBuilder(mall.apiKey).names("mall_id", "auth_key", "user_id", "ticket")
                .vals(mall.mallId, user.authKey, user.userId, ticket).get()
        return performCall(Api.get(mall).getParkingStage(params))
    }

    /**
     * Оплата парковки баллами
     *
     * @param stageId Id этапа
     */
    suspend fun payWithPointsHp(stageId: Int, amount: Int, timeStart: String, timeEnd: String, user: UserInfo): Resp<Result?> {
        // The Hp flow identifies the parking by stage_id, the id that getParkingStage returns for
        // a ticket, instead of by the ticket itself.
        val params = ParamsBuilder(mall.apiKey).names("mall_id", "auth_key", "user_id", "stage_id", "amount", "time_start", "time_end")
                .vals(mall.mallId, user.authKey, user.userId, stageId, amount, timeStart, timeEnd).get()
        return performCall(Api.get(mall).payWithPointsHp(params))
    }

    /**
     * Оплата парковки деньгами
     *
     * @param paymentToken  Token для подключения к системе платежей
     * @param paymentMethod Тип токена
     * @param stageId       Id этапа
     */
    suspend fun payWithMoneyHp(stageId: Int, paymentToken: String, paymentMethod: String, amount: Int, timeStart: String, timeEnd: String, user: UserInfo): Resp<DtoPayConfirmHp?> {
        val params = ParamsBuilder(mall.apiKey).names("mall_id", "auth_key", "user_id", "stage_id", "amount", "time_start", "time_end", "payment_token", "payment_method")
                .vals(mall.mallId, user.authKey, user.userId, stageId, amount, timeStart, timeEnd, paymentToken, paymentMethod).get()
        return performCall(Api.get(mall).payWithMoneyHp(params))
    }

}
