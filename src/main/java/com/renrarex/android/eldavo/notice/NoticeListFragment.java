package com.renrarex.android.eldavo.notice;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.renrarex.android.eldavo.R;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import appui.AppUtils;
import appui.CachedViewHolder;

import widget.OnLoadMoreListener;

import api.ApiService;
import json.JsonMapper;
import logging.AppLog;

/**
 * Fetches a board's notices page by page from the "lists_board" API and shows them in a searchable
 * list. Each successful response appends its page to _boardList. applySearchQuery then sets
 * _shownList to that list or to a filtered copy, and the adapter reads only _shownList. Scrolling
 * requests the next page while _page is below _totalPage. A tap goes to the host's
 * OnNoticeSelectedListener when the host implements it; otherwise the fragment swaps itself for
 * the notice's HTML view.
 */
public class NoticeListFragment extends Fragment implements
		AdapterView.OnItemClickListener, SearchView.OnCloseListener {

	/**
	 * These keys are shared by newInstance and onCreate, so both must stay in step.
	 */
	private static final String ARG_USERNO = "userno";
	private static final String ARG_BOARD = "board";

	/**
	 * Built by JsonMapper from the response text. page and totalpage drive paging, and list holds
	 * that page's items and may be null.
	 */
	public static class BoardResult {
		public boolean result;
		public int page;
		public int totalpage;
		public int count;
		List<BoardItem> list;
	}

	public static class BoardItem {
		public String ID;
		public String TITLE;
		public String REGDATE;
		public String CONTENT;
		public int IS_TOP;

		public String getREGDATE() {
			return REGDATE;
		}

		/**
		 * Only IS_TOP == 1 gets the fixed prefix; any other value returns TITLE unchanged.
		 */
		public String getTITLE() {
			if (IS_TOP == 1)
				return "[공지] " + TITLE;
			else
				return TITLE;
		}
	}

	/**
	 * ArrayAdapter's own storage is never filled. getItem and getCount read _shownList (the loaded
	 * notices that match the search query), so rows appear only after applySearchQuery.
	 */
	private class BoardItemAdapter extends ArrayAdapter<BoardItem> {
		LayoutInflater inflater;

		public BoardItemAdapter(Context context) {
			super(context, R.layout.list_item_notice);
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Rows come from _shownList, so the list view sees whichever list applySearchQuery last
		 * assigned, and notifyDataSetChanged must follow each swap.
		 */
		@Override
		public BoardItem getItem(int position) {
			return _shownList.get(position);
		}

		@Override
		public int getCount() {
			return _shownList.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A recycled row is reused; only a null convertView inflates a new one.
			if (null == view) {
				view = inflater.inflate(R.layout.list_item_notice, parent,
						false);
			}

			TextView text1 = (TextView) CachedViewHolder
					.findView(view, R.id.text1);
			TextView text2 = (TextView) CachedViewHolder
					.findView(view, R.id.text2);

			BoardItem item = getItem(position);
			text1.setText(item.getTITLE());
			text2.setText(item.getREGDATE());

			return view;
		}

	}

	public interface OnNoticeSelectedListener {
		void onItemSelected(BoardItem item);
	}

	private static final boolean using_FilterQueryProvider = false;

	private List<BoardItem> _boardList = new ArrayList<BoardItem>();
	/**
	 * Starts as the same object as _boardList, so appended pages show without copying until a
	 * query replaces it with a filtered list.
	 */
	private List<BoardItem> _shownList = _boardList;
	private String mSearchQuery;
	private BoardItemAdapter mAdapter;
	private OnNoticeSelectedListener mListener;
	private String mUserNo;
	private String mBoard;
	private AbsListView mListView;
	private int mCurCheckPosition;
	private TextView mEmptyTextView;
	private SearchView mSearchView;
	private String mCurFilter;
	private EditText mEditText;

	private TextView m_tv_search_summary;

	/**
	 * _page is the last page appended (0 before the first response) and _totalPage is the server's
	 * page count; onLoadMore compares them to decide whether to fetch more.
	 */
	private int _page;
	private int _totalPage;;

	public static void clearSearchViewFocus(Context context, SearchView sv) {

		if (sv != null) {

			sv.clearFocus();

			// 키보드가 닫혀야 함!
			final InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Clearing focus alone leaves the keyboard up, so it is hidden through the view's
			// window token; a null view does nothing.
			imm.hideSoftInputFromWindow(sv.getWindowToken(), 0);
		}
	}

	private void lists_board(final String board, final int page) {

		final RequestParams params = new RequestParams();

		params.put("userno", mUserNo);
		params.put("board", board);
		params.put("page", page);

		// The handler runs later, possibly after the fragment is detached, so both paths end in
		// updateEmptyView with its isAdded guard.
		ApiService.request("lists_board", params,
				new TextHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {

						// Loaded data stays as is; only the empty view is refreshed.
						AppLog.error("[lists_board] onFailure: %s", responseString);

						updateEmptyView();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {

						AppLog.verbose("[lists_board] response: %s", AppUtils.toEncodedString(responseString));

						BoardResult result = new JsonMapper()
								.fromJson(responseString, BoardResult.class);

						AppLog.debug(
								"[lists_board] onSuccess: (%d/%d) list.size=%d",
								result.page, result.totalpage, result.list != null ? result.list.size()
										: 0);

						// Append the page only if it was not added already
						if (result.result && result.page != _page) {

							// Example: with _page 1, a response for page 2 sets _page to 2 and
							// appends its items. A repeated page-2 response is then skipped.
							_page = result.page;
							_totalPage = result.totalpage;

							if (result.list != null)
								_boardList.addAll(result.list);

							// Re-filters the grown list against the current query and refreshes
							// the adapter.
							applySearchQuery();
						}

						// Runs even when result is false, so the loading message gives way to the
						// empty message.
						updateEmptyView();
					}
				});
	}

	/**
	 * Create a new instance for the given user number and board.
	 */
	public static NoticeListFragment newInstance(String userNo, String board) {
		NoticeListFragment f = new NoticeListFragment();

		Bundle args = new Bundle();
		args.putString(ARG_USERNO, userNo);
		args.putString(ARG_BOARD, board);
		f.setArguments(args);

		return f;
	}

	private void loadData(final String board, final int page) {
		lists_board(board, page);
	}

	/**
	 * Used only when the host has no listener. The replace is not put on the back stack, so the
	 * list fragment is removed rather than kept for Back.
	 */
	private void showDetail(String html) {
		NoticeContentFragment contentFragment = NoticeContentFragment
				.newInstance(html);
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.container, contentFragment);
		fragmentTransaction.commit();
	}

	/**
	 * Only logs the view and the flag; the keyboard itself is left alone.
	 */
	private void showSoftKeyboard(View view, boolean show) {

		AppLog.info("[showSoftKeyboard] view= %s,   show= %s",
				view.toString(), show);
	}

	private void updateEmptyView() {

		// Network callbacks can arrive after detach, when getString would throw, so nothing is
		// touched then.
		if (!isAdded())
			return;

		if (_shownList.isEmpty()) {
			mEmptyTextView.setText(getString(R.string.empty_message));
			mEmptyTextView.setVisibility(View.VISIBLE);
		} else {
			mEmptyTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AppLog.info("[onActivityCreated]");

		if (!isAdded())
			return;

		// When the view is rebuilt for the same instance, such as on return from a back-stacked
		// detail, _boardList is still filled and no reload happens.
		if (_boardList.isEmpty()) {

			loadData(mBoard, 1);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		AppLog.info("[onAttach]");

		try {
			// A host that is not an OnNoticeSelectedListener leaves mListener null, and
			// onItemClick then falls back to showDetail.
			mListener = (OnNoticeSelectedListener) activity;
		} catch (ClassCastException e) {
			// The host has no listener; details are shown in place.
			return;
		}
	}

	@Override
	public boolean onClose() {
		if (!TextUtils.isEmpty(mSearchView.getQuery())) {
			// Emptying the text fires onQueryTextChange with an empty string, which resets the
			// filter. Returning true marks the close as handled.
			mSearchView.setQuery(null, true);
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.info("[onCreate]");
		// A missing bundle leaves mUserNo and mBoard null.
		if (getArguments() != null) {
			mUserNo = getArguments().getString(ARG_USERNO);
			mBoard = getArguments().getString(ARG_BOARD);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		AppLog.info("[onCreateView]");

		View rootView = inflater.inflate(R.layout.fragment_noticelist,
				container, false);

		m_tv_search_summary = (TextView) rootView
				.findViewById(R.id.tv_search_summary);

		mAdapter = new BoardItemAdapter(getActivity());

		{

			// List content

			mListView = (AbsListView) rootView.findViewById(android.R.id.list);
			// The list view switches to this view whenever the adapter count is 0.
			mListView.setEmptyView(rootView.findViewById(android.R.id.empty));

			// Set the ListView's adapter
			mListView.setAdapter(mAdapter);

			// Set the item click listener so we can get the clicked position
			mListView.setOnItemClickListener(this);

			// Load the next page while there are more pages
			mListView.setOnScrollListener(new OnLoadMoreListener() {//

						@Override
						public void onLoadMore(int lastFistVisibleItem,
								int lastVisibleItemIndex) {

							// Example: _page 1 with _totalPage 3 requests page 2, and once _page
							// reaches 3 scrolling fetches nothing. Scroll events before a response
							// can ask for the same page twice; the page check in onSuccess drops
							// the repeat.
							if (_page < _totalPage) {
								loadData(mBoard, _page + 1);
							}
						}
					});

		}

		View tv = rootView.findViewById(android.R.id.empty);
		mEmptyTextView = (TextView) tv;
		// Shown until the first response's updateEmptyView replaces or hides it.
		mEmptyTextView.setText(getString(R.string.loading_message));

		// Create SearchView
		mSearchView = (SearchView) rootView.findViewById(R.id.searchView);
		mSearchView.setOnQueryTextListener(mQueryTextListener);

		return rootView;
	}

	@Override
	public void onDetach() {

		AppLog.info("[onDetach]");
		showSoftKeyboard(mSearchView, false);
		super.onDetach();

		mListener = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// getItem reads _shownList, so the position maps into the filtered list.
		if (mListener != null) {

			BoardItem item = (BoardItem) parent.getAdapter().getItem(position);
			mListener.onItemSelected(item);

		} else {

			BoardItem item = (BoardItem) parent.getAdapter().getItem(position);
			showDetail(item.CONTENT);
		}
	}

	private SearchView.OnQueryTextListener mQueryTextListener = new SearchView.OnQueryTextListener() {
		// Typing alone never filters; only an emptied field resets the list, and filtering waits
		// for submit. Example: "ab" only records mCurFilter, while "" sets it to null and shows
		// all loaded notices.
		@Override
		public boolean onQueryTextChange(String newText) {
			// Called when the search text has changed. Remember the new
			// search filter.
			String newFilter = !TextUtils.isEmpty(newText) ? newText : null;

			// Don't do anything if the filter hasn't actually changed.
			if (mCurFilter == null && newFilter == null) {
				return true;
			}

			if (mCurFilter != null && mCurFilter.equals(newFilter)) {
				return true;
			}

			mCurFilter = newFilter;
			// A cleared search field shows every loaded notice again.
			if (newFilter == null) {
				performNewSearchQuery(null);
			}
			return true;
		}

		@Override
		public boolean onQueryTextSubmit(String query) {

			performNewSearchQuery(query);

			mSearchView.clearFocus();
			return true;
		}
	};

	private void performNewSearchQuery(String query) {
		// The query and the fields are both lowercased with the default locale, so matching
		// ignores case. A null or empty query means no filter.
		mSearchQuery = TextUtils.isEmpty(query) ? null : query.toLowerCase();
		applySearchQuery();
	}

	/**
	 * Shows the loaded notices whose title or content holds the search query (all without one).
	 */
	private void applySearchQuery() {
		if (mSearchQuery == null) {
			_shownList = _boardList;
		} else {
			_shownList = new ArrayList<BoardItem>();
			for (BoardItem item : _boardList) {
				// String.valueOf turns a null TITLE or CONTENT into "null", so the match never
				// throws. Example: query "fee" keeps an item titled "Fee Notice".
				if (String.valueOf(item.TITLE).toLowerCase().contains(mSearchQuery)
						|| String.valueOf(item.CONTENT).toLowerCase().contains(mSearchQuery)) {
					_shownList.add(item);
				}
			}
		}
		// After the swap the adapter must be told, and then the empty view follows the new count.
		mAdapter.notifyDataSetChanged();
		updateEmptyView();
	}
}
