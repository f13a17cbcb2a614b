#!/usr/bin/env python3
"""The app's AndroidManifest.xml plus what each AAR's manifest adds (what the Android build's
manifest merger does, in small): <permission>s and <uses-permission>s, and the <application> components (providers
such as androidx.startup's InitializationProvider with every AAR's <meta-data> initializers,
receivers, services, activities). ${applicationId} becomes the app's package, a name starting
with '.' is the AAR's package plus it, tools: attributes go, and a component the app already
declares keeps the app's declaration (with the AARs' <meta-data> added).
Usage: merge-manifests.py APP_MANIFEST OUT AAR_MANIFEST..."""
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
T = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', T[1:-1])
app_file, out, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
tree = ET.parse(app_file)
root = tree.getroot()
pkg = root.get('package')
application = root.find('application')
comps = {(c.tag, c.get(A + 'name')): c for c in application}
perms = {p.tag + ' ' + p.get(A + 'name') for p in root.findall('permission') + root.findall('uses-permission')}


def clean(e, lib_pkg):
    for k in list(e.attrib):
        if k.startswith(T):
            del e.attrib[k]
        elif '${applicationId}' in e.attrib[k]:
            e.attrib[k] = e.attrib[k].replace('${applicationId}', pkg)
    n = e.get(A + 'name')
    if n and n.startswith('.') and e.tag in ('activity', 'service', 'receiver', 'provider', 'activity-alias'):
        e.set(A + 'name', lib_pkg + n)
    for c in e:
        clean(c, lib_pkg)
    return e


added = 0
for f in libs:
    try:
        lib = ET.parse(f).getroot()
    except ET.ParseError:
        continue
    lib_pkg = lib.get('package', '')
    for p in lib.findall('permission') + lib.findall('uses-permission'):
        n = p.tag + ' ' + p.get(A + 'name', '').replace('${applicationId}', pkg)
        if n not in perms and p.get(T + 'node') != 'remove':
            perms.add(n)
            root.insert(list(root).index(application), clean(p, lib_pkg))
    la = lib.find('application')
    for c in (la if la is not None else []):
        if c.get(T + 'node') == 'remove' or c.tag not in ('provider', 'receiver', 'service', 'activity', 'activity-alias', 'uses-library', 'meta-data'):
            continue
        c = clean(c, lib_pkg)
        key = (c.tag, c.get(A + 'name'))
        if key in comps:                    # merge: the AAR's <meta-data> (startup initializers) join in
            have = {(m.tag, m.get(A + 'name')) for m in comps[key]}
            for m in c:
                if (m.tag, m.get(A + 'name')) not in have:
                    comps[key].append(m)
            continue
        comps[key] = c
        application.append(c)
        added += 1
ET.indent(tree, '    ')
tree.write(out, encoding='utf-8', xml_declaration=True)
print(f'merge-manifests: {added} component(s) from {len(libs)} AAR manifest(s) -> {out}')
