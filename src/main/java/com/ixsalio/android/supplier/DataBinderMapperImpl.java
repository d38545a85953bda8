/*
 * Maps this module's layout resources and root-view tags to data-binding classes. getDataBinder
 * turns a layout resource id into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP, then
 * picks a switch case from that number. The case checks the root view's tag against the one tag it
 * expects before it builds a binding. getLayoutId goes the other way, from a tag to a resource id
 * through LayoutIdMap, and convertBrIdToString turns binding-variable ids into names through
 * BrLookup. Every table is static and filled once in a static initializer, so all instances share
 * them, and this class only reads them after that.
 */
package com.ixsalio.android.supplier;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.AppUtils;
import app.ui.binding.ToolbarTabsBindingImpl;
import app.ui.binding.EditFormBindingImpl;
import app.ui.binding.ScrollTextBindingImpl;
import app.ui.binding.RecyclerBindingImpl;
import app.ui.binding.CurrencyEditBinding;
import app.ui.binding.StatusBarLayoutBinding;
import app.ui.binding.ToolbarTwoListBinding;
import app.ui.binding.ProfileDetailBinding;
import app.ui.binding.ToolbarWebPageBinding;
import app.ui.binding.RefreshListPageBinding;
import app.ui.binding.InputRefreshBinding;
import app.ui.binding.ProductDetailBinding;
import app.ui.binding.InputListBinding;
import app.ui.binding.ItemDetailBindingImpl;
import app.ui.binding.TabPagerBindingImpl;
import app.ui.binding.ToolbarFormBindingImpl;
import app.ui.binding.FilterFormBindingImpl;
import app.ui.binding.ListScreenBindingImpl;
import app.ui.binding.SupplyDetailBinding;
import app.ui.binding.ImageToolbarBinding;
import app.ui.binding.StatusTabPagerBinding;
import app.ui.binding.ToolbarTabBinding;
import app.ui.binding.LetterIndexListBinding;
import app.ui.binding.ToolbarListBinding2;
import app.ui.binding.StatsBinding;
import app.ui.binding.ExpressGoodsEditBinding;
import app.ui.binding.SwipeListBinding;
import app.ui.binding.ProductInfoBinding;
import app.ui.binding.PhotoViewerBinding;
import app.ui.binding.ExpressToolbarBinding;
import app.ui.binding.RichEditorBinding;
import app.ui.binding.FormBinding;
import app.ui.binding.OrderDetailBinding;
import app.ui.binding.OrderStatusBinding;
import app.ui.binding.RefreshBinding;
import app.ui.binding.DetailBindingImpl;
import app.ui.binding.ListBindingImpl;
import app.ui.binding.FormBindingImpl;
import app.ui.binding.FrameLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and overrides the lookups that the data-binding runtime
 * calls. It keeps no instance fields, so every instance behaves the same and may be created
 * freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The internal layout numbers run from 1 to 39 with no gaps. They serve both as the values in
   * INTERNAL_LAYOUT_ID_LOOKUP and as the case labels in getDataBinder. Zero is never assigned,
   * because getDataBinder reads 0 as "layout not handled here". A new layout needs a new number
   * here, a lookup entry, a switch case and a LayoutIdMap entry, all kept in step.
   */
  private static final int LAYOUT_APPACTIVITYMAIN = 1;

  private static final int LAYOUT_APPACTIVITYPERMISSIONNOTIFY = 2;

  private static final int LAYOUT_APPACTIVITYSPLASH = 3;

  private static final int LAYOUT_APPACTIVITYWEB = 4;

  private static final int LAYOUT_APPDIALOGGOODSLABELSELECT = 5;

  private static final int LAYOUT_APPDIALOGSETCOMMISSIONRATIO = 6;

  private static final int LAYOUT_APPFRAGMENTABOUTUS = 7;

  private static final int LAYOUT_APPFRAGMENTBRANDSELECT = 8;

  private static final int LAYOUT_APPFRAGMENTCOUNTRYSELECT = 9;

  private static final int LAYOUT_APPFRAGMENTEDITGOODS = 10;

  private static final int LAYOUT_APPFRAGMENTEDITGOODSDETAIL = 11;

  private static final int LAYOUT_APPFRAGMENTEDITGOODSSPECX = 12;

  private static final int LAYOUT_APPFRAGMENTEXPORTORDER = 13;

  private static final int LAYOUT_APPFRAGMENTEXPRESSDETAIL = 14;

  private static final int LAYOUT_APPFRAGMENTEXPRESSDETAILLIST = 15;

  private static final int LAYOUT_APPFRAGMENTGOODSCLASS = 16;

  private static final int LAYOUT_APPFRAGMENTGOODSEDITLIST = 17;

  private static final int LAYOUT_APPFRAGMENTGOODSPREVIEW = 18;

  private static final int LAYOUT_APPFRAGMENTHOMEGOODS = 19;

  private static final int LAYOUT_APPFRAGMENTHOMEMSG = 20;

  private static final int LAYOUT_APPFRAGMENTHOMEORDER = 21;

  private static final int LAYOUT_APPFRAGMENTHOMEPAGE = 22;

  private static final int LAYOUT_APPFRAGMENTIDCARDPREVIEW = 23;

  private static final int LAYOUT_APPFRAGMENTLOGIN = 24;

  private static final int LAYOUT_APPFRAGMENTMAIN = 25;

  private static final int LAYOUT_APPFRAGMENTMODIFYINVENTORY = 26;

  private static final int LAYOUT_APPFRAGMENTMODIFYPASSWORD = 27;

  private static final int LAYOUT_APPFRAGMENTMODIFYPRICE = 28;

  private static final int LAYOUT_APPFRAGMENTORDERDETAIL = 29;

  private static final int LAYOUT_APPFRAGMENTSEARCHGOODS = 30;

  private static final int LAYOUT_APPFRAGMENTSEARCHORDER = 31;

  private static final int LAYOUT_APPFRAGMENTSETTING = 32;

  private static final int LAYOUT_APPFRAGMENTSUPPLYPRICEDETAIL = 33;

  private static final int LAYOUT_APPFRAGMENTSUPPLYPRICEMANAGE = 34;

  private static final int LAYOUT_APPFRAGMENTSUPPLYPRICEMANAGELIST = 35;

  private static final int LAYOUT_APPFRAGMENTSUPPLYPRICEMODIFY = 36;

  private static final int LAYOUT_APPFRAGMENTUPLOADTRACKINGNUMBER = 37;

  private static final int LAYOUT_APPLAYOUTREFRESH = 38;

  /**
   * This is the highest internal number. The lookup's initial capacity and the count of switch
   * cases (one per number from 1 to 39) both line up with it.
   */
  private static final int LAYOUT_APPRECYCLEITEMSKUDETAIL = 39;

  /**
   * Translates a layout resource id into its internal number. The capacity of 39 only sets the
   * initial storage; forty put calls follow and the array grows as needed. A key that is absent
   * reads back as 0, which getDataBinder and the multi-view overload both treat as "unknown
   * layout".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Resource names often differ from the tag names the switch expects. For example,
    // R.layout.activity_main maps to 1, and case 1 accepts only the tag
    // "layout/app_activity_main_0". Renaming a resource or a tag means updating this table, the
    // matching case and LayoutIdMap together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_APPACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_notify, LAYOUT_APPACTIVITYPERMISSIONNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_APPACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_APPACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_goods_label_select, LAYOUT_APPDIALOGGOODSLABELSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goods_commission_setting, LAYOUT_APPDIALOGSETCOMMISSIONRATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_APPFRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_brand_index, LAYOUT_APPFRAGMENTBRANDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hc_goods_custom_country_list, LAYOUT_APPFRAGMENTCOUNTRYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goods_edit_form, LAYOUT_APPFRAGMENTEDITGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods_detail, LAYOUT_APPFRAGMENTEDITGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.express_screen_rtl, LAYOUT_APPFRAGMENTEDITGOODSSPECX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_fragment_export_order_detail, LAYOUT_APPFRAGMENTEXPORTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_order_tracking_detail, LAYOUT_APPFRAGMENTEXPRESSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oed_view_order_tracking_detail, LAYOUT_APPFRAGMENTEXPRESSDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hc_goods_class_list, LAYOUT_APPFRAGMENTGOODSCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goods_edit_list_fragment, LAYOUT_APPFRAGMENTGOODSEDITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goods_preview_fragment, LAYOUT_APPFRAGMENTGOODSPREVIEW);
    // Here the resource fragment_tab_pager carries the internal number of app_fragment_home_goods.
    // Its root must therefore be tagged "layout/app_fragment_home_goods_0" and gets a
    // TabPagerBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_pager, LAYOUT_APPFRAGMENTHOMEGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_screen, LAYOUT_APPFRAGMENTHOMEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_APPFRAGMENTHOMEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_APPFRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_photo_viewer, LAYOUT_APPFRAGMENTIDCARDPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_APPFRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_content, LAYOUT_APPFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_inventory, LAYOUT_APPFRAGMENTMODIFYINVENTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_password, LAYOUT_APPFRAGMENTMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_batch_price, LAYOUT_APPFRAGMENTMODIFYPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_detail, LAYOUT_APPFRAGMENTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_goods_2, LAYOUT_APPFRAGMENTSEARCHGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_order, LAYOUT_APPFRAGMENTSEARCHORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_mine_setting, LAYOUT_APPFRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_list_detail, LAYOUT_APPFRAGMENTSUPPLYPRICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_tab_pager, LAYOUT_APPFRAGMENTSUPPLYPRICEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_refresh_list, LAYOUT_APPFRAGMENTSUPPLYPRICEMANAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_scrollview, LAYOUT_APPFRAGMENTSUPPLYPRICEMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_tracking_number, LAYOUT_APPFRAGMENTUPLOADTRACKINGNUMBER);
    // Two resources, layout_update_view_3 and refresh_list3, both map to LAYOUT_APPLAYOUTREFRESH.
    // A root from either one must carry the tag "layout/app_layout_refresh_0" and receives a
    // RefreshBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_update_view_3, LAYOUT_APPLAYOUTREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refresh_list3, LAYOUT_APPLAYOUTREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_recycle_item_sku_detail, LAYOUT_APPRECYCLEITEMSKUDETAIL);
  }

  /**
   * Builds the binding for a layout inflated with a single root view. The path is resource id,
   * then internal number, then switch case, then tag comparison, then constructor. The method
   * returns a binding, throws for a missing or mismatched tag, or returns null when the resource
   * id is absent from INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key. Since the internal numbers start at 1, a
    // result of 0 can only mean the layout is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only for known layouts. An unknown layout returns null even when its view
    // has no tag, so untagged foreign views never cause an exception here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag can't be matched to any binding class. This fails
      // with a RuntimeException instead of returning null, so the caller can't mistake it for an
      // unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern. It compares the tag with a fixed "layout/<name>_0"
      // string using String.equals, so a non-String tag or any other name or suffix never matches.
      // On a match it constructs the binding from the component and the view. Otherwise it throws
      // IllegalArgumentException, whose message AppUtils.concatObject builds from a fixed prefix
      // and the received tag.
      switch(localizedLayoutId) {
        // Worked example: R.layout.activity_main looks up as 1 and lands here. A root tagged
        // "layout/app_activity_main_0" yields a FrameLayoutBindingImpl. A root tagged
        // "layout/app_activity_main_1" throws IllegalArgumentException, and an untagged root has
        // already thrown RuntimeException above.
        case  LAYOUT_APPACTIVITYMAIN: {
          if ("layout/app_activity_main_0".equals(tag)) {
            return new FrameLayoutBindingImpl(component, view);
          }
          // The message names the tag's layout name rather than the resource name, so it matches
          // the string compared just above, not R.layout.activity_main.
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_activity_main is invalid. Received: ", tag));
        }
        case  LAYOUT_APPACTIVITYPERMISSIONNOTIFY: {
          if ("layout/app_activity_permission_notify_0".equals(tag)) {
            return new ScrollTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_activity_permission_notify is invalid. Received: ", tag));
        }
        case  LAYOUT_APPACTIVITYSPLASH: {
          if ("layout/app_activity_splash_0".equals(tag)) {
            return new StatusBarLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_activity_splash is invalid. Received: ", tag));
        }
        case  LAYOUT_APPACTIVITYWEB: {
          if ("layout/app_activity_web_0".equals(tag)) {
            return new ToolbarWebPageBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_activity_web is invalid. Received: ", tag));
        }
        case  LAYOUT_APPDIALOGGOODSLABELSELECT: {
          if ("layout/app_dialog_goods_label_select_0".equals(tag)) {
            return new ItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_dialog_goods_label_select is invalid. Received: ", tag));
        }
        case  LAYOUT_APPDIALOGSETCOMMISSIONRATIO: {
          if ("layout/app_dialog_set_commission_ratio_0".equals(tag)) {
            return new FilterFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_dialog_set_commission_ratio is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTABOUTUS: {
          if ("layout/app_fragment_about_us_0".equals(tag)) {
            return new ImageToolbarBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_about_us is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTBRANDSELECT: {
          if ("layout/app_fragment_brand_select_0".equals(tag)) {
            return new LetterIndexListBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_brand_select is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTCOUNTRYSELECT: {
          if ("layout/app_fragment_country_select_0".equals(tag)) {
            return new ToolbarListBinding2(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_country_select is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTEDITGOODS: {
          if ("layout/app_fragment_edit_goods_0".equals(tag)) {
            return new ExpressGoodsEditBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_edit_goods is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTEDITGOODSDETAIL: {
          if ("layout/app_fragment_edit_goods_detail_0".equals(tag)) {
            return new RichEditorBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_edit_goods_detail is invalid. Received: ", tag));
        }
        // The tag names app_fragment_edit_goods_spec_x, the resource is express_screen_rtl and the
        // binding is OrderDetailBinding. The only links between the three are this case,
        // INTERNAL_LAYOUT_ID_LOOKUP and LayoutIdMap.
        case  LAYOUT_APPFRAGMENTEDITGOODSSPECX: {
          if ("layout/app_fragment_edit_goods_spec_x_0".equals(tag)) {
            return new OrderDetailBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_edit_goods_spec_x is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTEXPORTORDER: {
          if ("layout/app_fragment_export_order_0".equals(tag)) {
            return new DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_export_order is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTEXPRESSDETAIL: {
          if ("layout/app_fragment_express_detail_0".equals(tag)) {
            return new ToolbarTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_express_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTEXPRESSDETAILLIST: {
          if ("layout/app_fragment_express_detail_list_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_express_detail_list is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTGOODSCLASS: {
          if ("layout/app_fragment_goods_class_0".equals(tag)) {
            return new ToolbarTwoListBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_goods_class is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTGOODSEDITLIST: {
          if ("layout/app_fragment_goods_edit_list_0".equals(tag)) {
            return new RefreshListPageBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_goods_edit_list is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTGOODSPREVIEW: {
          if ("layout/app_fragment_goods_preview_0".equals(tag)) {
            return new ProductDetailBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_goods_preview is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTHOMEGOODS: {
          if ("layout/app_fragment_home_goods_0".equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_home_goods is invalid. Received: ", tag));
        }
        // The resource list_screen maps here. A root tagged "layout/app_fragment_home_msg_0" gets
        // a ListScreenBindingImpl; any other tag throws.
        case  LAYOUT_APPFRAGMENTHOMEMSG: {
          if ("layout/app_fragment_home_msg_0".equals(tag)) {
            return new ListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_home_msg is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTHOMEORDER: {
          if ("layout/app_fragment_home_order_0".equals(tag)) {
            return new StatusTabPagerBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_home_order is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTHOMEPAGE: {
          if ("layout/app_fragment_home_page_0".equals(tag)) {
            return new StatsBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_home_page is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTIDCARDPREVIEW: {
          if ("layout/app_fragment_id_card_preview_0".equals(tag)) {
            return new PhotoViewerBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_id_card_preview is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTLOGIN: {
          if ("layout/app_fragment_login_0".equals(tag)) {
            return new FormBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_login is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTMAIN: {
          if ("layout/app_fragment_main_0".equals(tag)) {
            return new OrderStatusBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_main is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTMODIFYINVENTORY: {
          if ("layout/app_fragment_modify_inventory_0".equals(tag)) {
            return new ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_modify_inventory is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTMODIFYPASSWORD: {
          if ("layout/app_fragment_modify_password_0".equals(tag)) {
            return new EditFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_modify_password is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTMODIFYPRICE: {
          if ("layout/app_fragment_modify_price_0".equals(tag)) {
            return new CurrencyEditBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_modify_price is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTORDERDETAIL: {
          if ("layout/app_fragment_order_detail_0".equals(tag)) {
            return new ProfileDetailBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_order_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTSEARCHGOODS: {
          if ("layout/app_fragment_search_goods_0".equals(tag)) {
            return new InputRefreshBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_search_goods is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTSEARCHORDER: {
          if ("layout/app_fragment_search_order_0".equals(tag)) {
            return new InputListBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_search_order is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTSETTING: {
          if ("layout/app_fragment_setting_0".equals(tag)) {
            return new ToolbarFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_setting is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTSUPPLYPRICEDETAIL: {
          if ("layout/app_fragment_supply_price_detail_0".equals(tag)) {
            return new SupplyDetailBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_supply_price_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTSUPPLYPRICEMANAGE: {
          if ("layout/app_fragment_supply_price_manage_0".equals(tag)) {
            return new ToolbarTabBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_supply_price_manage is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTSUPPLYPRICEMANAGELIST: {
          if ("layout/app_fragment_supply_price_manage_list_0".equals(tag)) {
            return new SwipeListBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_supply_price_manage_list is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTSUPPLYPRICEMODIFY: {
          if ("layout/app_fragment_supply_price_modify_0".equals(tag)) {
            return new ProductInfoBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_supply_price_modify is invalid. Received: ", tag));
        }
        case  LAYOUT_APPFRAGMENTUPLOADTRACKINGNUMBER: {
          if ("layout/app_fragment_upload_tracking_number_0".equals(tag)) {
            return new ExpressToolbarBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_fragment_upload_tracking_number is invalid. Received: ", tag));
        }
        // Both resources mapped to LAYOUT_APPLAYOUTREFRESH reach this case, so both must use the
        // same tag and both receive a RefreshBinding.
        case  LAYOUT_APPLAYOUTREFRESH: {
          if ("layout/app_layout_refresh_0".equals(tag)) {
            return new RefreshBinding(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_layout_refresh is invalid. Received: ", tag));
        }
        // This is the last internal number, 39. Every number from 1 to 39 has its own case, so
        // each known layout either returns from its case or throws inside it.
        case  LAYOUT_APPRECYCLEITEMSKUDETAIL: {
          if ("layout/app_recycle_item_sku_detail_0".equals(tag)) {
            return new FormBindingImpl(component, view);
          }
          throw new IllegalArgumentException(AppUtils.concatObject("The tag for app_recycle_item_sku_detail is invalid. Received: ", tag));
        }
      }
    }
    // Only resource ids that INTERNAL_LAYOUT_ID_LOOKUP doesn't hold get this far, because each of
    // the 39 cases returns or throws.
    return null;
  }

  /**
   * Overload for layouts with several root views. It returns null for a null or empty array. For a
   * known layout it throws if the first view has no tag. Every other path, including a tagged
   * first view of a known layout, also returns null, because no binding is constructed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The check comes before any indexing, so views[0] below can't throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload; 0 means unknown, and such ids skip the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both known and unknown layouts end here, provided the first view carries a tag.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its layout resource id. For example,
   * "layout/app_fragment_login_0" gives R.layout.fragment_login. Null and unknown tags both give
   * 0, since the primitive int return can't carry null.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key and simply find nothing. Returning early keeps the null case
    // explicit and skips the lookup.
    if (tag == null) {
      return 0;
    }
    // The result is held as Integer and checked for null before unboxing, because unboxing a
    // missing entry would throw NullPointerException.
    Integer tmpVal = LayoutIdMap.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through BrLookup. SparseArray.get returns null for
   * an absent key, so any id outside 0 to 4 yields null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrLookup.brNames.get(localId);
    return tmpVal;
  }

  /**
   * Returns three further mappers, each a new instance on every call. The list's initial capacity
   * of 3 matches the three adds. The order of adds is the order of the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.solbebex.baselib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-variable names keyed by id. The table is filled by the static block the
   * first time the class is initialized, which happens on first access from convertBrIdToString.
   */
  public static class BrLookup {
    /**
     * Five entries go in, ids 0 to 4 with no gaps, so the capacity of 5 fits exactly.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(5);

    static {
      // Id 0 is "_all"; ids 1 to 4 follow in alphabetical order of their names. These five strings
      // are the only non-null results convertBrIdToString can return.
      brNames.put(0, "_all");
      brNames.put(1, "activityVM");
      brNames.put(2, "entity");
      brNames.put(3, "graphVM");
      brNames.put(4, "vm");
    }
  }

  /**
   * Maps each expected root tag back to its layout resource. It is the inverse of the tag checks
   * in getDataBinder combined with INTERNAL_LAYOUT_ID_LOOKUP, and getLayoutId reads from it.
   */
  public static class LayoutIdMap {
    /**
     * There are 39 tag entries, one per internal number. The capacity is only an initial size for
     * the HashMap, which resizes on its own load-factor rules.
     */
    public static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(39);

    static {
      // Each key must equal, character for character, the string its switch case compares against.
      // Otherwise getLayoutId returns a resource whose binding getDataBinder refuses with
      // IllegalArgumentException.
      idsByTag.put("layout/app_activity_main_0", R.layout.activity_main);
      idsByTag.put("layout/app_activity_permission_notify_0", R.layout.activity_permission_notify);
      idsByTag.put("layout/app_activity_splash_0", R.layout.activity_splash);
      idsByTag.put("layout/app_activity_web_0", R.layout.activity_web);
      idsByTag.put("layout/app_dialog_goods_label_select_0", R.layout.app_dialog_goods_label_select);
      idsByTag.put("layout/app_dialog_set_commission_ratio_0", R.layout.goods_commission_setting);
      idsByTag.put("layout/app_fragment_about_us_0", R.layout.activity_about_us);
      idsByTag.put("layout/app_fragment_brand_select_0", R.layout.activity_brand_index);
      idsByTag.put("layout/app_fragment_country_select_0", R.layout.hc_goods_custom_country_list);
      idsByTag.put("layout/app_fragment_edit_goods_0", R.layout.goods_edit_form);
      idsByTag.put("layout/app_fragment_edit_goods_detail_0", R.layout.fragment_goods_detail);
      idsByTag.put("layout/app_fragment_edit_goods_spec_x_0", R.layout.express_screen_rtl);
      idsByTag.put("layout/app_fragment_export_order_0", R.layout.order_fragment_export_order_detail);
      idsByTag.put("layout/app_fragment_express_detail_0", R.layout.app_activity_order_tracking_detail);
      idsByTag.put("layout/app_fragment_express_detail_list_0", R.layout.oed_view_order_tracking_detail);
      idsByTag.put("layout/app_fragment_goods_class_0", R.layout.hc_goods_class_list);
      idsByTag.put("layout/app_fragment_goods_edit_list_0", R.layout.goods_edit_list_fragment);
      idsByTag.put("layout/app_fragment_goods_preview_0", R.layout.goods_preview_fragment);
      idsByTag.put("layout/app_fragment_home_goods_0", R.layout.fragment_tab_pager);
      idsByTag.put("layout/app_fragment_home_msg_0", R.layout.list_screen);
      idsByTag.put("layout/app_fragment_home_order_0", R.layout.fragment_order_list);
      idsByTag.put("layout/app_fragment_home_page_0", R.layout.fragment_home);
      idsByTag.put("layout/app_fragment_id_card_preview_0", R.layout.fragment_base_photo_viewer);
      idsByTag.put("layout/app_fragment_login_0", R.layout.fragment_login);
      idsByTag.put("layout/app_fragment_main_0", R.layout.app_fragment_content);
      idsByTag.put("layout/app_fragment_modify_inventory_0", R.layout.activity_modify_inventory);
      idsByTag.put("layout/app_fragment_modify_password_0", R.layout.activity_modify_password);
      idsByTag.put("layout/app_fragment_modify_price_0", R.layout.activity_modify_batch_price);
      idsByTag.put("layout/app_fragment_order_detail_0", R.layout.fragment_order_detail);
      idsByTag.put("layout/app_fragment_search_goods_0", R.layout.activity_list_goods_2);
      idsByTag.put("layout/app_fragment_search_order_0", R.layout.activity_search_order);
      idsByTag.put("layout/app_fragment_setting_0", R.layout.frag_mine_setting);
      idsByTag.put("layout/app_fragment_supply_price_detail_0", R.layout.fragment_common_list_detail);
      idsByTag.put("layout/app_fragment_supply_price_manage_0", R.layout.fragment_common_tab_pager);
      idsByTag.put("layout/app_fragment_supply_price_manage_list_0", R.layout.common_refresh_list);
      idsByTag.put("layout/app_fragment_supply_price_modify_0", R.layout.form_scrollview);
      idsByTag.put("layout/app_fragment_upload_tracking_number_0", R.layout.fragment_upload_tracking_number);
      // This tag maps back only to layout_update_view_3. Because a HashMap key holds a single
      // value, refresh_list3, which shares the tag in getDataBinder, has no entry here, and
      // getLayoutId never returns it.
      idsByTag.put("layout/app_layout_refresh_0", R.layout.layout_update_view_3);
      // This is the last of the 39 tags, matching internal number 39 and the FormBindingImpl case.
      idsByTag.put("layout/app_recycle_item_sku_detail_0", R.layout.app_recycle_item_sku_detail);
    }
  }
}
