/*
 * Collects a phone number and an agreement checkbox, then asks the shared AuthCodeInputViewModel
 * to request an auth code. The host's loading dialog stays up while the request runs. The result
 * observer hides the loading dialog. On failure it shows the view model's error message; on
 * success it shows a toast and moves to the code comparison screen with the number. Every call to
 * the host first checks that the activity is an ActivityBoardingQR.
 */
package com.renrarex.android.eldavo.qr.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.qr.ui.activity.ActivityBoardingQR;

import app.binding.AuthCodeInputBaseBinding;

import appui.AppUtils;

import app.qr.ui.AuthCodeInputViewModel;

public class FragmentQRAuth extends Fragment {
    private AuthCodeInputBaseBinding binding = null;
    private AuthCodeInputViewModel viewModel = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boarding_qr_auth_phone, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // The view model is scoped to the activity, so its state is shared with any fragment of
        // this activity that asks for AuthCodeInputViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(AuthCodeInputViewModel.class);

        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observers are tied to the view lifecycle. They stop when the view is destroyed and are
        // added again when a new view is created.
        observeViewModel(getViewLifecycleOwner());

        setupListeners();
    }

    private void setupListeners() {
        bindSendButton();
        bindPhoneInput();
        bindAgreeCheck();
    }

    private void bindSendButton() {
        binding.frameLayout.setOnClickListener(this::onSendClicked);
    }

    private void bindPhoneInput() {
        binding.inputField.addTextChangedListener(viewModel.getTextWatcher());
    }

    private void bindAgreeCheck() {
        binding.checkBox.setOnCheckedChangeListener(this::onAgreeChanged);
        // Tapping anywhere on the row flips the checkbox. The flip always changes its state, so
        // onAgreeChanged runs just as it does for a direct tap.
        binding.rootLayout.setOnClickListener(this::onAgreeRowClicked);
    }

    private void onSendClicked(View view) {
        hideKeyboard(view);
        // The loading dialog stays up until onSendResult runs on the next result from the view
        // model.
        setLoadingState(true);

        viewModel.requestAuthCode();
    }

    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.agreeChecked.setValue(isChecked);

        // Unchecking only records the state. The number is checked only when agreement is given.
        if (false == isChecked) {
            return;
        }

        viewModel.checkPhoneNumber(binding.inputField.getText().toString());
    }

    private void onAgreeRowClicked(View view) {
        binding.checkBox.setChecked(!binding.checkBox.isChecked());
    }

    private void onSendResult(Boolean value) {
        setLoadingState(false);

        // On false, the view model's error message is shown. On true, a toast appears and the flow
        // moves to the code entry screen.
        if (false == value) {
            showErrorDialog();
            return;
        }

        showSmsSentMessage();
    }

    /**
     * Called from the error dialog's only button, which always passes true. The result is then
     * handed back to the view model as "UNDEFINED" with a null value.
     */
    private void onRetryConfirmed(Boolean value) {
        if (false == value) {
            return;
        }

        viewModel.updateResult("UNDEFINED", null);
    }

    private void setLoadingState(boolean loading) {
        final FragmentActivity fragmentActivity = getActivity();
        if (null == fragmentActivity) {
            return;
        }

        // In any host other than ActivityBoardingQR, this call does nothing.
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

    private void showSmsSentMessage() {
        final FragmentActivity fragmentActivity = getActivity();
        // The instanceof test also rejects a null activity, so no separate null check is needed.
        if (false == (fragmentActivity instanceof ActivityBoardingQR)) {
            return;
        }

        // Navigates with viewModel.phoneNumber, not with the text currently in the input field.
        Toast.makeText(fragmentActivity, R.string.register_ansim_request_sms, Toast.LENGTH_SHORT).show();
        ((ActivityBoardingQR) fragmentActivity).navigateToPhoneAuth(viewModel.phoneNumber);
    }

    private void hideKeyboard(View v) {
        final InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void observeViewModel(LifecycleOwner owner) {
        viewModel.observeResult(owner, this::onSendResult);
        // Passes the field's text as it stands at the moment observing starts.
        viewModel.observeInput(owner, binding.inputField.getText().toString());
    }

    private void showErrorDialog() {
        final FragmentActivity fragmentActivity = getActivity();
        if (null == fragmentActivity) {
            return;
        }

        if (false == (fragmentActivity instanceof ActivityBoardingQR)) {
            return;
        }

        // When there is no error message, no dialog appears. The loading dialog has already been
        // hidden by onSendResult. With a message, only a confirm button is shown because noCb is
        // null.
        if (TextUtils.isEmpty(viewModel.errorMessage)) {
            return;
        }

        ((ActivityBoardingQR) fragmentActivity).showConfirmDialog(
                viewModel.errorMessage,
                this::onRetryConfirmed,
                null);
    }

}
