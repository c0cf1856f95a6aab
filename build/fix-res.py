#!/usr/bin/env python3
"""Rewrites the unpacked copy of an AAR's res/ (never src/) into the syntax Debian's aapt1 reads:
<id name="x"/> to <item type="id" name="x"/>, <macro> values inlined where used, format= dropped on
android: attrs, <dimen>N%</dimen> to <item type="dimen">, and forward "@id/ to "@+id/ outside values."""
import os, re, sys

root = sys.argv[1]
macros = {}
values_files = []
for dirpath, _, files in os.walk(root):
    for f in files:
        if f.endswith(".xml"):
            values_files.append(os.path.join(dirpath, f))

macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
for path in values_files:
    if "/values" in path:
        text = open(path, encoding="utf-8").read()
        for name, value in macro_re.findall(text):
            macros[name] = value.strip()

for path in values_files:
    text = open(path, encoding="utf-8").read()
    orig = text
    if "/values" in os.path.dirname(path):
        text = macro_re.sub("", text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
        text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
        text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    else:
        text = text.replace('"@id/', '"@+id/')
    for name, value in macros.items():
        text = text.replace('"@macro/%s"' % name, '"%s"' % value).replace(">@macro/%s<" % name, ">%s<" % value)
    if text != orig:
        open(path, "w", encoding="utf-8").write(text)
