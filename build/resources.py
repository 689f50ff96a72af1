#!/usr/bin/env python3
"""Links src/main/res with aapt2 so that every resource keeps the id that R.java gives it.

R.java is the app's one R class. Its hex ids become an aapt2 --stable-ids file; aapt2 compiles and
links the resources into target/resources.ap_ and writes its own R under target/aapt-r (not
compiled), which must agree with R.java. It also writes the test_config.properties through which
Robolectric loads these resources. Usage: resources.py <project dir> <build dir>
"""
import os, re, subprocess, sys

root, out = sys.argv[1], sys.argv[2]
PKG = "com.app.choumei.hairstyle"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
r_java = os.path.join(root, "src/main/java", PKG.replace(".", "/"), "R.java")
manifest = os.path.join(root, "src/main/AndroidManifest.xml")


def fields(path):
    """(type, name) -> value text of every field in an R.java, arrays as lists of numbers."""
    text = open(path, encoding="utf-8").read()
    result = {}
    for cls in re.finditer(r"static final class (\w+) ?\{((?:[^{}]|\{[^{}]*\})*)\}", text):
        for m in re.finditer(r"int(\[\])? (\w+)\s*=\s*(\{[^}]*\}|[^;]+);", cls.group(2)):
            value = m.group(3)
            if m.group(1):
                value = [v.strip() for v in value.strip("{} \n").split(",") if v.strip()]
                value = [int(v, 0) if v[0].isdigit() else v for v in value]
            else:
                value = int(value.strip(), 0)
            result[(cls.group(1), m.group(2))] = value
    return result


def own(value):
    """A value, or the app's own attrs of a styleable array (android's are named in R.java)."""
    return [v for v in value if isinstance(v, int) and v >> 24 == 0x7f] if isinstance(value, list) else value


ours = fields(r_java)
os.makedirs(out, exist_ok=True)
stable = os.path.join(out, "stable-ids.txt")
with open(stable, "w") as f:
    for (typ, name), value in sorted(ours.items()):
        if isinstance(value, int) and value >> 24 == 0x7f:
            f.write("%s:%s/%s = 0x%08x\n" % (PKG, typ, name.replace("_", ".") if typ == "style" else name, value))

flat = os.path.join(out, "res-flat.zip")
apk = os.path.join(out, "resources.ap_")
gen = os.path.join(out, "aapt-r")
subprocess.run(["aapt2", "compile", "--dir", os.path.join(root, "src/main/res"), "-o", flat], check=True)
subprocess.run(["aapt2", "link", "-o", apk, "-I", FRAMEWORK, "--manifest", manifest,
                "--stable-ids", stable, "--java", gen, "--auto-add-overlay", flat], check=True)

bad = []
theirs = fields(os.path.join(gen, PKG.replace(".", "/"), "R.java"))
for key, value in sorted(theirs.items()):
    if key not in ours:
        bad.append("R.java lacks %s.%s" % key)
    elif own(ours[key]) != own(value):
        bad.append("%s.%s is %s in R.java, %s in the resources" % (key + (ours[key], value)))
if bad:
    sys.exit("resources disagree with R.java:\n  " + "\n  ".join(bad))

config = os.path.join(out, "test-classes/com/android/tools/test_config.properties")
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
            % (manifest, apk, PKG))
