// Stand-in for EasyPhotos' SelectCallback (com.huantansheng.easyphotos), the album picker, which is
// not served here. The picker calls exactly one of the two methods per start(), on the main thread.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    /**
     * @param photos     the picked photos, or the one taken photo
     * @param isOriginal whether the user asked for the original, uncompressed files
     */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /** The user backed out without picking or taking a photo. */
    public abstract void onCancel();
}
