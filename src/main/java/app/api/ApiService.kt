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
import q.d
import q.d0.a
import q.d0.f
import q.d0.o_2

/**
 * Suppresses variance wildcards in the JVM signatures, so reflection sees parameter types such as
 * Map<String, Any> as written. Paths have no leading slash, so each resolves relative to the base
 * URL path. Map bodies are not checked here; callers must supply the keys the server expects.
 */
@JvmSuppressWildcards
interface ApiService {
    @o_2("api/v1/supplier/common/static/first_api")
    fun getFirstApi(@a body: Map<String, Any>): d<BaseEntity<GTApi1Entity>>

    @f("api/v1/supplier/common/get_currency")
    fun getCurrencies(): d<BaseEntity<List<CurrencyEntity>>>

    @o_2("api/v1/supplier/logistics/send")
    fun sendLogistics(@a body: Map<String, Any>): d<BaseEntity<Any>>

    @f("api/v1/supplier/common/get_warehouse")
    fun getWarehouses(): d<BaseEntity<List<WarehouseEntity>>>

    /**
     * Same path, annotation, body and return type as getRawOrderList; a change to this endpoint
     * must be made in both.
     */
    @o_2("api/v1/supplier/order/get_order_list_app")
    fun getOrderListApp(@a body: Map<String, Any>): d<BaseEntity<BaseListEntity<RawOrderEntity>>>

    @o_2("api/v1/supplier/logistics/get_order_tracking_info")
    fun getTrackingSetting(@a body: Map<String, Any>): d<BaseEntity<RawTrackingSettingEntity>>

    @f("api/v1/supplier/user/static/logout")
    fun logout(): d<BaseEntity<Any>>

    /**
     * Takes the GoodsForEditEntity type that getGoodsForEdit returns, so a loaded item can be
     * edited and sent back whole.
     */
    @o_2("api/v1/supplier/goods/save")
    fun saveGoods(@a entity: GoodsForEditEntity): d<BaseEntity<Any>>

    @f("api/v1/supplier/common/get_all_country")
    fun getCountries(): d<BaseEntity<List<CountryListEntity>>>

    @o_2("api/v1/supplier/goods_change_price/delete")
    fun deleteSupplyPrice(@a body: Map<String, Any>): d<BaseEntity<Any>>

    @f("api/v1/supplier/goods_change_price/statistics_data")
    fun getSupplyPriceStatistics(): d<BaseEntity<SupplyPriceCountEntity>>

    @o_2("api/v1/supplier/goods_change_price/list")
    fun getSupplyPriceList(@a body: Map<String, Any>): d<BaseEntity<BaseListEntity<SupplyPriceEntity>>>

    @f("api/v1/supplier/message/del_all")
    fun deleteAllMessages(): d<BaseEntity<Any>>

    @o_2("api/v1/supplier/message/read_message")
    fun markMessageRead(@a body: Map<String, Any>): d<BaseEntity<Any>>

    @f("api/v1/supplier/version_info/static/get_one")
    fun getAppUpdate(): d<BaseEntity<AppUpdateEntity>>

    @f("api/v1/supplier/info/get_info")
    fun getSupplierInfo(): d<BaseEntity<SupplierInfoEntity>>

    @o_2("api/v1/supplier/goods_change_price/add")
    fun addSupplyPrice(@a body: Map<String, Any>): d<BaseEntity<Any>>

    /**
     * The body is a bare list of strings, not a keyed map; onSale takes the same shape.
     */
    @o_2("api/v1/supplier/goods/off_sale")
    fun offSale(@a body: List<String>): d<BaseEntity<Any>>

    @f("api/v1/supplier/user/get_user_info")
    fun getUserInfo(): d<BaseEntity<UserInfoEntity>>

    @o_2("api/v1/supplier/goods/get_save")
    fun getGoodsForEdit(@a body: Map<String, Any>): d<BaseEntity<GoodsForEditEntity>>

    /**
     * Returns a single GoodsListEntity, while getGoodsList returns that type wrapped in
     * BaseListEntity.
     */
    @o_2("api/v1/supplier/goods/get_by_spu_id")
    fun getGoodsBySpuId(@a body: Map<String, Any>): d<BaseEntity<GoodsListEntity>>

    @o_2("api/v1/supplier/goods_change_price/detail")
    fun getSupplyPriceDetail(@a body: Map<String, Any>): d<BaseEntity<SupplyPriceDetailEntity>>

    /**
     * Returns MyMsgEntity, the same type getMessageList uses for each list item.
     */
    @f("api/v1/supplier/message/get_unread_message_nums")
    fun getUnreadMessageCount(): d<BaseEntity<MyMsgEntity>>

    @o_2("api/v1/supplier/user/login")
    fun login(@a body: Map<String, Any>): d<BaseEntity<UserInfoEntity>>

    @o_2("api/v1/supplier/message/list")
    fun getMessageList(@a body: Map<String, Any>): d<BaseEntity<BaseListEntity<MyMsgEntity>>>

    @o_2("api/v1/supplier/user/update_password")
    fun updatePassword(@a body: Map<String, Any>): d<BaseEntity<Any>>

    /**
     * Returns NewGoodsSpecEntity, as getGoodsPrice does, but from a different path.
     */
    @o_2("api/v1/supplier/goods/get_store")
    fun getGoodsStore(@a body: Map<String, Any>): d<BaseEntity<NewGoodsSpecEntity>>

    /**
     * Sends the detail entries as a list and gets back one string.
     */
    @o_2("api/v1/supplier/goods/get_details_str")
    fun getGoodsDetailsStr(@a body: List<GoodsForEditEntity.GoodsDetailEntity>): d<BaseEntity<String>>

    @f("api/v1/supplier/common/get_spec")
    fun getSpecs(): d<BaseEntity<List<DefaultSpecEntity>>>

    /**
     * Returns BaseEntity<Any>, so no typed payload is read from the response.
     */
    @o_2("api/v1/supplier/order/export_order_app")
    fun exportOrders(@a body: Map<String, Any>): d<BaseEntity<Any>>

    @o_2("api/v1/supplier/goods/get_details")
    fun getGoodsDetail(@a body: Map<String, Any>): d<BaseEntity<GoodsPreviewDetailEntity>>

    @o_2("api/v1/supplier/goods_change_price/edit")
    fun editSupplyPrice(@a body: Map<String, Any>): d<BaseEntity<Any>>

    @o_2("api/v1/supplier/goods/get_price")
    fun getGoodsPrice(@a body: Map<String, Any>): d<BaseEntity<NewGoodsSpecEntity>>

    /**
     * Duplicate of getOrderListApp: same path, body and return type.
     */
    @o_2("api/v1/supplier/order/get_order_list_app")
    fun getRawOrderList(@a body: Map<String, Any>): d<BaseEntity<BaseListEntity<RawOrderEntity>>>

    @f("api/v1/supplier/goods_classification/get")
    fun getGoodsClassifications(): d<BaseEntity<List<GoodsClassEntity>>>

    @o_2("api/v1/supplier/express/express_list")
    fun getExpressList(@a body: Map<String, Any>): d<BaseEntity<List<ExpressForGoodsEntity>>>

    @o_2("api/v1/supplier/goods/get")
    fun getGoodsList(@a body: Map<String, Any>): d<BaseEntity<BaseListEntity<GoodsListEntity>>>

    @o_2("api/v1/supplier/img/get_upload_url_by_code")
    fun getImageUploadUrl(@a body: Map<String, Any>): d<BaseEntity<ImageUploadInfoEntity>>

    @f("api/v1/supplier/img/get_sts_token")
    fun getStsToken(): d<BaseEntity<OSSEntity>>

    @f("api/v1/supplier/order/get_homepage_stat")
    fun getHomepageStats(): d<BaseEntity<OrderCountEntity>>

    /**
     * Different path from getTrackingSetting, and returns a list of OrderTrackingDetailEntity
     * instead of one setting entity.
     */
    @o_2("api/v1/supplier/logistics/order_tracking_info")
    fun getOrderTrackingList(@a body: Map<String, Any>): d<BaseEntity<List<OrderTrackingDetailEntity>>>

    @f("api/v1/supplier/goods_brand/get_by_group_initial")
    fun getBrands(): d<BaseEntity<List<BrandListEntity>>>

    /**
     * One map per entry in the body list; the keys are not checked here.
     */
    @o_2("api/v1/supplier/goods/update_store")
    fun updateStore(@a body: List<Map<String, Any>>): d<BaseEntity<Any>>

    @f("api/v1/supplier/goods/stat_count")
    fun getGoodsCount(): d<BaseEntity<GoodsCountEntity>>

    @o_2("api/v1/supplier/order/get_order_detail")
    fun getOrderDetail(@a body: Map<String, Any>): d<BaseEntity<OrderDetailEntity>>

    @o_2("api/v1/supplier/goods/on_sale")
    fun onSale(@a body: List<String>): d<BaseEntity<Any>>
}
