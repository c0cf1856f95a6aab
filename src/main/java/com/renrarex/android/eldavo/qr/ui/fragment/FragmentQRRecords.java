/*
 * Shows boarding records for the date passed in the arguments, using a BoardingRecordViewModel
 * scoped to the host activity. onCreate reads the date, and onCreateView binds the layout to the
 * view model. onViewCreated attaches the view model's adapter, starts the load and mirrors the
 * loading state in the host activity's loading dialog.
 */
package com.renrarex.android.eldavo.qr.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.qr.ui.activity.ActivityBoardingQR;

import app.binding.AbstractBoardingRecordsBinding;

import decoration.SpaceItemDecoration;

import app.qr.ui.BoardingRecordViewModel;

import appui.AppUtils;

public class FragmentQRRecords extends Fragment {
    private AbstractBoardingRecordsBinding binding;
    private BoardingRecordViewModel viewModel;
    /**
     * Stays null when the fragment has no arguments or no requestDate key, and is then passed to
     * loadRecords as null.
     */
    private String requestDate;

    public FragmentQRRecords() {
        this.binding = null;
        this.viewModel = null;
        this.requestDate = null;
    }

    private void showLoading(boolean show) {
        // Uses getActivity rather than requireActivity, so a loading change after the fragment is
        // detached is dropped instead of throwing.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!(activity instanceof ActivityBoardingQR)) {
            return;
        }
        if (show) {
            ((ActivityBoardingQR) activity).showLoading(AppUtils.getStringById(R.string.dialog_loading));
        } else {
            ((ActivityBoardingQR) activity).hideLoading();
        }
    }

    private void setupList() {
        this.binding.recordsView.addItemDecoration(new SpaceItemDecoration(32));
        this.binding.recordsView.setAdapter(this.viewModel.getPeriodAdapter());
    }

    private void initViews() {
        this.setupList();
    }

    private void observeRecords(LifecycleOwner owner) {
        // Loading starts before the observer is added, and LiveData still hands the observer the
        // latest loading value once the view lifecycle is active.
        this.viewModel.loadRecords(owner, this.requestDate);
        this.viewModel.loadingState.observe(owner, this::showLoading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        this.requestDate = bundle.getString("requestDate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boarding_qr_records, container, false);
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        this.viewModel = new ViewModelProvider(requireActivity()).get(BoardingRecordViewModel.class);
        this.binding.setViewModel(this.viewModel);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews();
        // Runs after initViews so the list already has its adapter when records start loading.
        this.observeRecords(this.getViewLifecycleOwner());
    }
}
