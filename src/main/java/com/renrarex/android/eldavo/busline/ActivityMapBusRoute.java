/*
 * Shows one bus route on a map with a bottom sheet of stops and a progress header, driven by two
 * ViewModels. onCreate binds the layout, loads Intent extras into MapHomeViewModel and hands its
 * routeParams to RouteDetailViewModel, then registers observers and click listeners. The extras
 * must be read first because observeViewModel branches on routeParams.routeMapType. View state
 * flows from LiveData into views, while clicks and the public methods write back into the
 * ViewModels. Tracking stops in onPause and restarts with the hasVehicles value when the map
 * reports loaded, and on resume or after the bottom layout fades out once onIndexChanged has set
 * routeRefreshed.
 */
package com.renrarex.android.eldavo.busline;

import app.binding.MapHomeBinding;
import app.viewmodel.MapHomeViewModel;
import app.viewmodel.RouteDetailViewModel;
import veltabex.RouteInitParams;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import callback.PermissionListener;
import adapter.BusStopListAdapter;
import permission.PermissionRequest;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;
import com.renrarex.android.eldavo.common.CommonWebViewActivity;
import com.renrarex.android.eldavo.favorites.DaumRoadViewActivity;
import com.renrarex.android.eldavo.mech.net.BusStop;

import logging.AppLog;

import java.util.List;
import java.util.function.Consumer;

import mapprovider.MapProviderFragment;

/**
 * 노선정보 Activity
 */
public class ActivityMapBusRoute extends AnsimBaseActivity {

	/**
	 * Created from bottomSheetFrame in setupBottomSheet; setSheetState skips any state that
	 * arrives while this is still null.
	 */
	private BottomSheetBehavior<View> bottomSheetBehavior;
	private MapHomeBinding            binding;
	private MapHomeViewModel          mapViewModel;
	private RouteDetailViewModel      busStopViewModel;
	/**
	 * Stays null when the map container holds no fragment; switchMapProvider calls into it, so the
	 * container must hold a MapProviderFragment before a mapType value is delivered.
	 */
	private MapProviderFragment       mapFragment;
	/**
	 * Null when the activity has no support action bar; setTitleText then drops every title.
	 */
	private ActionBar                 actionBar;

	public ActivityMapBusRoute() {
		binding = null;
		mapViewModel = null;
		busStopViewModel = null;
		mapFragment = null;
		actionBar = null;
	}

	/**
	 * 화면에서 사용하는 변수들을 초기화 한다.
	 */
	private void initViews() {

		//  LiveData 관찰 설정
		observeViewModel(this);

		//  BottomSheet 설정
		setupBottomSheet();

		//  MapFragment 찾기
		findMapFragment();

		//  버튼 설정
		setupBottomButtons();
		// LiveData delivers to the observers registered above only once the activity is started,
		// after onCreate returns, so switchMapProvider sees the mapFragment found by
		// findMapFragment and setSheetState sees the behavior from setupBottomSheet.
		setupRoadViewButton();
		setupMapButtons();
	}

	/**
	 * 버튼의 클릭 이벤트 처리 설정
	 */
	private void setupBottomButtons() {
		// shareButton opens the schedule, refreshButton calls showToggleResult(true) and
		// favoriteButton calls showToggleResult(false).
		binding.buslineBottom.shareButton.setOnClickListener(this::onScheduleClicked);
		binding.buslineBottom.refreshButton.setOnClickListener(this::onLocationOnClicked);
		binding.buslineBottom.favoriteButton.setOnClickListener(this::onLocationOffClicked);
	}

	private void setupBottomSheet() {
		// BottomSheetBehavior.from throws unless bottomSheetFrame carries a BottomSheetBehavior in
		// a CoordinatorLayout.
		bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetFrame);
		// The sheet starts hidden; the request goes through the ViewModel, and the sheetState
		// observer applies it to the behavior.
		setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);

		//  로드뷰 버튼
		binding.bottomSheet.roadviewButton.setOnClickListener(this::onRoadViewClicked);
	}

	private void setupMapButtons() {
		// The left and right map buttons set the ViewModel refresh interval to 2000 and 3000.
		binding.leftButton.setOnClickListener(this::onInterval2000Clicked);
		binding.rightButton.setOnClickListener(this::onInterval3000Clicked);
	}

	/**
	 * 새로고침 버튼 설정
	 */
	private void setupRoadViewButton() {
		binding.headerRightRefresh.refreshLayout.setOnClickListener(this::onRefreshClicked);
	}

	/**
	 * 계통 등 정보를 읽는다.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		// Without an Intent the ViewModels get no extras and bindRequest is never called.
		if( null == intent ) {
			return;
		}

		Bundle extras = intent.getExtras();
		mapViewModel.readExtras(extras);
		// routeParams is filled by readExtras, so this call must come after it.
		busStopViewModel.bindRequest(mapViewModel.routeParams);
	}

	/**
	 * 액션바(헤더) 설정
	 */
	private void setupToolbar() {
		setSupportActionBar(binding.topBar.toolbar);
		actionBar = getSupportActionBar();
		// With no support action bar the navigation listener is not set and actionBar stays null.
		if( null == actionBar ) {
			return;
		}
		binding.topBar.toolbar.setNavigationOnClickListener(this::onNavigateUpClicked);
	}

	/**
	 * Chooses the buttons for a map mode: 1000 and 1020 show the road view button and hide the
	 * ViewModel buttons, 1010 does the reverse, 1030 hides both, and any other value leaves
	 * visibility unchanged.
	 */
	private void updateMapSelector(int mapViewType) {
		switch( mapViewType ) {
			case 1000 :
			case 1020 : {
				binding.bottomSheet.roadviewButton.setVisibility(View.VISIBLE);
				busStopViewModel.setButtonVisibility(View.GONE);
				break;
			}

			case 1010 : {
				binding.bottomSheet.roadviewButton.setVisibility(View.GONE);
				busStopViewModel.setButtonVisibility(View.VISIBLE);
				break;
			}

			case 1030 : {
				binding.bottomSheet.roadviewButton.setVisibility(View.GONE);
				busStopViewModel.setButtonVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * 오류 메시지 표시
	 * @param errorKey 에러키
	 */
	private void updateErrorView(@NonNull Integer errorKey) {
		// -1 means no error, so the content shows and the message hides. Any other value goes to
		// setText(int), so it must be a string resource id.
		if( -1 == errorKey ) {
			binding.contentFrame.setVisibility(View.VISIBLE);
			binding.messageLayout.setVisibility(View.GONE);
		} else {
			binding.contentFrame.setVisibility(View.GONE);
			binding.messageText.setText(errorKey);
			binding.messageText.setVisibility(View.VISIBLE);
			binding.messageLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 안내 표시 설정
	 * @param messageTitle 메시지 내용
	 */
	private void updateNoBusView(@NonNull Integer messageTitle) {
		// The question mark text hides only for codes 1030 and 9999; for example 1000 gives
		// visible = true.
		boolean visible = (1030 != messageTitle && 9999 != messageTitle);
		binding.questionMarkText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 정보를 화면에 보여줍니다.
	 */
	private void observeViewModel(LifecycleOwner lifecycleOwner) {
		mapViewModel.title.observe(lifecycleOwner, this::setTitleText);
		mapViewModel.mapMode.observe(lifecycleOwner, this::updateMapSelector);
		
		//  맵 타입 그리기
		observeMapType(lifecycleOwner);
		observeMapVisibility(lifecycleOwner);

		// For routeMapType 1030 only the title, map mode, map type and map-loaded observers are
		// registered; sheet state, count texts, progress and bus stop status are never observed.
		if( 1030 == mapViewModel.routeParams.routeMapType ) {
			return;
		}

		observeMapState(lifecycleOwner);
		observeBusStopState(lifecycleOwner);
	}

	private void refreshBusRoute(@NonNull Boolean refresh) {
		// Only a true emission restarts tracking; a false emission changes nothing.
		if( !refresh ) {
			return;
		}

		//  재시작
		busStopViewModel.setTrackingActive(busStopViewModel.hasVehicles);
	}

	private void observeMapVisibility(LifecycleOwner lifecycleOwner) {
		mapViewModel.mapLoaded.observe(lifecycleOwner, this::refreshBusRoute);
	}

	private void observeMapState(LifecycleOwner lifecycleOwner) {
		//  상태 설정
		mapViewModel.sheetState.observe(lifecycleOwner, this::setSheetState);

		//  표시 설정
		mapViewModel.firstCountVisibility.observe(lifecycleOwner, binding.bottomSheet.busStopNameText::setVisibility);
		mapViewModel.secondCountVisibility.observe(lifecycleOwner, binding.bottomSheet.busStopAddressText::setVisibility);
		//  텍스트 설정
		mapViewModel.firstCountText.observe(lifecycleOwner, binding.bottomSheet.busStopNameText::setText);
		mapViewModel.secondCountText.observe(lifecycleOwner, binding.bottomSheet.busStopAddressText::setText);

		//  진행표시
		observeProgress(lifecycleOwner);

		// favoriteButton starts hidden; toggleErrorLayout can show it later.
		binding.buslineBottom.favoriteButton.setVisibility(View.GONE);
		// A true toggleState hides refreshButton, and false shows it.
		mapViewModel.toggleState.observe(lifecycleOwner, this::setBottomSheetVisible);
	}

	/**
	 * 상태 표시 관찰
	 */
	private void observeBusStopState(LifecycleOwner lifecycleOwner) {
		int mapViewType = mapViewModel.viewType;
		// The status text, error view and no-bus marker are bound only for view type 1000.
		if( 1000 != mapViewType ) {
			return;
		}

		busStopViewModel.infoText.observe(lifecycleOwner, binding.headerRightRefresh.busStateText::setText);
		busStopViewModel.errorMessage.observe(lifecycleOwner, this::updateErrorView);
		busStopViewModel.eventStateCode.observe(lifecycleOwner, this::updateNoBusView);
		observeProgress(lifecycleOwner);
	}

	private void observeProgress(LifecycleOwner lifecycleOwner) {
		int mapViewType = mapViewModel.viewType;
		// Progress LiveData goes to the header ring for view type 1000 and to the bottom ring for
		// 1010; other types get no progress display.
		if( 1000 == mapViewType ) {
			//   진행 표시, 진행율
			busStopViewModel.timerVisibility.observe(lifecycleOwner, binding.headerRightRefresh.ringProgressText::setVisibility);
			busStopViewModel.actionVisibility.observe(lifecycleOwner, binding.headerRightRefresh.ringProgressBar::setVisibility);
			busStopViewModel.progressPercent.observe(lifecycleOwner, binding.headerRightRefresh.ringProgressBar::setProgress);
			busStopViewModel.remainingSeconds.observe(lifecycleOwner, binding.headerRightRefresh.ringProgressText::setText);
		} else if( 1010 == mapViewType ) {
			// For 1010 the bottom action layout is hidden first, and the end of that fade-out can
			// restart tracking.
			animateBottomView(false);

			//   진행 표시, 진행율
			busStopViewModel.timerVisibility.observe(lifecycleOwner, binding.buslineBottom.progressText::setVisibility);
			busStopViewModel.actionVisibility.observe(lifecycleOwner, binding.buslineBottom.ringProgress::setVisibility);
			busStopViewModel.progressPercent.observe(lifecycleOwner, binding.buslineBottom.ringProgress::setProgress);
			busStopViewModel.remainingSeconds.observe(lifecycleOwner, binding.buslineBottom.progressText::setText);
		}
	}

	/**
	 * 위치권한을 요청합니다.
	 */
	private void requestLocationPermission() {
		// A grant re-enters requestLocation, which then finds the permission and asks for the
		// current position; a denial closes the activity.
		PermissionListener l = new PermissionListener() {
			@Override
			public void onGranted() {
				AppLog.debug("[checkPermission] permission granted");
				ActivityMapBusRoute.this.requestLocation();
			}

			@Override
			public void onDenied(List<String> deniedPermissions) {
				AppLog.error("[checkPermission] permission denied");
				ActivityMapBusRoute.this.finish();
			}
		};

		// Each message fills a format string with the screen name and the permission name, then
		// adds a blank line and a guide line.
		StringBuilder b = new StringBuilder(String.format(getString(R.string.permission_message_request), getString(R.string.bus_line_map), getString(R.string.location))).append("\n\n").append(getString(R.string.request_allow));
		StringBuilder c = new StringBuilder(String.format(getString(R.string.permission_message_denied), getString(R.string.location), getString(R.string.bus_line_map))).append("\n\n").append(getString(R.string.permission_allow_guide));
		// Both location permissions are requested, while requestLocation later checks only
		// ACCESS_FINE_LOCATION.
		PermissionRequest.create().setListener(l)
				.setSettingsText(getString(R.string.permission_settings))
				.setRationale(b)
				.setDeniedMessage(c)
				.setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).request();
	}

	/**
	 * 인터페이스 상태(문구/버튼) 갱신
	 * @param availableService 상태값
	 */
	private void toggleErrorLayout(boolean availableService) {
		// refreshButton and favoriteButton are shown one at a time: true shows favoriteButton and
		// false shows refreshButton.
		binding.buslineBottom.refreshButton.setVisibility(availableService ? View.GONE : View.VISIBLE);
		binding.buslineBottom.favoriteButton.setVisibility(availableService ? View.VISIBLE : View.GONE);
	}

	/**
	 * 변경 결과를 표시하고 버튼을 갱신합니다.
	 * @param availableService 변경할 상태값
	 */
	private void showToggleResult(boolean availableService) {
		RouteInitParams params = mapViewModel.routeParams;
		// The toast shows whatever text toggleFavorite returns for the route record and number;
		// the buttons are swapped afterwards.
		Toast.makeText(this, busStopViewModel.toggleFavorite(availableService, params.busRouteRecord, params.routeNo), Toast.LENGTH_SHORT).show();

		toggleErrorLayout(availableService);
	}

	/**
	 * 화면 표시시 처리
	 */
	@SuppressLint("RestrictedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both ViewModels are scoped to this activity, so they survive configuration changes.
		mapViewModel = new ViewModelProvider(this).get(MapHomeViewModel.class);
		busStopViewModel = new ViewModelProvider(this).get(RouteDetailViewModel.class);

		//  DataBinding 설정
		binding = DataBindingUtil.setContentView(this, R.layout.activity_map_bus_route);
		// The lifecycle owner lets LiveData expressions in the layout update; setViewModel exposes
		// mapViewModel to them.
		binding.setLifecycleOwner(this);
		binding.setViewModel(mapViewModel);

		//  계통정보 Intent
		readIntentExtras();
		//  Toolbar설정
		setupToolbar();

		//  화면뷰 설정
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Before the map has drawn (routeRefreshed false), resuming leaves tracking off; after
		// that, tracking restarts with hasVehicles.
		if( !mapViewModel.routeRefreshed ) {
			return;
		}

		//  업데이트 재시작
		busStopViewModel.setTrackingActive(busStopViewModel.hasVehicles);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing clears the road view request and stops tracking, so each resume decides afresh.
		mapViewModel.setRoadViewRequested(false);
		busStopViewModel.setTrackingActive(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 시간표 버튼 클릭을 처리합니다.
	 * @param view 뷰
	 */
	private void onScheduleClicked(View view) {
		String url = mapViewModel.getScheduleUrl();
		// An empty or null URL shows a notice; otherwise the web view title is routeName, a space
		// and the detailed_schedule string.
		if( TextUtils.isEmpty(url) ) {
			showToast(getResources().getString(R.string.registered_operation_schedule_information));
		} else {
			openWebView(mapViewModel.routeParams.routeName + " " + getResources().getString(R.string.detailed_schedule), url);
		}
	}

	/**
	 * true 상태로 변경합니다.
	 * @param view 뷰
	 */
	private void onLocationOnClicked(View view) {
		showToggleResult(true);
	}

	/**
	 * false 상태로 변경합니다.
	 * @param view 뷰
	 */
	private void onLocationOffClicked(View view) {
		showToggleResult(false);
	}

	/**
	 * 로드뷰 화면을 표시합니다.
	 * @param view 뷰
	 */
	private void onRoadViewClicked(View view) {
		// The flag is set before the road view activity starts, and onPause clears it once this
		// activity is covered.
		mapViewModel.setRoadViewRequested(true);
		openRoadView();
		mapViewModel.onRoadViewShown();
	}

	/**
	 * @param view 뷰
	 */
	private void onInterval2000Clicked(View view) {
		mapViewModel.setRefreshInterval(2000);
	}

	/**
	 * @param view 뷰
	 */
	private void onInterval3000Clicked(View view) {
		mapViewModel.setRefreshInterval(3000);
	}

	/**
	 * 새로고침을 합니다.
	 * @param view 뷰
	 */
	private void onRefreshClicked(View view) {
		requestLocation();
	}

	/**
	 * 이전 화면으로 반환해 줍니다.
	 * @param view 버튼
	 */
	private void onNavigateUpClicked(View view) {
		onBackPressed();
	}

	/**
	 * NavHostFragment 에서 지도 화면을 찾습니다.
	 */
	private void findMapFragment() {
		// Both casts throw ClassCastException unless the container fragment is a
		// MapProviderFragment; an empty container leaves mapFragment null.
		NavHostFragment navHostFragment = (NavHostFragment)getSupportFragmentManager().findFragmentById(R.id.map_fragment_container);
		if( null == navHostFragment ) {
			return;
		}

		mapFragment = (MapProviderFragment) navHostFragment;
	}

	/**
	 * 노선 시간표 화면을 표시합니다.
	 */
	private void openBusLineSchedule(Bundle b) {
		// The extras bundle comes from the stop list adapter's item click.
		Intent i = new Intent(ActivityMapBusRoute.this, BusLineScheduleActivity.class);
		i.putExtras(b);
		ActivityMapBusRoute.this.startActivity(i);
	}

	/**
	 * 웹뷰 화면을 표시합니다.
	 * @param title 표시할 제목
	 * @param url 표시할 주소
	 */
	private void openWebView(String title, String url) {
		Intent i = new Intent(this, CommonWebViewActivity.class);
		i.putExtra(Intent.EXTRA_TITLE, title);
		// The URL travels under this literal key next to the standard title extra.
		i.putExtra("EXTRA_WEB_VIEW_TARGET_URL", url);
		startActivity(i);
	}

	/**
	 * 로드뷰 화면을 표시합니다.
	 */
	private void openRoadView() {
		Intent i = new Intent(this, DaumRoadViewActivity.class);
		i.putExtras(mapViewModel.getRoadViewExtras());
		startActivity(i);
	}

	/**
	 * MapType 변경을 관찰하고, 지도화면을 내부에서 변경처리하는 함수
	 * @param lifecycleOwner LifecycleOwner
	 */
	private void observeMapType(LifecycleOwner lifecycleOwner) {
		mapViewModel.mapType.observe(lifecycleOwner, this::switchMapProvider);
	}

	/**
	 * MapProvider 등록
	 * @param mapType 처리할 mapType
	 */
	private void switchMapProvider(@NonNull Integer mapType) {
		// 1000 and 1010 each pick a provider id from R.id; any other map type leaves the current
		// provider in place.
		switch( mapType ) {
			case 1000 : {
				mapFragment.setMapProvider(R.id.map_kakao);
				break;
			}

			case 1010 : {
				mapFragment.setMapProvider(R.id.map_google);
				break;
			}
		}
	}

	/**
	 * 타이틀을 설정한다.
	 * @param title 표시할 titleText
	 */
	private void setTitleText(@NonNull String title) {
		if( null == actionBar ) {
			return;
		}

		actionBar.setTitle(title);
	}

	//  BottomSheetBehavior
	/**
	 * 상태 설정
	 * @param state 전달받은 State
	 */
	private void setSheetState(@NonNull @BottomSheetBehavior.State Integer state) {
		// Skips states delivered before setupBottomSheet has created the behavior.
		if( null == bottomSheetBehavior ) {
			return;
		}

		bottomSheetBehavior.setState(state);
	}

	private void setBottomSheetVisible(@NonNull Boolean isVisible) {
		// true hides refreshButton and false shows it.
		binding.buslineBottom.refreshButton.setVisibility(isVisible ? View.GONE : View.VISIBLE);
	}

	/**
	 * BottomSheet 상태 설정
	 * @param state 설정할 상태값
	 */
	@SuppressLint("SwitchIntDef")
	public void setBottomSheetState(@BottomSheetBehavior.State int state) {
		// The state goes through the ViewModel rather than the behavior, so only the sheetState
		// observer applies it; that observer is not registered when routeMapType is 1030.
		mapViewModel.setSheetState(state);
	}

	/**
	 * MapMode 변경
	 * @param mapPageType 변경할 맵타입
	 */
	@SuppressLint("SwitchIntDef")
	public void setMapMode(int mapPageType) {
		mapViewModel.setMapMode(mapPageType);
	}

	/**
	 * BusStop 정보를 불러옵니다.
	 * @param routeInfo 정류장 정보
	 */
	public void loadBusStops(BusStop routeInfo) {
		// The ViewModel calls back with the loaded list, which fills the sheet and expands it.
		Consumer<List> lambda = (Consumer<List>)(busStops) -> setBusStopList(busStops);
		mapViewModel.loadBusStops(routeInfo, lambda);
	}

	/**
	 * 버스 정류장 목록을 설정합니다. BottomSheet
	 * @param o BusStopList
	 */
	private void setBusStopList(List o) {
		// Each list gets a new adapter; tapping a stop opens its schedule with the bundle the
		// adapter supplies.
		BusStopListAdapter adapter = new BusStopListAdapter(o);
		adapter.setOnItemClickListener((Bundle b) -> { openBusLineSchedule(b); });
		binding.bottomSheet.recyclerView.setAdapter(adapter);
		setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED);
	}

	/**
	 * ViewModel에 데이터를 전달합니다.
	 * @param o mapPageData
	 */
	public void setRouteData(Object o) {
		mapViewModel.setRouteData(o);
	}

	/**
	 * 버튼레이아웃을 애니메이션과 함께 표시한다.
	 * @param visible 표시여부
	 */
	public void animateBottomView(boolean visible) {
		// The fade length is the platform short animation time.
		final int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);

		if( visible ) {
			// Showing the layout first hides the ViewModel buttons.
			busStopViewModel.setButtonVisibility(View.GONE);
		}
		// Visibility changes at once, before the alpha animation starts; the end callback sets it
		// again.
		binding.buslineBottom.actionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		binding.buslineBottom.actionLayout.animate().setDuration(duration).alpha(visible ? 1.0f : 0.0f)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						binding.buslineBottom.actionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
						if( visible ) {
							return;
						}

						// Only a finished fade-out restarts tracking, and only after the route has
						// been drawn.
						if( !mapViewModel.routeRefreshed ) {
							return;
						}

						//  업데이트 재시작
						busStopViewModel.setTrackingActive(busStopViewModel.hasVehicles);
					}
				});
	}

	/**
	 * 새로고침.
	 */
	public void requestLocation() {
		//region 설정안됨
		if( !mapViewModel.isLocationEnabled() ) {
			// With location services off, the dialog offers settings or cancel and no position is
			// requested; nothing retries automatically.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.location_enable_setting_message)
					.setPositiveButton(R.string.ok, (dialog, id) -> openLocationSettings(dialog, id))
					.setNegativeButton(R.string.cancel, (dialog, id) -> cancelDialog(dialog, id));

			AlertDialog dialog = builder.create();
			dialog.show();
			return;
		}
		//endregion

		Consumer<Location> locationConsumer = mapViewModel::updateLocation;

		// When the permission is held, the position arrives through mapViewModel.updateLocation.
		if( PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ) {
			mapViewModel.requestCurrentLocation(locationConsumer);
		} else {
			requestLocationPermission();
		}
	}

	/**
	 * 설정창을 엽니다.
	 * @param dialog 활성화된 다이얼로그
	 * @param id 아이디
	 */
	private void openLocationSettings(DialogInterface dialog, int id) {
		// The dialog is dismissed after the settings screen starts; returning does not run
		// requestLocation again.
		startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		dialog.dismiss();
	}

	/**
	 * 다이얼로그 닫기
	 * @param dialog 활성화된 다이얼로그
	 * @param id 아이디
	 */
	private static void cancelDialog(DialogInterface dialog, int id) {
		dialog.cancel();
	}

	/**
	 * 노선 정보를 반환합니다.
	 * @return RouteInitParams
	 */
	public RouteInitParams getRouteInfo() {
		// Returns null until onCreate has created the ViewModel.
		if( null == mapViewModel ) {
			return null;
		}

		return mapViewModel.routeParams;
	}

	/**
	 * @return Boolean
	 */
	public LiveData<Boolean> getLoadingLiveData() {
		// These accessors expose ViewModel state to callers and need mapViewModel, so they are
		// valid only after onCreate.
		return mapViewModel.mapLoaded;
	}

	public LiveData<Location> getLocationLiveData() {
		return mapViewModel.location;
	}

	public LiveData<Boolean> getPermissionLiveData() {
		return mapViewModel.permissionGranted;
	}

	public RouteDetailViewModel getBusStopViewModel() {
		return busStopViewModel;
	}

	public LiveData<Boolean> getBusStopLiveData() {
		return busStopViewModel.loading;
	}

	public LiveData<Boolean> getRefreshLiveData() {
		return mapViewModel.refresh;
	}

	public boolean isRouteRefreshed() {
		return mapViewModel.routeRefreshed;
	}

	/**
	 * A map fragment reports each drawing step (0 route or tag, 1 stops, 2 buses): the route is
	 * on the map, so tracking restarts from then on in onResume.
	 * @param index the step drawn
	 */
	public void onIndexChanged(Integer index) {
		mapViewModel.routeRefreshed = true;
	}

	/**
	 * BottomSheet 표시시 숨깁니다.
	 */
	@Override
	public void onBackPressed() {

		// When the ViewModel reports the sheet disabled, Back always gets default handling.
		if( !mapViewModel.isBottomSheetEnabled() ) {
			super.onBackPressed();
			return;
		}

		// A sheet in any state other than hidden is hidden and the press is consumed; the next
		// Back leaves the screen.
		if( BottomSheetBehavior.STATE_HIDDEN != bottomSheetBehavior.getState() ) {
			setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
			return;
		}

		super.onBackPressed();
	}

}
