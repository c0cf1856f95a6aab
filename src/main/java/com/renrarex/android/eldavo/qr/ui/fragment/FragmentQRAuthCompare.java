/*
 * Lets the user enter the code sent to the phone number from the "qrAuthInfo" argument, with a
 * countdown kept in the shared BusStopViewModel. The countdown runs only while the fragment is
 * resumed. It is paused while the loading dialog is up and while an error dialog is open. One
 * result observer tells requests apart by viewModel.resultCode. A sent code shows a toast, and a
 * successful comparison stops the timer and opens the completion screen with viewModel.userInfo.
 * The expiry observer stops the timer and offers either a new code or closing the activity.
 */
package com.renrarex.android.eldavo.qr.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.qr.ui.activity.ActivityBoardingQR;

import app.binding.BusStopDetailBinding;

import appui.AppUtils;

import app.qr.ui.BusStopViewModel;

public class FragmentQRAuthCompare extends Fragment {
    private BusStopDetailBinding binding = null;
    private BusStopViewModel viewModel = null;
    /**
     * Holds the "phone" value. It stays null without arguments, and then loadAuthInfo neither sets
     * a number nor starts the timer.
     */
    private Bundle authInfoBundle = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        if (null == arguments) {
            return;
        }

        authInfoBundle = arguments.getBundle("qrAuthInfo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boarding_qr_auth_compare, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel = new ViewModelProvider(requireActivity()).get(BusStopViewModel.class);

        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        observeViewModel(getViewLifecycleOwner());

        setupListeners();

        loadAuthInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onPause below, so the countdown advances only while this screen is resumed.
        viewModel.resumeTimer();
    }

    @Override
    public void onPause() {
        super.onPause();

        viewModel.pauseTimer();
    }


    private void setupListeners() {
        bindSubmitButton();
        bindResendButton();
        bindCodeInput();
    }

    private void bindResendButton() {
        binding.rightButton.actionFrame.setOnClickListener(this::onResendClicked);
    }

    private void bindSubmitButton() {
        binding.middleLayout.setOnClickListener(this::onSubmitClicked);
    }

    private void bindCodeInput() {
        final TextWatcher watcher = viewModel.getTextWatcher();

        binding.leftButton.editText.addTextChangedListener(watcher);
    }

    private void observeViewModel(LifecycleOwner owner) {
        observeCodeState(owner);
        observeCompareState(owner);
    }

    private void observeCodeState(LifecycleOwner owner) {
        viewModel.observeResult(owner, this::onCodeSentResult);
    }

    private void observeCompareState(LifecycleOwner owner) {
        // A true value from the expiry observer goes to onCompareSuccess, which stops the timer
        // and shows the expiry dialog.
        viewModel.observeExpired(owner, this::onCompareSuccess);
    }

    private void loadAuthInfo() {
        if (null == authInfoBundle) {
            return;
        }

        viewModel.setPhoneNumber(authInfoBundle.getString("phone"));
        viewModel.startTimer();
    }

    private void showCodeErrorDialog() {
        final FragmentActivity fragmentActivity = getActivity();
        if (null == fragmentActivity) {
            return;
        }

        if (false == (fragmentActivity instanceof ActivityBoardingQR)) {
            return;
        }

        // onCodeSentResult has just resumed the timer through setLoadingState(false). When there
        // is no error message, the timer keeps running and no dialog appears.
        if (TextUtils.isEmpty(viewModel.errorMessage)) {
            return;
        }

        ((ActivityBoardingQR) fragmentActivity).showConfirmDialog(
                viewModel.errorMessage,
                this::onResendResult,
                null);

        // Pauses the countdown again while the error is on screen. onResendResult resumes it when
        // the user confirms.
        viewModel.pauseTimer();
    }

    private void onExpiredRetry(Boolean value) {
        if (false == value) {
            return;
        }

        // Clears the old code, reactivates input, restarts the countdown and asks for a new code,
        // in that order.
        binding.leftButton.editText.setText("");

        viewModel.authActive.setValue(true);
        viewModel.startTimer();
        viewModel.requestAuthCode();
    }

    private void showExpiredDialog() {
        final Activity fragmentActivity = getActivity();
        if (null == fragmentActivity) {
            return;
        }

        if (false == (fragmentActivity instanceof ActivityBoardingQR)) {
            return;
        }

        ((ActivityBoardingQR) fragmentActivity).showConfirmDialog(
                getString(R.string.dialog_auth_time_expired),
                this::onExpiredRetry,
                value -> FragmentQRAuthCompare.finishActivityOnConfirm(fragmentActivity, value));
    }

    /**
     * Takes the activity captured when the dialog was built. The cast holds because
     * showExpiredDialog reaches this point only after its instanceof check.
     */
    private static void finishActivityOnConfirm(Activity activity, Boolean value) {
        if (false == value) {
            return;
        }

        ((ActivityBoardingQR) activity).finish();
    }

    private void onSubmitClicked(View view) {
        hideKeyboard(view);

        // Pauses the countdown and shows loading until onCodeSentResult handles the comparison
        // reply.
        setLoadingState(true);

        viewModel.compareAuthCode();
    }

    private void onResendClicked(View view) {
        binding.leftButton.editText.setText("");

        // The current countdown is stopped first, so startTimer begins a new one for the new code.
        // setLoadingState(true) pauses it in between, and setLoadingState(false) in
        // onCodeSentResult resumes it.
        viewModel.stopTimer();

        setLoadingState(true);

        viewModel.startTimer();
        viewModel.requestAuthCode();
    }

    private void onResendResult(Boolean value) {
        if (false == value) {
            return;
        }

        // Resumes the countdown paused in showCodeErrorDialog. The result code is reset to
        // "UNDEFINED", which onCodeSentResult then ignores.
        viewModel.resumeTimer();
        viewModel.updateResult("UNDEFINED", null);
    }

    private void onCodeSentResult(Boolean value) {
        setLoadingState(false);

        if (false == value) {
            showCodeErrorDialog();
            return;
        }

        if (TextUtils.equals("UNDEFINED", viewModel.resultCode)) {
            return;
        }

        // The result code tells which request finished. A code send shows a toast, a comparison
        // leads to the completion screen, and any other code does nothing.
        if (TextUtils.equals("qrAuthCodeResult", viewModel.resultCode)) {
            Toast.makeText(getContext(), R.string.register_ansim_request_sms, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals("qrAuthCodeCompareResult", viewModel.resultCode)) {
            showCompareResult();
        }
    }

    private void onCompareSuccess(Boolean value) {
        if (false == value) {
            return;
        }

        viewModel.stopTimer();

        showExpiredDialog();
    }

    private void showCompareResult() {
        // The countdown is stopped even when the host check below fails and no navigation happens.
        viewModel.stopTimer();

        final FragmentActivity fragmentActivity = getActivity();
        if (false == (fragmentActivity instanceof ActivityBoardingQR)) {
            return;
        }

        ((ActivityBoardingQR) fragmentActivity).navigateToAuthComplete(viewModel.userInfo);
    }

    private void setLoadingState(boolean loading) {
        final FragmentActivity fragmentActivity = getActivity();
        if (null == fragmentActivity) {
            return;
        }

        if (false == (fragmentActivity instanceof ActivityBoardingQR)) {
            return;
        }

        // Showing loading pauses the countdown and hiding it resumes it, so time spent waiting on
        // a request is not counted.
        if (loading) {
            viewModel.pauseTimer();
            ((ActivityBoardingQR) fragmentActivity).showLoading(
                    AppUtils.getStringById(R.string.dialog_loading));
        } else {
            viewModel.resumeTimer();
            ((ActivityBoardingQR) fragmentActivity).hideLoading();
        }
    }

    private void hideKeyboard(View v) {
        final InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
