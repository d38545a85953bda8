/*
 * Declares the supplier back end's HTTP endpoints as a Retrofit interface. Retrofit turns each
 * annotated method into a call on the relative path in its annotation. Most requests carry a
 * string-keyed map as the JSON body, and a few send a list or a whole entity instead. Every reply
 * is decoded as a BaseEntity wrapping the payload. Paged results come wrapped in BaseListEntity,
 * while plain lists, single objects, strings or Any come directly inside BaseEntity.
 */
package app.api

import com.solbebex.baselib.net.entity.BaseEntity
import com.solbebex.baselib.net.entity.BaseListEntity
import com.ixsalio.android.supplier.repository.entity.AppUpdateEntity
import com.ixsalio.android.supplier.repository.entity.BrandListEntity
import com.ixsalio.android.supplier.repository.entity.CountryListEntity
import com.ixsalio.android.supplier.repository.entity.CurrencyEntity
import com.ixsalio.android.supplier.repository.entity.DefaultSpecEntity
import com.ixsalio.android.supplier.repository.entity.ExpressForGoodsEntity
import com.ixsalio.android.supplier.repository.entity.GTApi1Entity
import com.ixsalio.android.supplier.repository.entity.GoodsClassEntity
import com.ixsalio.android.supplier.repository.entity.GoodsCountEntity
import com.ixsalio.android.supplier.repository.entity.GoodsForEditEntity
import com.ixsalio.android.supplier.repository.entity.GoodsListEntity
import com.ixsalio.android.supplier.repository.entity.GoodsPreviewDetailEntity
import com.ixsalio.android.supplier.repository.entity.ImageUploadInfoEntity
import com.ixsalio.android.supplier.repository.entity.MyMsgEntity
import com.ixsalio.android.supplier.repository.entity.NewGoodsSpecEntity
import com.ixsalio.android.supplier.repository.entity.OSSEntity
import com.ixsalio.android.supplier.repository.entity.OrderCountEntity
import com.ixsalio.android.supplier.repository.entity.OrderDetailEntity
import com.ixsalio.android.supplier.repository.entity.OrderTrackingDetailEntity
import com.ixsalio.android.supplier.repository.entity.RawOrderEntity
import com.ixsalio.android.supplier.repository.entity.RawTrackingSettingEntity
import com.ixsalio.android.supplier.repository.entity.SupplierInfoEntity
import com.ixsalio.android.supplier.repository.entity.SupplyPriceCountEntity
import com.ixsalio.android.supplier.repository.entity.SupplyPriceDetailEntity
import com.ixsalio.android.supplier.repository.entity.SupplyPriceEntity
import com.ixsalio.android.supplier.repository.entity.UserInfoEntity
import com.ixsalio.android.supplier.repository.entity.WarehouseEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Kotlin would otherwise emit wildcard generics for parameters such as Map<String, Any?> and
 * List<String> (for example Map<String, ? extends Object>), and Retrofit rejects wildcard
 * parameter types when it parses a method.
 */
@JvmSuppressWildcards
interface ApiService {
    /**
     * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path. Each
     * method only builds a Call, and nothing is sent until it is executed or enqueued.
     */
    @POST("api/v1/supplier/common/static/first_api")
    fun getFirstApi(@Body body: Map<String, Any?>): Call<BaseEntity<GTApi1Entity>>

    @GET("api/v1/supplier/common/get_currency")
    fun getCurrencies(): Call<BaseEntity<List<CurrencyEntity>>>

    /**
     * The map becomes the JSON request body through the Retrofit converter, and the reply's
     * payload is left untyped as Any.
     */
    @POST("api/v1/supplier/logistics/send")
    fun sendLogistics(@Body body: Map<String, Any?>): Call<BaseEntity<Any>>

    @GET("api/v1/supplier/common/get_warehouse")
    fun getWarehouses(): Call<BaseEntity<List<WarehouseEntity>>>

    /**
     * Posts to the same path as getRawOrderList and decodes the same paged type.
     */
    @POST("api/v1/supplier/order/get_order_list_app")
    fun getOrderListApp(@Body body: Map<String, Any?>): Call<BaseEntity<BaseListEntity<RawOrderEntity>>>

    /**
     * The path get_order_tracking_info differs from order_tracking_info used by
     * getOrderTrackingList, and the two decode different types.
     */
    @POST("api/v1/supplier/logistics/get_order_tracking_info")
    fun getTrackingSetting(@Body body: Map<String, Any?>): Call<BaseEntity<RawTrackingSettingEntity>>

    /**
     * A GET with no body, so nothing identifies the session in this declaration beyond what the
     * shared Retrofit client adds.
     */
    @GET("api/v1/supplier/user/static/logout")
    fun logout(): Call<BaseEntity<Any>>

    /**
     * Sends the whole GoodsForEditEntity as the body, the same type that getGoodsForEdit returns.
     */
    @POST("api/v1/supplier/goods/save")
    fun saveGoods(@Body entity: GoodsForEditEntity): Call<BaseEntity<Any>>

    @GET("api/v1/supplier/common/get_all_country")
    fun getCountries(): Call<BaseEntity<List<CountryListEntity>>>

    /**
     * Together with add, edit, list, detail and statistics_data, this covers the
     * goods_change_price endpoints.
     */
    @POST("api/v1/supplier/goods_change_price/delete")
    fun deleteSupplyPrice(@Body body: Map<String, Any?>): Call<BaseEntity<Any>>

    @GET("api/v1/supplier/goods_change_price/statistics_data")
    fun getSupplyPriceStatistics(): Call<BaseEntity<SupplyPriceCountEntity>>

    /**
     * Returns a page wrapper (BaseListEntity) rather than a bare list.
     */
    @POST("api/v1/supplier/goods_change_price/list")
    fun getSupplyPriceList(@Body body: Map<String, Any?>): Call<BaseEntity<BaseListEntity<SupplyPriceEntity>>>

    /**
     * Deletion is requested with a GET that carries no body.
     */
    @GET("api/v1/supplier/message/del_all")
    fun deleteAllMessages(): Call<BaseEntity<Any>>

    @POST("api/v1/supplier/message/read_message")
    fun markMessageRead(@Body body: Map<String, Any?>): Call<BaseEntity<Any>>

    @GET("api/v1/supplier/version_info/static/get_one")
    fun getAppUpdate(): Call<BaseEntity<AppUpdateEntity>>

    @GET("api/v1/supplier/info/get_info")
    fun getSupplierInfo(): Call<BaseEntity<SupplierInfoEntity>>

    @POST("api/v1/supplier/goods_change_price/add")
    fun addSupplyPrice(@Body body: Map<String, Any?>): Call<BaseEntity<Any>>

    /**
     * The body is a bare JSON array of strings, not an object; onSale takes the same shape.
     */
    @POST("api/v1/supplier/goods/off_sale")
    fun offSale(@Body body: List<String>): Call<BaseEntity<Any>>

    @GET("api/v1/supplier/user/get_user_info")
    fun getUserInfo(): Call<BaseEntity<UserInfoEntity>>

    @POST("api/v1/supplier/goods/get_save")
    fun getGoodsForEdit(@Body body: Map<String, Any?>): Call<BaseEntity<GoodsForEditEntity>>

    @POST("api/v1/supplier/goods/get_by_spu_id")
    fun getGoodsBySpuId(@Body body: Map<String, Any?>): Call<BaseEntity<GoodsListEntity>>

    @POST("api/v1/supplier/goods_change_price/detail")
    fun getSupplyPriceDetail(@Body body: Map<String, Any?>): Call<BaseEntity<SupplyPriceDetailEntity>>

    /**
     * The count arrives as a MyMsgEntity, the same type as the items returned by getMessageList.
     */
    @GET("api/v1/supplier/message/get_unread_message_nums")
    fun getUnreadMessageCount(): Call<BaseEntity<MyMsgEntity>>

    /**
     * The reply decodes to the same UserInfoEntity type as getUserInfo.
     */
    @POST("api/v1/supplier/user/login")
    fun login(@Body body: Map<String, Any?>): Call<BaseEntity<UserInfoEntity>>

    @POST("api/v1/supplier/message/list")
    fun getMessageList(@Body body: Map<String, Any?>): Call<BaseEntity<BaseListEntity<MyMsgEntity>>>

    @POST("api/v1/supplier/user/update_password")
    fun updatePassword(@Body body: Map<String, Any?>): Call<BaseEntity<Any>>

    /**
     * getGoodsPrice also returns NewGoodsSpecEntity, but from the get_price path.
     */
    @POST("api/v1/supplier/goods/get_store")
    fun getGoodsStore(@Body body: Map<String, Any?>): Call<BaseEntity<NewGoodsSpecEntity>>

    /**
     * Posts a list of goods detail entries, and the payload is a single string.
     */
    @POST("api/v1/supplier/goods/get_details_str")
    fun getGoodsDetailsStr(@Body body: List<GoodsForEditEntity.GoodsDetailEntity>): Call<BaseEntity<String>>

    @GET("api/v1/supplier/common/get_spec")
    fun getSpecs(): Call<BaseEntity<List<DefaultSpecEntity>>>

    @POST("api/v1/supplier/order/export_order_app")
    fun exportOrders(@Body body: Map<String, Any?>): Call<BaseEntity<Any>>

    @POST("api/v1/supplier/goods/get_details")
    fun getGoodsDetail(@Body body: Map<String, Any?>): Call<BaseEntity<GoodsPreviewDetailEntity>>

    @POST("api/v1/supplier/goods_change_price/edit")
    fun editSupplyPrice(@Body body: Map<String, Any?>): Call<BaseEntity<Any>>

    @POST("api/v1/supplier/goods/get_price")
    fun getGoodsPrice(@Body body: Map<String, Any?>): Call<BaseEntity<NewGoodsSpecEntity>>

    /**
     * Duplicates the path and types of getOrderListApp under another name.
     */
    @POST("api/v1/supplier/order/get_order_list_app")
    fun getRawOrderList(@Body body: Map<String, Any?>): Call<BaseEntity<BaseListEntity<RawOrderEntity>>>

    @GET("api/v1/supplier/goods_classification/get")
    fun getGoodsClassifications(): Call<BaseEntity<List<GoodsClassEntity>>>

    /**
     * Unlike the GET list endpoints, this one takes a request body, yet it still returns a plain
     * list with no paging wrapper.
     */
    @POST("api/v1/supplier/express/express_list")
    fun getExpressList(@Body body: Map<String, Any?>): Call<BaseEntity<List<ExpressForGoodsEntity>>>

    @POST("api/v1/supplier/goods/get")
    fun getGoodsList(@Body body: Map<String, Any?>): Call<BaseEntity<BaseListEntity<GoodsListEntity>>>

    /**
     * getStsToken, at get_sts_token, is the other image-upload endpoint and returns an OSSEntity.
     */
    @POST("api/v1/supplier/img/get_upload_url_by_code")
    fun getImageUploadUrl(@Body body: Map<String, Any?>): Call<BaseEntity<ImageUploadInfoEntity>>

    @GET("api/v1/supplier/img/get_sts_token")
    fun getStsToken(): Call<BaseEntity<OSSEntity>>

    @GET("api/v1/supplier/order/get_homepage_stat")
    fun getHomepageStats(): Call<BaseEntity<OrderCountEntity>>

    @POST("api/v1/supplier/logistics/order_tracking_info")
    fun getOrderTrackingList(@Body body: Map<String, Any?>): Call<BaseEntity<List<OrderTrackingDetailEntity>>>

    @GET("api/v1/supplier/goods_brand/get_by_group_initial")
    fun getBrands(): Call<BaseEntity<List<BrandListEntity>>>

    /**
     * Each element is a map whose values are declared non-null (Any rather than Any?), and the
     * list is sent as a JSON array.
     */
    @POST("api/v1/supplier/goods/update_store")
    fun updateStore(@Body body: List<Map<String, Any>>): Call<BaseEntity<Any>>

    @GET("api/v1/supplier/goods/stat_count")
    fun getGoodsCount(): Call<BaseEntity<GoodsCountEntity>>

    @POST("api/v1/supplier/order/get_order_detail")
    fun getOrderDetail(@Body body: Map<String, Any?>): Call<BaseEntity<OrderDetailEntity>>

    /**
     * Mirrors offSale on the on_sale path with the same list-of-strings body.
     */
    @POST("api/v1/supplier/goods/on_sale")
    fun onSale(@Body body: List<String>): Call<BaseEntity<Any>>
}
