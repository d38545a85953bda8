// Part of the stand-in for EasyPhotos (com.huantansheng.easyphotos), the album picker, which is not
// served here. A view-less fragment that starts the system picker or camera, turns the answer into
// Photo objects (metadata read from the media store through the ContentResolver) and removes itself.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class PickerFragment extends Fragment {

    public static final String TAG = "easyphotos.picker.";
    private static final String LOG = "EasyPhotos";
    private static final int REQUEST_ALBUM = 0x2a1;
    private static final int REQUEST_CAMERA = 0x2a2;

    private static final String ARG_CAMERA = "camera";
    private static final String ARG_COUNT = "count";
    private static final String ARG_GIF = "gif";
    private static final String ARG_VIDEO = "video";
    private static final String ARG_ORIGINAL = "original";
    private static final String ARG_AUTHORITY = "authority";
    private static final String STATE_LAUNCHED = "launched";
    private static final String STATE_CAMERA_FILE = "cameraFile";
    private static final String STATE_CAMERA_URI = "cameraUri";

    private SelectCallback callback;
    private boolean launched;
    private File cameraFile;
    private Uri cameraUri;

    public PickerFragment() {
    }

    public static PickerFragment create(boolean camera, int count, boolean showGif, boolean showVideo,
                                        boolean original, String authority) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_CAMERA, camera);
        args.putInt(ARG_COUNT, Math.max(1, count));
        args.putBoolean(ARG_GIF, showGif);
        args.putBoolean(ARG_VIDEO, showVideo);
        args.putBoolean(ARG_ORIGINAL, original);
        args.putString(ARG_AUTHORITY, authority);
        PickerFragment f = new PickerFragment();
        f.setArguments(args);
        return f;
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            launched = savedInstanceState.getBoolean(STATE_LAUNCHED);
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
        }
        if (!launched) {
            launched = true;
            if (requireArguments().getBoolean(ARG_CAMERA)) {
                launchCamera();
            } else {
                launchAlbum();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_LAUNCHED, launched);
        if (cameraFile != null) outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        if (cameraUri != null) outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    // ---- album ----

    private void launchAlbum() {
        Bundle args = requireArguments();
        boolean video = args.getBoolean(ARG_VIDEO);
        boolean multiple = args.getInt(ARG_COUNT) > 1;
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        Intent intent;
        if (!video && pick.resolveActivity(requireContext().getPackageManager()) != null) {
            intent = pick;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(video ? "*/*" : "image/*");
            if (video) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        launch(intent, REQUEST_ALBUM);
    }

    private void onAlbumResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            cancel();
            return;
        }
        Set<Uri> uris = new LinkedHashSet<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri u = clip.getItemAt(i).getUri();
                if (u != null) uris.add(u);
            }
        }
        if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            cancel();
            return;
        }
        Bundle args = requireArguments();
        int count = args.getInt(ARG_COUNT);
        boolean gif = args.getBoolean(ARG_GIF);
        boolean video = args.getBoolean(ARG_VIDEO);
        ArrayList<Photo> photos = new ArrayList<>();
        for (Uri uri : uris) {
            if (photos.size() >= count) break;
            Photo photo = describe(requireContext(), uri, null);
            String type = photo.type == null ? "" : photo.type;
            if (!gif && type.equals("image/gif")) continue;
            if (!video && type.startsWith("video/")) continue;
            photos.add(photo);
        }
        finish(photos);
    }

    // ---- camera ----

    private void launchCamera() {
        Context context = requireContext();
        String authority = requireArguments().getString(ARG_AUTHORITY);
        try {
            if (authority == null) {
                // The camera app needs a content Uri to write to; file: Uris are refused since API 24.
                throw new IllegalStateException("Setting.fileProviderAuthority is not set");
            }
            cameraFile = newCameraFile(context);
            cameraUri = FileProvider.getUriForFile(context, authority, cameraFile);
        } catch (Exception e) {
            Log.e(LOG, "cannot prepare the camera output file", e);
            cancel();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        launch(intent, REQUEST_CAMERA);
    }

    private static File newCameraFile(Context context) throws java.io.IOException {
        // Under the (external) cache dir, which the app's FileProvider paths already cover
        // (external-cache-path / cache-path "."); the photo is only kept until it is uploaded.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, Environment.DIRECTORY_PICTURES);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new java.io.IOException("cannot create " + dir);
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, "IMG_" + stamp + ".jpg");
    }

    private void onCameraResult(int resultCode) {
        File file = cameraFile;
        if (resultCode != Activity.RESULT_OK || file == null || !file.isFile() || file.length() == 0) {
            if (file != null && file.isFile() && file.length() == 0) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            cancel();
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(describe(requireContext(), cameraUri, file));
        finish(photos);
    }

    // ---- shared ----

    private void launch(Intent intent, int requestCode) {
        try {
            //noinspection deprecation
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(LOG, "no activity handles " + intent, e);
            cancel();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ALBUM) {
            onAlbumResult(resultCode, data);
        } else if (requestCode == REQUEST_CAMERA) {
            onCameraResult(resultCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a Photo for uri: name, size, mime type, date and dimensions come from the media store
     * (or the provider's openable columns); a missing width/height is read from the image header.
     */
    static Photo describe(Context context, Uri uri, File file) {
        ContentResolver resolver = context.getContentResolver();
        String name = file != null ? file.getName() : uri.getLastPathSegment();
        String path = file != null ? file.getAbsolutePath() : null;
        long size = file != null ? file.length() : 0;
        long time = file != null ? file.lastModified() : 0;
        int width = 0;
        int height = 0;
        String type = null;
        try {
            type = resolver.getType(uri);
        } catch (Exception ignored) {
        }
        if (file == null) {
            try (Cursor c = resolver.query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    name = string(c, MediaStore.MediaColumns.DISPLAY_NAME, string(c, OpenableColumns.DISPLAY_NAME, name));
                    size = number(c, MediaStore.MediaColumns.SIZE, size);
                    width = (int) number(c, MediaStore.MediaColumns.WIDTH, 0);
                    height = (int) number(c, MediaStore.MediaColumns.HEIGHT, 0);
                    time = number(c, MediaStore.MediaColumns.DATE_MODIFIED, 0) * 1000L;
                    if (type == null) type = string(c, MediaStore.MediaColumns.MIME_TYPE, null);
                    //noinspection deprecation
                    path = string(c, MediaStore.MediaColumns.DATA, null);
                }
            } catch (Exception e) {
                Log.w(LOG, "cannot query " + uri, e);
            }
        }
        if (type == null) {
            type = guessType(name);
        }
        if (width <= 0 || height <= 0) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                if (in != null) {
                    BitmapFactory.decodeStream(in, null, o);
                    width = Math.max(o.outWidth, 0);
                    height = Math.max(o.outHeight, 0);
                    if (type == null && o.outMimeType != null) type = o.outMimeType;
                }
            } catch (Exception ignored) {
            }
        }
        return new Photo(name, uri, path, time, width, height, size, type);
    }

    private static String string(Cursor c, String column, String fallback) {
        int i = c.getColumnIndex(column);
        if (i < 0 || c.isNull(i)) return fallback;
        String v = c.getString(i);
        return v == null ? fallback : v;
    }

    private static long number(Cursor c, String column, long fallback) {
        int i = c.getColumnIndex(column);
        if (i < 0 || c.isNull(i)) return fallback;
        try {
            return c.getLong(i);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String guessType(String name) {
        if (name == null) return null;
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        return null;
    }

    private void finish(ArrayList<Photo> photos) {
        SelectCallback cb = callback;
        callback = null;
        boolean original = getArguments() != null && getArguments().getBoolean(ARG_ORIGINAL);
        removeSelf();
        if (cb != null) {
            for (Photo p : photos) p.selectedOriginal = original;
            cb.onResult(photos, original);
        }
    }

    private void cancel() {
        SelectCallback cb = callback;
        callback = null;
        removeSelf();
        if (cb != null) cb.onCancel();
    }

    private void removeSelf() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
