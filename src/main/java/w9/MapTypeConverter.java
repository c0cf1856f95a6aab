package w9;

/**
 * The route map's type from the extra route_map_type: 1000 (route with run state), 1010
 * (circular route), 1020 (all stops) and 1030 (boarding tag) are kept; anything else is 9999.
 */
public class MapTypeConverter {
    public static int toMapType(int value) {
        switch (value) {
            case 1000:
            case 1010:
            case 1020:
            case 1030:
                return value;
            default:
                return 9999;
        }
    }
}
