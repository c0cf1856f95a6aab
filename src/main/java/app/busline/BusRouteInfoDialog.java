/*
 * Dialog that shows the details of one bus route, taken from a TBLBUSROUTERecord found in the
 * fragment arguments under route_record. onCreate reads the arguments. onCreateDialog then
 * inflates a layout, fills eight text views from the record and wires the driver phone number to
 * makeCall, which asks for confirmation before opening the phone dialer. The record has to be
 * present before the dialog is built, because onCreateDialog, makeCall and the onCreate log line
 * read it without a null check.
 */
package app.busline;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renrarex.android.eldavo.R;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;

import appui.AppUtils;

import logging.AppLog;

/**
 * A simple {@link DialogFragment} subclass. Use the {@link BusRouteInfoDialog#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BusRouteInfoDialog extends DialogFragment {

    private final static String TAG = BusRouteInfoDialog.class.getSimpleName();

    /**
     * Argument keys written by newInstance and read back into param1 and param2 in onCreate.
     */
    private final static String ARG_PARAM1 = "param1";
    private final static String ARG_PARAM2 = "param2";
    /**
     * Filled only in onCreate from the route_record argument; both the dialog body and makeCall
     * read it.
     */
    TBLBUSROUTERecord routeRecord;
    private String param1;
    private String param2;
    private DialogCallback callback;
    private TextView routeNameView;
    private TextView routeTypeView;
    private TextView groupNameView;
    private TextView memoView;
    private TextView carLicenseView;
    private TextView carQuotaView;
    private TextView companyView;
    private TextView driverPhoneView;
    private String placeholder = "dummy";

    public BusRouteInfoDialog() {
        // Required empty public constructor
    }

    /**
     * @param param1 a {@link String}, param1.
     * @param param2 a {@link String}, param2.
     * @return A new instance of fragment BusRouteInfoDialog.
     */
    public static BusRouteInfoDialog newInstance(String param1, String param2) {
        // Stores only the two strings; onCreate looks for route_record, position and routeno, so a
        // route record has to be added to the arguments separately.
        BusRouteInfoDialog fragment = new BusRouteInfoDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    void makeCall() {
        AppLog.info("[onMakeCallClicked] getActivity()= " + getActivity());

        // Concatenating with a string literal gives a String for the tel: URI whatever type
        // getCARDRIVERHPNUMBER returns.
        String phoneUrl = "" + routeRecord.getCARDRIVERHPNUMBER();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_title_phone_call);
        builder.setMessage(R.string.dialog_message_phone_call);

        builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The confirm click can arrive after the fragment is detached, and startActivity
                // on a detached fragment throws, so it returns early instead.
                if (!isAdded()) return;

                // ACTION_VIEW with a tel: URI opens the dialer showing the number rather than
                // placing the call directly.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneUrl));
                startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // Create the AlertDialog object and show it
        builder.create().show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.info("[onCreate]");

        Bundle bundle = getArguments();
        // With no arguments every field keeps its default and routeRecord stays null.
        if (bundle != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);

            int pos = bundle.getInt("position");
            long routeNo = bundle.getLong("routeno");
            routeRecord = bundle.getParcelable("route_record");

            // Logging the route name dereferences the record, so this line needs route_record
            // present in the bundle.
            AppLog.debug("[onCreate] mTBLBUSROUTERecord.getROUTENAME(): %s", routeRecord.getROUTENAME());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.fragment_bus_line_info, null);

        // The layout's text views are looked up by id in display order: name, type, group, memo,
        // licence, capacity, company and driver phone.
        routeNameView = view.findViewById(R.id.textView1);
        routeTypeView = view.findViewById(R.id.textView2);
        groupNameView = view.findViewById(R.id.textView3);
        memoView = view.findViewById(R.id.textView4);
        carLicenseView = view.findViewById(R.id.textView5);
        carQuotaView = view.findViewById(R.id.textView6);
        companyView = view.findViewById(R.id.textView7);
        driverPhoneView = view.findViewById(R.id.textView8);

        TBLBUSROUTERecord record = routeRecord;
        routeNameView.setText(record.getROUTENAME());
        String routeTypeStr = AppUtils.getStringById(R.string.route_info_type_normal);
        if (TextUtils.equals("", record.getROUTETYPENAME())) {
            routeTypeStr = AppUtils.getStringById(R.string.route_info_type_circular);
        }
        routeTypeView.setText(routeTypeStr);
        groupNameView.setText(record.getROUTEGROUPNAME());
        memoView.setText(record.getROUTEMEMO());
        carLicenseView.setText(record.getCARLICENSEID());
        // The capacity goes through a format string resource, so that resource's placeholder must
        // match the type getCARQUOTA returns.
        String text = String.format(AppUtils.getStringById(R.string.capacity_info_text_people), record.getCARQUOTA());
        carQuotaView.setText(text);
        companyView.setText(record.getCOMPANYNAME());
        driverPhoneView.setText(record.getCARDRIVERHPNUMBER());
        // Clicking the number shows the confirmation dialog built in makeCall, with the activity
        // as its context.
        driverPhoneView.setOnClickListener(new View.OnClickListener() {
            // 운전자 전화번호를 누르면 확인 창을 띄우고, 확인 버튼을 누르면 ACTION_VIEW 인텐트를 호출한다.
            @Override
            public void onClick(View v) {
                makeCall();
            }
        });

        builder.setView(view)
                // Add action buttons
                .setPositiveButton(R.string.dialog_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Close dismisses through getDialog(), which is the dialog this method
                        // returns.
                        getDialog().dismiss();
                    }
                });
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the callback reference on detach so the dialog keeps no link to it afterwards.
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface DialogCallback {
    }
}
