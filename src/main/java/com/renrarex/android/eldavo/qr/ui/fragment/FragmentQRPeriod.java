/*
 * Shows a list of periods and a month spinner for boarding QR, both fed by a QrPeriodViewModel
 * scoped to the host activity. Once the view exists, the list gets the view model's adapter and
 * the loading-state LiveData opens the spinner on request. A one-shot layout listener fills and
 * sizes the spinner after the overlay has a width. Picking a month sends its Long value back to
 * the view model to load periods, and picking a period asks the host ActivityBoardingQR to
 * navigate with that period's date.
 */
package com.renrarex.android.eldavo.qr.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.qr.model.vo.QRPeriodInfo;
import com.renrarex.android.eldavo.qr.ui.activity.ActivityBoardingQR;

import app.binding.AbstractBusStopListBinding;

import app.qr.ui.QrPeriodViewModel;

import decoration.SpaceItemDecoration;

public class FragmentQRPeriod extends Fragment {
    /**
     * Both stay null until onCreateView, and every other method assumes it has already run.
     */
    private AbstractBusStopListBinding binding = null;
    private QrPeriodViewModel viewModel = null;

    private void setupList() {
        binding.stopList.addItemDecoration(new SpaceItemDecoration(32));
        binding.stopList.setAdapter(viewModel.getPeriodAdapter());
    }

    private void observePeriods() {
        viewModel.setOnPeriodSelected(this::applyPeriod);
    }

    /**
     * Kept in a field because removeOnGlobalLayoutListener needs the same object that was added,
     * and a second this::setupSpinner would be a different instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    private void setupLayoutListener() {
        layoutListener = this::setupSpinner;
        binding.overlay.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void initViews() {
        setupList();
        // Observes with the view's lifecycle, so the observer is dropped when the view is
        // destroyed and added again on the next onViewCreated.
        observeSpinnerRequests(getViewLifecycleOwner());
        observePeriods();
        setupLayoutListener();
    }

    private void applyPeriod(QRPeriodInfo info) {
        FragmentActivity activity = requireActivity();
        // Only the boarding QR activity can navigate, so under any other host a selected period is
        // ignored.
        if (!(activity instanceof ActivityBoardingQR)) {
            return;
        }
        ActivityBoardingQR act = (ActivityBoardingQR) activity;
        act.navigateToAuthCompare(info.date);
    }

    // Runs once the layout is measured so the drop-down can be sized to half the overlay width.
    private void setupSpinner() {
        binding.licenseSpinner.setAdapter(viewModel.createMonthAdapter());
        binding.licenseSpinner.setOnItemSelectedListener(new PeriodSelectedListener(this));

        // Example: an overlay 1080 px wide gives a 540 px drop-down, and 16 dp at density 2.0
        // gives a 32 px offset.
        final int width = binding.overlay.getWidth() / 2;
        final float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0x10, getResources().getDisplayMetrics());
        binding.licenseSpinner.setDropDownWidth(width);
        binding.licenseSpinner.setDropDownVerticalOffset((int) height);
        // Removing the listener here keeps later layout passes from setting the adapter and
        // selection listener again.
        binding.overlay.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    private void openSpinner(Boolean isOpen) {
        if (isOpen == false) {
            return;
        }
        binding.licenseSpinner.performClick();
        // Resetting to FALSE makes each open request one-shot: the observer runs again but returns
        // early, and a recreated view does not reopen the spinner.
        viewModel.loadingState.setValue(Boolean.FALSE);
    }

    private void observeSpinnerRequests(LifecycleOwner owner) {
        viewModel.loadingState.observe(owner, this::openSpinner);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boarding_qr_select_period, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Scoped to the activity, so the same view model instance outlives this fragment's view
        // and is shared with other fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(QrPeriodViewModel.class);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    static class PeriodSelectedListener implements AdapterView.OnItemSelectedListener {
        final FragmentQRPeriod fragment;

        PeriodSelectedListener(FragmentQRPeriod fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            final Object selected = fragment.binding.licenseSpinner.getItemAtPosition(position);
            // Items that are not Long month values are ignored, so nothing is requested for them.
            if (!(selected instanceof Long)) {
                return;
            }
            fragment.viewModel.setSelectedTime((Long) selected);
            fragment.viewModel.requestPeriods((Long) selected);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
