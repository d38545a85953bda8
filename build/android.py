#!/usr/bin/env python3
"""The Android steps of the Maven build, which Maven itself has no plug-in for.

Called by exec-maven-plugin in generate-sources: android.py <project dir> <build dir> <environment>
1. unpacks each AAR's classes.jar and libs/*.jar into classes/ (test-only AARs into test-classes/);
2. rewrites each AAR's res/ into a form Debian's aapt (v1, API 29 framework) accepts;
3. runs aapt over the app's res (first, so it wins) with the AARs' res as overlays, writing the
   app's R, R.txt and resources.ap_ for Robolectric;
4. writes each library package's R from the symbols in that AAR's own R.txt, with the app's values;
5. writes BuildConfig with the environment chosen by the build.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

APP_PACKAGE = "com.ixsalio.android.supplier"
# library packages whose R the app's code names but that no AAR here brings
EXTRA_R_PACKAGES = ["com.solbebex.baselib"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
AAPT_NS = "http://schemas.android.com/aapt"

project, out, environment = sys.argv[1], sys.argv[2], sys.argv[3]
os.makedirs(out, exist_ok=True)


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                tmp = os.path.join(out, "tmp.jar")
                with open(tmp, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(tmp) as j:
                    for e in j.namelist():
                        if not e.endswith("/") and not e.endswith("module-info.class"):
                            j.extract(e, dest)
                os.remove(tmp)


def aar_key(path):
    return os.path.basename(path)[:-4]


main_dir, all_dir = os.path.join(out, "aars/main"), os.path.join(out, "aars/all")
main_aars = sorted(os.path.join(main_dir, f) for f in os.listdir(main_dir) if f.endswith(".aar"))
main_names = {os.path.basename(a) for a in main_aars}
test_aars = sorted(os.path.join(all_dir, f) for f in os.listdir(all_dir)
                   if f.endswith(".aar") and f not in main_names)

stamp = os.path.join(out, "aars/unpacked.stamp")
listing = "\n".join(main_aars + ["--"] + test_aars)
if not os.path.exists(stamp) or open(stamp).read() != listing:
    for a in main_aars:
        unpack_classes(a, os.path.join(out, "classes"))
    for a in test_aars:
        unpack_classes(a, os.path.join(out, "test-classes"))
    with open(stamp, "w") as f:
        f.write(listing)

# ---- resources -------------------------------------------------------------------------------
res_root = os.path.join(out, "aar-res")
libs = []  # (package, R.txt text, res dir or None)
for a in main_aars:
    with zipfile.ZipFile(a) as z:
        names = z.namelist()
        manifest = z.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in names else ""
        m = re.search(r'package="([^"]+)"', manifest)
        if not m:
            continue
        rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
        res_files = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        res_dir = None
        if res_files:
            res_dir = os.path.join(res_root, aar_key(a))
            if not os.path.isdir(res_dir):
                for n in res_files:
                    z.extract(n, res_dir)
            res_dir = os.path.join(res_dir, "res")
        libs.append((m.group(1), rtxt, res_dir))


def api_level(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


def fix_res_dirs(res_dirs):
    """Rewrites the parts of the AARs' res that Debian's aapt rejects. Runs once per build dir."""
    macros = {}
    for d in res_dirs:
        for folder in os.listdir(d):
            if api_level(folder) >= 30:
                shutil.rmtree(os.path.join(d, folder))
    for d in res_dirs:
        for folder in os.listdir(d):
            if not folder.startswith("values"):
                continue
            for fn in os.listdir(os.path.join(d, folder)):
                text = open(os.path.join(d, folder, fn), encoding="utf-8").read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[name] = value.strip()
    for d in res_dirs:
        for folder in sorted(os.listdir(d)):
            for fn in sorted(os.listdir(os.path.join(d, folder))):
                path = os.path.join(d, folder, fn)
                if not fn.endswith(".xml"):
                    continue
                text = open(path, encoding="utf-8").read()
                orig = text
                for _ in range(3):
                    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                if folder.startswith("values"):
                    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
                    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                    text = re.sub(r"<id name=", '<item type="id" name=', text)
                    text = re.sub(r'(<item type="id" name="[^"]+")\s*>([^<]*)</id>', r"\1>\2</item>", text)
                    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                    text = fix_styleables(text)
                    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
                    text = re.sub(r'<public type="[^"]+" name="[^"]+"\s*/>', "", text) if fn == "public.xml" else text
                else:
                    text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
                    if folder.startswith(("layout", "navigation")):
                        text = re.sub(r'"@id/', '"@+id/', text)
                    if "aapt:attr" in text:
                        text = extract_inline(d, folder, fn, text)
                if text != orig:
                    with open(path, "w", encoding="utf-8") as f:
                        f.write(text)
        nav = os.path.join(d, "navigation")
        if os.path.isdir(nav):
            os.makedirs(os.path.join(d, "xml"), exist_ok=True)
            for fn in os.listdir(nav):
                shutil.move(os.path.join(nav, fn), os.path.join(d, "xml", fn))
            os.rmdir(nav)


def fix_styleables(text):
    def one(m):
        body, chosen = m.group(2), {}
        for attr in re.findall(r"<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>", body, re.S):
            name = re.search(r'name="([^"]+)"', attr).group(1)
            # of duplicates, the one that defines the attr (a format or values) stays
            if name not in chosen or len(attr) > len(chosen[name]):
                chosen[name] = attr
        lines = []
        for name, attr in chosen.items():
            if name == "android:lStar":
                attr = '<attr name="android_lStar" format="float"/>'
            elif name.startswith("android:"):
                attr = '<attr name="%s"/>' % name
            lines.append(attr)
        return m.group(1) + "\n".join(lines) + "</declare-styleable>"
    return re.sub(r'(<declare-styleable\b[^>]*>)(.*?)</declare-styleable>', one, text, flags=re.S)


def extract_inline(d, folder, fn, text):
    """Moves each inline <aapt:attr> into a file of its own and points the attribute at it."""
    for prefix, uri in (("android", ANDROID_NS), ("aapt", AAPT_NS),
                        ("app", "http://schemas.android.com/apk/res-auto"),
                        ("tools", "http://schemas.android.com/tools")):
        ET.register_namespace(prefix, uri)
    root = ET.fromstring(text)
    base = fn[:-4]
    count = [0]

    def walk(el):
        for child in list(el):
            if child.tag == "{%s}attr" % AAPT_NS:
                attr = child.get("name")
                inner = [c for c in child][0]
                count[0] += 1
                kind = "drawable" if inner.tag in ("vector", "shape", "selector", "layer-list", "bitmap",
                                                     "animated-vector", "ripple", "inset") else folder.split("-")[0]
                if inner.tag in ("objectAnimator", "set", "propertyValuesHolder"):
                    kind = "animator"
                name = "%s__inline_%d" % (base, count[0])
                target_folder = os.path.join(d, kind)
                os.makedirs(target_folder, exist_ok=True)
                walk(inner)
                data = ET.tostring(inner, encoding="unicode")
                with open(os.path.join(target_folder, name + ".xml"), "w", encoding="utf-8") as f:
                    f.write('<?xml version="1.0" encoding="utf-8"?>\n' + data)
                p, local = attr.split(":") if ":" in attr else ("", attr)
                key = "{%s}%s" % (ANDROID_NS, local) if p == "android" else local
                el.set(key, "@%s/%s" % (kind, name))
                el.remove(child)
            else:
                walk(child)
    walk(root)
    return '<?xml version="1.0" encoding="utf-8"?>\n' + ET.tostring(root, encoding="unicode")


res_dirs = [r for _, _, r in libs if r]
fixed = os.path.join(res_root, "fixed.stamp")
if not os.path.exists(fixed):
    fix_res_dirs(res_dirs)
    open(fixed, "w").close()

gen = os.path.join(out, "generated-sources/r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
rtxt_path = os.path.join(out, "r-txt")
os.makedirs(rtxt_path, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(project, "src/main/AndroidManifest.xml"),
       "-S", os.path.join(project, "src/main/res")]
for r in res_dirs:
    cmd += ["-S", r]
cmd += ["-I", FRAMEWORK, "-J", gen, "--output-text-symbols", rtxt_path,
        "-F", os.path.join(out, "resources.ap_")]
if os.path.isdir(os.path.join(project, "src/main/assets")):
    cmd += ["-A", os.path.join(project, "src/main/assets")]
result = subprocess.run(cmd, capture_output=True, text=True)
if result.returncode != 0:
    sys.stderr.write(result.stdout + result.stderr)
    sys.exit(result.returncode)

# ---- library R classes -------------------------------------------------------------------------
app_symbols = {}
for line in open(os.path.join(rtxt_path, "R.txt"), encoding="utf-8"):
    parts = line.split(" ", 3)
    if len(parts) == 4:
        app_symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())


def write_r(package, keys):
    by_type = {}
    for t, name in sorted(keys):
        if (t, name) in app_symbols:
            by_type.setdefault(t, []).append((name,) + app_symbols[(t, name)])
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for t in sorted(by_type):
            f.write("  public static final class %s {\n" % t)
            for name, jtype, value in by_type[t]:
                f.write("    public static %s %s = %s;\n" % (jtype, name, value))
            f.write("  }\n")
        f.write("}\n")


lib_keys = {}
for package, rtxt, _ in libs:
    if package == APP_PACKAGE:
        continue
    keys = lib_keys.setdefault(package, set())
    for line in rtxt.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            keys.add((parts[1], parts[2]))
for package in EXTRA_R_PACKAGES:
    lib_keys[package] = set(app_symbols)
for package, keys in lib_keys.items():
    write_r(package, keys)

# ---- BuildConfig ------------------------------------------------------------------------------
folder = os.path.join(gen, *APP_PACKAGE.split("."))
with open(os.path.join(folder, "BuildConfig.java"), "w", encoding="utf-8") as f:
    f.write("""package %s;

public final class BuildConfig {
  public static final boolean DEBUG = %s;
  public static final String APPLICATION_ID = "%s";
  public static final String BUILD_TYPE = "%s";
  public static final int VERSION_CODE = 10201;
  public static final String VERSION_NAME = "1.2.1";
  /** the environment the build was made for: release, beta or debug */
  public static final String ENVIRONMENT = "%s";
}
""" % (APP_PACKAGE, "false" if environment == "release" else "true", APP_PACKAGE,
       "release" if environment == "release" else "debug", environment))
