#!/usr/bin/env python3
"""Rewrite one unpacked AAR res/ folder, in place, into what Debian's aapt2 (2.19, Android 10) reads
and links against the -I framework (Debian's framework-res.apk, API 29):
  <macro name="m">v</macro> + @macro/m -> v inlined, macro removed   (material: "unknown resource type 'macro'")
  android:X unknown to the -I framework (android:lStar, windowSplashScreen*, ...)
                                        -> <attr>/<item>/XML attribute dropped ("attribute android:lStar not found");
                                           the <declare-styleable> members dropped are listed in RES_DIR/../dropped-styleable-attrs.txt
                                           ("Styleable attr" a line): build/slim-r.py puts them back into R with their
                                           public ids, as AAR code reads them (ColorStateListItem_android_lStar)
  folders for a newer API than the -I framework (color-v31 naming @android:color/system_neutral1_600)
                                        -> deleted; on a newer SDK the older folder's resources apply instead
Usage: aar-res-compat.py FRAMEWORK_ATTRS_FILE FRAMEWORK_API RES_DIR  (attrs file: one android attr name a line)
"""
import os, re, shutil, sys

known = set(open(sys.argv[1]).read().split())
max_api = int(sys.argv[2])
res = sys.argv[3]
for d in os.listdir(res):
    m = re.search(r'-v(\d+)(-|$)', d)
    if m and int(m.group(1)) > max_api:
        shutil.rmtree(os.path.join(res, d))

files = []
for d, _, fs in os.walk(res):
    files += [os.path.join(d, f) for f in fs if f.endswith('.xml')]

macros = {}
for f in files:
    if os.path.basename(os.path.dirname(f)).startswith('values'):
        for name, val in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[name] = val.strip()


def inline(m):
    v = macros.get(m.group(1))
    for _ in range(5):                      # macros may point at macros
        if v is None or not v.startswith('@macro/'):
            break
        v = macros.get(v[len('@macro/'):])
    return v if v is not None else m.group(0)


dropped = set()


def styleable(m):
    def drop(a):
        if a.group(1) in known:
            return a.group(0)
        dropped.add(f'{m.group(1)} {a.group(1)}')
        return ''
    return re.sub(r'\s*<attr name="android:(\w+)"\s*/>', drop, m.group(0))


changed = 0
for f in files:
    s = open(f, encoding='utf-8').read()
    t = s
    if os.path.basename(os.path.dirname(f)).startswith('values'):
        t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
        t = re.sub(r'<declare-styleable name="(\w+)">.*?</declare-styleable>', styleable, t, flags=re.S)
        t = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in known else '', t)
        t = re.sub(r'\s*<item name="android:(\w+)"\s*(?:/>|>.*?</item>)',
                   lambda m: m.group(0) if m.group(1) in known else '', t, flags=re.S)
    else:
        t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', t)
    t = re.sub(r'@macro/(\w+)', inline, t)
    if t != s:
        open(f, 'w', encoding='utf-8').write(t)
        changed += 1
with open(os.path.join(os.path.dirname(os.path.abspath(res)), 'dropped-styleable-attrs.txt'), 'w') as out:
    out.write(''.join(x + '\n' for x in sorted(dropped)))
if changed:
    print(f'aar-res-compat: {res}: {changed} file(s) rewritten', file=sys.stderr)
