/*
 * A deprecated screen that shows the logged-in member's first card and that card's boarding
 * history. onCreate reads the credentials from UserSession. onPostCreate builds the collapsing
 * toolbar, tints it from a palette taken from the logo image, prepares both list views and starts
 * a login operation. When the login completes, its result is copied into UserSession and into the
 * application's card list. The first card's details then fill the header, and its tag id drives a
 * sevendays_taglist request whose records fill one list shown in both a ListView and a
 * RecyclerView. The menu offers a push-setting dialog and a way to add a member.
 */
package com.renrarex.android.eldavo.ansim;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.parse.ParseInstallation;
import com.robotoworks.mechanoid.ops.OperationExecutor;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.squareup.picasso.Picasso;
import com.renrarex.android.eldavo.MyApplication;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.auth.AuthMainActivity;
import com.renrarex.android.eldavo.mech.net.ApiLoginResult;

import cz.msebera.android.httpclient.Header;

import api.BoardingCard;
import api.BusTagRecord;

import app.bus.ops.LoginOperation2;

import image.ImageCallbacks;

import logging.AppLog;

import palette.ImagePalette;

import session.UserSession;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.recyclerview.widget.DividerItemDecoration;

@Deprecated
public class BoardingListActivity extends AnsimBaseActivity {

    /**
     * Runs the login under the key OP_LOGIN; its outcome arrives in onOperationComplete.
     */
    private OperationExecutor loginExecutor;
    private RecyclerView.LayoutManager layoutManager;
    private BoardingAdapter2 adapter;
    /**
     * Copied from UserSession in onCreate. loginUserNo, certKey and loginTag are sent with the
     * login request.
     */
    private String sessionUserNo;
    private String loginUserNo;
    private String certKey;
    /**
     * One list backs both the ListView and the RecyclerView adapters and is cleared and refilled
     * on each response.
     */
    private ArrayList<BusTagRecord> boardingList = new ArrayList<>();
    private String loginTag;

    @BindView(R.id.bg_intro_logo) ImageView mLogoImageView;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tv_cardno) TextView mCardno;
    @BindView(R.id.tv_companyname) TextView mCompanyname;
    @BindView(R.id.tv_boarding_user) TextView mTagUser;

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.listView) ListView mListView;

    public BoardingListActivity() {
    }

    /**
     * The palette's main and dark colors tint the content and status bar scrims, with the theme's
     * primary colors as fallbacks. It then releases the enter transition postponed in
     * onPostCreate, so the slide waits for the colors.
     */
    private void applyScrimColors(ImagePalette palette) {
        int primaryDarkColor = getResources().getColor(R.color.primary_dark);
        int primaryColor = getResources().getColor(R.color.primary);

        // Prepare the CollapsingToolbarLayout.
        collapsingToolbarLayout.setContentScrimColor(palette.getMainColor(primaryColor));
        collapsingToolbarLayout.setStatusBarScrimColor(palette.getDarkColor(primaryDarkColor));
        supportStartPostponedEnterTransition();
    }

    private void fetchBoardingList(final String userNo, final String certKey, String tagId) {

        RequestParams p = new RequestParams();
        p.put("userno", userNo);
        p.put("certkey", certKey);
        p.put("tagid", tagId);
        // Sends the same request as the history fragment; the records land in boardingList.
        AnsimBaseActivity.postToApi("sevendays_taglist", p, new JsonHttpResponseHandler()  {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        // A JSON error body is passed to the string overload, so one path logs the
                        // failure, hides progress and shows the network error.
                        onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        AppLog.e("[fetchData][onFailure]: {statusCode:"+statusCode+", responseString:"+responseString+"}");
                        showProgress(false);
                        showMessageRes(R.string.network_error);
                    }
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        AppLog.d("[fetchData][onSuccess]: {statusCode:" + statusCode + ", response:" + response.toString() + "}");

                        showProgress(false);
                        // The list is cleared first so each response replaces the rows; a missing
                        // or empty list_tag leaves both views empty.
                        boardingList.clear();
                        JSONArray listTag = response.optJSONArray("list_tag");
                        if(listTag != null && listTag.length() > 0) {
                            for(int i=0; i < listTag.length(); i++) {
                                // A malformed entry is logged and skipped, and the remaining
                                // entries still appear.
                                try {
                                    boardingList.add(new BusTagRecord(listTag.getJSONObject(i)));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        // Both views get new adapters after every response instead of notifying
                        // the existing ones.
                        mListView.setAdapter(new BoardingAdapter(BoardingListActivity.this, boardingList));

                        adapter = new BoardingAdapter2(BoardingListActivity.this, boardingList);
                        mRecyclerView.setAdapter(adapter);
                    }

        });
    }

    private void setupTransitions() {
        // The same Slide serves for entering and returning. The status bar background is excluded
        // so it does not slide with the content.
        Transition enterTransition = new Slide();
        enterTransition.excludeTarget(android.R.id.statusBarBackground, true);
        getWindow().setEnterTransition(enterTransition);
        getWindow().setReturnTransition(enterTransition);
    }

    /**
     * The switch starts from the session's push flag. Only OK writes the switch state back; Cancel
     * leaves the session unchanged.
     */
    private void showPushSettingDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_push_setting, null);
        final Switch noticeSwitch = (Switch) dialogView.findViewById(R.id.push_switch);
        noticeSwitch.setChecked(UserSession.getInstance().isPushEnabled());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                final UserSession session = UserSession.getInstance();
                session.setPushEnabled(noticeSwitch.isChecked());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setTitle(R.string.action_push_setting);

        builder.show();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // override methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupTransitions();
        setContentView(R.layout.activity_boarding_list);

        // Credentials are read once here, so later session changes reach this screen only when the
        // activity is created again.
        UserSession session = UserSession.getInstance();
        loginUserNo = session.getLoginUserNo();
        certKey = session.getCertKey();
        sessionUserNo = session.getUserNo();
        loginTag = session.getLoginTag();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_boarding_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id) {

            case R.id.action_push_setting: {
                showPushSettingDialog();
                return true;
            }

            case R.id.action_add_child: {
                // Opens the authentication screen in the ANSIM mode and finishes this activity.
                Intent intent = new Intent(this, AuthMainActivity.class);
                intent.putExtra("AUTH_TYPE", "TYPE_ANSIM");
                startActivity(intent);
                finish();
                return true;
            }

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Names the app bar for the shared-element transition and postpones the enter transition
        // until applyScrimColors releases it once the palette is ready.
        ViewCompat.setTransitionName(findViewById(R.id.app_bar_layout), "com.example.materializeyourapp.extraImage");

        supportPostponeEnterTransition();
        getIntent().getStringExtra("com.example.materializeyourapp.extraTitle");
        String imageTitle = getString(R.string.ansim_title);

        // Set title of Detail page
        collapsingToolbarLayout.setTitle(imageTitle);
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));

        Picasso.get()
                .load(R.drawable.bg_intro_logo)
                .into(mLogoImageView, new ImageCallbacks.PicassoCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }


            @Override
            public void onSuccess() {

                // Casts the loaded drawable to BitmapDrawable to get its bitmap; the palette then
                // arrives through a listener.
                ImagePalette.from(((BitmapDrawable) mLogoImageView.getDrawable()).getBitmap())
                        .generate(new ImagePalette.OnGeneratedListener() {
                            @Override
                            public void onGenerated(ImagePalette p) {
                                applyScrimColors(p);

                                //콜랩스 툴바
                                int colorPrimary = p.getMainColor(getResources().getColor(R.color.primary));
                                // Sets the content scrim again to the same main color that
                                // applyScrimColors used.
                                collapsingToolbarLayout.setContentScrimColor(colorPrimary);

                            }
                        });

            }
        });



        // 카드리스트
        layoutManager = new LinearLayoutManager(this);
        // The layout manager and adapters are attached over the empty list so both views are ready
        // before the first response.
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.scrollToPosition(0);

        adapter = new BoardingAdapter2(this, boardingList);
        mRecyclerView.setAdapter(adapter);
        // 1 is the vertical orientation, which gives a divider between rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        // 회원별 정보
        mListView.setAdapter(new BoardingAdapter(this, boardingList));
        mListView.setNestedScrollingEnabled(true);

        // Login starts last, after the views and adapters exist, because its completion fills
        // them.
        startLogin();
    }

    @Override
    public boolean onOperationComplete(String key, OperationResult result) {
        AppLog.d("[onOperationComplete] {key: %s,   result: %s}", key, result.isOk());
        // The progress bar is hidden for any completed operation, not only for the login.
        mProgressBar.setVisibility(View.GONE);

        // Returns true for OP_LOGIN to mark it handled and false for any other key.
        if("OP_LOGIN".equals(key)) {
            if (result.isOk()) {

                Bundle resultBundle = result.getData();
                ApiLoginResult apiLoginResult = resultBundle.getParcelable("login_result");
                UserSession session = UserSession.getInstance();

                // Copies the login result into the session. hasCards is true when the count is
                // above zero; for example, a count of 2 gives true.
                session.setUserNo(apiLoginResult.getUserNo());
                session.setCompanyName(apiLoginResult.getCompanyName());
                session.setHasCards(apiLoginResult.getCount() > 0);
                session.setServiceType(apiLoginResult.getServiceType());
                session.setOption1(apiLoginResult.getOption1());
                session.setOption3(apiLoginResult.getOption3());
                session.setTextGeo(apiLoginResult.getTextGeo());

                // The application-wide card list is replaced only when the count is positive; with
                // a count of 0 the previous items stay, and the empty check below decides whether
                // to go on.
                if (apiLoginResult.getCount() > 0) {
                    MyApplication.getInstance().items.clear();
                    MyApplication.getInstance().items.addAll(apiLoginResult.getUserInfo());
                }

                String userNo = session.getUserNo();
                String certKey = session.getCertKey();

                // Login success
                if (MyApplication.getInstance().items.isEmpty()) {
                    // With no cards, the session is stored but the header and lists stay empty.
                    return true;
                }
                // Only the first card is shown, and its tag id is the one used for the history
                // request.
                BoardingCard cardInfo = MyApplication.getInstance().items.get(0);
                mCardno.setText(cardInfo.getCardNo());
                mCompanyname.setText(cardInfo.getCompanyName());
                mTagUser.setText(cardInfo.getUserName());

                fetchBoardingList(userNo, certKey, cardInfo.getTagId());
            }
            else {
                AppLog.e("[onOperationComplete]: result=error, key= %s", key);
                // When the login fails, a long toast is shown and the activity closes.
                Toast.makeText(BoardingListActivity.this, R.string.op_timeout_error, Toast.LENGTH_LONG).show();

                Throwable throwable = result.getError();
                if(throwable != null) {
                    throwable.printStackTrace();
                }
                finish();

            }
            return true;
        }
        return false;
    }

    @Override
    public void onOperationPending(String key) {
        AppLog.d("[onOperationPending]: {key:" + key + "}");
    }

    /**
     * Reads the push preferences, which default to notifications on and the destination filter
     * off, gets the push installation id and starts the login with these values.
     */
    private void startLogin() {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        boolean notifyEnabled = sp.getBoolean("key_push_enabled_preference", true);
        boolean destFilterEnabled = sp.getBoolean("key_push_filter_enabled_preference", false);
        String installId = ParseInstallation.getCurrentInstallation().getInstallationId();

        // New operation
        loginExecutor = new OperationExecutor("OP_LOGIN", null, this, false);

        Intent loginIntent = LoginOperation2.newLoginIntent(
                loginUserNo, certKey, installId, loginTag,
                notifyEnabled?1:2,      // 공지사항 알림 별정 (1 알림 및 소리, 2 알림 및 소리 사용안함)
                destFilterEnabled?1:2   // 목적지 알람 설정 (1 사용, 2 사용안함)
        );

        loginExecutor.execute(0, loginIntent);
    }

}
