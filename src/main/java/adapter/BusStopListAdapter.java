/*
 * Shows each route of a list as one row and turns a tap on a row into a Bundle for the listener.
 * onBindViewHolder stores the row's Route on its ViewHolder and fills the texts from a
 * RouteInfoViewModel built for that route. Later, the holder's click handler reads that stored
 * Route and looks up its database record by route number. It packs the record's id, number and
 * name, the record itself, the row position and the session's user number. Nothing reaches the
 * listener when none is set at the time of the tap.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.eldavo.android.mech.db.BusDBContentProvider;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.mech.net.Route;

import java.util.List;

import app.binding.RecyclerItemRouteinfoBinding;
import app.viewmodel.RouteInfoViewModel;
import appui.SafeClickListener;
import session.UserSession;

/**
 * The routes that pass the stop chosen on the route map, in its bottom sheet. A tap hands the
 * route's timetable extras (as BusLineScheduleActivity reads them) to the listener.
 */
public class BusStopListAdapter extends RecyclerView.Adapter<BusStopListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Bundle extras);
    }

    /**
     * Held as given, not copied, so the adapter shows whatever the owner's list holds when rows
     * are bound.
     */
    private final List<Route> routes;
    /**
     * May be set or replaced at any time; each tap reads it anew.
     */
    private OnItemClickListener listener;

    /**
     * The list is taken raw and assigned to List<Route>, hence the suppressed warning; an element
     * is cast to Route only when onBindViewHolder reads it.
     */
    @SuppressWarnings("unchecked")
    public BusStopListAdapter(List routes) {
        this.routes = routes;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerItemRouteinfoBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.recycler_item_routeinfo, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Route route = routes.get(position);
        // Kept on the holder because the click handler runs later and must know which route this
        // row shows now, since holders are reused for other positions.
        holder.route = route;
        // A fresh view model on each bind; only the current values of its fields are copied into
        // the views, and nothing observes them afterwards.
        RouteInfoViewModel item = new RouteInfoViewModel(route);
        holder.binding.routeNameText.setText(item.routeName.getValue());
        holder.binding.routeWeekInfoText.setText(item.operatingDaysText.getValue());
        holder.binding.busStopTimeText.setText(item.routeDescription.getValue());
        holder.binding.routeTypeIcon.setImageResource(routeTypeIcon(route.getRouteTypeName()));
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    /**
     * String.valueOf turns a null name into the text "null", which matches no case, so null and
     * unknown names both get ic_nav_bus_03 instead of the switch throwing.
     */
    static int routeTypeIcon(String routeTypeName) {
        switch (String.valueOf(routeTypeName)) {
            case "일반":
                return R.drawable.ic_nav_bus_02;
            case "순환":
                return R.drawable.ic_nav_bus_05;
            case "임시":
                return R.drawable.ic_nav_bus_04;
            case "폐지":
                return R.drawable.ic_nav_bus_06;
            default:
                return R.drawable.ic_nav_bus_03;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final RecyclerItemRouteinfoBinding binding;
        Route route;

        ViewHolder(RecyclerItemRouteinfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Checked at tap time, not when the holder is created, so a listener set after
                    // the rows exist still receives taps.
                    if (listener == null) return;
                    // The record comes from the local route table by the bound route's number; its
                    // values, not the Route's, fill the extras below.
                    TBLBUSROUTERecord r = BusDBContentProvider.getbusRouteRecord(route.getRouteNo());
                    Bundle param = new Bundle();
                    param.putLong("route_id", r.getId());
                    // getLayoutPosition gives the row's position as currently laid out, which can
                    // differ from the position it was bound at.
                    param.putInt("position", getLayoutPosition());
                    param.putString("userno", UserSession.getInstance().getUserNo());
                    param.putString("routeno", Long.toString(r.getROUTENO()));
                    param.putString("routename", r.getROUTENAME());
                    param.putParcelable("route_record", r);
                    listener.onItemClick(param);
                }
            });
        }
    }
}
