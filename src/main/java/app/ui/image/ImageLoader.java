/*
 * Contract for loading an upload entity's image into an ImageView. The result comes back through a
 * callback that receives a drawable on success or on failure.
 */
package app.ui.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixsalio.android.supplier.ui.adapter.ImageUploadEntity;

public interface ImageLoader {
    void load(ImageView target, ImageUploadEntity entity, LoadCallback callback);

    interface LoadCallback {
        void onSuccess(Drawable drawable);
        void onFailure(Drawable drawable);
    }
}
