#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml: every resource under src/main/res is pinned
to the id that the app's given R.java holds for it, so that the compiled code and aapt agree.
Run it from the project's root after adding or removing a resource."""
import os, re, sys
import xml.etree.ElementTree as ET

RES = "src/main/res"
R_JAVA = "src/main/java/com/jaltelio/qdjournal/R.java"

ids = {}
kind = None
for line in open(R_JAVA, encoding="utf-8"):
    m = re.match(r"\s*public static final class (\w+)", line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r"\s*public static final int (\w+) = (\d+);", line)
    if m and kind != "styleable":
        ids[(kind, m.group(1))] = int(m.group(2))

VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "attr": "attr", "string-array": "array", "array": "array", "integer-array": "array",
              "integer": "integer", "bool": "bool"}
found, id_refs = set(), set()
for folder in sorted(os.listdir(RES)):
    base = folder.split("-")[0]
    for name in sorted(os.listdir(os.path.join(RES, folder))):
        path = os.path.join(RES, folder, name)
        if name.endswith(".xml"):
            text = open(path, encoding="utf-8").read()
            id_refs.update(re.findall(r'@\+?id/(\w+)', text))
        if base != "values":
            found.add((base, name.split(".")[0]))
            continue
        if name in ("public.xml", "ids.xml"):
            continue
        for el in ET.parse(path).getroot().iter():
            if el.tag in VALUE_TAGS and "name" in el.attrib:
                found.add((VALUE_TAGS[el.tag], el.attrib["name"].replace(".", "_")))
            elif el.tag == "item" and "type" in el.attrib:
                found.add((el.attrib["type"], el.attrib["name"]))

missing = [r for r in found if r not in ids]
for kind, name in sorted(missing):
    print(f"not in R.java: {kind}/{name}", file=sys.stderr)
id_names = sorted(n for n in id_refs if ("id", n) in ids)
pins = sorted(r for r in found if r in ids) + [("id", n) for n in id_names]
with open(os.path.join(RES, "values", "public.xml"), "w", encoding="utf-8") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/pin_resources.py. -->\n<resources>\n')
    for kind, name in sorted(pins, key=lambda r: ids[r]):
        f.write(f'    <public type="{kind}" name="{name}" id="0x{ids[(kind, name)]:08x}"/>\n')
    f.write("</resources>\n")
with open(os.path.join(RES, "values", "ids.xml"), "w", encoding="utf-8") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/pin_resources.py. -->\n<resources>\n')
    for name in id_names:
        f.write(f'    <item type="id" name="{name}"/>\n')
    f.write("</resources>\n")
sys.exit(1 if missing else 0)
