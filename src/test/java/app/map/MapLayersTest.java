/*
 * Drives the route map in Robolectric from a route request to a drawn map, then checks the stop,
 * path and bus labels, a tap, the fit to the user's position and the switch of map type. A second
 * test checks the run-window trail that BusDataRepository loads, and a third checks the state and
 * event-type code tables. Each async step reports through a callback that sets a flag or fills a
 * list, and serve is given a condition on it before the next step reads the results. Order
 * matters: the request loads before showItemOnMap, and the map is ready before the views are
 * attached and the labels are read.
 */
package app.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.LocalBusServer.serve;

import android.app.Application;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.eldavo.android.mech.db.TBLRUNSTATERecord;
import com.kakao.vectormap.KakaoMap;
import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.MapType;
import com.kakao.vectormap.MapView;
import com.kakao.vectormap.label.Label;
import com.kakao.vectormap.route.RouteLineSegment;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.model.Finepoint;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.busmap.BaseMapController;
import app.viewmodel.SkyViewMapViewModel;
import codes.EventStateCodes;
import codes.EventTypeCodes;
import server.WithBusServer;
import veltabex.RouteInitParams;

/** The map layers as the route map joins them: view model, controller, renderer, repository, the stand-in server and the Kakao map stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapLayersTest extends WithBusServer {

    /**
     * Returns the labels the named layer holds at the moment of the call, so the assertions see
     * what the controller placed there.
     */
    private static List<Label> labels(KakaoMap map, String layer) {
        return map.getLabelManager().getLayer(layer).getLabels();
    }

    @Test
    public void circularRouteDrawsItsStopsPathAndBusThenFitsTheNearestStopAndSwitchesToSkyView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putInt("route_map_type", 1010);
        extras.putString("userno", "1001");
        extras.putString("routeno", "10");
        SkyViewMapViewModel viewModel = new SkyViewMapViewModel(app);
        // A one-element array lets the lambda set the flag that serve's condition then reads.
        boolean[] loaded = {false};
        viewModel.setRequest(new RouteInitParams(extras), ok -> loaded[0] = ok);
        serve(() -> loaded[0]);

        MapView mapView = new MapView(app);
        boolean[] ready = {false};
        // showItemOnMap runs only after the request has loaded, which is why serve waits above; it
        // reports through ready once the map side is set up.
        viewModel.showItemOnMap(mapView, ok -> ready[0] = ok);
        serve(() -> ready[0]);
        List<Object> selected = new ArrayList<>();
        // The listener keeps what onSelect hands on, so the tap check below can find the tapped
        // label.
        viewModel.setMapListener(new BaseMapController.MapEventListener() {
            @Override
            public <T> void onSelect(T overlayItem) {
                selected.add(overlayItem);
            }

            @Override
            public void onClick() {
            }
        });
        LayoutInflater inflater = LayoutInflater.from(app);
        // releaseView gets a view inflated from the id that getMaxZoom returns, and attachView
        // gets one from getMinZoom; attachView reports each drawn index into drawn, and the wait
        // lasts until both 0 and 2 have arrived.
        viewModel.releaseView(inflater.inflate(viewModel.getMaxZoom(), null));
        List<Integer> drawn = new ArrayList<>();
        viewModel.attachView(inflater.inflate(viewModel.getMinZoom(), null), drawn::add);
        serve(() -> drawn.contains(0) && drawn.contains(2));

        KakaoMap map = mapView.getMap();
        List<Label> stops = labels(map, "KAKAO_MAP_V2_BUS_STOP_MARKER_LAYER");
        // Three stop labels are expected, and each label's tag is the TBLBUSSTOPRecord it was
        // drawn from.
        assertEquals(3, stops.size());
        assertEquals("역삼공원", ((TBLBUSSTOPRecord) stops.get(1).getTag()).getBUSSTOPNAME());
        // The path is the first route line, and its segment must hold five points drawn in red.
        RouteLineSegment line = map.getRouteLineManager().getLayer().getRouteLines().get(0).getSegment();
        assertEquals(5, line.getPoints().size());
        assertEquals(Color.RED, line.getStyle().getColor());
        List<Label> buses = labels(map, "KAKAO_MAP_V2_BUS_MARKER_LAYER");
        assertEquals(1, buses.size());
        // The one bus label sits at latitude 37.5041, the same latitude as the stop that the fit
        // below picks.
        assertEquals(37.5041, buses.get(0).getPosition().latitude, 1e-9);

        // a tap on a stop raises it above the others and hands it on
        map.clickLabel(stops.get(2));
        // A click sets the tapped label's rank to 1, and the same label is the first one handed to
        // onSelect.
        assertEquals(1, stops.get(2).getRank());
        assertEquals(stops.get(2), selected.get(0));

        // the user's pin, moved on each fix, then the camera fits the user and the nearest stop (역삼공원)
        Location here = new Location("gps");
        here.setLatitude(37.5040);
        here.setLongitude(127.0425);
        viewModel.updateLocation(here);
        // A second fix at the same place must move the one pin rather than add another, so the
        // layer still holds a single label.
        viewModel.updateLocation(here);
        assertEquals(1, labels(map, "KAKAO_MAP_V2_CURRENT_POSITION_MARKER").size());
        // The fit has two points, and the second is the stop at 37.5041, 127.0421, which is 0.0001
        // of latitude and 0.0004 of longitude from the user's 37.5040, 127.0425.
        LatLng[] fit = map.getCameraUpdate().getFitPoints();
        assertEquals(2, fit.length);
        assertArrayEquals(new double[]{37.5041, 127.0421}, new double[]{fit[1].latitude, fit[1].longitude}, 1e-9);

        // showSkyView and showMap change the map type at once, so each is checked right after the
        // call with no wait.
        viewModel.showSkyView();
        assertEquals(MapType.SKYVIEW, map.getMapViewInfo().getMapType());
        viewModel.showMap();
        assertEquals(MapType.NORMAL, map.getMapViewInfo().getMapType());
    }

    @Test
    public void finepointsOfTheRunWindowComeFromTheServerAndAnUnknownCarGivesNone() throws Exception {
        TBLBUSROUTERecord route = new TBLBUSROUTERecord();
        route.setBUSSTOPTIMESTART("08:00");
        route.setBUSSTOPTIMEEND("08:15");
        TBLRUNSTATERecord ended = new TBLRUNSTATERecord();
        ended.setBUSEVENTSTATE("종료");
        // ended at 08:00: the window is 07:55:00 to 08:05:00, which holds two of the car's three points
        ended.setEVENTTIME(new LocalDate().toDateTimeAtStartOfDay().plusMinutes(8 * 60).getMillis());
        BusDataRepository repository = new BusDataRepository(RuntimeEnvironment.getApplication());
        List<List<Finepoint>> results = new ArrayList<>();
        // Both loads run together: car 7001 has points and car 9999 does not. Each result lands in
        // results, so the wait needs two entries.
        repository.loadPath("7001", new ArrayList<>(), route, ended, results::add);
        repository.loadPath("9999", new ArrayList<>(), route, ended, results::add);
        serve(() -> results.size() == 2);

        // The two callbacks can arrive in either order, so the trail is whichever result is
        // non-null, and the other must be null.
        List<Finepoint> trail = results.get(0) != null ? results.get(0) : results.get(1);
        assertEquals(2, trail.size());
        assertEquals(37.5025, trail.get(1).getLat(), 1e-9);
        assertTrue(results.contains(null));
    }

    @Test
    public void runStateAndEventTypeCodes() {
        // codeOf and toStateCode map a state label to its code, and null gives 9999; 9999 has no
        // label resource, which labelResOf shows as -1.
        assertEquals(1000, EventStateCodes.codeOf("정상"));
        assertEquals(1010, EventStateCodes.toStateCode("지연"));
        assertEquals(1020, EventStateCodes.codeOf("대기"));
        assertEquals(1030, EventStateCodes.codeOf("종료"));
        assertEquals(9999, EventStateCodes.codeOf(null));
        assertEquals(-1, EventStateCodes.labelResOf(9999));
        assertEquals(R.drawable.bus_state_02, EventStateCodes.toStateImage(1030));

        // The event-type table works the same way, and the empty string also gives 9999.
        assertEquals(1010, EventTypeCodes.codeOf("도착"));
        assertEquals(1020, EventTypeCodes.toTypeCode("출발"));
        assertEquals(9999, EventTypeCodes.codeOf(""));
        assertEquals(R.string.event_type_arrived, EventTypeCodes.toTypeLabel(1010));
    }
}
