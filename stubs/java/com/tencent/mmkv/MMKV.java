// Stand-in for MMKV (com.tencent:mmkv), Tencent's key-value store. The served AAR works through a
// native library (libmmkv.so) that cannot load on this host (Robolectric on a plain JVM), so this
// replacement keeps the same calls and does the same job in plain Java: each store id is one
// properties file under <filesDir>/mmkv/, rewritten atomically on every encode, so values survive
// an app restart within the same data dir. Only the members the app calls are here.
package com.tencent.mmkv;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1 << 0;
    public static final int MULTI_PROCESS_MODE = 1 << 1;

    private static final Object LOCK = new Object();
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static File rootDir;

    // Each value is stored with a one-letter type tag: s, i, l, z, f or b (bytes in Base64).
    private final Properties values = new Properties();
    private final String id;
    private final int mode;
    private final File file;
    private long loadedStamp = Long.MIN_VALUE;
    private long loadedLength = -1;

    private MMKV(String id, int mode, File file) {
        this.id = id;
        this.mode = mode;
        this.file = file;
        reloadIfChanged();
    }

    /**
     * Sets the folder that holds the stores (<filesDir>/mmkv) and returns its path. Must run before
     * the first mmkvWithID call, for example in Application.onCreate.
     */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        synchronized (LOCK) {
            if (!dir.equals(rootDir)) {
                rootDir = dir;
                INSTANCES.clear();
            }
        }
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Returns the store named id; the same id always gives the same instance within a process.
     * In MULTI_PROCESS_MODE each read first picks up changes another process wrote to the file.
     */
    public static MMKV mmkvWithID(String id, int mode) {
        if (id == null || id.isEmpty()) {
            throw new IllegalArgumentException("MMKV id must not be empty");
        }
        synchronized (LOCK) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = INSTANCES.get(id);
            if (kv == null) {
                kv = new MMKV(id, mode, new File(rootDir, fileName(id)));
                INSTANCES.put(id, kv);
            }
            return kv;
        }
    }

    public String mmapID() {
        return id;
    }

    // ---- encode ----

    public boolean encode(String key, boolean value) {
        return put(key, "z", Boolean.toString(value));
    }

    public boolean encode(String key, int value) {
        return put(key, "i", Integer.toString(value));
    }

    public boolean encode(String key, long value) {
        return put(key, "l", Long.toString(value));
    }

    public boolean encode(String key, float value) {
        return put(key, "f", Float.toString(value));
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, "s", value);
    }

    public boolean encode(String key, byte[] value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, "b", Base64.encodeToString(value, Base64.NO_WRAP));
    }

    // ---- decode ----

    public boolean decodeBool(String key, boolean defaultValue) {
        String raw = get(key);
        if (raw == null) return defaultValue;
        String tag = raw.substring(0, 1);
        String v = raw.substring(2);
        if ("z".equals(tag)) return Boolean.parseBoolean(v);
        Double d = asNumber(tag, v);
        return d != null ? d != 0 : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Double d = number(key);
        return d != null ? (int) d.longValue() : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        String raw = get(key);
        if (raw != null && raw.startsWith("l:")) {
            try {
                return Long.parseLong(raw.substring(2));
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
        Double d = number(key);
        return d != null ? d.longValue() : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Double d = number(key);
        return d != null ? d.floatValue() : defaultValue;
    }

    public String decodeString(String key, String defaultValue) {
        String raw = get(key);
        if (raw == null) return defaultValue;
        if (raw.startsWith("b:")) {
            return new String(Base64.decode(raw.substring(2), Base64.NO_WRAP),
                    java.nio.charset.StandardCharsets.UTF_8);
        }
        return raw.substring(2);
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String raw = get(key);
        if (raw == null) return defaultValue;
        if (raw.startsWith("b:")) {
            return Base64.decode(raw.substring(2), Base64.NO_WRAP);
        }
        return raw.substring(2).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    // ---- housekeeping ----

    public synchronized boolean containsKey(String key) {
        reloadIfChanged();
        return values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        reloadIfChanged();
        if (values.remove(key) != null) {
            save();
        }
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    public synchronized String[] allKeys() {
        reloadIfChanged();
        return values.stringPropertyNames().toArray(new String[0]);
    }

    // ---- internals ----

    private Double number(String key) {
        String raw = get(key);
        if (raw == null) return null;
        return asNumber(raw.substring(0, 1), raw.substring(2));
    }

    private static Double asNumber(String tag, String v) {
        try {
            switch (tag) {
                case "i":
                case "l":
                case "f":
                    return Double.valueOf(v);
                case "z":
                    return Boolean.parseBoolean(v) ? 1d : 0d;
                default:
                    return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private synchronized String get(String key) {
        if (key == null) return null;
        reloadIfChanged();
        String raw = values.getProperty(key);
        // Anything not in the "<tag>:<value>" form (a hand-edited file) counts as absent.
        return raw != null && raw.length() >= 2 && raw.charAt(1) == ':' ? raw : null;
    }

    private synchronized boolean put(String key, String tag, String value) {
        if (key == null) return false;
        reloadIfChanged();
        values.setProperty(key, tag + ":" + value);
        return save();
    }

    /** Reads the file again when it changed since this instance last read or wrote it. */
    private void reloadIfChanged() {
        long stamp = file.exists() ? file.lastModified() : 0L;
        long length = file.exists() ? file.length() : -1L;
        if (stamp == loadedStamp && length == loadedLength) {
            return;
        }
        values.clear();
        if (length >= 0) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                values.clear();
            }
        }
        loadedStamp = stamp;
        loadedLength = length;
    }

    /** Writes to a temporary file and renames it over the store, so a crash never leaves half a file. */
    private boolean save() {
        File dir = file.getParentFile();
        if (dir != null) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        File tmp = new File(dir, file.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, "MMKV " + id + " mode=" + mode);
            out.flush();
        } catch (IOException e) {
            //noinspection ResultOfMethodCallIgnored
            tmp.delete();
            return false;
        }
        if (!tmp.renameTo(file)) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            if (!tmp.renameTo(file)) {
                return false;
            }
        }
        loadedStamp = file.lastModified();
        loadedLength = file.length();
        return true;
    }

    private static String fileName(String id) {
        StringBuilder sb = new StringBuilder();
        for (char c : id.toCharArray()) {
            sb.append(Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.' ? c : '_');
        }
        return sb.append(".properties").toString();
    }
}
