#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each constant of baselibrary/ResourceIds.java and
chatlibrary/ChatResourceIds.java that code uses (as R.<type>.<name> or ResourceIds.<type>.<name>)
to the value written there, once the resource exists in src/main/res (ids need no definition).
Run it after adding resources."""
import os, re, glob

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
JAVA = os.path.join(ROOT, "src/main/java")
RES = os.path.join(ROOT, "src/main/res")
SOURCES = ["com/obvomex/baselibrary/ResourceIds.java", "com/obvomex/chatlibrary/ChatResourceIds.java"]

pinned = {}
for src in SOURCES:
    kind = None
    for line in open(os.path.join(JAVA, src)):
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.search(r"(?:int\s+)?(\w+)\s*=\s*(\d+)\s*;", line)
        if m and kind:
            pinned[(kind, m.group(1))] = int(m.group(2))

used = set()
for path in glob.glob(JAVA + "/**/*.*", recursive=True):
    if path.endswith(("ResourceIds.java",)):
        continue
    text = open(path, encoding="utf-8", errors="replace").read()
    for m in re.finditer(r"(?<![\w.])(?:AMSR|R|ResourceIds)\.(\w+)\.(\w+)", text):
        used.add((m.group(1), m.group(2)))

defined = {}
for path in glob.glob(RES + "/*/*"):
    folder, name = path.split(os.sep)[-2:]
    kind = folder.split("-")[0]
    if kind == "values":
        text = open(path, encoding="utf-8").read()
        for m in re.finditer(r'<(\w+)[^>]*\sname="([\w.]+)"', text):
            tag = m.group(1)
            t = {"item": None, "declare-styleable": "styleable", "string-array": "array", "integer-array": "array"}.get(tag, tag)
            if tag == "item":
                tm = re.search(r'type="(\w+)"', m.group(0))
                t = tm.group(1) if tm else None
            if t:
                defined[(t, m.group(2).replace(".", "_"))] = m.group(2)
    else:
        defined[(kind, name.split(".")[0])] = name.split(".")[0]
        if folder.startswith("layout"):
            for m in re.finditer(r'@\+id/(\w+)', open(path, encoding="utf-8").read()):
                defined[("id", m.group(1))] = m.group(1)

lines = []
for (kind, name), value in sorted(pinned.items(), key=lambda kv: kv[1]):
    if (kind, name) in used and (kind == "id" or (kind, name) in defined):
        res_name = defined.get((kind, name), name)
        lines.append(f'    <public type="{kind}" name="{res_name}" id="0x{value:08x}" />')
with open(os.path.join(RES, "values/public.xml"), "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/pin-ids.py: the ids that ResourceIds and ChatResourceIds give -->\n<resources>\n')
    f.write("\n".join(lines) + "\n</resources>\n")
print(len(lines), "pinned")
