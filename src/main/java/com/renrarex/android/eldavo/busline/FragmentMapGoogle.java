/*
 * Shows a route on an embedded map view backed by a RoadMapViewModel. onCreateView creates the
 * view model and inflates the data-binding layout. onViewCreated forwards creation to the map view
 * and hands the activity's route info to the view model, whose callback draws the map once loading
 * reports true. The lifecycle overrides forward resume, pause, destroy and low-memory events to
 * the map view. refreshMap inflates two views and attaches them to the view model together with
 * the activity's index-change handler.
 */
package com.renrarex.android.eldavo.busline;

import app.viewmodel.RoadMapViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.renrarex.android.eldavo.R;

import app.binding.FragmentMapGoogleBinding;

import app.busline.BaseMapFragment;

public class FragmentMapGoogle extends BaseMapFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProvider(this) scopes the view model to this fragment, so each fragment
        // instance gets its own.
        mapViewModel = new ViewModelProvider(this).get(RoadMapViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map_google, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The map view receives onCreate with the saved state before the route request can lead to
        // drawMap using it.
        binding.mapView.onCreate(savedInstanceState);
        mapViewModel.setRequest(busRouteActivity.getRouteInfo(), b -> onLoadingChanged(b));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    private void onLoadingChanged(Boolean b) {
        // A false flag is ignored. The map is drawn into the bound map view only when loading
        // reports true.
        if(!b) return;
        drawMap(binding.mapView);
    }

    @Override
    protected void refreshMap() {
        // The layout resource id comes from mapViewModel.getMinZoom(). Both views are inflated
        // without a parent and handed to the view model.
        View mapView = getLayoutInflater().inflate(mapViewModel.getMinZoom(), null);
        View markView = getLayoutInflater().inflate(R.layout.layout_direction_marker_google, null);
        mapViewModel.attachViews(mapView, markView, busRouteActivity::onIndexChanged);
    }

    private FragmentMapGoogleBinding binding = null;
}
