/*
 * Binds BoardingAdapter's row holder to the row view for ButterKnife. The constructor fills the
 * five view fields, and unbind nulls them again. Every lookup is required, so a row layout missing
 * one of these ids, or holding a view of the wrong type, fails while binding. The error message
 * names the field, which is better than a later null pointer. unbind may be called once per
 * binding.
 */
package com.renrarex.android.eldavo.ansim;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrarex.android.eldavo.R;

public class BoardingAdapter$ViewHolder_ViewBinding implements Unbinder {
    //- Member Variables
    private BoardingAdapter.ViewHolder target;
    //-------

    //- Constructors
    public BoardingAdapter$ViewHolder_ViewBinding(BoardingAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field description is what the error message shows when the view is absent or
        // has the wrong type.
        target.iv_ampm = Utils.findRequiredViewAsType(source, R.id.iv_ampm, "field 'iv_ampm'", ImageView.class);
        target.eventDate = Utils.findRequiredViewAsType(source, R.id.tv_event_date, "field 'eventDate'", TextView.class);
        target.eventTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'eventTime'", TextView.class);
        target.busline1 = Utils.findRequiredViewAsType(source, R.id.tv_busline1, "field 'busline1'", TextView.class);
        target.busline2 = Utils.findRequiredViewAsType(source, R.id.tv_busline2, "field 'busline2'", TextView.class);
    }
    //-------

    //- Interface Methods
    public void unbind() {
        BoardingAdapter.ViewHolder bound = this.target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target before the fields is what lets a repeated unbind be detected above.
            this.target = null;

            bound.iv_ampm = null;
            bound.eventDate = null;
            bound.eventTime = null;
            bound.busline1 = null;
            bound.busline2 = null;
        }
    }
    //-------
}
