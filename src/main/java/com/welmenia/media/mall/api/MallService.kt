/*
 * Declares the points mall's HTTP calls as RxJava observables, each reply wrapped in BaseModel.
 * Reads use GET, with the goods id as a query parameter. Changes and order lookups use POST, with
 * a map sent as the request body.
 */
package com.welmenia.media.mall.api

import com.welmenia.media.mall.model.AddressBean
import com.welmenia.media.mall.model.GoodsDetailBean
import com.welmenia.media.mall.model.OrderDetailBean
import com.welmenia.media.model.BaseModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The points mall: goods, the user's points, shipping addresses and exchange orders.
 */
interface MallService {
    //商品详情
    @GET("api/integral/client/goods/info")
    fun getGoodsInfo(@Query("id") id: String): Observable<BaseModel<GoodsDetailBean>>

    //当前用户积分余额
    @GET("api/integral/client/user/integral")
    fun getUserIntegral(): Observable<BaseModel<Int>>

    //收货地址列表
    @GET("api/integral/client/address/list")
    fun getAddressList(): Observable<BaseModel<List<AddressBean>>>

    @POST("api/integral/client/address/add")
    fun addAddress(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseModel<AddressBean>>

    @POST("api/integral/client/address/update")
    fun updateAddress(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseModel<AddressBean>>

    /**
     * Delete, order info and cancel take maps of Strings only, which Kotlin exposes without
     * wildcards, so they need no suppression.
     */
    @POST("api/integral/client/address/delete")
    fun deleteAddress(@Body map: Map<String, String>): Observable<BaseModel<Boolean>>

    //积分兑换：生成订单并扣除积分
    @POST("api/integral/client/order/exchange")
    fun exchangeGoods(@Body map: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseModel<OrderDetailBean>>

    @POST("api/integral/client/order/info")
    fun getIntegralMallOrderInfo(@Body map: Map<String, String>): Observable<BaseModel<OrderDetailBean>>

    //取消订单：退回积分
    @POST("api/integral/client/order/cancel")
    fun cancelIntegralMallOrder(@Body map: Map<String, String>): Observable<BaseModel<Boolean>>
}
