#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (pom.xml): the parts of an Android build that Maven lacks.

1. The app's sources: target/app-src/{main,stubs} are src/main/java and stubs/ less the files listed in
   out-of-build.txt (hard links); with "true" as second argument (tools/whole-tree.sh), all of them.
2. AARs (copied by maven-dependency-plugin to target/aar/{main,test}): their classes.jar and libs/*.jar
   are unpacked into target/classes (test AARs into target/test-classes).
3. Resources: each main AAR's res/ is copied and patched for Debian's aapt (framework API 29), then aapt
   links src/main/res with them into target/app.ap_ (what Robolectric reads), writes the app's R.java
   and R.txt, and one small R.java per library package with the final ids from that R.txt.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")  # set from the first argument
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def sync_sources(take_all):
    dest = os.path.join(T, "app-src")
    out = set()
    if not take_all and os.path.exists(os.path.join(ROOT, "out-of-build.txt")):
        for line in open(os.path.join(ROOT, "out-of-build.txt")):
            line = line.split("#")[0].strip()
            if line:
                out.add(line)
    shutil.rmtree(dest, ignore_errors=True)
    n = 0
    for top, sub in (("src/main/java", "main"), ("stubs", "stubs")):
        for d, _, files in os.walk(os.path.join(ROOT, top)):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), ROOT)
                if rel in out:
                    continue
                to = os.path.join(dest, sub, os.path.relpath(rel, top))
                os.makedirs(os.path.dirname(to), exist_ok=True)
                os.link(os.path.join(d, f), to)
                n += top == "src/main/java"
    print(f"app sources in the build: {n} files (out of build: {len(out)})")
    try:  # the first commit's own files, which the build compiles
        git = lambda *a: subprocess.run(["git", "-C", ROOT, *a], capture_output=True, text=True, check=True).stdout
        first = git("rev-list", "--max-parents=0", "HEAD").split()[-1]
        mine = [p for p in git("ls-tree", "-r", "--name-only", first).split("\n") if p.startswith("src/main/java/")]
        print(f"first-commit files compiled: {sum(p not in out for p in mine)} of {len(mine)}")
    except (subprocess.CalledProcessError, OSError, IndexError):
        pass


def unpack_aars(kind, classes):
    stamp_dir = os.path.join(T, "aar-x", kind)
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, "aar", kind, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        x = os.path.join(stamp_dir, name)
        if not os.path.exists(os.path.join(x, ".done")):
            shutil.rmtree(x, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(x)
            open(os.path.join(x, ".done"), "w").close()
        cstamp = os.path.join(classes, ".aar-" + name)
        if not os.path.exists(cstamp) or not os.path.getsize(cstamp):  # (an empty stamp: an older build's)
            os.makedirs(classes, exist_ok=True)
            entries = []
            for jar in [os.path.join(x, "classes.jar")] + glob.glob(os.path.join(x, "libs", "*.jar")):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for e in z.namelist():
                            if e.startswith("META-INF/") and (e.endswith("MANIFEST.MF") or re.search(r"\.(SF|RSA|DSA|EC)$", e)):
                                continue
                            if not e.endswith("/"):
                                z.extract(e, classes)
                                entries.append(e)
            open(cstamp, "w").write("\n".join(entries))
        libs.append(x)
    prune(classes)
    return libs


def prune(classes):
    """Drops what an earlier compile left in the classes folder: only the AARs' own files stay."""
    keep = set()
    for stamp in glob.glob(os.path.join(classes, ".aar-*")):
        keep.update(open(stamp).read().split("\n"))
    for d, _, files in os.walk(classes):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), classes)
            if not rel.startswith(".aar-") and rel not in keep:
                os.remove(os.path.join(d, f))


def patch_values(text):
    text = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<id name=(\"[^\"]+\")>\s*</id>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<dimen name=(\"[^\"]+\")>([0-9.]+%)</dimen>", r'<item type="dimen" format="fraction" name=\1>\2</item>', text)
    return text


def patch_styleables(text):
    def fix(m):
        seen, out = set(), []
        for a in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", m.group(2), re.S):
            s = a.group(0)
            nm = re.search(r'name="([^"]+)"', s).group(1)
            if nm == "android:lStar":
                s, nm = '<attr name="lStar" format="float"/>', "lStar"
            if nm in seen:
                continue
            seen.add(nm)
            if nm.startswith("android:"):
                s = re.sub(r'\s+format="[^"]*"', "", s)
            out.append(s)
        return m.group(1) + "\n".join(out) + m.group(3)
    return re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", fix, text, flags=re.S)


def copy_res(lib, dest, macros):
    for d in sorted(os.listdir(lib)):
        m = re.search(r"-v(\d+)$", d) or re.search(r"-v(\d+)-", d)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(lib, d)):
            p = os.path.join(lib, d, f)
            q = os.path.join(dest, d, f)
            if not f.endswith(".xml"):
                shutil.copy(p, q)
                continue
            text = open(p, encoding="utf-8").read()
            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
            text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
            if d.startswith("values"):
                text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
                text = patch_styleables(patch_values(text))
            else:
                text = text.replace('"@id/', '"@+id/')
            open(q, "w", encoding="utf-8").write(text)


def lib_package(lib):
    m = re.search(r'package="([^"]+)"', open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8").read())
    return m.group(1) if m else None


def read_rtxt(path):
    vals = {}
    for line in open(path, encoding="utf-8"):
        p = line.split(" ", 3)
        if len(p) == 4:
            vals[(p[1], p[2])] = (p[0], p[3].strip())
    return vals


def write_r(package, entries, final, dest):
    by_type = {}
    for (ty, name), (kind, _) in entries.items():
        by_type.setdefault(ty, []).append((name, kind))
    lines = [f"package {package};", "", "public final class R {"]
    for ty in sorted(by_type):
        lines.append(f"  public static final class {ty} {{")
        for name, kind in sorted(by_type[ty]):
            v = final.get((ty, name))
            if kind == "int[]":
                val = v[1] if v and v[0] == "int[]" else "{ }"
                lines.append(f"    public static final int[] {name} = {val};")
            else:
                val = v[1] if v and v[0] == "int" else "0"
                lines.append(f"    public static final int {name} = {val};")
        lines.append("  }")
    lines.append("}")
    d = os.path.join(dest, *package.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("\n".join(lines) + "\n")


def resources(libs):
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    res = os.path.join(ROOT, "src/main/res")
    assets = os.path.join(ROOT, "src/main/assets")
    inputs = [manifest] + sorted(glob.glob(res + "/**", recursive=True)) + sorted(glob.glob(assets + "/**", recursive=True)) + libs
    h = hashlib.sha1(open(__file__, "rb").read())  # (a change of this script links again)
    for p in inputs:
        h.update(p.encode())
        if os.path.isfile(p):
            h.update(str(os.path.getmtime(p)).encode())
    stamp = os.path.join(T, "res.stamp")
    gen = os.path.join(T, "generated-sources", "r")
    if os.path.exists(stamp) and open(stamp).read() == h.hexdigest() and os.path.isdir(gen):
        return
    macros = {}
    for lib in libs:
        for f in glob.glob(os.path.join(lib, "res", "values*", "*.xml")):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
                macros[m.group(1)] = m.group(2).strip()
    args = ["aapt", "package", "-f", "-m", "-M", manifest, "-I", FRAMEWORK, "--auto-add-overlay",
            "--no-version-vectors", "--output-text-symbols", T, "-J", gen, "-F", os.path.join(T, "app.ap_")]
    if os.path.isdir(res):
        args += ["-S", res]
    if os.path.isdir(assets):
        args += ["-A", assets]
    resroot = os.path.join(T, "aar-res")
    shutil.rmtree(resroot, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")) and os.listdir(os.path.join(lib, "res")):
            dest = os.path.join(resroot, os.path.basename(lib))
            copy_res(os.path.join(lib, "res"), dest, macros)
            args += ["-S", dest]
        if os.path.isdir(os.path.join(lib, "assets")):  # libraries' assets (threetenabp's time zone data) go in the .ap_ too
            args += ["-A", os.path.join(lib, "assets")]
    r = subprocess.run(args, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    final = read_rtxt(os.path.join(T, "R.txt"))
    app_package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    packages = {}
    for lib in libs:
        rt = os.path.join(lib, "R.txt")
        pkg = lib_package(lib)
        if pkg and pkg != app_package and os.path.exists(rt) and os.path.getsize(rt):
            packages.setdefault(pkg, {}).update(read_rtxt(rt))
    for pkg, entries in packages.items():
        write_r(pkg, entries, final, gen)
    os.makedirs(os.path.join(T, "merged"), exist_ok=True)
    shutil.copy(manifest, os.path.join(T, "merged", "AndroidManifest.xml"))
    open(stamp, "w").write(h.hexdigest())
    print(f"aapt: app R and {len(packages)} library R classes")


def main():
    global T
    T = os.path.abspath(sys.argv[1])
    sync_sources(sys.argv[2] == "true")
    libs = unpack_aars("main", os.path.join(T, "classes"))
    unpack_aars("test", os.path.join(T, "test-classes"))
    resources(libs)


if __name__ == "__main__":
    main()
