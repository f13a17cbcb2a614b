#!/usr/bin/env python3
"""Make every R package from one full R.java (aapt2 --java for the manifest package).
aapt2 --extra-packages would write the same full R (every id of the app and its AARs) into each of
~235 packages: hundreds of MB of source. Instead the full R's nested classes are made non-final and
each other package gets an R whose nested classes extend them:
    package p; public final class R { public static class id extends app.R.id {} ... }
javac and kotlinc resolve p.R.id.x (also in switch/when, annotations, const val and
`import p.R.id.x`) through the inheritance as the same constant; the JVM resolves the
getstatic p/R$id.x of AAR bytecode through the superclass.
Before that, the android attrs that build/aar-res-compat.py took out of AAR styleables (unknown to
the API-29 framework that aapt2 links against) go back into the styleable arrays with their public
ids, index constants renumbered in aapt2's ascending order: AAR code reads them on the SDK the tests
run (androidx.core reads ColorStateListItem_android_lStar).
The old support library's layouts that androidx's of the same name shadow are linked renamed
(aar-res-compat.py --own-layouts: "PACKAGE NAME support_NAME" a line in OWN_LAYOUTS); that package's
R.layout declares NAME with support_NAME's id, which the support code's getstatic finds first.
Usage: slim-r.py GEN_DIR APP_PACKAGE PACKAGES_FILE [DROPPED_STYLEABLE_ATTRS ANDROID_ATTR_IDS [OWN_LAYOUTS]]"""
import os, re, sys

gen, app, pk_file = sys.argv[1:4]
full = os.path.join(gen, *app.split('.'), 'R.java')
src = open(full, encoding='utf-8').read()
src = re.sub(r'public static final class (\w+) \{', r'public static class \1 {', src)
src = re.sub(r'\n\s*/\*\*.*?\*/', '', src, flags=re.S)      # aapt2's javadoc: most of the bytes
open(full, 'w', encoding='utf-8').write(src)
if len(sys.argv) > 5:
    ids = dict(l.split() for l in open(sys.argv[5]) if l.strip())
    add = {}
    for l in open(sys.argv[4]):
        st, a = l.split()
        if a in ids:
            add.setdefault(st.replace('.', '_'), set()).add(a)

    def restyle(m):
        name, body, consts = m.group(1), m.group(2), m.group(3)
        vals = [int(v, 16) for v in re.findall(r'0x[0-9a-f]+', body)]
        idx = {int(i): n for n, i in re.findall(r'public static final int ' + name + r'_(\w+)=(\d+);', consts)}
        pairs = [(v, idx.get(i)) for i, v in enumerate(vals)]
        known = {n for _, n in pairs}
        pairs += [(int(ids[a]), 'android_' + a) for a in sorted(add[name]) if 'android_' + a not in known]
        pairs.sort(key=lambda p: p[0] & 0xffffffff)
        arr = ', '.join('0x%08x' % v for v, _ in pairs)
        out = f'    public static final int[] {name}={{\n      {arr}\n    }};\n'
        out += ''.join(f'    public static final int {name}_{n}={i};\n' for i, (_, n) in enumerate(pairs) if n)
        return out

    for name in add:
        src = re.sub(r'    public static final int\[\] (' + name + r')=\{(.*?)\};\n((?:    public static final int ' + name + r'_\w+=\d+;\n)*)',
                     restyle, src, flags=re.S)
    open(full, 'w', encoding='utf-8').write(src)
types = re.findall(r'public static class (\w+) \{', src)
own = {}
if len(sys.argv) > 6:
    layout_ids = dict(re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', re.search(r'public static class layout \{(.*?)\n  \}', src, re.S).group(1)))
    for l in open(sys.argv[6]):
        if l.strip():
            pk, name, renamed = l.split()
            own.setdefault(pk, []).append(f'    public static final int {name}={layout_ids[renamed]};\n')
n = 0
for p in open(pk_file).read().split():
    if p == app:
        continue
    body = ''.join(f'  public static final class {t} extends {app}.R.{t} {{}}\n' if t != 'layout' or p not in own else
                   f'  public static final class {t} extends {app}.R.{t} {{\n{"".join(own[p])}  }}\n' for t in types)
    d = os.path.join(gen, *p.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
        f.write(f'package {p};\n\n/** Generated (build/slim-r.py): the ids of {app}.R. */\n'
                f'public final class R {{\n{body}}}\n')
    n += 1
print(f'slim-r: full R in {app}, {n} R classes extending it')
