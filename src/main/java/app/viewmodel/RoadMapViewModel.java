/*
 * Map view model that works through attachViews. With no zoom view, the root is given to the
 * renderer as the marker view. Otherwise the renderer is cast to GoogleMapController, which needs
 * that engine, and both views are handed over. Either way, loadForRequestType then draws for the
 * request type.
 */
package app.viewmodel;

import android.app.Application;
import android.location.Location;
import android.view.View;

import java.util.function.Consumer;

import app.busmap.GoogleMapController;
import veltabex.RouteInitParams;

public class RoadMapViewModel extends BaseMapViewModel {

    public RoadMapViewModel(Application application) {
        super(application);
    }

    @Override
    public void attachView(View root, Consumer<Integer> visibilityCallback) {
    }

    @Override
    public void attachViews(View rootView, View zoomView, Consumer<Integer> visibilityCallback) {

        if (null == zoomView) mapRenderer.setMarkerView(rootView);
        else ((GoogleMapController) mapRenderer).setViews(rootView, zoomView);

        super.loadForRequestType(visibilityCallback);
    }

    @Override
    public void showMap() {
        selectMapType("1");
    }

    @Override
    public void showSkyView() {
        selectMapType("2");
    }

    @Override
    public void setRequest(RouteInitParams request, Consumer<Boolean> resultCallback) {
        super.setRequest(request, resultCallback);
    }

    @Override
    public <T> void setMarker(T p) {
        mapRenderer.centerOn(p);
    }

    protected void selectMapType(String type) {
        mapRenderer.setRoute(type);
    }

    @Override
    public void updateLocation(Location location) {
        if (null == location) return;

        mapRenderer.updateLocation(location);
        // The nearest stop is chosen among request.busStops, converted with toBusStops so that a
        // null list becomes empty.
        mapRenderer.showNearestStop(location, toBusStops(request.busStops));
    }
}
