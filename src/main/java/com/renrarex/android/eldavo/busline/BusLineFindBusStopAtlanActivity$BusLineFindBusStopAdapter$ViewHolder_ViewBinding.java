/*
 * Fills the four row views of a route list item into the view holder's fields and clears them
 * again. The constructor looks up each view by id under the given source view and stores the
 * holder so unbind can find it. unbind can run only once.
 */
package com.renrarex.android.eldavo.busline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrarex.android.eldavo.R;

public class BusLineFindBusStopAtlanActivity$BusLineFindBusStopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusLineFindBusStopAtlanActivity.BusLineFindBusStopAdapter.ViewHolder target;

  /**
   * Each lookup is a required one. An id missing under source, or a view of another type, fails
   * here at construction rather than leaving a null field for onBindViewHolder to hit later.
   */
  public BusLineFindBusStopAtlanActivity$BusLineFindBusStopAdapter$ViewHolder_ViewBinding(BusLineFindBusStopAtlanActivity.BusLineFindBusStopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.recycler_item_routeinfo_ic_route_type_name = Utils.findRequiredViewAsType(source, R.id.recycler_item_routeinfo_ic_route_type_name, "field 'recycler_item_routeinfo_ic_route_type_name'", ImageView.class);
    target.recycler_item_routeinfo_text_route_name = Utils.findRequiredViewAsType(source, R.id.recycler_item_routeinfo_text_route_name, "field 'recycler_item_routeinfo_text_route_name'", TextView.class);
    target.recycler_item_routeinfo_route_week_info = Utils.findRequiredViewAsType(source, R.id.recycler_item_routeinfo_route_week_info, "field 'recycler_item_routeinfo_route_week_info'", TextView.class);
    target.recycler_item_routeinfo_bus_stop_time = Utils.findRequiredViewAsType(source, R.id.recycler_item_routeinfo_bus_stop_time, "field 'recycler_item_routeinfo_bus_stop_time'", TextView.class);
  }

  @Override
  public void unbind() {
    BusLineFindBusStopAtlanActivity.BusLineFindBusStopAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call finds null and throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_item_routeinfo_ic_route_type_name = null;
    target.recycler_item_routeinfo_text_route_name = null;
    target.recycler_item_routeinfo_route_week_info = null;
    target.recycler_item_routeinfo_bus_stop_time = null;
  }
}
