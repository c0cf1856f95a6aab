/*
 * Shows a QR code bitmap produced by the shared QrBoardingViewModel. After the image view's first
 * layout, its size is given to the view model and a code is requested. A new code is also
 * requested on every resume and on each refresh tap. The view model's countdown is cancelled on
 * pause, before moving to period selection and on expiry. When the dismiss callback reports true,
 * a dialog offers a new code or closing the activity. Each new bitmap hides the loading dialog and
 * replaces the image.
 */
package com.renrarex.android.eldavo.qr.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.qr.ui.activity.ActivityBoardingQR;

import app.binding.AbstractQrCodeBinding;

import appui.AppUtils;

import app.qr.ui.QrBoardingViewModel;

public class FragmentQRCheck extends Fragment {
    private AbstractQrCodeBinding binding = null;
    private QrBoardingViewModel viewModel = null;
    /**
     * Kept as a field so that the same listener instance can be removed after its first call.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boarding_qr_check, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        viewModel = new ViewModelProvider(requireActivity()).get(QrBoardingViewModel.class);

        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupListeners();

        // The observer follows the view lifecycle, so bitmaps published after the view is
        // destroyed are not applied.
        observeQrBitmap(getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();

        // A code is requested on every resume, including the first, as well as the request that
        // onGlobalLayout makes once the size is known.
        refreshQrCode();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The countdown is cancelled rather than paused. The next onResume requests a fresh code.
        viewModel.cancelCountdown();
    }

    private void setupListeners() {
        registerLayoutListener();
        bindDoneButton();
        // This only registers the expiry callback. The request itself is made in refreshQrCode.
        requestQrCode();
        bindRefreshButton();
    }

    private void bindDoneButton() {
        binding.checkRecordsButton.setOnClickListener(this::onDoneClicked);
    }

    private void bindRefreshButton() {
        binding.refreshButton.setOnClickListener(this::onRefreshClicked);
    }

    private void registerLayoutListener() {
        layoutListener = this::onGlobalLayout;
        binding.qrCodeImage.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void requestQrCode() {
        viewModel.setDismissCallback(this::onQrRequestResult);
    }

    private void onDoneClicked(View view) {
        // requireActivity throws when the fragment is not attached. Unlike getActivity, it never
        // returns null here.
        final FragmentActivity fragmentActivity = requireActivity();
        if (false == (fragmentActivity instanceof ActivityBoardingQR)) {
            return;
        }

        viewModel.cancelCountdown();

        ((ActivityBoardingQR) fragmentActivity).navigateToSelectPeriod();
    }

    private void onRefreshClicked(View view) {
        refreshQrCode();
    }

    private void onGlobalLayout() {
        // Read on the first global layout, when the image view has been measured. Before layout,
        // both values would be 0.
        viewModel.setQrSize(binding.qrCodeImage.getWidth(), binding.qrCodeImage.getHeight());
        refreshQrCode();

        // Removed after the first call, so later layouts do not resize the code or request it
        // again.
        binding.qrCodeImage.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    private void refreshQrCode() {
        viewModel.requestQrInfo();
    }

    private void onQrRequestResult(Boolean value) {
        // Only a true value cancels the countdown and shows the expiry dialog. False is ignored.
        if (false == value) {
            return;
        }

        viewModel.cancelCountdown();

        showExpiredDialog();
    }

    /**
     * Confirm requests a new code. Cancel cancels the countdown and closes the activity.
     */
    private void showExpiredDialog() {
        final Activity fragmentActivity = getActivity();
        if (null == fragmentActivity) {
            return;
        }

        if (false == (fragmentActivity instanceof ActivityBoardingQR)) {
            return;
        }

        ((ActivityBoardingQR) fragmentActivity).showConfirmDialog(
                getString(R.string.dialog_qr_check_time_expired),
                this::onExpiredRefresh,
                value -> finishActivityOnConfirm(fragmentActivity, value));
    }

    private void onExpiredRefresh(Boolean value) {
        if (false == value) {
            return;
        }

        refreshQrCode();
    }

    /**
     * The cast holds because showExpiredDialog calls this only after its instanceof check on the
     * same activity.
     */
    private void finishActivityOnConfirm(Activity activity, Boolean value) {
        if (false == value) {
            return;
        }

        viewModel.cancelCountdown();

        ((ActivityBoardingQR) activity).finish();
    }

    private void observeQrBitmap(LifecycleOwner owner) {
        viewModel.qrBitmap.observe(owner, this::onQrBitmapLoaded);
    }

    private void onQrBitmapLoaded(Bitmap bitmap) {
        // A null bitmap leaves both the loading dialog and the current image unchanged.
        if (null == bitmap) {
            return;
        }

        setLoadingState(false);

        binding.qrCodeImage.setImageBitmap(bitmap);
    }

    private void setLoadingState(boolean loading) {
        final FragmentActivity fragmentActivity = getActivity();
        if (null == fragmentActivity) {
            return;
        }

        // Does nothing unless the host is an ActivityBoardingQR.
        if (false == (fragmentActivity instanceof ActivityBoardingQR)) {
            return;
        }

        if (loading) {
            ((ActivityBoardingQR) fragmentActivity).showLoading(
                    AppUtils.getStringById(R.string.dialog_loading));
        } else {
            ((ActivityBoardingQR) fragmentActivity).hideLoading();
        }
    }
}
