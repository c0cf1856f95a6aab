/*
 * Butter Knife view binding for BusLineAtlanMapActivity. The constructor lets the superclass bind
 * its views, then looks up eight views in source by id and stores each in the activity's matching
 * field. unbind nulls the same fields and then lets the superclass unbind. findRequiredViewAsType
 * throws IllegalStateException when an id is missing or the view has another type, so the layout
 * must contain all eight with these types.
 */
package com.renrarex.android.eldavo.busline;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity_ViewBinding;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class BusLineAtlanMapActivity_ViewBinding extends AnsimBaseActivity_ViewBinding {
	/**
	 * Set only between construction and unbind; null afterwards marks the binding as cleared.
	 */
	private BusLineAtlanMapActivity target;

	public BusLineAtlanMapActivity_ViewBinding(BusLineAtlanMapActivity target, View source) {
		super(target, source);

		this.target = target;

		target.ringprogressBar = Utils.findRequiredViewAsType(source, R.id.ringprogress_bar, "field 'ringprogressBar'", RingProgressBar.class);
		target.ringprogressBarText = Utils.findRequiredViewAsType(source, R.id.ringprogress_bar_text, "field 'ringprogressBarText'", TextView.class);
		target.maps_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.maps_bottom_sheet, "field 'maps_bottom_sheet'", RelativeLayout.class);
		target.busline_bottom_sheet_map_busstopname_text = Utils.findRequiredViewAsType(source, R.id.busline_bottom_sheet_map_busstopname_text, "field 'busline_bottom_sheet_map_busstopname_text'", TextView.class);
		target.busline_bottom_sheet_map_busstopaddress_text = Utils.findRequiredViewAsType(source, R.id.busline_bottom_sheet_map_busstopaddress_text, "field 'busline_bottom_sheet_map_busstopaddress_text'", TextView.class);
		target.maps_button_my_location = Utils.findRequiredViewAsType(source, R.id.maps_button_my_location, "field 'maps_button_my_location'", ImageButton.class);
		target.busline_bottom_sheet_map_roadview_button = Utils.findRequiredViewAsType(source, R.id.busline_bottom_sheet_map_roadview_button, "field 'busline_bottom_sheet_map_roadview_button'", Button.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
	}

	@Override
	public void unbind() {
		BusLineAtlanMapActivity target = this.target;
		// A second unbind throws instead of clearing twice; target is dropped before the fields,
		// so the binding no longer holds the activity.
		if( target == null ) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ringprogressBar = null;
		target.ringprogressBarText = null;
		target.maps_bottom_sheet = null;
		target.busline_bottom_sheet_map_busstopname_text = null;
		target.busline_bottom_sheet_map_busstopaddress_text = null;
		target.maps_button_my_location = null;
		target.busline_bottom_sheet_map_roadview_button = null;
		target.webView = null;

		super.unbind();
	}
}
