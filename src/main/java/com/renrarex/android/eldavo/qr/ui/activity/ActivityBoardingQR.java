/*
 * Hosts the QR boarding screens in a NavHostFragment. Its fragments call the public methods here
 * to navigate, to show confirm dialogs and to show or hide one shared loading dialog. onCreate
 * sets up the navigation controller, the toolbar and the loading dialog before it navigates to the
 * start action that the view model picks. Each destination change records the destination id and
 * sets the toolbar title. That id decides whether back and up step back one screen or close the
 * activity.
 */
package com.renrarex.android.eldavo.qr.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.qr.model.vo.QRUserInfo;

import app.binding.ActivityBoardingQrCheckBinding;

import dialog.LoadingDialog;

import java.util.function.Consumer;

import app.navigation.BoardingRecordsDirections;
import app.navigation.QrAuthCompareDirections;
import app.navigation.QrAuthCompleteDirections;

import app.qr.ui.BoardingQRViewModel;

public class ActivityBoardingQR extends AppCompatActivity {
    private ActivityBoardingQrCheckBinding binding = null;
    private BoardingQRViewModel viewModel = null;
    private NavController navController = null;
    private LoadingDialog loadingDialog = null;

    /**
     * Set by onDestinationChanged. The initial -1 matches neither destination that the back
     * handling checks.
     */
    private int currentDestination = -1;

    private ActivityResultLauncher<Intent> activityResultLauncher = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_boarding_qr_check);

        this.viewModel = new ViewModelProvider(this).get(BoardingQRViewModel.class);

        // observeNavigation uses navController, which setupNavController assigns inside initViews,
        // so initViews must come first.
        initViews();
        registerActivityResult();
        observeNavigation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On the records and period screens the up arrow steps back one destination. On any other
        // screen it closes the whole activity.
        if (android.R.id.home == item.getItemId()) {
            if (R.id.qr_boarding_records == currentDestination ||
                    R.id.qr_select_period == currentDestination) {
                navController.navigateUp();
                return true;
            }

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupNavController() {
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.qt_check_fragment_container);
        // When the host fragment is missing, no controller or destination listener is set up.
        if (navHostFragment == null) {
            return;
        }

        navController = navHostFragment.getNavController();
        // Registered once here. From then on every navigation updates the title and
        // currentDestination through onDestinationChanged.
        navController.addOnDestinationChangedListener(this::onDestinationChanged);
    }

    private void setNavigationIconRes(int resId) {
        binding.toolbarLayout.toolbar.setNavigationIcon(resId);
    }

    private void setToolbarTitle(int resId) {
        binding.toolbarLayout.toolbar.setTitle(resId);
    }

    private void observeNavigation() {
        // The first screen is whichever action the view model returns.
        navController.navigate(viewModel.getStartActionId());
    }

    private void registerActivityResult() {
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                ActivityBoardingQR::onActivityResultReceived);
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar);

        // 툴바 관련 설정
        final ActionBar actionBar = getSupportActionBar();
        // When there is no action bar, the up arrow is simply not enabled.
        if(actionBar == null) {
            return;
        }else {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initViews() {
        setupNavController();
        setupToolbar();
        initLoadingDialog();
    }

    private static void onActivityResultReceived(ActivityResult result) {
        // Only RESULT_OK results get past this check.
        if (RESULT_OK != result.getResultCode()) {
            return;
        }

        Intent data = result.getData();
    }

    private void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        final int dest = destination.getId();

        currentDestination = dest;

        // The view model maps each destination id to a title. The back-arrow icon is set again on
        // every change.
        setToolbarTitle(viewModel.getTitleRes(dest));
        setNavigationIconRes(R.drawable.ic_arrow_back_white_24dp);
    }

    /**
     * The phone number goes into a Bundle under "phone". FragmentQRAuthCompare reads that same key
     * from the bundle in its "qrAuthInfo" argument.
     */
    public void navigateToPhoneAuth(String phoneNumber) {
        Bundle param = new Bundle();
        param.putString("phone", phoneNumber);

        navController.navigate(QrAuthCompareDirections.actionToQrAuthCompare(param));
    }

    public void navigateToAuthComplete(QRUserInfo qrUserInfo) {
        navController.navigate(QrAuthCompleteDirections.actionToQrAuthComplete(qrUserInfo));
    }

    /**
     * Passes the phone number straight to the boarding-records action.
     */
    public void navigateToAuthCompare(String phoneNumber) {

        navController.navigate(BoardingRecordsDirections.actionGoToBoardingRecords(phoneNumber));
    }

    public void navigateToQrAuthCheck() {
        navController.navigate(R.id.go_to_qr_auth_check);
    }

    public void navigateToSelectPeriod() {
        navController.navigate(R.id.go_to_select_period);
    }

    /**
     * The dialog is not cancelable, so the user must press a button. Each button cancels the
     * dialog and then calls its callback with true, so these callbacks never receive false from
     * here. When noCb is null, only the confirm button appears.
     */
    public void showConfirmDialog(String message, Consumer<Boolean> yesCb, Consumer<Boolean> noCb) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(
                R.string.dialog_confirm,
                (dialog, which) -> {
                    dialog.cancel();
                    yesCb.accept(true);
                });

        if(null != noCb) {
            builder.setNegativeButton(
                    R.string.dialog_cancel,
                    (dialog, which) -> {
                        dialog.cancel();
                        noCb.accept(true);
                    });
        }

        final AlertDialog dialog = builder.create();

        dialog.show();
    }

    public void showLoading(String message) {
        // A null or empty message leaves whatever message the loading dialog already shows.
        if(false == TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        }

        loadingDialog.show();
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // System back follows the same rule as the toolbar up arrow.
        if (R.id.qr_boarding_records == currentDestination ||
                R.id.qr_select_period == currentDestination) {
            navController.navigateUp();
            return;
        }

        super.onBackPressed();
    }
}
