/*
 * Shows a route on a map using a SkyViewMapViewModel shared at activity level. Creation inflates
 * the binding and passes the activity's route info to the view model. When loading reports true,
 * the map is drawn into the bound map view. Unlike FragmentMapGoogle, its lifecycle overrides only
 * call super and forward nothing to the map view. refreshMap inflates a single view and attaches
 * it with the activity's index-change handler.
 */
package com.renrarex.android.eldavo.busline;

import app.viewmodel.SkyViewMapViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.renrarex.android.eldavo.R;

import app.binding.FragmentMapKakaoBinding;

import app.busline.BaseMapFragment;

public class FragmentMapKakao  extends BaseMapFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireActivity() scopes the view model to the host activity, so it outlives this
        // fragment and is shared with any fragment that asks from the same activity. It throws if
        // the fragment is not attached.
        mapViewModel = new ViewModelProvider(requireActivity()).get(SkyViewMapViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_kakao, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapViewModel.setRequest(busRouteActivity.getRouteInfo(), b -> onLoadingChanged(b));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onLoadingChanged(Boolean b) {
        // A false flag is ignored. The map is drawn only when loading reports true.
        if(!b) return;
        drawMap(binding.mapView);
    }

    @Override
    protected void refreshMap() {
        View mapView = getLayoutInflater().inflate(mapViewModel.getMinZoom(), null);
        // Only one inflated view is attached here, through attachView, with no separate marker
        // view.
        mapViewModel.attachView(mapView, busRouteActivity::onIndexChanged);
    }

    private FragmentMapKakaoBinding binding = null;
}
