/*
 * Stand-in for the HSV colour evaluator of the KDTabLayout library (github.xuqk.kdtablayout), which
 * is not served by the registry here (JitPack only). Written from this app's callers (tabs that
 * morph their colours while the pager scrolls): a small working replacement, not the library's code.
 *
 * evaluate(fraction, start, end) blends two ARGB colours in HSV space: hue along the shorter way
 * round the colour wheel, saturation, value and alpha linearly. fraction 0 gives start, 1 gives end.
 * The conversion is plain arithmetic (no android.graphics.Color natives), so it runs on any host.
 */
package github.xuqk.kdtablayout;

public class HsvEvaluator {

    private final float[] startHsv = new float[3];
    private final float[] endHsv = new float[3];

    public int evaluate(float fraction, int startColor, int endColor) {
        if (fraction <= 0f) {
            return startColor;
        }
        if (fraction >= 1f) {
            return endColor;
        }
        int startAlpha = (startColor >>> 24) & 0xFF;
        int endAlpha = (endColor >>> 24) & 0xFF;
        rgbToHsv(startColor, startHsv);
        rgbToHsv(endColor, endHsv);
        float startHue = startHsv[0];
        float endHue = endHsv[0];
        // A grey has no hue of its own: take the other colour's, so the blend does not swing
        // through unrelated hues.
        if (startHsv[1] == 0f) {
            startHue = endHue;
        } else if (endHsv[1] == 0f) {
            endHue = startHue;
        }
        float delta = endHue - startHue;
        if (delta > 180f) {
            delta -= 360f;
        } else if (delta < -180f) {
            delta += 360f;
        }
        float hue = startHue + delta * fraction;
        if (hue < 0f) {
            hue += 360f;
        } else if (hue >= 360f) {
            hue -= 360f;
        }
        float saturation = startHsv[1] + (endHsv[1] - startHsv[1]) * fraction;
        float value = startHsv[2] + (endHsv[2] - startHsv[2]) * fraction;
        int alpha = Math.round(startAlpha + (endAlpha - startAlpha) * fraction);
        return (alpha << 24) | hsvToRgb(hue, saturation, value);
    }

    private static void rgbToHsv(int color, float[] hsv) {
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float chroma = max - min;
        float hue;
        if (chroma == 0f) {
            hue = 0f;
        } else if (max == r) {
            hue = 60f * (((g - b) / chroma) % 6f);
        } else if (max == g) {
            hue = 60f * (((b - r) / chroma) + 2f);
        } else {
            hue = 60f * (((r - g) / chroma) + 4f);
        }
        if (hue < 0f) {
            hue += 360f;
        }
        hsv[0] = hue;
        hsv[1] = max == 0f ? 0f : chroma / max;
        hsv[2] = max;
    }

    /** RGB part (no alpha) of the colour with this hue (0..360), saturation and value (0..1). */
    private static int hsvToRgb(float hue, float saturation, float value) {
        float chroma = value * saturation;
        float h = hue / 60f;
        float x = chroma * (1f - Math.abs(h % 2f - 1f));
        float r;
        float g;
        float b;
        if (h < 1f) {
            r = chroma; g = x; b = 0f;
        } else if (h < 2f) {
            r = x; g = chroma; b = 0f;
        } else if (h < 3f) {
            r = 0f; g = chroma; b = x;
        } else if (h < 4f) {
            r = 0f; g = x; b = chroma;
        } else if (h < 5f) {
            r = x; g = 0f; b = chroma;
        } else {
            r = chroma; g = 0f; b = x;
        }
        float m = value - chroma;
        int ri = clamp(Math.round((r + m) * 255f));
        int gi = clamp(Math.round((g + m) * 255f));
        int bi = clamp(Math.round((b + m) * 255f));
        return (ri << 16) | (gi << 8) | bi;
    }

    private static int clamp(int channel) {
        return Math.max(0, Math.min(255, channel));
    }
}
