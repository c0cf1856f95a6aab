package codes;

import com.renrarex.android.eldavo.R;

/**
 * A bus's run state as the server names it: "정상" (on time) 1000, "지연" (delayed) 1010,
 * "대기" (waiting) 1020, "종료" (ended) 1030, anything else 9999.
 */
public class EventStateCodes {
    public static int codeOf(String state) {
        if (state == null) return 9999;
        switch (state) {
            case "정상": return 1000;
            case "지연": return 1010;
            case "대기": return 1020;
            case "종료": return 1030;
            default: return 9999;
        }
    }

    public static int toStateCode(String state) {
        return codeOf(state);
    }

    /** The state's label, or -1 for an unknown state. */
    public static int labelResOf(int code) {
        switch (code) {
            case 1000: return R.string.event_state_normal;
            case 1010: return R.string.event_state_delayed;
            case 1020: return R.string.event_state_waiting;
            case 1030: return R.string.event_state_ended;
            default: return -1;
        }
    }

    /** The state's image; the notice sign for an unknown state. */
    public static int toStateImage(int code) {
        switch (code) {
            case 1000: return R.drawable.bus_state_04;
            case 1010: return R.drawable.bus_state_01;
            case 1020: return R.drawable.bus_state_03;
            case 1030: return R.drawable.bus_state_02;
            default: return R.drawable.ic_notice;
        }
    }
}
