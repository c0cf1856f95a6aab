package ui.qr;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.qr.model.type.QRBoarding;

/**
 * Static helpers that pick badge images, boarding labels and user-info icons. When no match is
 * found, each one leaves the view as it is.
 */
public class QRViewHelper {

    public static void setBadgeBackground(ImageView view, int boarding) {
        final int resId = QRBoarding.valueOfBadgeBGResId(boarding);
        // -1 means no badge resource for this value; the view then keeps its current image.
        if(-1 == resId)
            return;

        view.setImageResource(resId);
    }

    public static void setBoardingText(TextView view, int boarding) {
        final int strId = QRBoarding.valueOfStringId(boarding);
        if(-1 == strId)
            return;

        view.setText(strId);
        // Boarding value 3 gets a smaller 10sp label; every other value gets 15sp.
        if(3 == boarding) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.f);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.f);
        }
    }

    public static void setUserInfoIcon(ImageView imageView, String title) {

        final Context context = imageView.getContext();
        // The title is compared with the localized label strings, so it must equal one of those
        // exact texts; any other title leaves the image unchanged.
        if(TextUtils.equals(context.getString(R.string.description_user_info_name), title)) {
            imageView.setImageResource(R.drawable.qr_complete_user_icon);
        } else if(TextUtils.equals(context.getString(R.string.description_user_info_group), title)) {
            imageView.setImageResource(R.drawable.qr_complete_group_icon);
        } else if(TextUtils.equals(context.getString(R.string.description_user_info_manage_no), title)) {
            imageView.setImageResource(R.drawable.qr_complete_badge_icon);
        }
    }
}
