/*
 * Holds a manual number read from a JSON object's MANUAL_NO field. optLong yields -1 when that key
 * is missing or not numeric.
 */
package api;

import org.json.JSONObject;

public class Manual {
    private long manualNo;

    public Manual() { /* empty */ }

    public long getManualNo() {
        return this.manualNo;
    }

    @Override
    public String toString() {
        return "Manual{mANUALNO=" + this.manualNo + '}';
    }

    public Manual(JSONObject object) {
        this.manualNo = object.optLong("MANUAL_NO", -1);
    }
}
