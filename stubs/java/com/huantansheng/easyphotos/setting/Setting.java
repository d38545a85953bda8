// Stand-in for EasyPhotos' Setting (com.huantansheng.easyphotos), the album picker, which is not
// served here. Static options read when AlbumBuilder.start() runs; as in the library they keep their
// values between launches. Only the options the app sets are here.
package com.huantansheng.easyphotos.setting;

import imageloader.ImageLoader;

public final class Setting {

    private Setting() {
    }

    /** Engine the album uses to draw thumbnails (the system picker here draws its own). */
    public static ImageLoader imageEngine = null;

    /** Most photos one album pick may return; extra picks are dropped. */
    public static int count = 1;

    /** Whether the caller will compress the result; a result reports isOriginal = !compress. */
    public static boolean compress = false;

    /** Authority of the app's FileProvider, used for the camera's output Uri. */
    public static String fileProviderAuthority = null;

    /** Offer the camera from the album (the system picker has no camera tile; kept for callers). */
    public static boolean showCamera = true;

    /** Let GIF images through an album pick. */
    public static boolean showGif = false;

    /** Offer videos besides images in an album pick. */
    public static boolean showVideo = false;

    /** Offer the "original image" toggle (kept for callers; the system picker has none). */
    public static boolean showOriginalMenu = false;
}
