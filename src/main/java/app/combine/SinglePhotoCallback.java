/*
 * Receives an EasyPhotos result and passes only its first photo to a Kotlin callback. If the list
 * is null or empty, or no photo is found, it shows a failure toast instead.
 */
package app.combine;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import app.core.ToastUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SinglePhotoCallback extends SelectCallback {

    public final Function1<Photo, Unit> callback;

    public SinglePhotoCallback(Function1<? super Photo, Unit> callback) {
        this.callback = (Function1<Photo, Unit>) callback;
    }

    @Override
    public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
        //来自拍照
        Photo photo = null;

        if (resultPhotos != null) {
            // firstOrNull returns null for an empty list, so both a null and an empty result end
            // in the toast. Any photos after the first are ignored.
            photo = CollectionsKt.firstOrNull(resultPhotos);
        }

        if (photo == null) {
            ToastUtils.showToast("照片拍摄失败");
        } else {
            // If no callback was given, a valid photo is dropped without any message.
            if (callback != null) {
                callback.invoke(photo);
            }
        }

    }

    /**
     * Cancelling does nothing.
     */
    @Override
    public void onCancel() {

    }
}
