/*
 * Looks up the views of a bus-line bottom sheet under a given root and bundles them as final
 * fields. bind searches for each required id in turn and stops at the first one that is absent. It
 * then throws with that id's resource name. An instance is built only when all six views are
 * found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrarex.android.eldavo.R;

import viewlookup.ChildViewLookup;

public final class BuslineBottomSheetBinding {

    private final RelativeLayout rootView;

    public final LinearLayout headerLayout;

    public final TextView busStopAddressText;

    public final TextView busStopNameText;

    public final Button roadviewButton;

    public final RecyclerView recyclerView;

    public final View spacerView;


    private BuslineBottomSheetBinding(RelativeLayout rootView,
                                      LinearLayout headerLayout, TextView busStopAddressText,
                                      TextView busStopNameText, Button roadviewButton,
                                      RecyclerView recyclerView, View spacerView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.busStopAddressText = busStopAddressText;
        this.busStopNameText = busStopNameText;
        this.roadviewButton = roadviewButton;
        this.recyclerView = recyclerView;
        this.spacerView = spacerView;

    }

    /**
     * The lookups are nested so that id always holds the last id tried. When any lookup returns
     * null, control drops to the throw with id naming the missing view. For example, if the
     * recycler view is absent, id is busline_bottom_sheet_recycler_view and the spacer is never
     * searched for.
     */
    public static BuslineBottomSheetBinding bind(View rootView) {
        // id of the view being looked up, named in the exception if it is missing
        int id;
        id = R.id.busline_bottom_sheet_header;
        // The cast happens before the null check, so a view of the wrong type throws
        // ClassCastException instead of the missing-view error.
        LinearLayout headerLayout = (LinearLayout) ChildViewLookup.find(rootView, R.id.busline_bottom_sheet_header);
        if (headerLayout != null) {
            id = R.id.busline_bottom_sheet_map_busstopaddress_text;
            TextView busStopAddressText = (TextView) ChildViewLookup.find(rootView, R.id.busline_bottom_sheet_map_busstopaddress_text);
            if (busStopAddressText != null) {
                id = R.id.busline_bottom_sheet_map_busstopname_text;
                TextView busStopNameText = (TextView) ChildViewLookup.find(rootView, R.id.busline_bottom_sheet_map_busstopname_text);
                if (busStopNameText != null) {
                    id = R.id.busline_bottom_sheet_map_roadview_button;
                    Button roadviewButton = (Button) ChildViewLookup.find(rootView, R.id.busline_bottom_sheet_map_roadview_button);
                    if (roadviewButton != null) {
                        id = R.id.busline_bottom_sheet_recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ChildViewLookup.find(rootView, R.id.busline_bottom_sheet_recycler_view);
                        if (recyclerView != null) {
                            id = R.id.spacer;
                            View spacerView = ChildViewLookup.find(rootView, R.id.spacer);
                            if (spacerView != null) {
                                // rootView itself must be a RelativeLayout. Otherwise this cast
                                // throws ClassCastException even when every child view was found.
                                return new BuslineBottomSheetBinding((RelativeLayout) rootView, headerLayout,
                                        busStopAddressText, busStopNameText, roadviewButton, recyclerView, spacerView);
                            }
                        }
                    }
                }
            }
        }

        // The full resource name is put in the message instead of the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
