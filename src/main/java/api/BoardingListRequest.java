package api;

import android.net.Uri;

import net.BaseRequest;

/** sevendays_taglist: the boarding (tag) records of the user's cards over the last seven days. */
public class BoardingListRequest extends BaseRequest {
    private String userNo;

    @Override
    public String createUrl(String baseUrl) {
        return Uri.parse(baseUrl + "/sevendays_taglist").buildUpon()
                .appendQueryParameter("userno", userNo).toString();
    }

    public BoardingListRequest setUserNo(String userNo) {
        this.userNo = userNo;
        return this;
    }
}
