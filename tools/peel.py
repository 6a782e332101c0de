#!/usr/bin/env python3
"""Recomputes out-of-build.txt: the first-commit files that don't compile yet, and those that need them.
Starts from every file in, compiles (BUILD_DIR, default target-peel), takes each file with an error out,
and repeats until the build compiles. Use: python3 tools/peel.py [--keep] (--keep starts from the current list)."""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
B = os.path.abspath(os.environ.get("BUILD_DIR", "target-peel"))
LIST = "out-of-build.txt"
all_files = sorted(os.path.relpath(os.path.join(d, f), ROOT) for top in ("src/main/java", "stubs")
                   for d, _, fs in os.walk(os.path.join(ROOT, top)) for f in fs)
out, kept = set(), {}  # kept: entries with a reason after '#', out for good (duplicates of library classes)
if os.path.exists(LIST):
    for l in open(LIST):
        if l.strip() and not l.startswith("#"):
            path = l.split("#")[0].strip()
            if "#" in l:
                kept[path] = l.strip()
            elif "--keep" in sys.argv:
                out.add(path)


def write():
    with open(LIST, "w") as f:
        f.write("# Files of src/main/java (and stubs/) that the build leaves out: they don't compile yet, or use one that doesn't.\n")
        f.write("# tools/peel.py recomputes this list; tools/whole-tree.sh compiles them all and lists the errors.\n")
        f.write("# Out for good, each with its reason:\n")
        f.writelines(kept[p] + "\n" for p in sorted(kept))
        f.write("# Out until they compile:\n")
        f.writelines(p + "\n" for p in sorted(out - set(kept)))


while True:
    write()
    r = subprocess.run(["mvn", "-B", "compile", f"-Dbuild.dir={B}"], capture_output=True, text=True)
    bad = set()
    for line in r.stdout.splitlines():
        m = re.match(r"^\[ERROR\] (?:e: )?(?:file://)?(\S+?\.(?:kt|java))", line)
        if m:
            p = m.group(1)
            if "/app-src/" in p:
                rel = p.split("/app-src/", 1)[1]
                bad.add("src/main/java/" + rel[5:] if rel.startswith("main/") else rel)
            elif r.returncode and not p.startswith(B):
                print("error outside the app sources:", line)
    print(f"{len(all_files) - len(out | set(kept))} in, {len(bad)} more out", flush=True)
    if r.returncode == 0:
        break
    if not bad:
        print(r.stdout[-5000:])
        sys.exit("build fails, but not in the app sources")
    out |= bad
