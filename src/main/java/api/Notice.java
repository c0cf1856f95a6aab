/*
 * Wraps the number taken from a JSON object's NOTICE_NO field. optLong falls back to -1 when that
 * key is absent or not numeric.
 */
package api;

import org.json.JSONObject;

public class Notice {
    private long noticeNo;

    public Notice() { /* empty */ }

    public long getNoticeNo() {
        return this.noticeNo;
    }

    @Override
    public String toString() {
        return "Notice{nOTICENO=" + this.noticeNo + '}';
    }

    public Notice(JSONObject object) {
        this.noticeNo = object.optLong("NOTICE_NO", -1);
    }
}
