/*
 * Adapter for a ListView that shows bus tag records, one row each. getView reuses a recycled row
 * and takes its ViewHolder from the row's tag. When no row is passed in, it inflates
 * list_item_boarding and stores a new holder there. It then fills the row from the record at that
 * position: an AM or PM icon, the date, the 24-hour time, the route name and the stop name. The
 * list is kept by reference, so the caller changes its contents and then notifies the adapter.
 */
package com.renrarex.android.eldavo.ansim;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import api.BusTagRecord;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrarex.android.eldavo.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class BoardingAdapter extends BaseAdapter {
    private static final String TAG = BoardingAdapter.class.getSimpleName();
    private static final SimpleDateFormat hour12Format = new SimpleDateFormat("KK:mm:ss", Locale.KOREA);
    private static final SimpleDateFormat hour24Format = new SimpleDateFormat("HH:mm:ss", Locale.KOREA);
    /**
     * With the Korean locale, the weekday in parentheses comes out as a Korean short name after
     * the month and day.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd(E)", Locale.KOREA);
    private static final SimpleDateFormat ampmFormat = new SimpleDateFormat("a", Locale.KOREA);
    private Activity activity;
    private List<BusTagRecord> items;

    public BoardingAdapter(Activity activity, List<BusTagRecord> items) {
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int location) {
        return items.get(location);
    }

    /**
     * The id is the position, so ids are not stable when items are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        ViewHolder holder;
        // The reuse path depends on the tag having been set when the row was first inflated below.
        if (view != null) {
            holder = (ViewHolder) rowView.getTag();
        } else {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.list_item_boarding, parent, false);

            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        }

        BusTagRecord busTagRecord= (BusTagRecord)getItem(position);
        // Hours are read in the default time zone: 11:59 gets the AM icon and 12:00 gets the PM
        // icon.
        holder.iv_ampm.setImageResource(busTagRecord.getDate().getHours() < 12 ? R.drawable.as_ic_am : R.drawable.as_ic_pm);
        holder.eventDate.setText(dateFormat.format(busTagRecord.getDate()));
        // The time uses 24-hour form, for example 13:05:09, next to the AM or PM icon.
        holder.eventTime.setText(hour24Format.format(busTagRecord.getDate()));

        holder.busline1.setText(busTagRecord.getBusRouteName());
        holder.busline2.setText(busTagRecord.getBusStopName());

        return rowView;
    }

    /**
     * The generated binding class fills these fields when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
