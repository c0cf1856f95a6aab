/*
 * Wraps a data-binding row view for a RecyclerView list and passes a QRBoardingItemViewModel into
 * that row's binding.
 */
package com.renrarex.android.eldavo.qr.model.holder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecordInfoBinding;

import app.qr.ui.QRBoardingItemViewModel;

public class ViewHolderQRBoardingItem extends RecyclerView.ViewHolder {
    /**
     * Holds the typed binding, or stays null when the constructor received another binding class.
     */
    public RecordInfoBinding binding = null;

    public ViewHolderQRBoardingItem(ViewDataBinding binding) {
        super(binding.getRoot());
        // setViewModel needs the constructor to have received a RecordInfoBinding, because any
        // other type leaves the field null.
        if (!(binding instanceof RecordInfoBinding)) return;
        this.binding = (RecordInfoBinding)binding;
    }

    public void setViewModel(QRBoardingItemViewModel viewModel) {
        binding.setViewModel(viewModel);
    }
}
