#!/usr/bin/env python3
"""Copy the sources that the build compiles into one folder: every .kt/.java under src/main/java
and stubs/ (but stubs/backend, the server, which is a module of its own), minus the paths of
excluded-sources.txt (one path a line, relative to the project's root, the reason after '#';
a line ending in '/' or '/**' leaves out a whole folder). Files that became excluded, or were
deleted, leave the copy too; unchanged files keep their time stamps (incremental builds).
The same list applies to the tests: with --tests the copy is of src/test/java.
Usage: prune.py ROOT OUT [--tests]"""
import os, shutil, sys

root, out = sys.argv[1], sys.argv[2]
bases = ('src/test/java',) if '--tests' in sys.argv[3:] else ('src/main/java', 'stubs')
files, dirs = set(), []
with open(os.path.join(root, 'excluded-sources.txt'), encoding='utf-8') as f:
    for line in f:
        p = line.split('#', 1)[0].strip()
        if not p:
            continue
        if p.endswith('/**') or p.endswith('/'):
            dirs.append(p.rstrip('*').rstrip('/') + '/')
        else:
            files.add(p)

want = {}
for base in bases:
    for d, sub, names in os.walk(os.path.join(root, base)):
        rel_d = os.path.relpath(d, root).replace(os.sep, '/')
        if rel_d == 'stubs/backend' or rel_d.startswith('stubs/backend/'):
            sub[:] = []
            continue
        for n in names:
            if not (n.endswith('.kt') or n.endswith('.java')):
                continue
            rel = rel_d + '/' + n
            if rel in files or any(rel.startswith(x) for x in dirs):
                continue
            want[rel] = os.path.join(d, n)

have = set()
for d, sub, names in os.walk(out):
    for n in names:
        have.add(os.path.relpath(os.path.join(d, n), out).replace(os.sep, '/'))
copied = removed = 0
for rel in have - set(want):
    os.remove(os.path.join(out, rel)); removed += 1
for rel, src in want.items():
    dst = os.path.join(out, rel)
    st = os.stat(src)
    if rel in have:
        dt = os.stat(dst)
        if dt.st_mtime == st.st_mtime and dt.st_size == st.st_size:
            continue
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    shutil.copy2(src, dst); copied += 1
print(f'prune: {len(want)} sources, {copied} copied, {removed} removed -> {out}')
