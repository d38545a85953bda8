package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the goods label dialog (app_dialog_goods_label_select): two options, 实物商品
 * (label) and 海淘商品 (temp label), each a frame with a title, a description and a check mark,
 * and the confirm button. The views come in the order of their ids.
 */
public abstract class ItemDetailBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clLabel;

    @NonNull
    public final ConstraintLayout clTempLabel;

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final ImageView ivTempLabel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvLabelDesc;

    @NonNull
    public final TextView tvTempLabel;

    @NonNull
    public final TextView tvTempLabelDesc;

    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clLabel, ConstraintLayout clTempLabel, ImageView ivLabel,
            ImageView ivTempLabel, TextView tvConfirm, TextView tvLabel, TextView tvLabelDesc,
            TextView tvTempLabel, TextView tvTempLabelDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clLabel = clLabel;
        this.clTempLabel = clTempLabel;
        this.ivLabel = ivLabel;
        this.ivTempLabel = ivTempLabel;
        this.tvConfirm = tvConfirm;
        this.tvLabel = tvLabel;
        this.tvLabelDesc = tvLabelDesc;
        this.tvTempLabel = tvTempLabel;
        this.tvTempLabelDesc = tvTempLabelDesc;
    }
}
