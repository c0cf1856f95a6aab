/*
 * Declares a typed view holder for the QR boarding screen: two buttons, the QR image and its
 * layout, the user info layout, and three texts. A subclass supplies the views in constructor
 * order and implements setViewModel to bind a QrBoardingViewModel held in the protected field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.qr.ui.QrBoardingViewModel;

public abstract class AbstractQrCodeBinding extends ViewDataBinding {
    /**
     * Null until setViewModel stores a model, and the subclass reads it at the start of each
     * binding pass.
     */
    protected QrBoardingViewModel viewModel;

    public final FrameLayout checkRecordsButton;
    public final FrameLayout refreshButton;
    public final ImageView qrCodeImage;
    public final FrameLayout qrCodeLayout;
    public final TextView stopInfoText;
    public final LinearLayout userInfoLayout;
    public final TextView plateNumberText;
    public final TextView routeText;

    /**
     * Arguments are positional, and several share a type (three FrameLayouts, three TextViews).
     * Swapping two of them would compile but wire the wrong view to a field.
     */
    protected AbstractQrCodeBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FrameLayout checkRecordsButton,
            FrameLayout refreshButton,
            ImageView qrCodeImage,
            FrameLayout qrCodeLayout,
            TextView stopInfoText,
            LinearLayout userInfoLayout,
            TextView plateNumberText,
            TextView routeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkRecordsButton = checkRecordsButton;
        this.refreshButton = refreshButton;
        this.qrCodeImage = qrCodeImage;
        this.qrCodeLayout = qrCodeLayout;
        this.stopInfoText = stopInfoText;
        this.userInfoLayout = userInfoLayout;
        this.plateNumberText = plateNumberText;
        this.routeText = routeText;
    }

    /**
     * The implementation must also mark the binding dirty so that the next pass re-reads every
     * value from the new model.
     */
    public abstract void setViewModel(QrBoardingViewModel viewModel);

}
