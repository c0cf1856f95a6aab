/*
 * Shows a member's boarding history in a fragment. It reads the user number, cert key and tag id
 * from its arguments and posts them to the sevendays_taglist endpoint each time the fragment
 * starts. The list_tag array in the reply is parsed into BusTagRecord objects held in one shared
 * list, which a new BoardingAdapter2 draws in the RecyclerView. An empty result swaps the list
 * panel for a help panel. The host can change the request values with setRequestParams or
 * setCardInfo before the next refresh.
 */
package com.renrarex.android.eldavo.ansim;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renrarex.android.eldavo.R;

import cz.msebera.android.httpclient.Header;

import api.BoardingCard;
import api.BusTagRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 *
 * 회원 조회내역
 *
 */
public class BoardingHistoryFragment extends Fragment {
    private static final String TAG = BoardingHistoryFragment.class.getSimpleName();

    /**
     * These four are filled in onCreateView and stay null until then, so any method that touches
     * them needs the view to exist.
     */
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.rl_help) View mHelpView;
    @BindView(R.id.rl_list) View mBoardingListView;


    /**
     * Request values are set from the arguments in onCreate and can be replaced by
     * setRequestParams; refreshData can also overwrite tagId from cardInfo.
     */
    private String userNo;
    private String certKey;
    private String tagId;
    /**
     * Held only while the host implements Callbacks, and cleared in onDetach.
     */
    private Callbacks m_oCallbacks;


    /**
     * One list instance is shared with every adapter built here and is cleared and refilled in
     * place on each successful response.
     */
    private ArrayList<BusTagRecord> boardingList = new ArrayList<>();
    private BoardingCard cardInfo;
    private RecyclerView.LayoutManager layoutManager;
    private BoardingAdapter2 adapter;


    public BoardingHistoryFragment() {
    }

    /**
     * Returns a new instance of this fragment for the given user number,
     * certification key and tag id.
     */
    public static BoardingHistoryFragment newInstance(String userNo, String certKey, String tagId) {
        // Arguments go into a Bundle so the platform can hand them back when it recreates the
        // fragment; onCreate reads the same three keys.
        BoardingHistoryFragment fragment = new BoardingHistoryFragment();
        Bundle args = new Bundle();
        args.putString("userno", userNo);
        args.putString("certkey", certKey);
        args.putString("tagid", tagId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 진행바 활성화, 비활성화
     */
    private void showProgress(boolean show) {
        mProgressBar.setVisibility(show? View.VISIBLE: View.GONE);
    }

    private void showErrorMessage(int resId) {
        AnsimBaseActivity.showToastRes(getContext(), resId);
    }


    /**
     * Runs from onStart, so the list is fetched again every time the fragment starts. A card given
     * to setCardInfo wins over the tag id from the arguments or setRequestParams, and its id is
     * kept in tagId.
     */
    public void refreshData() {
        if(cardInfo != null)
            tagId = cardInfo.getTagId();

        fetchBoardingHistory(userNo, certKey, tagId);
    }


    /**
     * All three values apply on the next refreshData, but a card set through setCardInfo still
     * overrides tagId.
     */
    public void setRequestParams(String userNo, String certKey, String tagId) {
        this.userNo = userNo;
        this.certKey = certKey;
        this.tagId = tagId;
    }


    private void fetchBoardingHistory(final String userNo, final String certKey, final String tagId) {

        RequestParams p = new RequestParams();
        p.put("userno", userNo);
        p.put("certkey", certKey);
        p.put("tagid", tagId);
        // The handler runs after the request returns, so the fragment's views must still be bound
        // when it does.
        AnsimBaseActivity.postToApi("sevendays_taglist", p, new JsonHttpResponseHandler()  {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Both failure overloads end here: the progress bar is hidden and a
                        // network error toast is shown.
                        Logger.log(TAG, "-sevendays_taglist.onFailure: {statusCode:"+statusCode+", responseString:"+responseString+"}");
                        showProgress(false);
                        showErrorMessage(R.string.network_error);
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // A JSON error body is turned into text and passed to the string overload,
                        // so one path handles every failure; a null body becomes the text "null".
                        onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
                    }
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Logger.log(TAG, "-sevendays_taglist.onSuccess: {statusCode:" + statusCode + ", response:" + response.toString() + "}");

                        showProgress(false);
                        // The list is cleared before parsing so a reload replaces rows instead of
                        // appending them. A missing or empty list_tag leaves it empty, and the
                        // help panel is shown.
                        boardingList.clear();
                        JSONArray listTag = response.optJSONArray("list_tag");
                        if(listTag != null && listTag.length() > 0) {
                            for(int i=0; i < listTag.length(); i++) {
                                // A malformed entry is logged and skipped, so three entries with
                                // one bad one give two rows.
                                try {
                                    boardingList.add(new BusTagRecord(listTag.getJSONObject(i)));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Each response builds a new adapter instead of notifying the old one;
                        // both wrap the same boardingList.
                        adapter = new BoardingAdapter2(getActivity(), boardingList);
                        mRecyclerView.setAdapter(adapter);
                        setHelpVisible(boardingList.isEmpty());
                    }

        });
    }

    // System Events

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout and an adapter over the still-empty list are set before the first response
        // arrives. The divider's 1 is the vertical orientation, so a line is drawn between rows.
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.scrollToPosition(0);

        adapter = new BoardingAdapter2(getActivity(), boardingList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement Callbacks is accepted, and the field then stays null.
        if (context instanceof Callbacks) {
            m_oCallbacks = (Callbacks) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userNo = getArguments().getString("userno");
            certKey = getArguments().getString("certkey");
            tagId = getArguments().getString("tagid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_boarding_list, container, false);
        // Fills the @BindView fields from the inflated layout, which onActivityCreated needs
        // before it uses mRecyclerView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        m_oCallbacks = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart comes after onActivityCreated, so the layout manager and adapter are already in
        // place when the request is sent.
        refreshData();
    }

    /**
     * Exactly one of the two panels is visible at a time.
     */
    public void setHelpVisible(boolean helpVisible) {
        mBoardingListView.setVisibility(helpVisible? View.GONE: View.VISIBLE);
        mHelpView.setVisibility(helpVisible? View.VISIBLE: View.GONE);
    }

    public void setCardInfo(BoardingCard cardInfo) {
        this.cardInfo = cardInfo;
    }

    public static interface Callbacks {
    }
}
