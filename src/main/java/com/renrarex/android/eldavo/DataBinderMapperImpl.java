/*
 * Maps this module's layout resources to their generated data-binding classes, and maps tags back
 * to layouts. A layout resource id is first turned into a small local number through a static
 * SparseIntArray. That number selects a switch case, which checks the root view's tag and builds
 * the matching binding. A second table, a HashMap keyed by tag, turns a tag string back into a
 * resource id. Both tables are filled once in static initializers and only read afterwards, so the
 * calls need no set order. A layout that is not registered gives null or 0, while a registered
 * layout with a missing or wrong tag throws.
 */
package com.renrarex.android.eldavo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivityBoardingQrCheckBinding;
import app.binding.BoardingQrPeriodDateInfoBindingImpl;
import app.binding.BoardingRecordsBinding;
import app.binding.BusLicenseBinding;
import app.binding.BusLicenseItemBinding;
import app.binding.BusStateRefreshBindingImpl;
import app.binding.BusStopItemBinding;
import app.binding.BusStopNameAltBinding;
import app.binding.BusStopNameAltBinding2;
import app.binding.BusStopNameBinding;
import app.binding.BuslineBottomBindingImpl;
import app.binding.FragmentBoardingQrSelectPeriodBinding;
import app.binding.FragmentMapGoogleBinding;
import app.binding.FragmentMapKakaoBinding;
import app.binding.LayoutDirectionMarkerGoogleBinding;
import app.binding.LoadingBindingImpl;
import app.binding.MapHomeBindingImpl;
import app.binding.PeriodSpinnerDateBinding;
import app.binding.QrAuthBinding;
import app.binding.QrAuthCodeCompareBinding;
import app.binding.QrCodeBinding;
import app.binding.QrUserInfoBinding;
import app.binding.RecordInfoBindingImpl;
import app.binding.RecyclerItemRouteinfoBinding;
import app.binding.RouteTitleItemBindingImpl;
import app.binding.TitleSubtitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the layouts declared in this module; both getDataBinder overloads answer null for any
 * layout id that is not registered in the tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 26 with no gaps or repeats. 0 is kept free because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as "not handled
   * here". A new layout needs a new unique positive number here, an entry in both static tables
   * and a case in the switch.
   */
  private static final int LAYOUT_ACTIVITYBOARDINGQRCHECK = 1;

  private static final int LAYOUT_ACTIVITYMAPBUSROUTE = 2;

  private static final int LAYOUT_BUSLINEBOTTOM = 3;

  private static final int LAYOUT_BUSLINEHEADER2RIGHTREFRESH = 4;

  private static final int LAYOUT_DIALOGLOADING = 5;

  private static final int LAYOUT_FRAGMENTBOARDINGQRAUTHCOMPARE = 6;

  private static final int LAYOUT_FRAGMENTBOARDINGQRAUTHCOMPLETE = 7;

  private static final int LAYOUT_FRAGMENTBOARDINGQRAUTHPHONE = 8;

  private static final int LAYOUT_FRAGMENTBOARDINGQRCHECK = 9;

  private static final int LAYOUT_FRAGMENTBOARDINGQRRECORDS = 10;

  private static final int LAYOUT_FRAGMENTBOARDINGQRSELECTPERIOD = 11;

  private static final int LAYOUT_FRAGMENTMAPGOOGLE = 12;

  private static final int LAYOUT_FRAGMENTMAPKAKAO = 13;

  private static final int LAYOUT_LAYOUTBOARDINGQRAUTHCODECOMPAREITEM = 14;

  private static final int LAYOUT_LAYOUTBOARDINGQRPERIODDATEINFO = 15;

  private static final int LAYOUT_LAYOUTBOARDINGQRPERIODSPINNER = 16;

  private static final int LAYOUT_LAYOUTBOARDINGQRRECORDINFO = 17;

  private static final int LAYOUT_LAYOUTBOARDINGQRUSERINFO = 18;

  private static final int LAYOUT_LAYOUTBOARDINGTAGPOIMARKERGOOGLE = 19;

  private static final int LAYOUT_LAYOUTBOARDINGTAGPOIMARKERKAKAO = 20;

  private static final int LAYOUT_LAYOUTBUSINFOWINDOWGOOGLE = 21;

  private static final int LAYOUT_LAYOUTBUSINFOWINDOWKAKAO = 22;

  private static final int LAYOUT_LAYOUTBUSSTOPPOIMARKERGOOGLE = 23;

  private static final int LAYOUT_LAYOUTBUSSTOPPOIMARKERKAKAO = 24;

  private static final int LAYOUT_LAYOUTDIRECTIONMARKERGOOGLE = 25;

  private static final int LAYOUT_RECYCLERITEMROUTEINFO = 26;

  /**
   * Table from resource id to local number; the initial capacity of 26 matches the number of
   * entries put in the static block below, so it does not have to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Filled once when the class is initialized; keys are R.layout resource ids and values are the
    // constants above. A layout missing here is never bound by this mapper, even if it has a
    // switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_boarding_qr_check, LAYOUT_ACTIVITYBOARDINGQRCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_bus_route, LAYOUT_ACTIVITYMAPBUSROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.busline_bottom, LAYOUT_BUSLINEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.busline_header2_right_refresh, LAYOUT_BUSLINEHEADER2RIGHTREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_boarding_qr_auth_compare, LAYOUT_FRAGMENTBOARDINGQRAUTHCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_boarding_qr_auth_complete, LAYOUT_FRAGMENTBOARDINGQRAUTHCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_boarding_qr_auth_phone, LAYOUT_FRAGMENTBOARDINGQRAUTHPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_boarding_qr_check, LAYOUT_FRAGMENTBOARDINGQRCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_boarding_qr_records, LAYOUT_FRAGMENTBOARDINGQRRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_boarding_qr_select_period, LAYOUT_FRAGMENTBOARDINGQRSELECTPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_google, LAYOUT_FRAGMENTMAPGOOGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_kakao, LAYOUT_FRAGMENTMAPKAKAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_boarding_qr_auth_code_compare_item, LAYOUT_LAYOUTBOARDINGQRAUTHCODECOMPAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_boarding_qr_period_date_info, LAYOUT_LAYOUTBOARDINGQRPERIODDATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_boarding_qr_period_spinner, LAYOUT_LAYOUTBOARDINGQRPERIODSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_boarding_qr_record_info, LAYOUT_LAYOUTBOARDINGQRRECORDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_boarding_qr_user_info, LAYOUT_LAYOUTBOARDINGQRUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_boarding_tag_poi_marker_google, LAYOUT_LAYOUTBOARDINGTAGPOIMARKERGOOGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_boarding_tag_poi_marker_kakao, LAYOUT_LAYOUTBOARDINGTAGPOIMARKERKAKAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bus_info_window_google, LAYOUT_LAYOUTBUSINFOWINDOWGOOGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bus_info_window_kakao, LAYOUT_LAYOUTBUSINFOWINDOWKAKAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bus_stop_poi_marker_google, LAYOUT_LAYOUTBUSSTOPPOIMARKERGOOGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bus_stop_poi_marker_kakao, LAYOUT_LAYOUTBUSSTOPPOIMARKERKAKAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_direction_marker_google, LAYOUT_LAYOUTDIRECTIONMARKERGOOGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_routeinfo, LAYOUT_RECYCLERITEMROUTEINFO);
  }

  /**
   * Builds the binding for a single inflated root view. Two checks run in order: the layout must
   * be registered, then the root's tag must equal the one expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id to a local number; SparseIntArray gives 0 for an unregistered id.
    // For example, R.layout.dialog_loading gives 5, which selects the LAYOUT_DIALOGLOADING case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not handled here, so every check is skipped and the method returns
    // null at the end.
    if(localizedLayoutId > 0) {
      // For a registered layout the root view must carry a tag; a null tag is treated as an error
      // rather than passed on.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string ending in "_0" for its layout; any other
      // non-null tag throws an IllegalArgumentException that names the layout and the tag
      // received. The binding class is picked by the case, not derived from the layout name:
      // activity_map_bus_route, for example, gives MapHomeBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOARDINGQRCHECK: {
          if("layout/activity_boarding_qr_check_0".equals(tag)) {
            return new ActivityBoardingQrCheckBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_boarding_qr_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPBUSROUTE: {
          if("layout/activity_map_bus_route_0".equals(tag)) {
            return new MapHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_bus_route is invalid. Received: " + tag);
        }
        // This binding's constructor takes a View array, so the single root view is wrapped in a
        // one-element array; the View[] overload passes its own array through unchanged.
        case  LAYOUT_BUSLINEBOTTOM: {
          if("layout/busline_bottom_0".equals(tag)) {
            return new BuslineBottomBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for busline_bottom is invalid. Received: " + tag);
        }
        // Same wrapping as for busline_bottom: the single root is passed as an array of length
        // one.
        case  LAYOUT_BUSLINEHEADER2RIGHTREFRESH: {
          if("layout/busline_header2_right_refresh_0".equals(tag)) {
            return new BusStateRefreshBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for busline_header2_right_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if("layout/dialog_loading_0".equals(tag)) {
            return new LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOARDINGQRAUTHCOMPARE: {
          if("layout/fragment_boarding_qr_auth_compare_0".equals(tag)) {
            return new QrAuthCodeCompareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boarding_qr_auth_compare is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOARDINGQRAUTHCOMPLETE: {
          if("layout/fragment_boarding_qr_auth_complete_0".equals(tag)) {
            return new QrUserInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boarding_qr_auth_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOARDINGQRAUTHPHONE: {
          if("layout/fragment_boarding_qr_auth_phone_0".equals(tag)) {
            return new QrAuthBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boarding_qr_auth_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOARDINGQRCHECK: {
          if("layout/fragment_boarding_qr_check_0".equals(tag)) {
            return new QrCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boarding_qr_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOARDINGQRRECORDS: {
          if("layout/fragment_boarding_qr_records_0".equals(tag)) {
            return new BoardingRecordsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boarding_qr_records is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOARDINGQRSELECTPERIOD: {
          if("layout/fragment_boarding_qr_select_period_0".equals(tag)) {
            return new FragmentBoardingQrSelectPeriodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boarding_qr_select_period is invalid. Received: " + tag);
        }
        // The Google and Kakao map fragments are separate layouts with separate binding classes,
        // and each tag must match its own layout.
        case  LAYOUT_FRAGMENTMAPGOOGLE: {
          if("layout/fragment_map_google_0".equals(tag)) {
            return new FragmentMapGoogleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_google is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPKAKAO: {
          if("layout/fragment_map_kakao_0".equals(tag)) {
            return new FragmentMapKakaoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_kakao is invalid. Received: " + tag);
        }
        // Here too the binding class name does not follow the layout name; this tag yields
        // RouteTitleItemBindingImpl.
        case  LAYOUT_LAYOUTBOARDINGQRAUTHCODECOMPAREITEM: {
          if("layout/layout_boarding_qr_auth_code_compare_item_0".equals(tag)) {
            return new RouteTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_boarding_qr_auth_code_compare_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOARDINGQRPERIODDATEINFO: {
          if("layout/layout_boarding_qr_period_date_info_0".equals(tag)) {
            return new BoardingQrPeriodDateInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_boarding_qr_period_date_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOARDINGQRPERIODSPINNER: {
          if("layout/layout_boarding_qr_period_spinner_0".equals(tag)) {
            return new PeriodSpinnerDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_boarding_qr_period_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOARDINGQRRECORDINFO: {
          if("layout/layout_boarding_qr_record_info_0".equals(tag)) {
            return new RecordInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_boarding_qr_record_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOARDINGQRUSERINFO: {
          if("layout/layout_boarding_qr_user_info_0".equals(tag)) {
            return new TitleSubtitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_boarding_qr_user_info is invalid. Received: " + tag);
        }
        // The marker and info-window layouts below come in Google and Kakao pairs, and the two
        // layouts of each pair map to different binding classes.
        case  LAYOUT_LAYOUTBOARDINGTAGPOIMARKERGOOGLE: {
          if("layout/layout_boarding_tag_poi_marker_google_0".equals(tag)) {
            return new BusStopNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_boarding_tag_poi_marker_google is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOARDINGTAGPOIMARKERKAKAO: {
          if("layout/layout_boarding_tag_poi_marker_kakao_0".equals(tag)) {
            return new BusStopNameAltBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_boarding_tag_poi_marker_kakao is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUSINFOWINDOWGOOGLE: {
          if("layout/layout_bus_info_window_google_0".equals(tag)) {
            return new BusLicenseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bus_info_window_google is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUSINFOWINDOWKAKAO: {
          if("layout/layout_bus_info_window_kakao_0".equals(tag)) {
            return new BusLicenseItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bus_info_window_kakao is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUSSTOPPOIMARKERGOOGLE: {
          if("layout/layout_bus_stop_poi_marker_google_0".equals(tag)) {
            return new BusStopItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bus_stop_poi_marker_google is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUSSTOPPOIMARKERKAKAO: {
          if("layout/layout_bus_stop_poi_marker_kakao_0".equals(tag)) {
            return new BusStopNameAltBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bus_stop_poi_marker_kakao is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIRECTIONMARKERGOOGLE: {
          if("layout/layout_direction_marker_google_0".equals(tag)) {
            return new LayoutDirectionMarkerGoogleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_direction_marker_google is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMROUTEINFO: {
          if("layout/recycler_item_routeinfo_0".equals(tag)) {
            return new RecyclerItemRouteinfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_routeinfo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP, because each of the 26
    // registered numbers has a case that either returns or throws.
    return null;
  }

  /**
   * Variant for bindings built from several root views. It handles only busline_bottom and
   * busline_header2_right_refresh. Any other registered layout passes the lookup and the tag
   * check, matches no case, and falls through to return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id translation as in the single-view overload, with 0 meaning an unregistered
    // layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the other views in the array are not
      // examined here.
      final Object tag = views[0].getTag();
      // A registered layout whose first view has no tag throws even when that layout has no case
      // below, because this check runs before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUSLINEBOTTOM: {
          if("layout/busline_bottom_0".equals(tag)) {
            // The whole array is handed to the binding in the order the caller supplied it.
            return new BuslineBottomBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for busline_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSLINEHEADER2RIGHTREFRESH: {
          if("layout/busline_header2_right_refresh_0".equals(tag)) {
            return new BusStateRefreshBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for busline_header2_right_refresh is invalid. Received: " + tag);
        }
      }
    }
    // Returned for an unregistered layout and for a registered layout without a multi-view case.
    return null;
  }

  /**
   * Reverse lookup from a view tag to its layout resource id; for example,
   * "layout/dialog_loading_0" gives R.layout.dialog_loading.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is touched, even though a HashMap would accept
    // a null key.
    if (tag == null) {
      return 0;
    }
    // Any tag not spelled exactly as in sKeys, including one without the "_0" suffix, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The returned list holds exactly one mapper, the data-binding library's base-adapters mapper,
   * and a new instance is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the tag table. Under Java's class-initialization rules its static block runs
   * on the first access to sKeys, which happens only when getLayoutId receives a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the tag strings that getDataBinder compares against, and values are the R.layout
     * ids. This table must agree with the switch cases; otherwise a tag could resolve to a layout
     * whose case then rejects that same tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each key here must equal, character for character, the string tested in the matching
      // switch case of getDataBinder.
      sKeys.put("layout/activity_boarding_qr_check_0", R.layout.activity_boarding_qr_check);
      sKeys.put("layout/activity_map_bus_route_0", R.layout.activity_map_bus_route);
      sKeys.put("layout/busline_bottom_0", R.layout.busline_bottom);
      sKeys.put("layout/busline_header2_right_refresh_0", R.layout.busline_header2_right_refresh);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/fragment_boarding_qr_auth_compare_0", R.layout.fragment_boarding_qr_auth_compare);
      sKeys.put("layout/fragment_boarding_qr_auth_complete_0", R.layout.fragment_boarding_qr_auth_complete);
      sKeys.put("layout/fragment_boarding_qr_auth_phone_0", R.layout.fragment_boarding_qr_auth_phone);
      sKeys.put("layout/fragment_boarding_qr_check_0", R.layout.fragment_boarding_qr_check);
      sKeys.put("layout/fragment_boarding_qr_records_0", R.layout.fragment_boarding_qr_records);
      sKeys.put("layout/fragment_boarding_qr_select_period_0", R.layout.fragment_boarding_qr_select_period);
      sKeys.put("layout/fragment_map_google_0", R.layout.fragment_map_google);
      sKeys.put("layout/fragment_map_kakao_0", R.layout.fragment_map_kakao);
      sKeys.put("layout/layout_boarding_qr_auth_code_compare_item_0", R.layout.layout_boarding_qr_auth_code_compare_item);
      sKeys.put("layout/layout_boarding_qr_period_date_info_0", R.layout.layout_boarding_qr_period_date_info);
      sKeys.put("layout/layout_boarding_qr_period_spinner_0", R.layout.layout_boarding_qr_period_spinner);
      sKeys.put("layout/layout_boarding_qr_record_info_0", R.layout.layout_boarding_qr_record_info);
      sKeys.put("layout/layout_boarding_qr_user_info_0", R.layout.layout_boarding_qr_user_info);
      sKeys.put("layout/layout_boarding_tag_poi_marker_google_0", R.layout.layout_boarding_tag_poi_marker_google);
      sKeys.put("layout/layout_boarding_tag_poi_marker_kakao_0", R.layout.layout_boarding_tag_poi_marker_kakao);
      sKeys.put("layout/layout_bus_info_window_google_0", R.layout.layout_bus_info_window_google);
      sKeys.put("layout/layout_bus_info_window_kakao_0", R.layout.layout_bus_info_window_kakao);
      sKeys.put("layout/layout_bus_stop_poi_marker_google_0", R.layout.layout_bus_stop_poi_marker_google);
      sKeys.put("layout/layout_bus_stop_poi_marker_kakao_0", R.layout.layout_bus_stop_poi_marker_kakao);
      sKeys.put("layout/layout_direction_marker_google_0", R.layout.layout_direction_marker_google);
      sKeys.put("layout/recycler_item_routeinfo_0", R.layout.recycler_item_routeinfo);
    }
  }
}
