/*
 * Fills public fields from an Activity's Bundle, starting with the route map type. The value 9999
 * leaves every other field at its default. Any other type reads userNo, routeNo and the route
 * record. Type 1000 also reads car numbers, the last stop time, records and the stop list; 1010
 * loads stops by routeNo through BusDBContentProvider; 1030 takes userNo from UserSession and
 * reads the tag position; 1020 reads only the route name. Fields a type does not set stay null or
 * 0.
 */
package veltabex;

import android.os.Bundle;

import com.eldavo.android.mech.db.BusDBContentProvider;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.eldavo.android.mech.db.TBLRUNSTATERecord;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import logging.AppLog;
import session.UserSession;
import w9.MapTypeConverter;

/**
 * Bundle에서 읽은 노선 지도 인자를 저장하는 클래스
 */
public class RouteInitParams {

    public String userNo = null;
    public String routeNo = null;
    public String routeName = null;
    public String carNo = null;
    public String externalCarNo = null;
    public String tagTitle = null;
    public String busStopNo = null;

    public double tagLatitude = 0;
    public double tagLongitude = 0;
    public double distance = 0;

    public Calendar lastBusStopTime = null;

    public List<TBLBUSSTOPRecord> busStops = null;
    public TBLBUSROUTERecord busRouteRecord = null;
    public TBLRUNSTATERecord runStateRecord = null;
    public TBLBUSSTOPRecord busStopRecord = null;
    /**
     * Same value that means no map type, so an object counts as empty until setInitParams finds
     * one.
     */
    public int routeMapType = 9999;

    public RouteInitParams(Bundle extras) {
        setInitParams(extras);
    }

    /**
     * 액티비티가 생성될 때, 사용될 인자들을 채운다.
     */
    private void setInitParams(Bundle extras) {
        // A missing "route_map_type" key is read as 0 before conversion.
        routeMapType = MapTypeConverter.toMapType(extras.getInt("route_map_type"));
        // 9999: 지도 유형이 없으면 나머지 인자는 읽지 않는다.
        if (9999 == routeMapType) {
            return;
        }

        // Read for every type except 9999; case 1030 replaces userNo afterwards.
        userNo = extras.getString("userno");
        routeNo = extras.getString("routeno");
        busRouteRecord = extras.getParcelable("route_record");

        switch (routeMapType) {
            case 1000:
                carNo = extras.getString("carno");
                externalCarNo = extras.getString("ubi_carno");
                lastBusStopTime = Calendar.getInstance();
                // A missing "lastBusStopTime" reads as 0, giving a Date at the start of the epoch.
                lastBusStopTime.setTime(new Date(extras.getLong("lastBusStopTime")));
                runStateRecord = extras.getParcelable("runstate_record");
                busStopRecord = extras.getParcelable("busstop_record");
                busStops = extras.getParcelableArrayList("busstop_array");
                if (null != busRouteRecord) {
                    routeName = busRouteRecord.getROUTENAME();
                }
                // Calls busStops.size(), so type 1000 bundles must carry "busstop_array".
                AppLog.debug("[setInitParams] userNo : %s, routeNo : %s, routeName : %s, busStopCount : %s, externalCarNo : %s", userNo, routeNo, routeName, busStops.size(), externalCarNo);
                break;
            case 1010:
                routeName = extras.getString("routename");
                if (null != busRouteRecord) {
                    // carNo stays null when no route record was passed.
                    carNo = String.valueOf(busRouteRecord.getCARNO());
                }

                // Unlike type 1000, stops come from the database keyed by routeNo, not from the
                // bundle.
                busStops = BusDBContentProvider.getBusStop(routeNo);

                AppLog.debug("[setInitParams] busRouteRecord : %s, carNo : %s, userNo : %s, routeNo : %s",
                        busRouteRecord, carNo, userNo, routeNo);

                break;
            case 1030:
                // The session's user number overrides the "userno" value read above.
                userNo = UserSession.getInstance().getUserNo();
                busStopNo = extras.getString("busstopno");
                tagTitle = extras.getString("tag_title");
                tagLatitude = extras.getDouble("tag_latitude");
                tagLongitude = extras.getDouble("tag_longitude");
                distance = extras.getDouble("distance");
                break;
            case 1020:
                routeName = extras.getString("routename");
                break;
        }
    }
}
