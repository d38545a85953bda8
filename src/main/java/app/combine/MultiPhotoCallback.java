/*
 * Receives an EasyPhotos album selection and passes the whole photo list to a Kotlin callback.
 * When the list is null, it shows a failure toast instead.
 */
package app.combine;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import app.core.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiPhotoCallback extends SelectCallback {

    public final Function1<ArrayList<Photo>, Unit> callback;

    public MultiPhotoCallback(Function1<? super ArrayList<Photo>, Unit> callback) {
        this.callback = (Function1<ArrayList<Photo>, Unit>) callback;
    }

    @Override
    public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
        //来自相册
        if (resultPhotos == null) {
            ToastUtils.showToast("照片选择失败");
        } else {
            // An empty but non-null list still reaches the callback. If no callback was given, a
            // successful result does nothing.
            if (callback != null) {
                callback.invoke(resultPhotos);
            }
        }
    }

    /**
     * Cancelling shows no toast and calls no callback.
     */
    @Override
    public void onCancel() {

    }
}
