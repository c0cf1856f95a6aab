/*
 * Builds the account and menu screen. onCreateView shows the company and login details from the
 * UserSession singleton, binds the push switch to the session, and hides the QnA and auth rows
 * when the session disables them. Taps go to onClick, which either starts another screen or works
 * on the session directly, for example copying the credentials or logging out. The notice badge
 * compares two counters held in the session: onResume shows it and openNotices clears it. Every
 * method reads UserSession.getInstance() when it needs data rather than keeping its own copy.
 */
package app.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.renrarex.android.eldavo.LoginActivity;
import com.renrarex.android.eldavo.MyApplication;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.BoardingPagerActivity;
import com.renrarex.android.eldavo.auth.AuthMainActivity;
import com.renrarex.android.eldavo.common.CommonWebViewActivity;
import com.eldavo.android.mech.db.BusDBContract;
import com.renrarex.android.eldavo.more.AboutActivity;
import com.renrarex.android.eldavo.more.SettingsActivity;
import com.renrarex.android.eldavo.notice.NoticeListActivity;
import com.renrarex.android.eldavo.push.PushBroadcastReceiver;
import com.renrarex.android.eldavo.qna.QuestionListActivity;

import api.ApiConfig;
import appui.AppUtils;
import logging.AppLog;
import session.UserSession;

/**
 * Its host activity may implement Callbacks; the fragment is created through its argument bundle,
 * whose two optional strings are read in onCreate.
 */
public class MoreFragment extends Fragment implements View.OnClickListener {

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private String param1;
	private String param2;

	/**
	 * Held so updateBadge can toggle it later; it stays null until onCreateView runs.
	 */
	private View badgeView;
	/**
	 * Settings as they were when the fragment was created; they are not refreshed while it lives.
	 */
	private String cachedSetting;

	private Callbacks mListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the activity does not implement Callbacks, the cast fails, the exception is swallowed
		// and mListener keeps its previous value.
		try {
			mListener = (Callbacks) activity;
		} catch (ClassCastException e) {

		}
	}

	/**
	 * Sends each registered view id to its action; an id that matches no case does nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.ll_90:
			openBoardingOrAuth();
			break;

		case R.id.ll_20:
			openNotices();
			break;
		case R.id.ll_30:
			openHelp();
			break;
		case R.id.ll_40:
			openAbout();
			break;
		case R.id.ll_50:
			openSettings();
			break;
		case R.id.ll_60:
			openQuestions();
			break;
		case R.id.ll_70:
			openYoutubePlaylist();
			break;
		case R.id.ib_copy_contents:
			copyAccountInfo();
			break;
		case R.id.tv_logout:
			showLogoutDialog();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppLog.debug("[onCreate]");
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			param1 = getArguments().getString(ARG_PARAM1);
			param2 = getArguments().getString(ARG_PARAM2);
		}

		// Snapshot taken once here, before any view exists.
		cachedSetting = UserSession.getInstance().getSettings();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false for attachToRoot leaves it to the framework to add the returned view to
		// container.
		View view = inflater.inflate(R.layout.fragment_more, container, false);
		view.findViewById(R.id.ll_10).setOnClickListener(this);
		view.findViewById(R.id.ll_20).setOnClickListener(this);
		view.findViewById(R.id.ll_30).setOnClickListener(this);
		view.findViewById(R.id.ll_40).setOnClickListener(this);
		view.findViewById(R.id.ll_50).setOnClickListener(this);
		view.findViewById(R.id.ll_60).setOnClickListener(this);
		view.findViewById(R.id.ll_70).setOnClickListener(this);
		view.findViewById(R.id.ll_90).setOnClickListener(this);

		view.findViewById(R.id.ib_copy_contents).setOnClickListener(this);

		final UserSession session = UserSession.getInstance();

		ImageView companylogo = (ImageView) view.findViewById(R.id.iv_companylogo);

		((TextView) view.findViewById(R.id.tv_logout)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.tv_companyname)).setText(session.getCompanyName());
		((TextView) view.findViewById(R.id.tv_userid)).setText(String.format("%s : %s", getText(R.string.user_id), session.getUserId()));
		((TextView) view.findViewById(R.id.tv_certkey)).setText(String.format("%s : %s", getText(R.string.cert_key), session.getCertKey()));

		// The switch starts from the session's stored push flag, and each toggle writes straight
		// back to the session, with no confirmation step.
		Switch switchWidget = (Switch) view.findViewById(R.id.switch1);
		switchWidget.setChecked(session.isPushEnabled());
		switchWidget.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton view, boolean isChecked) {
				session.setPushEnabled(isChecked);
			}
		});
		badgeView = view.findViewById(R.id.tv_badge132);

		// GONE rather than INVISIBLE, so a hidden row leaves no gap in the layout.
		if (!session.isQnaEnabled()) {
			view.findViewById(R.id.ll_60).setVisibility(View.GONE);
		}

		if (!session.isAuthEnabled()) {
			view.findViewById(R.id.ll_90).setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the activity reference so the fragment does not keep a detached activity alive.
		mListener = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to this screen, so coming back from the notice list (which marked
		// the badge as seen) hides the badge.
		updateBadge();
	}

	/*
	******** private methods
	 */

	private void openHelp() {
		Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
		intent.putExtra(Intent.EXTRA_TITLE, AppUtils.getStringById(R.string.text_help));
		// The prefix is joined directly to the page name, so it must end with its own separator.
		intent.putExtra("EXTRA_WEB_VIEW_TARGET_URL", ApiConfig.getUrlPrefix() + "faq_mobile");
		startActivity(intent);
	}

	private void openAbout() {
		Intent intent = new Intent(getActivity(), AboutActivity.class);
		intent.putExtra("KEY_TITLE", "정보");
		startActivity(intent);
	}

	private void openQuestions() {
		startActivity(new Intent(getActivity(), QuestionListActivity.class));
	}

	private void openNotices() {
		UserSession session = UserSession.getInstance();
		// Marks the current badge value as seen before the list opens; when this fragment resumes,
		// updateBadge finds the two equal and hides the badge.
		session.setLastSeenBadge(session.getCurrentBadge());
		Intent intent = new Intent(getActivity(), NoticeListActivity.class);
		intent.putExtra("extra_title", AppUtils.getStringById(R.string.text_notice));
		intent.putExtra("extra_board", "1");
		startActivity(intent);
	}

	private void openSettings() {
		Intent intent = new Intent(getActivity(), SettingsActivity.class);
		intent.putExtra("KEY_TITLE", AppUtils.getStringById(R.string.text_setting));
		startActivity(intent);
	}

	/**
	 * Order of teardown: session, then default preferences, then the Parse installation's push
	 * channels (saved asynchronously, so the login screen may appear before the save finishes),
	 * then pending notifications and the bus database. Only after that does it start the login
	 * screen and finish the host activity.
	 */
	private void logout(DialogInterface dialog, int which) {
		UserSession.getInstance().clear();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		prefs.edit().clear().apply();
		ParseObject installation = ParseInstallation.getCurrentInstallation();
		installation.remove("channels");
		installation.saveInBackground();
		PushBroadcastReceiver.cancelAllNotifications(getActivity());
		BusDBContract.deleteAll();
		// 로그인 화면으로
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// TOP 액티비티를 제외한 모든 액티비티를 종료한다.
		startActivity(intent);
		getActivity().finish();
	}

	private static void cancelDialog(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	private void showLogoutDialog() {
		new AlertDialog.Builder(getActivity())
			.setMessage(R.string.dialog_message_logout)
			.setPositiveButton(R.string.button_text_logout, (dialog, which) -> logout(dialog, which))
			.setNegativeButton(R.string.button_text_logout_cancel, (dialog, which) -> cancelDialog(dialog, which))
			.create().show();
	}

	/**
	 * Tries the YouTube app first by pinning the package; if that app is missing, the platform
	 * throws ActivityNotFoundException and the catch opens the same link with any app that views
	 * web URLs. Both attempts start from MyApplication rather than this fragment, and both set
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	private void openYoutubePlaylist() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse("https://m.youtube.com/playlist?list=PLAYLIST_ID_PLACEHOLDER"));
			intent.setPackage("com.google.android.youtube");
			MyApplication.getInstance().startActivity(intent);
		}
		catch (android.content.ActivityNotFoundException ex) {
			Uri uri = Uri.parse("https://m.youtube.com/playlist?list=PLAYLIST_ID_PLACEHOLDER");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MyApplication.getInstance().startActivity(intent);
		}

	}

	private void copyAccountInfo() {
		final UserSession session = UserSession.getInstance();
		ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		// Produces "<app name> <login note>", a blank line, then "<user id label> : <id>" and
		// "<cert key label> : <key>" on their own lines, the same label format the screen shows.
		String contents = String.format("%s %s\n\n%s : %s\n%s : %s",
				getText(R.string.app_name),
				getText(R.string.account_information_need_to_log_in),
				getText(R.string.user_id),
				session.getUserId(),
				getText(R.string.cert_key),
				session.getCertKey());
		clipboard.setPrimaryClip(ClipData.newPlainText("label", contents));
		Toast.makeText(getActivity(), getText(R.string.your_account_information_has_been_copied), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Public so the host can refresh the badge as well. The badge shows only when a current value
	 * exists (-1 means none) and differs from the last one seen. For example, last 5 and current 7
	 * shows it; after openNotices both are 7 and it is hidden. INVISIBLE keeps the badge's space
	 * in the layout.
	 */
	public void updateBadge() {
		UserSession session = UserSession.getInstance();
		int last = session.getLastSeenBadge();
		int current = session.getCurrentBadge();

		boolean visible = false;
		if (current != -1 && current != last) visible = true;

		// The null check covers calls made before onCreateView has set badgeView.
		if (badgeView != null) badgeView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public interface Callbacks {

	}

	private void openBoardingOrAuth() {
		UserSession session = UserSession.getInstance();
		// A logged-in user goes straight to the boarding pager; anyone else is sent to
		// authentication first, with the auth type given as an extra.
		if (session.isLoggedIn()) {
			startActivity(new Intent(getActivity(), BoardingPagerActivity.class));
		} else {
			Intent intent = new Intent(getActivity(), AuthMainActivity.class);
			intent.putExtra("AUTH_TYPE", "TYPE_ANSIM");
			startActivity(intent);
		}
	}
}
