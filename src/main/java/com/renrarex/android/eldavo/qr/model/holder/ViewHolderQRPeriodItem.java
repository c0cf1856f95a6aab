/*
 * Wraps a data-binding row view for a RecyclerView list and passes a QrPeriodItemViewModel into
 * that row's binding.
 */
package com.renrarex.android.eldavo.qr.model.holder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BoardingQrPeriodDateInfoBinding;

import app.qr.ui.QrPeriodItemViewModel;

public class ViewHolderQRPeriodItem extends RecyclerView.ViewHolder {
    /**
     * Holds the typed binding, or stays null when the constructor received another binding class.
     */
    public BoardingQrPeriodDateInfoBinding binding = null;

    public ViewHolderQRPeriodItem(ViewDataBinding binding) {
        super(binding.getRoot());
        // setViewModel needs the constructor to have received a BoardingQrPeriodDateInfoBinding,
        // because any other type leaves the field null.
        if (!(binding instanceof BoardingQrPeriodDateInfoBinding)) return;
        this.binding = (BoardingQrPeriodDateInfoBinding)binding;
    }

    public void setViewModel(QrPeriodItemViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
