package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.renrarex.android.eldavo.R;

import app.binding.LoadingBinding;

/**
 * A progress dialog (layout dialog_loading) with a message, which back and outside taps do not
 * close.
 */
public class LoadingDialog extends Dialog {
    private final LoadingBinding binding;

    public LoadingDialog(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_loading, null, false);
        setContentView(binding.getRoot());
        setCancelable(false);
    }

    public void setMessage(String message) {
        binding.loadingText.setText(message);
    }
}
