/*
 * Shows the verified user's details. The QRUserInfo from the "qrUserInfo" argument is handed to
 * the shared QrUserInfoViewModel that the layout binds to. The done button sends the host back to
 * the QR check screen.
 */
package com.renrarex.android.eldavo.qr.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.qr.model.vo.QRUserInfo;
import com.renrarex.android.eldavo.qr.ui.activity.ActivityBoardingQR;

import app.binding.QrUserInfoBaseBinding;

import app.qr.ui.QrUserInfoViewModel;

public class FragmentQRAuthComplete extends Fragment {
    private QrUserInfoBaseBinding binding = null;
    private QrUserInfoViewModel viewModel = null;

    private QRUserInfo userInfo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        if (null == arguments) {
            return;
        }

        // Without arguments, userInfo stays null and setupView passes null to setUserInfo.
        userInfo = (QRUserInfo) arguments.getSerializable("qrUserInfo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boarding_qr_auth_complete, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        viewModel = new ViewModelProvider(requireActivity()).get(QrUserInfoViewModel.class);

        binding.setViewModel(viewModel);

        // setupView needs both binding and viewModel, so it runs only after both are assigned.
        setupView();

        return binding.getRoot();
    }

    private void setupView() {
        viewModel.setUserInfo(userInfo);

        binding.frameLayout.setOnClickListener(this::onDoneClicked);
    }

    private void onDoneClicked(View view) {
        final FragmentActivity fragmentActivity = getActivity();
        // When the host is not an ActivityBoardingQR, including a null activity, the tap does
        // nothing.
        if (false == (fragmentActivity instanceof ActivityBoardingQR)) {
            return;
        }

        ((ActivityBoardingQR) fragmentActivity).navigateToQrAuthCheck();
    }

}
