/*
 * RecyclerView adapter that lists bus tag records and opens a route map when a row is tapped.
 * onCreateViewHolder inflates the shared boarding row, and each ViewHolder binds its views and
 * installs its own click listener. onBindViewHolder stores the record on the holder and computes
 * the distance between the bus stop and the tag location. It then fills the texts: a help icon
 * marks distances over 100, and a NaN distance hides the arrow. The click listener reads the
 * holder's last bound record and distance. It acts only while the arrow is visible, packing route,
 * stop, title, coordinates, distance and the route's stop list into extras for
 * ActivityMapBusRoute.
 */
package com.renrarex.android.eldavo.ansim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.BusTagRecord;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.busline.ActivityMapBusRoute;
import com.eldavo.android.mech.db.BusDBContentProvider;

import geo.GeoUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import logging.Logger;

public class BoardingAdapter2 extends RecyclerView.Adapter<BoardingAdapter2.ViewHolder> {
    private static final String TAG = BoardingAdapter2.class.getSimpleName();

    private static final SimpleDateFormat hour12Format = new SimpleDateFormat("KK:mm:ss", Locale.KOREA);
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.KOREA);
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd(E)", Locale.KOREA);
    private static final SimpleDateFormat amPmFormat = new SimpleDateFormat("a", Locale.KOREA);

    private Activity activity;
    private List<BusTagRecord> items;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * item and distance are written in onBindViewHolder and read by the click listener, so a
         * recycled holder always reflects its most recently bound row.
         */
        BusTagRecord item;
        double distance;

        @BindView(R.id.iv_ampm)
        ImageView iv_ampm;

        @BindView(R.id.tv_event_date)
        TextView eventDate;
        @BindView(R.id.tv_event_time)
        TextView eventTime;
        @BindView(R.id.tv_busline1)
        TextView busline1;
        @BindView(R.id.tv_busline2)
        TextView busline2;
        @BindView(R.id.ic_navigate_next)
        ImageView ic_navigate_next;

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Define click listener for the ViewHolder's View
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.debug(TAG, "Element " + getLayoutPosition() + " clicked.");

                    // The arrow is invisible when the distance is NaN, so rows without a usable
                    // distance do not navigate.
                    if (ic_navigate_next.getVisibility() != View.VISIBLE) return;

                    Context context = view.getContext();

                    Bundle bundle = new Bundle();
                    bundle.putString("routeno", Long.toString(item.getBusRouteNo()));
                    bundle.putString("busstopno", Long.toString(item.getBusStopNo()));
                    // The title is the formatted date and the 24-hour time joined by a space.
                    bundle.putString("tag_title", dateFormat.format(item.getDate()) + " " + timeFormat.format(item.getDate()));
                    bundle.putDouble("tag_latitude", item.getTagLatitude());
                    bundle.putDouble("tag_longitude", item.getTagLongitude());
                    bundle.putDouble("distance", distance);
                    // Stops are looked up by the route number as a string and copied into an
                    // ArrayList, because putParcelableArrayList takes only that type.
                    List list = BusDBContentProvider.getBusStop(Long.toString(item.getBusRouteNo()));
                    ArrayList alist = new ArrayList<>(list);
                    bundle.putParcelableArrayList("busstop_array", alist);
                    bundle.putInt("route_map_type", 1030);

                    Intent intent = new Intent(context, ActivityMapBusRoute.class);
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                }
            });
        }
    }

    public BoardingAdapter2(Activity activity, List<BusTagRecord> items) {
        this.activity = activity;
        this.items = items;
    }

    public Object getItem(int location) {
        return items.get(location);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // getItem returns Object, hence the cast back to BusTagRecord.
        holder.item = (BusTagRecord) getItem(position);

        holder.iv_ampm.setImageResource(holder.item.getDate().getHours() < 12 ? R.drawable.as_ic_am : R.drawable.as_ic_pm);
        holder.eventDate.setText(dateFormat.format(holder.item.getDate()));
        holder.eventTime.setText(timeFormat.format(holder.item.getDate()));

        holder.busline1.setText(holder.item.getBusRouteName());
        holder.busline2.setText(holder.item.getBusStopName());
        // The distance runs from the bus stop coordinates to the tag coordinates; a NaN result is
        // treated as unknown below.
        double distance = GeoUtil.distanceBetweenEarthByMeters(holder.item.getBusStopLatitude(),
                holder.item.getBusStopLongitude(),
                holder.item.getTagLatitude(),
                holder.item.getTagLongitude());

        holder.distance = distance;
        // Every branch sets the drawable and the arrow explicitly, because recycled holders would
        // otherwise keep the previous row's state. For example, 150 shows the help icon and 80
        // clears it.
        if (!Double.isNaN(distance)) {
            if (distance > 100.0)
                holder.busline2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_help_black_24dp, 0);
            else
                holder.busline2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            holder.ic_navigate_next.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the arrow's space so the rows stay aligned, and it also disables
            // navigation for this row.
            holder.ic_navigate_next.setVisibility(View.INVISIBLE);
            holder.busline2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_boarding, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * These package-private accessors share the formats and the log tag with other classes in this
     * package.
     */
    static SimpleDateFormat getTimeFormat() {
        return timeFormat;
    }

    static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    static String getTag() {
        return TAG;
    }
}
