/*
 * Binds the bus-stop activity's bottom sheet, stop name and address texts, road-view button, list
 * and web view fields to views in a layout, and clears them again on unbind. The constructor lets
 * the base binding run first. It then looks up each required view by id and type. unbind reverses
 * this: it nulls this class's fields and then hands off to the base unbind, so the parent's
 * bindings are released last.
 */
package com.renrarex.android.eldavo.busline;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity_ViewBinding;

public class BusLineFindBusStopAtlanActivity_ViewBinding extends AnsimBaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind. A null value afterwards marks this binding as already
   * released.
   */
  private BusLineFindBusStopAtlanActivity target6;

  public BusLineFindBusStopAtlanActivity_ViewBinding(BusLineFindBusStopAtlanActivity target,
      View source) {
    super(target, source);
    this.target6 = target;


    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. A layout change that drops or retypes one of these views therefore fails at
    // bind time, not later. The quoted field name is used in that error message.
    target.find_bus_stop_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.find_bus_stop_bottom_sheet, "field 'find_bus_stop_bottom_sheet'", RelativeLayout.class);
    target.busline_bottom_sheet_map_busstopname_text = Utils.findRequiredViewAsType(source, R.id.busline_bottom_sheet_map_busstopname_text, "field 'busline_bottom_sheet_map_busstopname_text'", TextView.class);
    target.busline_bottom_sheet_map_busstopaddress_text = Utils.findRequiredViewAsType(source, R.id.busline_bottom_sheet_map_busstopaddress_text, "field 'busline_bottom_sheet_map_busstopaddress_text'", TextView.class);
    target.busline_bottom_sheet_map_roadview_button = Utils.findRequiredViewAsType(source, R.id.busline_bottom_sheet_map_roadview_button, "field 'busline_bottom_sheet_map_roadview_button'", Button.class);
    target.busline_bottom_sheet_recycler_view = Utils.findRequiredViewAsType(source, R.id.busline_bottom_sheet_recycler_view, "field 'busline_bottom_sheet_recycler_view'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BusLineFindBusStopAtlanActivity target = this.target6;
    // A second unbind call fails here, because the first call set target6 to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target6 = null;


    target.find_bus_stop_bottom_sheet = null;
    target.busline_bottom_sheet_map_busstopname_text = null;
    target.busline_bottom_sheet_map_busstopaddress_text = null;
    target.busline_bottom_sheet_map_roadview_button = null;
    target.busline_bottom_sheet_recycler_view = null;
    target.webView = null;

    // This runs after this class's fields are cleared, so the base class releases its own bindings
    // last.
    super.unbind();
  }
}
