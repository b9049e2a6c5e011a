#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Maven puts no AAR on a class path, and Debian's aapt (v1) cannot read every AAR resource, so this:
1. unzips each AAR's classes.jar and libs/*.jar into target/classes;
2. copies each AAR's res/, rewriting the aapt2-only syntax that aapt v1 rejects;
3. links src/main/res with the libraries' resources into target/resources.ap_ (read by Robolectric);
4. writes R.java for the app and for every library package from the final ids, and compiles them
   into target/classes.
Steps are skipped when their inputs did not change.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.environ.get("PREP_TARGET", os.path.join(ROOT, "target"))
CLASSES = os.path.join(TARGET, "classes")
AARDIR = os.path.join(TARGET, "aar")
RDIR = os.path.join(TARGET, "r")
APP_RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.evneren.hope4d"
# Attributes of newer platforms than the framework aapt links against: dropped from library copies.
NEWER_ATTRS = ["lStar", "fontVariationSettings", "ttcIndex", "dialogCornerRadius", "forceDarkAllowed",
               "windowLayoutInDisplayCutoutMode", "enforceNavigationBarContrast",
               "enforceStatusBarContrast", "windowSplashScreen[A-Za-z]*", "preferKeepClear",
               "windowOptOutEdgeToEdgeEnforcement", "autofillHints", "importantForAutofill",
               "tooltipText", "fontWeight", "screenReaderFocusable", "accessibilityHeading",
               "accessibilityPaneTitle", "outlineAmbientShadowColor", "outlineSpotShadowColor",
               "textFontWeight", "appComponentFactory", "targetCellWidth", "targetCellHeight",
               "fallbackLineSpacing", "isCredential", "focusedByDefault", "keyboardNavigationCluster",
               "isAsciiCapable", "shortcutId", "lineHeight", "firstBaselineToTopHeight",
               "lastBaselineToBottomHeight", "keyboardLocale", "fontProviderSystemFontFamily",
               "supportsInlineSuggestions", "windowLightNavigationBar", "windowBlurBehindEnabled",
               "windowBlurBehindRadius", "windowBackgroundBlurRadius", "handwritingBoundsOffset[A-Za-z]*",
               "allowClickWhenDisabled", "optOutEdgeToEdgeEnforcement"]
NEWER = "(?:" + "|".join(NEWER_ATTRS) + ")"
compat_attrs = set()


def digest(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isdir(p):
            for dp, dn, fn in sorted(os.walk(p)):
                dn.sort()
                for f in sorted(fn):
                    fp = os.path.join(dp, f)
                    h.update(fp.encode())
                    h.update(open(fp, "rb").read())
        elif os.path.exists(p):
            h.update(p.encode())
            h.update(open(p, "rb").read())
    return h.hexdigest()


def stamp_ok(name, value):
    f = os.path.join(TARGET, name + ".stamp")
    return os.path.exists(f) and open(f).read() == value


def stamp_set(name, value):
    open(os.path.join(TARGET, name + ".stamp"), "w").write(value)


def aar_paths():
    txt = open(os.path.join(TARGET, "aars.txt")).read().strip()
    return [p for p in txt.split(os.pathsep) if p.endswith(".aar")]


def rewrite_values(text, macros):
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<id\s+name=(\"[^\"]*\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<id\s+name=(\"[^\"]*\")\s*>\s*</id>", r'<item type="id" name=\1/>', text)

    def styleable(m):
        body = re.sub(r"<attr\s+format=\"[^\"]*\"\s+name=\"(android:[^\"]*)\"", r'<attr name="\1"',
                      re.sub(r"(<attr\s+name=\"android:[^\"]*\")\s+format=\"[^\"]*\"", r"\1", m.group(0)))

        # A newer platform attribute becomes the library's own attribute of that name (R maps
        # X_android_Y to X_Y), or goes when the styleable already holds that one.
        def newer(a):
            name = a.group(1)
            if re.search(r"<attr\s+name=\"" + name + r"\"", body):
                return ""
            compat_attrs.add(name)
            return '<attr name="%s"/>' % name
        return re.sub(r"<attr\s+name=\"android:(" + NEWER + r")\"\s*/>", newer, body)
    text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)
    text = re.sub(r"<dimen\s+name=(\"[^\"]*\")\s*>([^<]*%)</dimen>",
                  r'<item type="dimen" format="fraction" name=\1>\2</item>', text)
    text = re.sub(r"<item\s+name=\"android:" + NEWER + r"\"[^>]*>[^<]*</item>", "", text)
    return text


def rewrite_res(src, dst, macros):
    for dp, dn, fn in os.walk(src):
        rel = os.path.relpath(dp, src)
        # Variants for platforms newer than the linked framework (API 29) are left out.
        if re.search(r"-v(3[0-9]|[4-9][0-9])\b", rel):
            continue
        for f in fn:
            sp = os.path.join(dp, f)
            out_dir = os.path.join(dst, rel)
            os.makedirs(out_dir, exist_ok=True)
            dp_name = os.path.basename(dp)
            if not f.endswith(".xml"):
                shutil.copy(sp, os.path.join(out_dir, f))
                continue
            text = open(sp, encoding="utf-8").read()
            for k, v in macros.items():
                text = text.replace("@macro/" + k, v)
            if dp_name.startswith("values"):
                text = rewrite_values(text, macros)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r"\s+android:" + NEWER + r"=\"[^\"]*\"", "", text)
            open(os.path.join(out_dir, f), "w", encoding="utf-8").write(text)


def unpack_aars(aars):
    key = digest([os.path.abspath(__file__)]) + ":" + ",".join(aars)
    if stamp_ok("aars", key):
        return
    shutil.rmtree(AARDIR, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(AARDIR, name)
        os.makedirs(out)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        # Kotlin module files list the libraries' top-level functions.
                        if (n.endswith(".class") and not n.startswith("META-INF/")) or n.endswith(".kotlin_module"):
                            z.extract(n, CLASSES)
        res = os.path.join(out, "res")
        if os.path.isdir(res):
            macros = {}
            for vf in glob.glob(os.path.join(res, "values*", "*.xml")):
                for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>([^<]*)</macro>", open(vf, encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
            rewrite_res(res, os.path.join(out, "res-v1"), macros)
    defined = set()
    for vf in glob.glob(os.path.join(AARDIR, "*", "res-v1", "values*", "*.xml")):
        text = open(vf, encoding="utf-8").read()
        defined |= set(re.findall(r"<attr\s+(?:format=\"[^\"]*\"\s+)?name=\"([^\":]+)\"\s+format=", text))
        defined |= set(re.findall(r"<attr\s+format=\"[^\"]*\"\s+name=\"([^\":]+)\"", text))
    compat = os.path.join(AARDIR, "_compat", "res-v1", "values")
    os.makedirs(compat)
    open(os.path.join(compat, "attrs.xml"), "w").write(
        "<resources>\n" + "".join('    <attr name="%s" format="boolean|integer|float|dimension|string|reference"/>\n' % a
                                   for a in sorted(compat_attrs - defined)) + "</resources>\n")
    stamp_set("aars", key)


def package_of(manifest):
    m = re.search(r"package=\"([^\"]+)\"", open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def java_name(kind):
    return kind


def write_r(package, entries, path):
    by_kind = {}
    for kind, typ, name, value in entries:
        by_kind.setdefault(kind, []).append((typ, name, value))
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(by_kind):
        lines.append("  public static final class %s {" % kind)
        for typ, name, value in by_kind[kind]:
            if typ == "int[]":
                lines.append("    public static int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(lines) + "\n")


def read_symbols(path):
    out = []
    for line in open(path):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            typ, kind, name, value = parts
            out.append((kind, typ, name, value))
    return out


def link(aars):
    libs = [os.path.join(AARDIR, os.path.basename(a)[:-4]) for a in aars] + [os.path.join(AARDIR, "_compat")]
    inputs = [APP_RES, MANIFEST, os.path.abspath(__file__)] + [os.path.join(ROOT, "src/main/assets")]
    key = digest(inputs) + ":" + ",".join(aars)
    if stamp_ok("res", key):
        return
    shutil.rmtree(RDIR, ignore_errors=True)
    os.makedirs(RDIR)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-J", RDIR, "-F", os.path.join(TARGET, "resources.ap_"), "--output-text-symbols", RDIR]
    if os.path.isdir(APP_RES):
        cmd += ["-S", APP_RES]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res-v1")):
            cmd += ["-S", os.path.join(lib, "res-v1")]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    subprocess.run(cmd, check=True)
    final = {(k, n): (t, v) for k, t, n, v in read_symbols(os.path.join(RDIR, "R.txt"))}
    srcdir = os.path.join(RDIR, "src")
    packages = {APP_PACKAGE: set(final)}
    for lib in libs:
        rtxt, man = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if os.path.exists(rtxt) and os.path.exists(man) and os.path.getsize(rtxt) > 0:
            pkg = package_of(man)
            for k, t, n, v in read_symbols(rtxt):
                if (k, n) not in final:
                    # Symbols of resources that no linked library holds: an index X_android_Y
                    # reads X_Y; any other gets an id that resolves to nothing.
                    twin = (k, n.replace("_android_", "_", 1))
                    if k == "styleable" and twin in final:
                        final[(k, n)] = final[twin]
                    elif t == "int[]":
                        final[(k, n)] = (t, "{ }")
                    else:
                        final[(k, n)] = (t, "0" if k == "styleable" else hex(0x7fff0000 + len(final)))
                packages.setdefault(pkg, set()).add((k, n))
    files = []
    for pkg, keys in packages.items():
        path = os.path.join(srcdir, pkg.replace(".", "/"), "R.java")
        write_r(pkg, [(k, final[(k, n)][0], n, final[(k, n)][1]) for k, n in sorted(keys)], path)
        files.append(path)
    os.makedirs(CLASSES, exist_ok=True)
    subprocess.run(["javac", "-nowarn", "-d", CLASSES] + files, check=True)
    stamp_set("res", key)


def main():
    os.makedirs(TARGET, exist_ok=True)
    aars = aar_paths()
    unpack_aars(aars)
    link(aars)


if __name__ == "__main__":
    main()
