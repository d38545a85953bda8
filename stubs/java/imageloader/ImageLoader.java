// Stand-in for the image-engine interface of EasyPhotos (com.huantansheng.easyphotos), the album
// picker, which is not served here. The app's callers import it under the package `imageloader`, so
// it lives there; the picker stand-in keeps the engine in Setting.imageEngine and hands it to
// whatever shows thumbnails. Members: the four the app's GlideImageLoader implements.
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows a still image. */
    void loadImage(Context context, Uri uri, ImageView imageView);

    /** Shows an animated GIF. */
    void loadGif(Context context, Uri gifUri, ImageView imageView);

    /** Shows the first frame of a GIF as a still bitmap. */
    void loadGifAsBitmap(Context context, Uri gifUri, ImageView imageView);

    /** Decodes a bitmap of about width x height; blocking, so never on the main thread. */
    Bitmap loadBitmap(Context context, Uri uri, int width, int height) throws Exception;
}
