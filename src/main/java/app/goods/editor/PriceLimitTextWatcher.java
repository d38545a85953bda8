package app.goods.editor;

import android.text.Editable;
import android.text.TextWatcher;

import app.core.EmailUtils;

import com.ixsalio.android.supplier.ui.goods.editor.EditGoodsFragment;

public final class PriceLimitTextWatcher implements TextWatcher {
    public final EditGoodsFragment fragment;

    public PriceLimitTextWatcher(EditGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cap the entered value at 100
        if (EmailUtils.INSTANCE.parseFloatOrDefault(String.valueOf(s), 0F) > 100F) {
            fragment.getBinding().zipEdit.setText("100");
            // This puts the cursor after the three characters of "100".
            fragment.getBinding().zipEdit.setSelection(3);
        }
    }
}
