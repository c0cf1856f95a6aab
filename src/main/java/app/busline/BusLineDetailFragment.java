/*
 * Shows one bus route's stops as a list and keeps the bus's live status and position on it up to
 * date. onCreate takes the route record from the arguments, onCreateView binds the header views,
 * and onActivityCreated loads stops through loader 2, first running a stop-list operation when the
 * route has no stored stops. onResume reads preferences and starts a handler loop that repeatedly
 * runs the run-status operation; its callback stores runStateRecord and runBusPosition, updates
 * the header and redraws the rows. The adapter reads those same fields, plus lastBusStopTime taken
 * from the last loaded stop, to mark each row.
 */
package app.busline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;

import com.robotoworks.mechanoid.db.SQuery;
import com.robotoworks.mechanoid.ops.OperationExecutor;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.busline.ActivityMapBusRoute;
import com.renrarex.android.eldavo.busline.BusLineAtlanMapActivity;
import com.renrarex.android.eldavo.favorites.DaumRoadViewActivity;
import com.eldavo.android.mech.db.BusDBContentProvider;
import com.eldavo.android.mech.db.BusDBContract;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.eldavo.android.mech.db.TBLRUNSTATERecord;

import app.bus.ops.BusStopListOperation;
import app.bus.ops.RunStatusDetailOperation;

import ui.base.TrackerActivity;

import logging.AppLog;
import alarm.AlarmHelper;
import session.UserSession;
import androidx.loader.content.Loader;
import codes.EventStateCodes;
import codes.EventTypeCodes;

import appui.AppUtils;
import appui.CachedViewHolder;
import appui.DrawableStates;
import appui.SafeClickListener;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The fragment's own executor-callback methods are no-ops; both executors it creates are given
 * busStopCallback or runStatusCallback instead, so neither executor ever calls them.
 */
public class BusLineDetailFragment extends ListFragment
        implements
        View.OnClickListener,
        com.robotoworks.mechanoid.ops.OperationExecutorCallbacks {

    private static final String TAG = BusLineDetailFragment.class.getSimpleName();

    /**
     * Set in onAttach only when the host activity implements BusLineDetailListener, and cleared in
     * onDetach; the interface declares no methods.
     */
    private BusLineDetailListener listener;
    private ImageView busIcon;
    private TextView routeNameText;
    private TextView stateText;
    private ImageView warningIcon;
    private FrameLayout stateInfoFrame;
    private TextView statusText;
    private ImageView refreshButton;
    private ImageView infoButton;
    private ImageView favoriteAddButton;
    private ImageView favoriteRemoveButton;
    private ImageView favoriteListButton;
    private ImageView positionButton;
    private ImageView infoHeaderButton;
    private ImageView favoriteAddHeaderButton;
    private ImageView favoriteRemoveHeaderButton;
    private FrameLayout infoFrameHeader;
    private FrameLayout favoriteFrameHeader;
    private View buslineHeader;
    private View buslineHeaderThree;
    private ProgressBar progressBar;

    /**
     * param1 and param2 are read from the arguments in onCreate and only logged there.
     */
    private String param1;
    private String param2;
    /**
     * request and response are shown as text in the dialog opened by the action_api menu item.
     */
    private String request;
    private String response;
    /**
     * userNo and routeNo come from the arguments in onActivityCreated, while carNo is derived from
     * routeRecord in onCreate; all three go into the operation intents and database queries.
     */
    private String userNo;
    private String routeNo;
    private String carNo;

    /**
     * Compared with the id passed to operationServiceListener.onOperationComplete; only a matching
     * id restarts the stop loader.
     */
    private int operationId;
    /**
     * runStatusExecutor is replaced by a new executor on every fetchRunStatus call;
     * busStopExecutor is created only when the route has no stored stops.
     */
    private OperationExecutor runStatusExecutor;
    private OperationExecutor busStopExecutor;

    /**
     * Seconds between automatic run-status refreshes. A positive value makes RefreshHandler queue
     * the next fetch; zero or less stops that and lets hideProgress cancel queued fetches. Loaded
     * in onResume with default "30" and set to 0 in onDestroy.
     */
    private int refreshIntervalSecs = 0;
    /**
     * true shows busline_header and hides the header3 info and favorite frames; false does the
     * reverse. Only overridden when the arguments contain "busline_header_visiable".
     */
    private Boolean headerVisible = true;
    /**
     * When false, list rows hide the stop address line.
     */
    private boolean memoEnabled;
    /**
     * Value 1 shows "group / route name" without the bus icon; any other value shows the icon for
     * the route type.
     */
    private int routeHeaderType;
    /**
     * Reset to false in onActivityCreated and set to true after each click that onClick handles.
     */
    private boolean userInteracted;

    /**
     * routeRecord must be present from onCreate on, since most methods read it without a null
     * check.
     */
    TBLBUSROUTERecord routeRecord;
    /**
     * runStateRecord holds the latest run state for carNo, or null when none was found; the
     * adapter hides arrival times while it is null.
     */
    TBLRUNSTATERecord runStateRecord;
    /**
     * busStopRecord holds the last row of the most recently loaded stop cursor.
     */
    TBLBUSSTOPRecord busStopRecord;
    /**
     * lastBusStopTime is today's date combined with that last stop's scheduled HH:mm, used to
     * force the finished state after 30 minutes.
     */
    Calendar lastBusStopTime;
    /**
     * runBusPosition is the list position of the stop the bus is at; Integer.MAX_VALUE means not
     * known yet, and then the adapter draws no neighbour markers.
     */
    int runBusPosition = Integer.MAX_VALUE;
    private BusStopAdapter busStopAdapter;

    /**
     * Returning false reports the key as not handled; the method is never reached, as no executor
     * here is given the fragment itself.
     */
    @Override
    public boolean onOperationComplete(String i, OperationResult result) {
        return false;
    }

    @Override
    public void onOperationPending(String i) {
    }

    public interface BusLineDetailListener {
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it reachable. Message 0 runs one
     * fetch and, while the interval is positive, shows the spinner and queues the next message 0,
     * e.g. an interval of 30 gives a delay of 30000 ms, so the loop continues until the interval
     * drops to 0 or messages are removed.
     */
    private static class RefreshHandler extends Handler {
        private final WeakReference<BusLineDetailFragment> activityRef;

        RefreshHandler(BusLineDetailFragment fragment) {
            this.activityRef = new WeakReference<BusLineDetailFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    // A cleared reference makes get() return null, and the following call's
                    // NullPointerException is caught and logged below.
                    BusLineDetailFragment fragment = activityRef.get();
                    fragment.fetchRunStatus(null);
                    if (0 < fragment.refreshIntervalSecs) {
                        fragment.showProgress();
                        // refreshHandler is null after onDestroy, so this check stops the loop
                        // from rescheduling past that point.
                        if (null != fragment.refreshHandler) {
                            fragment.refreshHandler
                                    .sendEmptyMessageDelayed(0, 1000L * fragment.refreshIntervalSecs);
                        }
                    }
                } catch (NullPointerException e) {
                    AppLog.e("[handleMessage] NullPointerException: %s", e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Set to null in onDestroy; requestRefresh, stopRefreshAndHideProgress and the run-status
     * failure path check for null before using it.
     */
    private RefreshHandler refreshHandler = new RefreshHandler(this);

    /**
     * Kept in a field so onResume and onPause register and unregister the same instance.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener
            = (sharedPreferences, key) -> onPreferenceChanged(sharedPreferences, key);

    /**
     * Only logs for every event except completion, where it acts just for the id equal to
     * operationId.
     */
    private com.robotoworks.mechanoid.ops.OperationServiceListener operationServiceListener = new com.robotoworks.mechanoid.ops.OperationServiceListener() {
        @Override
        public void onOperationAborted(int operationId, Intent initiatingIntent, int attempt, Bundle state) {
            AppLog.d("[mOperationServiceListener] onOperationAborted: id= %s", operationId);
        }

        /**
         * 운행정보  서비스 [mOperationServiceListener]
         */
        @Override
        public void onOperationComplete(int id, OperationResult resultData) {
            AppLog.d("[mOperationServiceListener] onOperationComplete: id= %s,   %s",
                    id, Calendar.getInstance().toString());

            // getLoaderManager needs the fragment attached, so completions arriving after detach
            // are ignored.
            if (!isAdded()) return;

            if (id == operationId) {
                if (resultData.isOk()) {
                    getLoaderManager().restartLoader(2, null, loaderCallbacks);
                } else {
                    resultData.getError().printStackTrace();
                }
            }
        }

        @Override
        public void onOperationProgress(int i, Intent intent, int i1, Bundle bundle) {
            AppLog.d("[mOperationServiceListener] onOperationProgress: id= %s,   progress= %s",
                    i, i1 );
        }

        @Override
        public void onOperationStarting(int i, Intent intent, Bundle bundle) {
            AppLog.d("[mOperationServiceListener] onOperationStarting: id= %s", i);
        }
    };

    /**
     * Opens the road-view activity for the tapped stop. Extras carry the argument route_id, user,
     * car and route numbers, the route record, lastBusStopTime when known, and the full stop list
     * of the route read from the content provider.
     */
    private void openRoadView(TBLBUSSTOPRecord busStopRecord) {
        TBLBUSROUTERecord routeRecord = this.routeRecord;

        // route
        Bundle bundle = new Bundle();
        bundle.putLong("route_id", getArguments().getLong("route_id"));
        bundle.putString("userno", userNo);
        bundle.putString("carno", carNo);
        bundle.putString("routeno", Long.toString(routeRecord.getROUTENO()));
        bundle.putString("routename", routeRecord.getROUTENAME());
        bundle.putParcelable("route_record", routeRecord);
        if (null != lastBusStopTime) {
            bundle.putLong("lastBusStopTime", lastBusStopTime.getTimeInMillis());
        }

        // The stops are read synchronously on each call, and copied into an ArrayList because
        // putParcelableArrayList takes only an ArrayList.
        List<TBLBUSSTOPRecord> items = BusDBContentProvider.getBusStop(Long.toString(routeRecord.getROUTENO()));
        bundle.putParcelableArrayList("busstop_array", new ArrayList<TBLBUSSTOPRecord>(items));
        if (null != busStopRecord) {
            bundle.putParcelable("busstop_record", busStopRecord);
        }

        Intent intent = new Intent(getActivity(), DaumRoadViewActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);

    }

    /**
     * The arguments must carry "route_record", which onCreate reads the car number from; "userno",
     * "routeno" and "route_id" are read later, and "busline_header_visiable" is optional.
     */
    public static BusLineDetailFragment newInstance(Bundle arguments) {
        BusLineDetailFragment fragment = new BusLineDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public BusLineDetailFragment() {
    }

    /**
     * Runs after onCreateView, so the header views used below already exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListView listView = getListView();
        // A transparent selector removes the list's pressed-row highlight.
        Drawable drawable = new PaintDrawable(Color.TRANSPARENT);
        listView.setSelector(drawable);

        userInteracted = false;
        Bundle args = getArguments();
        if (args != null) {
            userNo = args.getString("userno");
            routeNo = args.getString("routeno");
            args.getString("routename");
            AppLog.d("[onActivityCreated] userno= %s,   routeno= %s,   routename= %s",
                    userNo, routeNo, routeRecord.getROUTENAME());

            // Shows the getting-information text and the spinner until the first run-status result
            // replaces them.
            if (statusText != null) {
                statusText.setText(R.string.state_text_getting_information);
                showProgress();
            }

            // stateText stays hidden until updateRouteStatus makes it visible.
            stateText.setVisibility(View.GONE);
            // Stored stops are loaded directly; otherwise the stop-list operation runs first and
            // busStopCallback restarts loader 2 when it succeeds.
            if (BusDBContentProvider.hasBusStop(routeNo)) {
                getLoaderManager().restartLoader(2, null, loaderCallbacks);
            } else {
                busStopExecutor = new OperationExecutor(
                        "OP_GET_LISTS_BUSSTOP", savedInstanceState, busStopCallback, false);
                // An executor restored from savedInstanceState may already be complete, in which
                // case the stops are loaded at once instead of being fetched again.
                if (busStopExecutor.isComplete()) {
                    getLoaderManager().restartLoader(2, null, loaderCallbacks);
                } else {
                    busStopExecutor.execute(1, BusStopListOperation.newBusStopListIntent(userNo, routeNo));
                }
            }
        }
        // 즐겨찾기 유무에 따라 즐겨찾기 버튼 상태
        boolean isInFavorite = SQuery.newQuery()
                .expr("ROUTE_NO", " = ", routeNo)
                .exists(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI);
        // A route counts as a favorite when any TBLFAVORITEROUTE row has its ROUTE_NO.
        updateFavoriteButtons(isInFavorite);
        if (!isInFavorite) {
            favoriteRemoveButton.setVisibility(View.GONE);
            favoriteRemoveHeaderButton.setVisibility(View.GONE);
        }

    }

    /**
     * Handles only the OP_GET_LISTS_BUSSTOP key and returns true for it. On failure it only prints
     * the error, so no loader starts and the list gets no adapter.
     */
    private com.robotoworks.mechanoid.ops.OperationExecutorCallbacks busStopCallback = new com.robotoworks.mechanoid.ops.OperationExecutorCallbacks() {

        @Override
        public boolean onOperationComplete(String key, OperationResult result) {
            // After detach the result is reported as not handled and the loader is left alone.
            if (!isAdded()) return false;
            if ("OP_GET_LISTS_BUSSTOP".equals(key)) {
                if (result.isOk()) {
                    getLoaderManager().restartLoader(2, null, loaderCallbacks);
                } else {
                    Throwable e = result.getError();
                    if (e != null) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public void onOperationPending(String i) {
            "OP_GET_LISTS_BUSSTOP".equals(i);
        }

    };

    /**
     * Loader 2 selects the TBLBUSSTOP rows whose ROUTE_NO equals the route record's number, sorted
     * by BUS_STOP_ORDER; any other loader id gets null.
     */
    LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            if (id == 2) {
                return SQuery.newQuery()
                        .expr("ROUTE_NO", " = ", routeRecord.getROUTENO())
                        .createSupportLoader(BusDBContract.TBLBUSSTOP.CONTENT_URI, TBLBUSSTOPRecord.PROJECTION, "BUS_STOP_ORDER");
            }
            return null;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // An empty cursor stays at position -1 after moveToLast, so an empty result returns
            // here without setting an adapter.
            cursor.moveToLast();
            final int position = cursor.getPosition();
            if ( -1 == position ) {
                return;
            }
            // With ascending BUS_STOP_ORDER, the last row is the highest-ordered stop of the
            // route.
            busStopRecord = TBLBUSSTOPRecord.fromCursor(cursor);

            // Parsing "HH:mm" yields that time on the epoch date, so year, month and day are then
            // set from today; e.g. "14:35" becomes today at 14:35. A parse failure leaves
            // lastBusStopTime at its earlier value.
            DateFormat dateFormat = new SimpleDateFormat("HH:mm");
            try {
                Calendar source = Calendar.getInstance();
                Calendar now = Calendar.getInstance();
                now.setTime(dateFormat.parse(busStopRecord.getBUSSTOPTIME()));
                now.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DATE));
                lastBusStopTime = now;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The adapter is created once with the first cursor; swapping in that same cursor
            // right after is a no-op, and later loads replace the cursor.
            if ( null == busStopAdapter ) {
                busStopAdapter = new BusStopAdapter(getActivity(), cursor, 0);
                setListAdapter(busStopAdapter);
            }
            busStopAdapter.swapCursor(cursor);
        }

        // Detaches the old cursor from the adapter before the loader closes it; before the first
        // load there is no adapter and only an error is logged.
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            if (busStopAdapter == null) {
                AppLog.e("[mLoaderCallbacks][onLoaderReset] Exception= mAdapter is null");
                return;
            }
            busStopAdapter.swapCursor(null);
        }

    };

    @Override
    public void onAttach(Activity activity) {
        AppLog.trace("[onAttach]");
        super.onAttach(activity);
        try {
            // A host activity that does not implement the interface leaves listener null instead
            // of failing.
            listener = (BusLineDetailListener) activity;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // getItem converts the cursor row at this position into a stop record, which the road view
        // receives as the selected stop.
        TBLBUSSTOPRecord busStop = busStopAdapter.getItem(position);
        openRoadView(busStop);
    }

    /**
     * Each action has a button in the main header and one in header3, both routed to the same
     * case. Ids without a case, such as the favorite list button, fall to the default toast with
     * the view's text form.
     */
    @Override
    public void onClick(View v) {
        final TrackerActivity activity = (TrackerActivity) getActivity();
        switch (v.getId()) {
            case R.id.ic_info:
            case R.id.ic_info_header3:
                showRouteInfoDialog();
                break;
            case R.id.ic_favorite_add:
            case R.id.ic_favorite_add_header3:
                updateFavorite(true);
                break;
            case R.id.ic_favorite_remove:
            case R.id.ic_favorite_remove_header3:
                updateFavorite(false);
                break;
            case R.id.ic_refresh:
                requestRefresh();
                break;
            default:
                Toast.makeText(getActivity(), v.toString(), Toast.LENGTH_SHORT).show();
        }
        userInteracted = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            // Only logged in this class.
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
            // carNo is the text form of CARNO, e.g. 1234 becomes "1234"; it keys the run-state
            // queries and the run-status intent.
            routeRecord = args.getParcelable("route_record");
            carNo = String.valueOf(routeRecord.getCARNO());
            // Without this key headerVisible keeps its default of true.
            if (args.get("busline_header_visiable") != null)
                headerVisible = args.getBoolean("busline_header_visiable");
            AppLog.d("[onCreate] args: %s,   mParam1: %s,   mParam2: %s,   mBusline_header_visiable: %s",
                    args, param1, param2, headerVisible);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_buselinedetail, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.trace("[onCreateView]");
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.fragment_routedetail, container, false);
        Resources resources = getResources();
        // The spinner may be null in a layout without it, which showProgress and
        // stopRefreshAndHideProgress check for.
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarRight);
        View iconView = rootView.findViewById(R.id.ic_info);
        iconView.setOnClickListener(this);
        {
            infoButton = (ImageView) rootView.findViewById(R.id.ic_info);
            infoButton.setOnClickListener(this);
            DrawableStates.setPressableImage(infoButton
                    , resources
                    , R.drawable.ic_nav_01
                    , R.drawable.ic_nav_01_pressed);
        }

        // Each favorite button gets the listener and a pressed image; add shows the off image,
        // remove the on image.
        rootView.findViewById(R.id.ic_favorite_add).setOnClickListener(this);
        favoriteAddButton = (ImageView) rootView.findViewById(R.id.ic_favorite_add);
        favoriteAddButton.setOnClickListener(this);
        DrawableStates.setPressableImage(favoriteAddButton
                , resources
                , R.drawable.ic_nav_03_off
                , R.drawable.ic_nav_03_off_pressed);

        rootView.findViewById(R.id.ic_favorite_remove).setOnClickListener(this);
        favoriteRemoveButton = (ImageView) rootView.findViewById(R.id.ic_favorite_remove);
        favoriteRemoveButton.setOnClickListener(this);
        DrawableStates.setPressableImage(favoriteRemoveButton
                , resources
                , R.drawable.ic_nav_03
                , R.drawable.ic_nav_03_pressed);

        rootView.findViewById(R.id.ic_favorite_list).setOnClickListener(this);
        favoriteListButton = (ImageView) rootView.findViewById(R.id.ic_favorite_list);
        favoriteListButton.setOnClickListener(this);
        DrawableStates.setPressableImage(favoriteListButton
                , resources
                , R.drawable.ic_nav_02
                , R.drawable.ic_nav_02_pressed);

        // The list and remove buttons start hidden; onActivityCreated sets the favorite buttons
        // from the database.
        favoriteListButton.setVisibility(View.GONE);
        favoriteRemoveButton.setVisibility(View.GONE);

        refreshButton = (ImageView) rootView.findViewById(R.id.ic_refresh);
        refreshButton.setOnClickListener(this);
        refreshButton.setClickable(true);

        positionButton = (ImageView) rootView.findViewById(R.id.ic_position);
        // The position button opens the route map rather than going through onClick.
        positionButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openMapFromButton();
            }
        });
        infoHeaderButton = (ImageView) rootView.findViewById(R.id.ic_info_header3);
        infoHeaderButton.setOnClickListener(this);
        favoriteAddHeaderButton = (ImageView) rootView.findViewById(R.id.ic_favorite_add_header3);
        favoriteAddHeaderButton.setOnClickListener(this);
        favoriteRemoveHeaderButton = (ImageView) rootView.findViewById(R.id.ic_favorite_remove_header3);
        favoriteRemoveHeaderButton.setOnClickListener(this);
        busIcon = (ImageView) rootView.findViewById(R.id.ic_nav_bus);
        routeNameText = (TextView) rootView.findViewById(R.id.text1);
        stateText = (TextView) rootView.findViewById(R.id.ic_bus_state);
        warningIcon = (ImageView) rootView.findViewById(R.id.ic_bus_state_warning);
        stateInfoFrame = (FrameLayout) rootView.findViewById(R.id.ic_bus_state_info);

        statusText = (TextView) rootView.findViewById(R.id.text2);
        buslineHeader = rootView.findViewById(R.id.busline_header);
        buslineHeaderThree = rootView.findViewById(R.id.busline_header3);
        infoFrameHeader = (FrameLayout) rootView.findViewById(R.id.ic_info_frame_header3);
        favoriteFrameHeader = (FrameLayout) rootView.findViewById(R.id.ic_favorite_frame_header3);

        // The two header layouts are exclusive: with headerVisible false only the header3 info and
        // favorite frames are shown.
        buslineHeader.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        infoFrameHeader.setVisibility(headerVisible ? View.GONE : View.VISIBLE);
        favoriteFrameHeader.setVisibility(headerVisible ? View.GONE : View.VISIBLE);

        return rootView;
    }

    /**
     * setArguments replaces the bundle given by newInstance, so the dialog sees these values,
     * including routeRecord.
     */
    private void showRouteInfoDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("route_id", "1");
        bundle.putString("route_name", "해운대");
        bundle.putParcelable("route_record", routeRecord);

        BusRouteInfoDialog dialog = BusRouteInfoDialog.newInstance("", "");
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.trace("[onDestroy]");
        refreshIntervalSecs = 0;
        refreshHandler = null;
    }

    @Override
    public void onDetach() {
        AppLog.trace("[onDetach]");
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // action_refresh goes through the refresh button's click, so it also reaches
        // requestRefresh and sets userInteracted; action_settings is consumed with no action.
        switch (id) {
            case R.id.action_refresh:
                refreshButton.performClick();
                break;
            case R.id.action_settings:
                break;
            case R.id.action_web_map:
                openBusRouteMap(null, BusLineAtlanMapActivity.class);
                break;
            // Shows the stored request and the encoded response text in a dialog.
            case R.id.action_api:
                (new AlertDialog.Builder(getActivity(), R.style.AlertDialog))
                        .setTitle("run_status_detail")
                        .setMessage(String.format("Request:\n%s\n\nResponse:\n%s", request, AppUtils.toEncodedString(response)))
                        .setPositiveButton("확인", null)
                        .show();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Passes null so the route map opens without a preselected stop.
     */
    private void openMapFromButton() {
        openBusRouteMap(null, ActivityMapBusRoute.class);
    }

    /**
     * Opens the route's map: the route map from the position button, the web route map from the menu.
     * The busStopRecord parameter shadows the field. openMapFromButton passes null, so no stop is
     * preselected. Adds "ubi_carno", run-state data when known, and "route_map_type" 1000 to the
     * road-view extras.
     */
    private void openBusRouteMap(TBLBUSSTOPRecord busStopRecord, Class<? extends Activity> map) {

        TBLBUSROUTERecord routeRecord = this.routeRecord;

        // route
        Bundle bundle = new Bundle();
        // route_id comes from the arguments, while the other route fields come from routeRecord.
        bundle.putLong("route_id", getArguments().getLong("route_id"));
        bundle.putString("userno", userNo);
        bundle.putString("carno", carNo);
        bundle.putString("ubi_carno", String.valueOf(routeRecord.get_UBI_CARNO()));
        bundle.putString("routeno", Long.toString(routeRecord.getROUTENO()));
        bundle.putString("routename", routeRecord.getROUTENAME());
        bundle.putParcelable("route_record", routeRecord);

        if (null != runStateRecord) {
            bundle.putParcelable("runstate_record", runStateRecord);
            bundle.putLong("runstate_id", runStateRecord.getId());
        }
        if (null != lastBusStopTime) {
            bundle.putLong("lastBusStopTime", lastBusStopTime.getTimeInMillis());
        }

        final List<TBLBUSSTOPRecord> items = BusDBContentProvider.getBusStop(Long.toString(routeRecord.getROUTENO()));
        bundle.putParcelableArrayList("busstop_array", new ArrayList<TBLBUSSTOPRecord>(items));
        if (null != busStopRecord) {
            bundle.putParcelable("busstop_record", busStopRecord);
        }
        Intent intent = new Intent(getActivity(), map);
        // Added after the Intent is built but before putExtras copies the bundle, so the activity
        // still receives it.
        bundle.putInt("route_map_type", 1000);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * 운행 상태 조회 오퍼레이션을 실행한다. <br/>
     * 이미 완료된 오퍼레이션이면 저장된 운행 상태를 조회한다.
     */
    private void fetchRunStatus(Bundle savedInstanceState) {
        // A fresh executor with key OP_RUN_STATUS_DETAIL is built on every call; RefreshHandler
        // passes null as saved state. When already complete, the stored run state for carNo is
        // read, but the header and list are not redrawn.
        runStatusExecutor = new OperationExecutor(
                "OP_RUN_STATUS_DETAIL", savedInstanceState, runStatusCallback, false);
        if (runStatusExecutor.isComplete()) {
            hideProgress();
            runStateRecord = BusDBContentProvider.getRunState(carNo);
        } else {
            runStatusExecutor.execute(1, RunStatusDetailOperation.newRunStatusDetailIntent(userNo, routeNo, carNo));
        }
    }


    /**
     * On success, reads the run state for carNo, finds the route stop the bus is at, updates the
     * header and redraws the rows. On failure it retries in 30 seconds. Only the
     * OP_RUN_STATUS_DETAIL key is handled.
     */
    private com.robotoworks.mechanoid.ops.OperationExecutorCallbacks runStatusCallback = new com.robotoworks.mechanoid.ops.OperationExecutorCallbacks() {

        /**
         * 운행정보  서비스 [mApiRunStatusDetailOperationExecutorCallbacks]
         */
        @Override
        public boolean onOperationComplete(String key, OperationResult result) {
            AppLog.e("[mApiRunStatusDetailOperationExecutorCallbacks][onOperationComplete]" +
                            " key= %s,   result= %s,   result.getError= %s,   %s",
                    key, result.isOk(), result.getError(), Calendar.getInstance().getTime().toString());

            // Runs before the isAdded check, so the spinner is hidden even after detach; pending
            // refreshes are cancelled only when the interval is zero or less.
            hideProgress();
            if (!isAdded()) {
                return false;
            }

            if ("OP_RUN_STATUS_DETAIL".equals(key)) {
                if (result.isOk()) {
                    Cursor items = SQuery.newQuery()
                            .expr("CAR_NO", " = ", carNo)
                            .select(BusDBContract.TBLRUNSTATE.CONTENT_URI, TBLRUNSTATERecord.PROJECTION);

                    // Only the first matching row is used; no row gives null, which
                    // updateRouteStatus shows as no assigned vehicle.
                    if (items.moveToFirst()) {
                        runStateRecord = TBLRUNSTATERecord.fromCursor(items);
                    } else {
                        runStateRecord = null;
                    }
                    items.close();

                    Cursor eventBusStops = SQuery.newQuery()
                            .expr("ROUTE_NO", " = ", routeNo)
                            .select(BusDBContract.TBLBUSSTOP.CONTENT_URI, TBLBUSSTOPRecord.PROJECTION, "BUS_STOP_ORDER");

                    // With no run state the loop never reads a stop. Each stop whose BUSSTOPNO
                    // matches overwrites runBusPosition with its cursor position, so the last
                    // match wins; with no match the earlier value stays.
                    while (runStateRecord != null && eventBusStops.moveToNext()) {
                        TBLBUSSTOPRecord eventBusStop = TBLBUSSTOPRecord.fromCursor(eventBusStops);
                        String eventState = runStateRecord.getBUSEVENTSTATE();
                        if (eventBusStop.getBUSSTOPNO() == runStateRecord.getBUSSTOPNO()) {
                            runBusPosition = eventBusStops.getPosition();
                            AppLog.d("[mApiRunStatusDetailOperationExecutorCallbacks][onOperationComplete] before" +
                                            ".mRunBusPosition: %s",
                                    runBusPosition );
                            // Scrolling happens only for the states "정상" and "지연"; e.g. a stop
                            // with BUSSTOPORDER 12 scrolls the list toward position 17.
                            if (!TextUtils.isEmpty(eventState)
                                    && (eventState.equals("정상") || eventState.equals("지연"))) {
                                ListView listView = getListView();
                                listView.smoothScrollToPosition((int) eventBusStop.getBUSSTOPORDER() + 5);
                            }
                        }
                    }
                    eventBusStops.close();

                    // A false result shows the route-changed toast and leaves the screen through
                    // onBackPressed.
                    boolean runstateOk = updateRouteStatus(runStateRecord);
                    if (!runstateOk) {
                        Toast.makeText(getActivity(), R.string.route_information_has_been_changed_or_deleted, Toast.LENGTH_LONG).show();
                        getActivity().onBackPressed();
                    }
                    try {
                        // Rows are rebound so they pick up the new runStateRecord and
                        // runBusPosition.
                        if (null != busStopAdapter) {
                            busStopAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        AppLog.e("[mApiRunStatusDetailOperationExecutorCallbacks][onOperationComplete]" +
                                " Exception= %s", e.getMessage() );
                    }
                    AppLog.d("[mApiRunStatusDetailOperationExecutorCallbacks][onOperationComplete] after" +
                                    ".mRunBusPosition: %s",
                            runBusPosition );
                } else {
                    // The failure path clears any queued refresh and retries after 1000 * 30 =
                    // 30000 ms, whatever the interval setting is.
                    if ( null != refreshHandler ) {
                        refreshHandler.removeMessages(0);
                        refreshHandler.sendEmptyMessageDelayed(0, 1000 * 30);
                    }
                    Throwable e = result.getError();
                    if (e != null) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public void onOperationPending(String key) {
            AppLog.e("[mApiRunStatusDetailOperationExecutorCallbacks][onOperationPending]" +
                            " key= %s,   %s",
                    key, Calendar.getInstance().getTime().toString());
        }
    };

    /**
     * Does nothing after onDestroy. Removing message 0 first keeps a single loop running: the
     * immediate message fetches and, with a positive interval, queues the next one.
     */
    private void requestRefresh() {
        if ( null == refreshHandler) return;

        refreshHandler.removeMessages(0);
        refreshHandler.sendEmptyMessage(0);
        showProgress();

    }

    /**
     * true adds the route as a favorite, false removes it, and then both headers' buttons are
     * switched to match.
     */
    private void updateFavorite(boolean save) {
        if (save) {
            // The new row's BUS_STOP_ORDER is the current favorite count, e.g. 3 existing
            // favorites give order 3, placing it after them.
            int count = SQuery.newQuery()
                    .count(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI);
            TBLBUSROUTERecord busroute = routeRecord;
            BusDBContract.TBLFAVORITEROUTE.newBuilder()
                    .setROUTENO(busroute.getROUTENO())
                    .setROUTENAME(busroute.getROUTENAME())
                    .setROUTETYPENAME(busroute.getROUTETYPENAME())
                    .setUSERNO(busroute.getUSERNO())
                    .setISMAIN(false)
                    .setMODYDATE(Calendar.getInstance().getTimeInMillis())
                    .setBUSSTOPORDER(count)
                    .insert();
            String text = AppUtils.getStringById(R.string.text_favorites_added);
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        } else {
            // Deletes every favorite row with this ROUTE_NO and shows the deleted count in the
            // toast; the alarm helper is told about the removed route.
            int count = SQuery.newQuery()
                    .expr("ROUTE_NO", " = ", routeNo)
                    .delete(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI);
            AlarmHelper.onFavoriteRemoved(getActivity(), routeNo);
            String text = count
                    + " "
                    + AppUtils.getStringById(R.string.text_favorites_deleted);
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
        updateFavoriteButtons(save);
    }

    /**
     * true shows the remove buttons and hides the add buttons in both headers; false does the
     * reverse.
     */
    private void updateFavoriteButtons(boolean save) {
        favoriteAddButton.setVisibility(save ? View.GONE : View.VISIBLE);
        favoriteRemoveButton.setVisibility(save ? View.VISIBLE : View.GONE);
        favoriteAddHeaderButton.setVisibility(save ? View.GONE : View.VISIBLE);
        favoriteRemoveHeaderButton.setVisibility(save ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.trace("[onPause]");
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Unregisters the listener and drops the queued refresh so no fetch runs while paused.
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        refreshHandler.removeMessages(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.trace("[onResume]");

        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(getActivity());
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
        // The interval and header type are stored as strings and parsed here; a non-numeric value
        // throws NumberFormatException.
        refreshIntervalSecs = Integer.parseInt(preferences
                .getString("key_auto_fetch_interval2", "30"));
        AppLog.d("[onResume] mAutomaticRefreshIntervalSecs= %s", refreshIntervalSecs);

        routeHeaderType = Integer.parseInt(preferences
                .getString("key_route_header_type", "0"));
        AppLog.d("[onResume] mRouteHeaderType= %s", routeHeaderType);

        memoEnabled = preferences.getBoolean("key_busstop_memo_enabled", true);
        AppLog.d("[onResume] mBusStopMemoEnabled= %s", memoEnabled);

        // Redraws the route header with the possibly changed header type.
        updateRouteHeader(routeRecord);
        // Starts the refresh loop with an immediate fetch; onPause removed any earlier message.
        refreshHandler.sendEmptyMessage(0);
    }

    private void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the interval key is handled. A positive new value queues a fetch after that many
        // seconds, e.g. "60" gives 60000 ms; messages already queued are left in place.
        if (key.equals("key_auto_fetch_interval2")) {
            String value = sharedPreferences.getString(key, "30");
            refreshIntervalSecs = Integer.parseInt(value);
            AppLog.d("[mOnSharedPreferenceChangeListener] mRefreshIntervalSecs= %s", refreshIntervalSecs);
            if (0 < refreshIntervalSecs) {
                refreshHandler.sendEmptyMessageDelayed(0, 1000L * refreshIntervalSecs);
            }
        }
    }

    /**
     * Shows the indeterminate spinner; progressBar is null when the view was not created.
     */
    void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
        }
    }

    /**
     * With a positive interval this only hides the spinner and the refresh loop keeps running.
     */
    void hideProgress() {
        stopRefreshAndHideProgress(false);
    }

    /**
     * force true stops the loop whatever the interval is; it is used when the run reaches state
     * code 1030.
     */
    void stopRefreshAndHideProgress(boolean force) {
        AppLog.d("[stopRefreshAndHideButton] mRotateAnimation");
        if (refreshIntervalSecs <= 0 || force) {
            if (refreshHandler != null) {
                refreshHandler.removeMessages(0);
            }
        }
        if (progressBar != null) {
            progressBar.setIndeterminate(false);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Header type 1 shows "group / name" with the icon hidden. Otherwise the route type name
     * selects the icon, e.g. "순환" gives ic_nav_bus_05; an unlisted name leaves resId at -1 and the
     * current icon unchanged.
     */
    private void updateRouteHeader(TBLBUSROUTERecord busroute) {

        int resId = -1;
        if (routeHeaderType == 1) {
            busIcon.setVisibility(View.GONE);
            routeNameText.setText(busroute.getROUTEGROUPNAME() + " / " + busroute.getROUTENAME());
        } else {

            switch (busroute.getROUTETYPENAME()) {
                case "일반":
                    resId = R.drawable.ic_nav_bus_02;
                    break;
                case "구분":
                    resId = R.drawable.ic_nav_bus_03;
                    break;
                case "임시":
                    resId = R.drawable.ic_nav_bus_04;
                    break;
                case "순환":
                    resId = R.drawable.ic_nav_bus_05;
                    break;
                case "폐지":
                    resId = R.drawable.ic_nav_bus_06;
                    break;
            }
            // Only a resId set by the first switch reaches setImageResource, so -1 is never passed
            // on.
            switch (resId) {
                case R.drawable.ic_nav_bus_02:
                case R.drawable.ic_nav_bus_03:
                case R.drawable.ic_nav_bus_04:
                case R.drawable.ic_nav_bus_05:
                case R.drawable.ic_nav_bus_06:
                    busIcon.setImageResource(resId);
                    break;
            }
            routeNameText.setText(busroute.getROUTENAME());
        }
    }

    /**
     * 버스 상태 갱신
     * @param record 운행 상태
     * @return 데이터 정상 여부
     */
    private boolean updateRouteStatus(TBLRUNSTATERecord record) {
        // A null record or a route CARNO of 0 skips to the no-assigned-vehicle text at the end,
        // which still returns true so the caller stays on screen.
        stateText.setVisibility(View.VISIBLE);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (null != record && 0 != routeRecord.getCARNO()) {
            // The event time is shown relative to now, as a span such as minutes ago.
            CharSequence date = DateUtils.getRelativeTimeSpanString(record.getEVENTTIME());
            String busStopName = record.getBUSSTOPNAME();
            if (TextUtils.isEmpty(busStopName)) busStopName = "";
            String eventState = record.getBUSEVENTSTATE();
            if (TextUtils.isEmpty(eventState)) eventState = "";
            // Reads the event type from the field, which the run-status callback passes in as
            // record.
            String eventTypeName = runStateRecord.getEVENTTYPE();
            if (TextUtils.isEmpty(eventTypeName)) eventTypeName = "";
            AppLog.d("[updateRouteStatus] eventState= %s,   eventType= %s", eventState, eventTypeName);

            Calendar source = Calendar.getInstance();
            // Example: last stop scheduled 14:35 and now 15:05 gives a 30-minute difference, so
            // the state becomes "종료" and is written into the record, where the adapter sees it
            // too.
            if ( !TextUtils.isEmpty(eventState)
                    && null != lastBusStopTime
                    && !TextUtils.equals("종료", eventState)) {
                // 30 분 이상 지나면 종료 상태로
                if ( source.getTimeInMillis() - lastBusStopTime.getTimeInMillis()
                        >= DateUtils.MINUTE_IN_MILLIS * 30 ) {
                    eventState = "종료";
                    record.setBUSEVENTSTATE(eventState);
                }
            }

            UserSession usersession = UserSession.getInstance();
            StringBuilder summary = new StringBuilder();
            AppLog.d("[updateRouteStatus] isUsingTag= %s", usersession.isUsingTag());
            int eventStateCode = EventStateCodes.codeOf(eventState);
            String formatted;
            int busStateTextId;
            boolean valid;
            // Codes 1000 and 1010 build the summary; 1020 shows the ready text and puts the bus at
            // position 0; 1030 shows the done text, stops the loop and puts the bus on the last
            // row; any other code shows the error text and returns false.
            switch (eventStateCode) {
                case 1000:
                case 1010:
                    int eventType = EventTypeCodes.codeOf(eventTypeName);
                    // The summary reads "stop | event type | relative time", followed by "|
                    // remaining seat: n seat" when the session uses tags; negative seat counts
                    // show as 0.
                    summary.append(busStopName);
                    summary.append(" | ").append(getString(EventTypeCodes.labelResOf(eventType)));
                    summary.append(" | ").append(date);

                    if (usersession.isUsingTag()) {
                        summary
                                .append(" | ")
                                .append(getString(R.string.remaining_seat))
                                .append(": ")
                                .append(Math.max(record.getRESTSEAT(), 0))
                                .append(getString(R.string.seat));
                    }
                    formatted = summary.toString();
                    busStateTextId = EventStateCodes.labelResOf(eventStateCode);
                    refreshButton.setVisibility(View.VISIBLE);
                    valid = true;
                    break;
                case 1020:
                    formatted = getString(R.string.bus_eventstate_ready);
                    busStateTextId = EventStateCodes.labelResOf(eventStateCode);
                    refreshButton.setVisibility(View.GONE);

                    runBusPosition = 0;
                    valid = true;
                    break;
                case 1030:
                    formatted = getString(R.string.bus_eventstate_done);
                    busStateTextId = EventStateCodes.labelResOf(eventStateCode);
                    refreshButton.setVisibility(View.GONE);
                    stopRefreshAndHideProgress(true);

                    if ( null != busStopAdapter ) {
                        // Without an adapter runBusPosition keeps its earlier value.
                        runBusPosition = busStopAdapter.getCount() - 1;
                    }
                    valid = true;
                    break;
                default:
                    formatted = getString(R.string.bus_eventstate_error);
                    refreshButton.setVisibility(View.GONE);
                    // -1 means there is no state label, which the block below shows with the
                    // warning icon.
                    busStateTextId = -1;
                    valid = false;
            }
            // A state label hides the warning icon and shows the state frame; without one the
            // warning icon shows instead.
            if (-1 != busStateTextId) {
                stateText.setText(busStateTextId);
                warningIcon.setVisibility(View.GONE);
                stateInfoFrame.setVisibility(View.VISIBLE);
            } else {
                warningIcon.setVisibility(View.VISIBLE);
                stateInfoFrame.setVisibility(View.GONE);
            }
            statusText.setText(formatted);
            // Selecting the text view is what starts marquee scrolling when the layout uses
            // marquee ellipsizing.
            statusText.setSelected(true);

            if (refreshButton.getVisibility() == View.GONE) {
                positionButton.getVisibility();
            }

            return valid;
        }
        String masterName = AppUtils.getStringById(R.string.text_route_no_assigned_vehicles);
        statusText.setText(masterName);

        warningIcon.setVisibility(View.VISIBLE);
        stateInfoFrame.setVisibility(View.GONE);
        hideProgress();
        return true;
    }

    /**
     * Binds each stop row; as an inner class it reads memoEnabled, runStateRecord and
     * runBusPosition from the fragment, so those must be set before notifyDataSetChanged redraws.
     */
    class BusStopAdapter extends CursorAdapter {

        /**
         * The fixed "HH:mm:ss" pattern lets bindView cut hours, minutes and seconds at offsets 0,
         * 3 and 6.
         */
        final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.KOREA);

        public BusStopAdapter(Context context, Cursor c, int flags) {
            super(context, c, flags);
        }

        @Override
        public TBLBUSSTOPRecord getItem(int position) {
            // super.getItem returns the cursor moved to this position, which fromCursor reads as
            // one record.
            return TBLBUSSTOPRecord.fromCursor((Cursor) super.getItem(position));
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R.layout.list_item_busline_detail2, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            View lineView = CachedViewHolder.findView(view, R.id.ll_bus_line);
            ImageView busLineMiddle = (ImageView) CachedViewHolder.findView(view, R.id.ic_bus_line_middle);
            ImageView busLineTop = (ImageView) CachedViewHolder.findView(view, R.id.ic_bus_line_top);
            ImageView busLineBottom = (ImageView) CachedViewHolder.findView(view, R.id.ic_bus_line_bottom);
            TextView name = (TextView) CachedViewHolder.findView(view, R.id.text1);
            TextView address = (TextView) CachedViewHolder.findView(view, R.id.text2);
            TextView scheduleTime = (TextView) CachedViewHolder.findView(view, R.id.tv_schedule_time);
            TextView arriveTime = (TextView) CachedViewHolder.findView(view, R.id.tv_arrive_time);

            // A single-row list counts as first, so it gets the top background.
            if (cursor.isFirst()) {
                lineView.setBackgroundResource(R.drawable.bus_line_top);
            } else if (cursor.isLast()) {
                lineView.setBackgroundResource(R.drawable.bus_line_bottom);
            } else {
                lineView.setBackgroundResource(R.drawable.bus_line_middle);
            }
            // Rows are recycled, so every marker is reset before this row's state decides which to
            // show.
            busLineTop.setVisibility(View.INVISIBLE);
            busLineMiddle.setVisibility(View.INVISIBLE);
            busLineBottom.setVisibility(View.INVISIBLE);

            TBLBUSSTOPRecord busStop = TBLBUSSTOPRecord.fromCursor(cursor);
            name.setText(busStop.getBUSSTOPNAME());
            if (memoEnabled) {
                address.setVisibility(View.VISIBLE);
                address.setText(busStop.getBUSSTOPADDRESS());
            } else {
                address.setVisibility(View.GONE);
            }
            scheduleTime.setText(busStop.getBUSSTOPTIME());
            String arriveAt = "-";
            // An event time of 0 means no arrival was recorded, shown as "-" in black.
            if ( 0 != busStop.getEVENTTIME() ) {
                String time = timeFormat.format(new Date(busStop.getEVENTTIME()));
                String scheduleTimeString = busStop.getBUSSTOPTIME();
                // Both times are turned into seconds since midnight; e.g. schedule "08:10" gives
                // (8*60+10)*60 = 29400 and arrival 08:11:30 gives 29490.
                int scheduleTimeInt = Integer.parseInt(scheduleTimeString.substring(0, 2));
                int scheduleMinuteInt = Integer.parseInt(scheduleTimeString.substring(3));
                scheduleTimeInt = scheduleTimeInt * 60;
                scheduleTimeInt = (scheduleTimeInt + scheduleMinuteInt) * 60;

                int hour = Integer.parseInt(time.substring(0, 2));
                int minute = Integer.parseInt(time.substring(3, 5));
                int second = Integer.parseInt(time.substring(6, 8));
                int arriveTimeInt = (hour * 60 + minute);
                arriveTimeInt *= 60;
                arriveTimeInt += second;

                arriveAt = time.substring(0, 5);
                arriveTime.setVisibility(View.VISIBLE);
                arriveTime.setText(arriveAt);
                // An arrival 0 to 120 seconds after schedule uses #0335c5, an earlier one #d62a2a
                // and a later one #c717f1; 29490 lies within 29400..29520, so it uses #0335c5.
                if (scheduleTimeInt + 0 <= arriveTimeInt
                        && arriveTimeInt <= scheduleTimeInt + 120) {
                    arriveTime.setTextColor(Color.parseColor("#0335c5"));
                } else if ((scheduleTimeInt + 0) > arriveTimeInt) {
                    arriveTime.setTextColor(Color.parseColor("#d62a2a"));
                } else if (arriveTimeInt > (scheduleTimeInt + 120)) { // 120 sec over
                    arriveTime.setTextColor(Color.parseColor("#c717f1"));
                }
            } else {
                arriveTime.setVisibility(View.VISIBLE);
                arriveTime.setText(arriveAt);
                arriveTime.setTextColor(0xff000000);
            }

            // With no run state the arrival column is hidden on every row.
            if ( null == runStateRecord) {
                arriveTime.setVisibility(View.GONE);
            } else {
                String eventState = runStateRecord.getBUSEVENTSTATE();
                int eventStateCode = EventStateCodes.codeOf(eventState);
                // State 1020 hides arrivals and shows only the first row's middle marker; 9999
                // hides arrivals.
                switch (eventStateCode) {
                    case 1020:
                        arriveTime.setVisibility(View.GONE);
                        busLineTop.setVisibility(View.INVISIBLE);
                        busLineMiddle.setVisibility(cursor.isFirst() ? View.VISIBLE : View.INVISIBLE);
                        busLineBottom.setVisibility(View.INVISIBLE);
                        break;
                    case 9999:
                        arriveTime.setVisibility(View.GONE);
                        break;
                }
                int eventTypeCode = EventTypeCodes.codeOf(runStateRecord.getEVENTTYPE());
                // The row of the stop the bus is at shows the event type label instead of the
                // arrival time. Event type 9999 stops binding here with all markers hidden.
                if (busStop.getBUSSTOPNO() == runStateRecord.getBUSSTOPNO()) {
                    if ( 9999 == eventTypeCode) return;
                    arriveTime.setText(EventTypeCodes.labelResOf(eventTypeCode));
                    // On the stop whose order equals count - 1 with event type 1010, the arrival
                    // time is shown again.
                    if ( busStop.getBUSSTOPORDER() == getCount() - 1
                            && 1010 == eventTypeCode) {
                        arriveTime.setText(arriveAt);
                    }
                    // State 1030 hides every marker on this row.
                    if ( 1030 == eventStateCode) {
                        AppLog.e(">> eventState1481= %s", eventState);
                        busLineTop.setVisibility(View.INVISIBLE);
                        busLineMiddle.setVisibility(View.INVISIBLE);
                        busLineBottom.setVisibility(View.INVISIBLE);
                        return;
                    }
                    // Event type 1000 shows the top marker, 1010 the middle and 1020 the bottom.
                    busLineTop.setVisibility(1000 == eventTypeCode ? View.VISIBLE : View.INVISIBLE);
                    busLineMiddle.setVisibility(1010 == eventTypeCode ? View.VISIBLE : View.INVISIBLE);
                    busLineBottom.setVisibility(1020 == eventTypeCode ? View.VISIBLE : View.INVISIBLE);

                } else {
                    int position = cursor.getPosition();

                    // The MAX_VALUE check also keeps runBusPosition + 1 below from overflowing to
                    // Integer.MIN_VALUE.
                    if ( Integer.MAX_VALUE == runBusPosition ) {
                        busLineTop.setVisibility(View.INVISIBLE);
                        busLineMiddle.setVisibility(View.INVISIBLE);
                        busLineBottom.setVisibility(View.INVISIBLE);
                    } else {
                        // Example with runBusPosition 5: row 4 shows a bottom marker for event
                        // type 1000 and row 6 a top marker for event type 1020; other rows show
                        // none.
                        if ( runBusPosition - 1 == position) {
                            if (1000 == eventTypeCode) {
                                busLineTop.setVisibility(View.INVISIBLE);
                                busLineMiddle.setVisibility(View.INVISIBLE);
                                busLineBottom.setVisibility(View.VISIBLE);
                            }
                        } else if ( runBusPosition + 1 == position) {
                            if (1020 == eventTypeCode) {
                                busLineTop.setVisibility(View.VISIBLE);
                                busLineMiddle.setVisibility(View.INVISIBLE);
                                busLineBottom.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    // In state 1030 only the last row shows the middle marker.
                    if ( 1030 == eventStateCode) {
                        AppLog.e(">> eventState1516= %s", eventState);
                        busLineTop.setVisibility(View.INVISIBLE);
                        busLineMiddle.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
                        busLineBottom.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

    }

}
