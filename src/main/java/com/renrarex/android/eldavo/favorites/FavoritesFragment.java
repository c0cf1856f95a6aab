/*
 * Lists the signed-in user's favorite bus routes from the local favorites table through a cursor
 * loader, ordered by the stored stop order, and lets the user open, reorder and delete them. On
 * each resume it asks the server for the route modification stamp. If that stamp differs from the
 * one kept in the user session, it fetches the route list first and then restarts the loader;
 * otherwise it starts the loader directly. The editMode field, read when the view is built,
 * switches between a plain list and an edit screen with checkable rows, drag sorting and
 * delete/done buttons. Drag moves are kept in the adapter's position mapping until saveOrder
 * writes them back, on done or on stop.
 */
package com.renrarex.android.eldavo.favorites;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.mobeta.android.dslv.DragSortCursorAdapter;
import com.mobeta.android.dslv.DragSortListView;
import com.robotoworks.mechanoid.db.SQuery;
import com.robotoworks.mechanoid.ops.OperationExecutor;
import com.robotoworks.mechanoid.ops.OperationExecutorCallbacks;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.busline.ActivityMapBusRoute;
import com.eldavo.android.mech.db.BusDBContract;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.eldavo.android.mech.db.TBLFAVORITEROUTERecord;
import com.renrarex.android.eldavo.push.AlarmSetActivity;
import com.renrarex.android.eldavo.qr.model.type.QRCode;
import com.renrarex.android.eldavo.qr.ui.activity.ActivityBoardingQR;

import alarm.AlarmHelper;
import alarm.PreferenceKeys;
import appui.AppUtils;
import appui.CachedViewHolder;
import appui.FragmentTransactions;
import app.busline.BusLineDetailFragment;
import com.mobeta.android.dslv.DragSortController;
import logging.AppLog;
import app.bus.ops.RouteListOperation;
import app.bus.ops.RouteModifyInfoOperation2;
import session.UserSession;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as the click listener for the edit, delete and done buttons wired in onCreateView; row taps
 * go through onListItemClick instead.
 */
public class FavoritesFragment extends ListFragment implements View.OnClickListener {
	// ---------------------------------------------------------
	// Fields
	// ---------------------------------------------------------

    private static final String STATE_ACTIVATED_POSITION = "activated_position";

	/**
	 * The only loader id; onCreateLoader returns null for any other id.
	 */
	private static final int LOADER_FAVORITES = 1;

	/**
	 * Replaced on each loadRouteLists or loadModifyInfo call, so it holds only the latest
	 * executor. Both share operationCallbacks, which tells them apart by operation key.
	 */
	private OperationExecutor operationExecutor;
	private OnFavoriteSelectedListener selectionListener = null;

	/** Reference to the activated item of the ListView */
	private int activatedPosition = ListView.INVALID_POSITION;

	/**
	 * The same view as the ListFragment list (android.R.id.list), kept with its DragSortListView
	 * type for drag, drop and checked-id calls.
	 */
	private DragSortListView sortList;
	/**
	 * Created on the first load result and reused for later ones; null until then, which saveOrder
	 * and onStart check for.
	 */
	private FavoritesAdapter adapter;

	private View toolbarView;
	private View emptyView;
	/**
	 * Enabled in onLoadFinished only while the loaded list has at least one row.
	 */
	private Button editButton;

	/**
	 * Built in onCreateView, and setEditing reconfigures it, so setEditing must not run before the
	 * view exists.
	 */
	private DragSortController dragController;

	/** Position of the last clicked item */
	private int selectedPosition;
	
	/** Current user's userNo */
	private String userNo;

	/**
	 * Defaults that createDragController copies into the controller: drag init mode 0, removal
	 * off, remove mode 1, sorting off.
	 */
	public int dragStartMode = 0;
	public boolean removeEnabled = false;
	public int removeMode = 1;
	public boolean sortEnabled = false;
	/**
	 * Read when the view, menu and rows are built. When true, it selects checkable rows, multiple
	 * choice, visible delete/done buttons, a hidden edit button and a hidden QR button. It must be
	 * set before onCreateView, because the layout is fixed there.
	 */
	public boolean editMode = false;
	public boolean dragEnabled = false;

	// ---------------------------------------------------------
	// Classes
	// ---------------------------------------------------------

	class FavoritesAdapter extends DragSortCursorAdapter {
		/**
		 * One listener shared by every row's alarm icon. The icon carries its favorite record as
		 * the view tag, set in FavoriteItemHolder.bind.
		 */
		View.OnClickListener itemClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppLog.d("[onClick]: %s", view.toString());
				// Both branches start an activity for result with request code 0 and pass the
				// tagged favorite as "record". The alarm icon also passes the route number as a
				// string, the route name and the user number to the favorite detail screen; any
				// other view opens the alarm settings screen.
				if (view.getId() == R.id.ic_alarm) {
					TBLFAVORITEROUTERecord fr = (TBLFAVORITEROUTERecord) view.getTag();
					Intent intent = new Intent(getActivity(), FavoritesDetailActivity.class);
					intent.putExtra("record", fr);
					intent.putExtra("route_no", "" + fr.getROUTENO());
					intent.putExtra("route_name", fr.getROUTENAME());
					intent.putExtra("user_no", userNo);
					startActivityForResult(intent, 0);
				} else {
					TBLFAVORITEROUTERecord fr = (TBLFAVORITEROUTERecord) view.getTag();
					long routeno = fr.getROUTENO();

					TBLBUSROUTERecord r = SQuery.newQuery()
							.expr("ROUTE_NO", " = ", routeno)
							.selectFirst(BusDBContract.TBLBUSROUTE.CONTENT_URI);

					Intent intent = new Intent(getActivity(), AlarmSetActivity.class);
					intent.putExtra("record", fr);
					startActivityForResult(intent, 0);
				}
			}
		};

		public FavoritesAdapter(Context context, Cursor c, int flags) {
			super(context, c, flags);
		}
		
		@Override
		public void bindView(View v, Context context, Cursor c) {
			// A closed cursor can't be read, so the row is left as it was.
			if (c.isClosed()) return;

			if (editMode) {
				ImageView checkIcon = CachedViewHolder.findView(v, R.id.ic_list_check);
				ImageView icon = CachedViewHolder.findView(v, R.id.image1);
				TextView title = CachedViewHolder.findView(v, R.id.text1);

				TBLFAVORITEROUTERecord record = TBLFAVORITEROUTERecord.fromCursor(c);

				record.getROUTETYPENAME();
				// Edit rows show only the route name stored with the favorite and make no
				// route-table lookup.
				title.setText(record.getROUTENAME());

			} else {
				TBLFAVORITEROUTERecord record = TBLFAVORITEROUTERecord.fromCursor(c);
				// A new holder is made on every bind, and each non-edit row queries the bus route
				// table for its route on every bind.
				FavoriteItemHolder h = new FavoritesFragment.FavoriteItemHolder(v);
				h.bind(record, c.isFirst(), itemClickListener);
			}
		}
		
		@Override
		public View newView(Context context, Cursor c, ViewGroup parent) {
			
			LayoutInflater inflater = LayoutInflater.from(context);
			View view;

			if (editMode) {
				view = inflater.inflate(R.layout.list_item_checkable, parent, false);
			} else {
				view = inflater.inflate(R.layout.list_item_favorite, parent, false);
			}

			return view;
		}
	}

	// ---------------------------------------------------------
	// Override Methods
	// ---------------------------------------------------------

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Ignores rapid repeat taps. In multiple-choice (edit) mode, a tap only toggles the row's
        // check state.
        if (AppUtils.isDoubleClick()) return;
        if (getListView().getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) return;

        // Notify the listener of the selected item
        selectedPosition = position;
        // The row id is the favorite's _id, because the adapter is backed by the favorites cursor.
        TBLFAVORITEROUTERecord record = TBLFAVORITEROUTERecord.get(id);

        if (selectionListener != null) {
            selectionListener.onFavoriteSelected(record);
        }

        // Looks up the route details by route number. A null result means the favorite refers to a
        // route that is no longer stored.
        TBLBUSROUTERecord r = SQuery.newQuery()
                .expr("ROUTE_NO", " = ", record.getROUTENO())
                .selectFirst(BusDBContract.TBLBUSROUTE.CONTENT_URI);

        // 정보가 삭제된경우 조회를 할수가 없다.
        if (r == null) {
            // Confirming deletes the stale favorite, clearing its alarm through
            // deleteFavoritesById, and reloads the list. Dismissing the dialog leaves the favorite
            // in place.
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.hint_deleted_busline)
                    .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deleteFavoritesById(new long[]{record.getId()});
                            getLoaderManager().restartLoader(LOADER_FAVORITES, null, loaderCallbacks);
                        }
                    }).show();
            return;
        }

        FragmentActivity activity = getActivity();

        // Row position, user number, route number (as a string), route name and the route record
        // are handed to the next screen.
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("userno", userNo);
        args.putString("routeno", Long.toString(r.getROUTENO()));
        args.putString("routename", r.getROUTENAME());
        args.putParcelable("route_record", r);
        AppLog.d("[onListItemClick] args: %s", args.toString());

        // Circular routes open the map activity with these arguments plus a map type. Other routes
        // add the line detail fragment over the list.
        if (r.isCircularRoute()) {
            Intent mapIntent = new Intent(getActivity(), ActivityMapBusRoute.class);
            args.putInt("route_map_type", 1010);
            mapIntent.putExtras(args);
            startActivity(mapIntent);
        } else {
            BusLineDetailFragment detail = BusLineDetailFragment.newInstance(args);
            // Over the list, in the host's container (FavoritesActivity's or MainActivity2's tab)
            FragmentManager detailManager = activity instanceof FavoritesActivity
                    ? ((FavoritesActivity) activity).getDetailFragmentManager() : getParentFragmentManager();
            FragmentTransactions.addFragment(detailManager, detail);
        }
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after onCreateView, so sortList is already set. userNo is read here before onResume
		// uses it for the server check and before the loader query reads it.
		super.onActivityCreated(savedInstanceState);
		AppLog.trace("[onActivityCreated]");
		
		userNo = UserSession.getInstance().getUserNo();

		sortList.setDropListener(dropListener);
		sortList.setRemoveListener(removeListener);
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		AppLog.trace("[onAttach]");
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.button_delete:
			confirmDelete();
			break;

		case R.id.button_done:
			// Writes the current drag order first. In edit mode the host activity is then closed;
			// otherwise editing is switched off and the list is reloaded to show the saved order.
			saveOrder();
			if (editMode) {
				getActivity().finish();
				setEditing(false);
				return;
			}

			// 목록 재로드
			setEditing(false);
			getLoaderManager().restartLoader(LOADER_FAVORITES, null, loaderCallbacks);
			break;

		case R.id.button_edit:
			openEditScreen();
			break;
		}
	}

	public void confirmDelete() {
		// At least one checked row is needed. The count is checked again when the user confirms.
		if (sortList.getCheckedItemCount() == 0) {
			Toast.makeText(getActivity(), R.string.text_select_route_delete, Toast.LENGTH_SHORT).show();
			return;
		}
		new AlertDialog.Builder(getActivity())
				.setMessage(R.string.dialog_message_favorite_delete)
				.setPositiveButton(R.string.action_delete, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (sortList.getCheckedItemCount() == 0) {
							return;
						}

						// The checked ids are the adapter's item ids, which are the favorite _id
						// values.
						long[] ids = sortList.getCheckedItemIds();
						deleteFavoritesById(ids);

						// reload
						getLoaderManager().restartLoader(LOADER_FAVORITES, null, loaderCallbacks);
					}
				})
				.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The edit menu's delete action is handled in onOptionsItemSelected. setHasOptionsMenu is
		// called only in edit mode.
		if (editMode) {
			inflater.inflate(R.menu.favorites_edit, menu);
		} else {
			super.onCreateOptionsMenu(menu, inflater);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppLog.trace("[onCreateView]");

		// The layout supplies the list, the empty view, the toolbar buttons and the QR button.
		View v = inflater.inflate(R.layout.dslv_fragment_main_with_fab, container, false);

		// 편집 모드 변경용 버튼
		toolbarView = v.findViewById(R.id.ll_toolbar);

		editButton = (Button) v.findViewById(R.id.button_edit);
		editButton.setOnClickListener(this);

		emptyView = v.findViewById(android.R.id.empty);
		sortList = (DragSortListView) v.findViewById(android.R.id.list);
		// The same controller is both the float-view manager and the touch listener, so it decides
		// when a drag starts and also draws the dragged row.
		dragController = createDragController(sortList);

		sortList.setFloatViewManager(dragController);
		sortList.setOnTouchListener(dragController);
		sortList.setDragEnabled(editMode);

		if (editMode) {
			setHasOptionsMenu(true);

			// 펴집성 모드용 설정
			sortList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			editButton.setVisibility(View.GONE);
			// Delete and done are shown and routed to this fragment's onClick only in edit mode.
			for (int id : new int[] {R.id.button_delete, R.id.button_done}) {
				v.findViewById(id).setVisibility(View.VISIBLE);
				v.findViewById(id).setOnClickListener(this);
			}
		} else {
			sortList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			editButton.setVisibility(View.VISIBLE);
		}

		setupFab(v);
		
		return v;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		AppLog.trace("[onDestroy]");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		AppLog.trace("[onDetach]");
		// Drop the selection listener
		selectionListener = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		switch (item.getItemId()) {
		case R.id.action_delete:
			confirmDelete();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		} 
	}

	
	@Override
	public void onPause() {
		super.onPause();
		AppLog.trace("[onPause]");
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		AppLog.trace("[onResume]");
		
		// Each resume starts the check for changed route data. The favorites loader is started
		// only from that check's callback, so with no user number the list isn't loaded here.
		loadModifyInfo(userNo);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved only when a position has been activated; onViewCreated restores it.
        if (activatedPosition != ListView.INVALID_POSITION) {
            // Serialize and persist the activated item position.
            outState.putInt(STATE_ACTIVATED_POSITION, activatedPosition);
        }
	}

	@Override
	public void onStart() {
		super.onStart();
		AppLog.trace("[onStart]");

		// Rebinds the rows so they read route data and alarm preferences again after another
		// screen may have changed them.
		if (adapter != null) adapter.notifyDataSetChanged();
	}

	@Override
	public void onStop() {
		super.onStop();
		AppLog.trace("[onStop]");
		// Saving on stop keeps a drag reorder even when the screen is left without pressing done.
		saveOrder();
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AppLog.trace("[onViewCreated]");

		if (savedInstanceState != null
                && savedInstanceState.containsKey(STATE_ACTIVATED_POSITION)) {
            setActivatedPosition(savedInstanceState
                    .getInt(STATE_ACTIVATED_POSITION));
        }

	}

	// ---------------------------------------------------------
	// Methods
	// ---------------------------------------------------------
	private void setActivatedPosition(int position) {
        // INVALID_POSITION unchecks the previously activated row; any other value checks that row.
        // The new value is then stored for onSaveInstanceState.
        if (position == ListView.INVALID_POSITION) {
            getListView().setItemChecked(activatedPosition,
                    false);
        } else {
            getListView().setItemChecked(position,
                    true);
        }

        activatedPosition = position;
    }

    /**
     * The parameter shadows the editMode field, and only the controller and the list are
     * reconfigured. Remove mode and drag init mode are reset to 1 and 0, the same values as the
     * field defaults.
     */
    public void setEditing(boolean editMode) {
		dragController.setRemoveEnabled(editMode);
		dragController.setRemoveMode(1);
		dragController.setDragInitMode(0);
        
		sortList.setDragEnabled(editMode);

		if (editMode) {
			sortList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		} else {
			// Leaving edit uses CHOICE_MODE_NONE, not the single choice that onCreateView sets.
			sortList.setChoiceMode(ListView.CHOICE_MODE_NONE);
		}
	}

	//==========================================================
	public static FavoritesFragment newInstance(int headerResId, int footerResId) {
    	// The header and footer resource ids are stored in the arguments under "headers" and
    	// "footers".
    	FavoritesFragment fragment = new FavoritesFragment();

        Bundle args = new Bundle();
        args.putInt("headers", headerResId);
        args.putInt("footers", footerResId);

        fragment.setArguments(args);
        return fragment;
	}

	private void setupFab(View v) {
		ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) v.findViewById(R.id.fab);
		// The boarding QR button is only offered when the user has a QR code type
		if (QRCode.valueOfType(UserSession.getInstance().getQrCodeType()) == 0) {
			fab.setVisibility(View.GONE);
			return;
		}

		// The QR screen is opened from the button as a plain activity start.
		fab.setOnClickListener(this::openBoardingQr);
		// The QR button is shown on the list, not on the edit screen.
		if (!editMode) {
			fab.show();
		} else {
			fab.hide();
		}
	}

	private void openBoardingQr(View v) {
		Intent intent = new Intent(getActivity(), ActivityBoardingQR.class);
		getActivity().startActivity(intent);
	}
	
	
	private void loadRouteLists(String userNo) {
		// Null or empty user numbers are logged and skipped. The result comes back to
		// operationCallbacks under OP_GET_LISTS_ROUTE.
		if (TextUtils.isEmpty(userNo)) {
			AppLog.e("[callListsRoute] userNo= %s", userNo);
			return;
		}

		String operationKey = "OP_GET_LISTS_ROUTE";
		operationExecutor = new OperationExecutor(operationKey, null, operationCallbacks, false);
        Intent startIntent = RouteListOperation.newRouteListIntent(userNo);
        
        operationExecutor.execute(0, startIntent);
	}

	private void loadModifyInfo(String userNo) {
		// Null or empty user numbers are logged and skipped. The result comes back to
		// operationCallbacks under OP_GET_ROUTE_MODIFY_INFO.
		if (TextUtils.isEmpty(userNo)) {
			AppLog.e("[callModifyInfo] userNo= %s", userNo);
			return;
		}

		String operationKey = "OP_GET_ROUTE_MODIFY_INFO";
		operationExecutor = new OperationExecutor(operationKey, null, operationCallbacks, false);
		Intent startIntent = RouteModifyInfoOperation2.newRouteModifyInfoIntent(userNo);
		operationExecutor.execute(1, startIntent);
	}

	private int deleteFavoritesById(long[] ids) {
		// Adds one placeholder per id, so ids {4, 7, 9} give "_id in (?,?,?)" with args
		// {"4","7","9"}. Each favorite's alarm is cleared by route number before the delete, while
		// the record still exists for get to read. Returns the number of rows deleted.
		int count = ids.length;
		String[] selectionArgs = new String[count];
		for (int i = 0; i < ids.length; i++) {
			selectionArgs[i] = Long.toString(ids[i]);
			String routeNo = Long.toString(TBLFAVORITEROUTERecord.get(ids[i]).getROUTENO());
			AlarmHelper.onFavoriteRemoved(getActivity(), routeNo);
		}

		String whereClause = String.format("_id in (%s)", TextUtils.join(",", Collections.nCopies(count, "?")));
		AppLog.d("[deleteSelections] whereClause= %s", whereClause);
		return BusDBContract.TBLFAVORITEROUTE.delete(whereClause, selectionArgs);
	}


	public void openEditScreen() {
		Intent intent = new Intent(getActivity(), FavoritesEditActivity.class);
		startActivity(intent);
	}

	public DragSortController createDragController(DragSortListView dslv) {
		DragSortController controller = new DragSortController(dslv);
		// Inside each row, the drag handle and click-remove views are found by these ids.
		controller.setDragHandleId(R.id.drag_handle);
		controller.setClickRemoveId(R.id.click_remove);
		controller.setRemoveEnabled(removeEnabled);
		controller.setSortEnabled(sortEnabled);
		controller.setDragInitMode(dragStartMode);
		controller.setRemoveMode(removeMode);
		return controller;
	}
	
	private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			// A drop onto its own position is ignored. Any other drop records the move in the
			// adapter's position mapping, which saveOrder writes later.
			if (from != to) {
				adapter.drop(from, to);
			}
		}
	};
	
	private DragSortListView.RemoveListener removeListener = new DragSortListView.RemoveListener() {
		@Override
		public void remove(int which) {
			// Removes the row from the adapter's mapping only; the database is not changed here.
			adapter.remove(which);
		}
	};

	//==========================================================

	public void saveOrder() {
		AppLog.e("[onSaveButtonClick] mAdapter= %s", adapter);
		if ( adapter == null ) return;

		// Each entry is the cursor position now shown at that list position; an entry that differs
		// from its index marks a moved row. Example: dragging row 0 to position 2 gives [1,2,0],
		// so the rows now at positions 0, 1 and 2 get BUS_STOP_ORDER 0, 1 and 2.
		ArrayList<Integer> movings = adapter.getCursorPositions();
		for (int i = 0; i < movings.size(); i++) {
			if (movings.get(i) != i) {
				long id = adapter.getItemId(i);
				// An id of -1 ends the save, so later positions are not written.
				if (id == -1L) return;

				TBLFAVORITEROUTERecord updRecord = TBLFAVORITEROUTERecord.get(id);
				updRecord.setBUSSTOPORDER(i);
				updRecord.save();
			}
		}
	}
	
	public interface OnFavoriteSelectedListener {
	    public void onFavoriteSelected(Object item);
	}

	// ---------------------------------------------------------
	// Loader Implements
	// ---------------------------------------------------------    
	LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			AppLog.trace("[mLoaderCallbacks][onCreateLoader] id= %s", id);
			switch (id) {
			case LOADER_FAVORITES:
				// Loads only the current user's favorites, sorted by BUS_STOP_ORDER, which is the
				// column saveOrder writes.
				return SQuery.newQuery()
						.expr("USER_NO", " = ", userNo)
						.createSupportLoader(BusDBContract.TBLFAVORITEROUTE.CONTENT_URI, TBLFAVORITEROUTERecord.PROJECTION, "BUS_STOP_ORDER");
			}

			return null;
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			AppLog.e("[mLoaderCallbacks] onLoaderReset");
			// Drops the adapter's cursor when the loader resets.
			FavoritesFragment.this.adapter.swapCursor(null);
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor result) {
			AppLog.trace("[mLoaderCallbacks] onLoadFinished");

			// The adapter is created on the first result and set as the list adapter; later
			// results only swap the cursor.
			if (FavoritesFragment.this.adapter == null) {
				FavoritesFragment.this.adapter = new FavoritesAdapter(
						getActivity(),
						result,
						0
				);
				setListAdapter(adapter);
			}

			FavoritesFragment.this.adapter.swapCursor(result);

			// Shows the empty view and disables editing when there are no rows.
			if (adapter.getCount() > 0) {
				editButton.setEnabled(true);
				sortList.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			} else {
				editButton.setEnabled(false);
				sortList.setVisibility(View.INVISIBLE);
				emptyView.setVisibility(View.VISIBLE);
			}

			// Scrolls back to the last tapped row after each load; this is 0 before any tap.
			getListView().smoothScrollToPosition(selectedPosition);
		}
	};
	
	// ---------------------------------------------------------
	// OperationExecutorCallbacks Implements
	// ---------------------------------------------------------    
	private OperationExecutorCallbacks operationCallbacks = new OperationExecutorCallbacks() {
		
		@Override
		public boolean onOperationComplete(String operationKey, OperationResult result) {
			AppLog.trace("[mOperationExecutorCallbacks][onOperationComplete] key= %s", operationKey);
			
			if (!isAdded()) return false;
			
			if ("OP_GET_ROUTE_MODIFY_INFO".equals(operationKey)) {
				if (result.isOk()) {
					// 서버 통신 성공
					UserSession session = UserSession.getInstance();
					
					long routeModifyInfo = session.getRouteModifyInfo();
					long currentRouteModifyInfo = SQuery.newQuery()
					.firstLong(BusDBContract.TBLROUTEMODIFYINFO.CONTENT_URI, "modify_info");
					AppLog.d("[mOperationExecutorCallbacks][onOperationComplete][OP_GET_ROUTE_MODIFY_INFO] Before: route_modify_info= %s, Current: currentRouteModifyInfo= %s", routeModifyInfo, currentRouteModifyInfo);
					
					// A stored version that differs from the one in the database means route data
					// changed. The route list is reloaded, and that operation's success stores the
					// new value and restarts the favorites loader.
					if (routeModifyInfo != currentRouteModifyInfo) {
						AppLog.e("[mOperationExecutorCallbacks][onOperationComplete][OP_GET_ROUTE_MODIFY_INFO] Different modify info   Before: route_modify_info= %s, Current: currentRouteModifyInfo= %s", routeModifyInfo, currentRouteModifyInfo);
						
						// 버전이 서로 다르면 최신정보 조회
						loadRouteLists(userNo);
					} else {
						// initLoader reuses an existing loader with this id instead of querying
						// again.
						getLoaderManager().initLoader(LOADER_FAVORITES, null, loaderCallbacks);
					}
					
				} else {
					AppLog.e("[mOperationExecutorCallbacks][onOperationComplete][OP_GET_ROUTE_MODIFY_INFO] result= error,   key= %s", operationKey);
					// A failure shows a toast and leaves the list as it is.
					Toast.makeText(getActivity(), R.string.op_timeout_error, Toast.LENGTH_LONG).show();
					
					Throwable exception = result.getError();
					if (exception != null ) {
						exception.printStackTrace();
					}
				}
				
				return true;
			} else if ("OP_GET_LISTS_ROUTE".equals(operationKey)) {
				if (result.isOk()) {
					// Stores the freshly fetched stamp so the next resume compares against it,
					// then reloads the favorites.
					UserSession.getInstance().setRouteModifyInfo(SQuery.newQuery().firstLong(BusDBContract.TBLROUTEMODIFYINFO.CONTENT_URI, "modify_info"));
					getLoaderManager().restartLoader(LOADER_FAVORITES, null, loaderCallbacks);
				} else {
					AppLog.e("[mOperationExecutorCallbacks][onOperationComplete] result=error,   key= %s", operationKey);
					Toast.makeText(getActivity(), R.string.op_timeout_error, Toast.LENGTH_LONG).show();

					Throwable exception = result.getError();
					if (exception != null ) {
						exception.printStackTrace();
					}
				}
				
				return true;
			}
			
			return false;
		}
		
		@Override
		public void onOperationPending(String operationKey) {
		}
	};

	// ---------------------------------------------------------
	// Inner Classes
	// ---------------------------------------------------------   

	public static class FavoriteItemHolder {
		Context context;
		SharedPreferences sp;

		ImageView checkIcon;
		ImageView routeIcon;
		ImageView alarmIcon;

		TextView nameText;
		TextView detailStartText;
		TextView detailEndText;
		TextView weekdaysText;
		TextView licenseText;

		/**
		 * Looks up every row view once, through CachedViewHolder, and keeps the context and
		 * default preferences for alarm state.
		 */
		public FavoriteItemHolder(View v) {
			context = v.getContext();
			sp = PreferenceManager.getDefaultSharedPreferences(context);

			alarmIcon = CachedViewHolder.findView(v, R.id.ic_alarm);
			checkIcon = CachedViewHolder.findView(v, R.id.ic_list_check);
			routeIcon = CachedViewHolder.findView(v, R.id.image1);
			nameText = CachedViewHolder.findView(v, R.id.text1);
			detailStartText = CachedViewHolder.findView(v, R.id.text2);
			detailEndText = CachedViewHolder.findView(v, R.id.text3);
			weekdaysText = CachedViewHolder.findView(v, R.id.days_of_week);
			licenseText = CachedViewHolder.findView(v, R.id.textview_list_item_favorite_licence_id);

        }

		public void bind(TBLFAVORITEROUTERecord favorite, boolean isFirst, View.OnClickListener listener) {
			// Shows the stored route details when the route still exists. Otherwise it shows the
			// favorite's own name with an abolition label and dashes.
			TBLBUSROUTERecord record = SQuery.newQuery()
					.expr("ROUTE_NO", " = ", favorite.getROUTENO())
					.selectFirst(BusDBContract.TBLBUSROUTE.CONTENT_URI);

			routeIcon.setVisibility(View.GONE);
			if (record != null) {
				// Each listed route type name selects a bus drawable; an unlisted name leaves the
				// image unchanged.
				switch (record.getROUTETYPENAME()) {
					case "일반":
						routeIcon.setImageResource(R.drawable.ic_nav_bus_02);
						break;
					case "구분":
						routeIcon.setImageResource(R.drawable.ic_nav_bus_03);
						break;
					case "임시":
						routeIcon.setImageResource(R.drawable.ic_nav_bus_04);
						break;
					case "순환":
					case "순환2":
						routeIcon.setImageResource(R.drawable.ic_nav_bus_05);
						break;
					case "폐지":
						routeIcon.setImageResource(R.drawable.ic_nav_bus_06);
						break;
				}

				// The license line is hidden when the route has no vehicle license id.
				if (record.getCARLICENSEID() == null) licenseText.setVisibility(View.GONE);

				// Circular routes add start and arrival labels to the stop names. Each line puts
				// the time in brackets, so time T and stop S give "[T] S".
				String startDetail = record.isCircularRoute() ?
						record.getBUSSTOPNAMESTART() + " " + AppUtils.getStringById(R.string.text_bus_start)
						: record.getBUSSTOPNAMESTART();
				String endDetail = record.isCircularRoute() ?
						record.getBUSSTOPNAMEEND() + " " + AppUtils.getStringById(R.string.text_bus_arrival)
						: record.getBUSSTOPNAMEEND();
				nameText.setText(record.getROUTENAME());
				detailStartText.setText("[" + record.getBUSSTOPTIMESTART() + "] " + startDetail);
				detailEndText.setText("[" + record.getBUSSTOPTIMEEND() + "] " + endDetail);
				weekdaysText.setText(AppUtils.getStringById(R.string.text_operating_days)
						+ " " + record.get_ROUTE_WEEK_INFO());
				licenseText.setText(AppUtils.getStringById(R.string.text_vehicle_number)
						+ " " + record.getCARLICENSEID());
			} else {
				nameText.setText(AppUtils.getStringById(R.string.text_route_abolition)
						+ " " + favorite.getROUTENAME());
				detailStartText.setText("--");
				detailEndText.setText("--");
				weekdaysText.setText("--");
				licenseText.setText("--");
			}

			// The alarm icon is offered for non-circular routes and for missing routes. It carries
			// the favorite as its tag, and with no listener it stays INVISIBLE, keeping its space.
			if (record == null || !record.isCircularRoute()) {
				alarmIcon.setTag(favorite);
				if (listener != null) {
					alarmIcon.setVisibility(View.VISIBLE);
					alarmIcon.setOnClickListener(listener);
				} else {
					alarmIcon.setVisibility(View.INVISIBLE);
				}

				// SharedPreferences
				if (sp.getBoolean(PreferenceKeys.alarmEnabledKey("" + favorite.getROUTENO()), false)) {
					alarmIcon.setImageResource(R.drawable.ic_alarm_on_black_24dp);
					alarmIcon.setColorFilter(ContextCompat.getColor(context, R.color.apptheme_color));
				} else {
					alarmIcon.setImageResource(R.drawable.ic_alarm_add_black_24dp);
					alarmIcon.setColorFilter(Color.BLACK);
				}
            } else {
                alarmIcon.setVisibility(View.GONE);
            }
        }
    }
}
