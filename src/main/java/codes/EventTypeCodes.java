package codes;

import com.renrarex.android.eldavo.R;

/**
 * Where the bus is against the stop of its last event: "접근" (approaching) 1000, "도착"
 * (arrived) 1010, "출발" (departed) 1020, anything else 9999. The route detail puts the bus
 * marker at the top, middle or bottom of that stop's row.
 */
public class EventTypeCodes {
    public static int codeOf(String type) {
        if (type == null) return 9999;
        switch (type) {
            case "접근": return 1000;
            case "도착": return 1010;
            case "출발": return 1020;
            default: return 9999;
        }
    }

    public static int toTypeCode(String type) {
        return codeOf(type);
    }

    public static int labelResOf(int code) {
        switch (code) {
            case 1000: return R.string.event_type_approaching;
            case 1010: return R.string.event_type_arrived;
            case 1020: return R.string.event_type_departed;
            default: return R.string.event_type_unknown;
        }
    }

    public static int toTypeLabel(int code) {
        return labelResOf(code);
    }
}
