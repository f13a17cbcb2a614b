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

Two AARs may define one attr in different forms (old support design 25 and material: tabMode,
layout_scrollFlags), which aapt2 refuses ("conflicting value"); the AAR earlier in the dependency
order keeps it:
  aar-res-compat.py --defs RES_DIR          prints the attrs RES_DIR defines (format or enum/flag values)
  aar-res-compat.py --drop NAMES_FILE RES_DIR  turns those definitions into references (in a
                                            <declare-styleable>) or removes them (top level)
The app's placeholders (src/main/res) stand in for resources nothing provides; they must not shadow
an AAR's own (getstream's layouts, strings ...):
  aar-res-compat.py --names RES_DIR         prints "type name" for each resource RES_DIR defines
                                            (not attr, id or declare-styleable: those merge)
  aar-res-compat.py --unshadow NAMES_FILE RES_DIR  removes from RES_DIR (a copy of the app's res/)
                                            the files and values entries NAMES_FILE lists; values
                                            files named overrides*.xml are kept (deliberate overrides)
The old support library (android.support.*, 25.3.1) and its androidx successor give layouts of one name
(abc_screen_simple ...) that inflate each its own classes; the androidx ones win, and the support code
that inflates them casts to its own (AppCompatDelegateImplV9: androidx ContentFrameLayout is no
android.support.v7.widget.ContentFrameLayout):
  aar-res-compat.py --own-layouts RES_DIR   renames the layouts of RES_DIR that name an android.support
                                            class (and those that include them) to support_NAME, points
                                            their @layout references at the new names and prints "NAME
                                            support_NAME" a line; build/slim-r.py gives the AAR package's R
                                            these names' ids under the old names
"""
import os, re, shutil, sys

ATTR = r'<attr\b([^>]*?)(?:/>|>(.*?)</attr>)'


def values_files(res):
    return [os.path.join(res, d, f) for d in sorted(os.listdir(res)) if d.startswith('values')
            for f in sorted(os.listdir(os.path.join(res, d))) if f.endswith('.xml')]


def defines(m):
    n = re.search(r'\bname="([^":]+)"', m.group(1))
    return n.group(1) if n and ('format=' in m.group(1) or (m.group(2) or '').strip()) else None


if sys.argv[1] == '--defs':
    names = set()
    for f in values_files(sys.argv[2]):
        t = open(f, encoding='utf-8').read()
        names.update(n for n in map(defines, re.finditer(ATTR, t, re.S)) if n)
        for top in re.finditer(r'^\s*<attr\b[^>]*\bname="([^":]+)"', re.sub(r'<declare-styleable\b.*?</declare-styleable>', '', t, flags=re.S), re.M):
            names.add(top.group(1))
    print('\n'.join(sorted(names)))
    sys.exit(0)
VALUE = r'<(string-array|integer-array|string|color|dimen|style|integer|bool|plurals|array|drawable|fraction|item)(\s[^>]*?)(?:/>|>.*?</\1>)'


def value_key(m):
    n = re.search(r'\bname="([^"]+)"', m.group(2))
    t = re.search(r'\btype="(\w+)"', m.group(2)).group(1) if m.group(1) == 'item' and 'type=' in m.group(2) else m.group(1)
    t = 'array' if t.endswith('array') else t
    return (t, n.group(1).replace('.', '_'), n.group(1)) if n and t not in ('id', 'item') else None


def res_names(res):
    out = set()
    for d in os.listdir(res):
        t = d.split('-')[0]
        if t == 'values':
            continue
        out.update((t, f.split('.')[0], f.split('.')[0]) for f in os.listdir(os.path.join(res, d)))
    for f in values_files(res):
        if not re.fullmatch(r'values(-v\d+)?', os.path.basename(os.path.dirname(f))):
            continue                # a translation alone is no definition (aapt2 drops it: "without required default value")
        body = re.sub(r'<declare-styleable\b.*?</declare-styleable>', '', open(f, encoding='utf-8').read(), flags=re.S)
        out.update(k for k in map(value_key, re.finditer(VALUE, body, re.S)) if k)
    return out


if sys.argv[1] == '--names':
    print('\n'.join(sorted(' '.join(k) for k in res_names(sys.argv[2]))))
    sys.exit(0)
if sys.argv[1] == '--unshadow':
    raw = {tuple(l.split()[:2]): l.split()[2] for l in open(sys.argv[2]) if l.strip()}
    lib = set(raw)
    res = sys.argv[3]
    for d in os.listdir(res):
        t = d.split('-')[0]
        if t != 'values':
            for f in os.listdir(os.path.join(res, d)):
                if (t, f.split('.')[0]) in lib:
                    os.remove(os.path.join(res, d, f))
    for f in values_files(res):
        if os.path.basename(f).startswith('overrides'):
            continue
        if os.path.basename(f).startswith('public'):       # a pin follows the AAR's spelling (StreamUi.MessageList)
            s = open(f, encoding='utf-8').read()
            t = re.sub(r'(<public type="(\w+)" name=")([^"]+)"', lambda m: m.group(1) + raw.get((m.group(2), m.group(3).replace('.', '_')), m.group(3)) + '"', s)
            if t != s:
                open(f, 'w', encoding='utf-8').write(t)
            continue
        s = open(f, encoding='utf-8').read()
        parts = re.split(r'(<declare-styleable\b.*?</declare-styleable>)', s, flags=re.S)
        for i in range(0, len(parts), 2):
            parts[i] = re.sub(r'[ \t]*' + VALUE + r'\n?', lambda m: '' if (value_key(m) or ())[:2] in lib else m.group(0), parts[i], flags=re.S)
        t = ''.join(parts)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)
    sys.exit(0)
if sys.argv[1] == '--own-layouts':
    res = sys.argv[2]
    files = [os.path.join(res, d, f) for d in sorted(os.listdir(res)) if d.split('-')[0] == 'layout'
             for f in sorted(os.listdir(os.path.join(res, d))) if f.endswith('.xml')]
    text = {f: open(f, encoding='utf-8').read() for f in files}
    own = {os.path.basename(f)[:-4] for f in files if re.search(r'(<|class=")android\.support\.', text[f])}
    while True:
        more = {os.path.basename(f)[:-4] for f in files
                if any('@layout/' + n + '"' in text[f] for n in own)} - own
        if not more:
            break
        own |= more
    ref = re.compile(r'@layout/(' + '|'.join(sorted(own)) + r')"') if own else None
    for f in files:
        n = os.path.basename(f)[:-4]
        if n in own:
            open(os.path.join(os.path.dirname(f), 'support_' + n + '.xml'), 'w', encoding='utf-8').write(
                ref.sub(r'@layout/support_\1"', text[f]))
            os.remove(f)
    for n in sorted(own):
        print(n, 'support_' + n)
    sys.exit(0)
if sys.argv[1] == '--drop':
    drop = set(open(sys.argv[2]).read().split())
    for f in values_files(sys.argv[3]):
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'<declare-styleable\b.*?</declare-styleable>', lambda b: re.sub(
            ATTR, lambda m: f'<attr name="{defines(m)}"/>' if defines(m) in drop else m.group(0), b.group(0), flags=re.S), s, flags=re.S)
        parts = re.split(r'(<declare-styleable\b.*?</declare-styleable>)', t, flags=re.S)
        for i in range(0, len(parts), 2):
            parts[i] = re.sub(r'\s*' + ATTR, lambda m: '' if (re.search(r'\bname="([^"]+)"', m.group(1)) or [0, 0])[1] in drop
                              and not m.group(1).strip().startswith('name="android:') else m.group(0), parts[i], flags=re.S)
        t = ''.join(parts)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)
    sys.exit(0)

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
