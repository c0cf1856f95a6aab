/*
 * Map view model that works through attachView: the root view becomes the renderer's marker view,
 * and loadForRequestType then draws for the request type. showMap and showSkyView pass "map" and
 * "skyview" to setRoute.
 */
package app.viewmodel;

import android.app.Application;
import android.location.Location;
import android.view.View;

import java.util.function.Consumer;

import veltabex.RouteInitParams;

public class SkyViewMapViewModel extends BaseMapViewModel {

    public SkyViewMapViewModel(Application application) {
        super(application);
    }

    @Override
    public void attachViews(View rootView, View zoomView, Consumer<Integer> visibilityCallback) {

    }

    @Override
    public void attachView(View mapRootView, Consumer<Integer> callback) {
        super.mapRenderer.setMarkerView(mapRootView);
        super.loadForRequestType(callback);
    }

    @Override
    public void showMap() {
        selectMapType("map");
    }

    @Override
    public void showSkyView() {
        selectMapType("skyview");
    }

    @Override
    public void setRequest(RouteInitParams request, Consumer<Boolean> resultCallback) {
        super.setRequest(request, resultCallback);
    }

    @Override
    public <T> void setMarker(T p) {
        mapRenderer.centerOn(p);
    }

    protected void selectMapType(String mapType) {
        mapRenderer.setRoute(mapType);
    }

    @Override
    public void updateLocation(Location location) {
        if (null == location) return;

        mapRenderer.updateLocation(location);
        // As in the road map, the nearest stop is picked from request.busStops, with a null list
        // turned into an empty one.
        mapRenderer.showNearestStop(location, super.toBusStops(request.busStops));
    }
}
