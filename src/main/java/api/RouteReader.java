/*
 * Reads route entries from a JSON array with Gson's streaming reader. readList creates one Route
 * per element and fills it through readRoute, which matches upper-case keys case-sensitively and
 * calls the matching Route setter. Ids are read as long, the quota as int, and names, times and
 * URLs as strings. CAR_NO_LIST is unpacked inline into BusCarNo objects. Null values and unknown
 * keys are skipped, so the new Route keeps its defaults for them.
 */
package api;

import com.renrarex.android.eldavo.mech.net.Route;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import net.ReaderBase;
import net.ReaderFactory;

/**
 *
 * Json Object Reader
 *
 */

public class RouteReader extends ReaderBase<Route> {
    public RouteReader(ReaderFactory parserFactory) {
        super(parserFactory);
    }

    @Override
    public void readList(JsonReader jsonReader, List<Route> routes) throws IOException {
        // The routes are appended to the given list without clearing it. The reader must sit on
        // the array start, and each element must be an object.
        jsonReader.beginArray();
        boolean hasNext = jsonReader.hasNext();
        while (hasNext) {
            Route route = new Route();
            this.readRoute(jsonReader, route);
            routes.add(route);
            hasNext = jsonReader.hasNext();
        }
        jsonReader.endArray();
    }

    public void readRoute(JsonReader jsonReader, Route route) throws IOException {
        jsonReader.beginObject();
        boolean hasNext = jsonReader.hasNext();
        while (hasNext) {
            String name = jsonReader.nextName();
            // This check runs before the key match, so a null CAR_NO_LIST is skipped and never
            // reaches beginArray.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
            } else if (name.equals("ROUTE_NO")) {
                route.setRouteNo(jsonReader.nextLong());
            } else if (name.equals("COMPANY_NO")) {
                route.setCompanyNo(jsonReader.nextLong());
            } else if (name.equals("CAR_NO")) {
                route.setCarNo(jsonReader.nextLong());
            } else if (name.equals("COMPANY_NAME")) {
                // Gson's nextString also accepts a numeric value and returns its text, so the
                // string fields tolerate unquoted numbers.
                route.setCompanyName(jsonReader.nextString());
            } else if (name.equals("CAR_LICENSE_ID")) {
                route.setCarLicenseId(jsonReader.nextString());
            } else if (name.equals("CAR_QUOTA")) {
                // nextInt throws if CAR_QUOTA is fractional or outside int range, which ends the
                // parse of the whole response.
                route.setCarQuota(jsonReader.nextInt());
            } else if (name.equals("CAR_DRIVER_HPNUMBER")) {
                route.setCarDriverHpNumber(jsonReader.nextString());
            } else if (name.equals("ROUTE_NAME")) {
                route.setRouteName(jsonReader.nextString());
            } else if (name.equals("ROUTE_TYPE_NAME")) {
                route.setRouteTypeName(jsonReader.nextString());
            } else if (name.equals("ROUTE_GROUP_NAME")) {
                route.setRouteGroupName(jsonReader.nextString());
            } else if (name.equals("ROUTE_MEMO")) {
                route.setRouteMemo(jsonReader.nextString());
            } else if (name.equals("BUS_STOP_NAME_START")) {
                route.setBusStopNameStart(jsonReader.nextString());
            } else if (name.equals("BUS_STOP_NAME_END")) {
                route.setBusStopNameEnd(jsonReader.nextString());
            } else if (name.equals("BUS_STOP_TIME_START")) {
                route.setBusStopTimeStart(jsonReader.nextString());
            } else if (name.equals("BUS_STOP_TIME_END")) {
                route.setBusStopTimeEnd(jsonReader.nextString());
            } else if (name.equals("UBI_CARNO")) {
                route.setUbiCarNo(jsonReader.nextLong());
            } else if (name.equals("ROUTE_WEEK_INFO")) {
                route.setRouteWeekInfo(jsonReader.nextString());
            } else if (name.equals("BUS_STOP_TIME")) {
                route.setBusStopTime(jsonReader.nextString());
            } else if (name.equals("CAR_NO_LIST")) {
                // each entry is an object holding a single BUS_CARNO field
                jsonReader.beginArray();
                ArrayList<BusCarNo> list = new ArrayList<BusCarNo>();
                boolean hasNextCarNo = jsonReader.hasNext();
                while (hasNextCarNo) {
                    // Exactly one name is read per entry. An empty object therefore fails at
                    // nextName, and any second field is left unread, so endObject throws.
                    jsonReader.beginObject();
                    String carNoName = jsonReader.nextName();
                    // Entries whose value is null, or whose key is not BUS_CARNO, add nothing, so
                    // the list can be shorter than the array. Example:
                    // [{"BUS_CARNO":7},{"BUS_CARNO":null},{"X":1}] yields one BusCarNo holding 7.
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.skipValue();
                    } else if (carNoName.equals("BUS_CARNO")) {
                        BusCarNo busCarNo = new BusCarNo();
                        busCarNo.setBusCarNo(jsonReader.nextLong());
                        list.add(busCarNo);
                    } else {
                        jsonReader.skipValue();
                    }
                    jsonReader.endObject();
                    hasNextCarNo = jsonReader.hasNext();
                }
                // An empty array sets an empty list, whereas a missing key leaves the route's list
                // untouched.
                route.setCarNoList(list);
                jsonReader.endArray();
            } else if (name.equals("DETAIL_IMG_URL")) {
                route.setDetailImgUrl(jsonReader.nextString());
            } else {
                jsonReader.skipValue();
            }
            hasNext = jsonReader.hasNext();
        }
        jsonReader.endObject();
    }
}
