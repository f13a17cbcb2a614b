#!/usr/bin/env python3
"""Fill excluded-sources.txt from a real build: compile build/app (with an empty classes folder, so
no stale class hides a failure), add every file that fails with its first error as the reason, and
repeat until the compile passes. With --tests the same for src/test (test-compile).
To recompute from scratch, first delete the 'does not compile:' lines.
Before each compile, a file that imports a class declared only in listed files is listed too (it
cannot compile), so a recompute needs few rounds.
Usage: build/exclusions.py ROOT [rounds] [--tests]"""
import re, subprocess, sys, os, time

KT_DECL = re.compile(r'^(?:@\S+\s+)*(?:(?:public|internal|open|abstract|sealed|data|enum|annotation|inline|value|'
                     r'final|const|suspend|operator|infix|fun(?=\s+interface))\s+)*(?:class|interface|object|typealias|fun|val|var)'
                     r'\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?`?(\w+)', re.M)
JAVA_DECL = re.compile(r'^(?:public\s+|final\s+|abstract\s+)*(?:class|interface|enum|@interface|record)\s+(\w+)', re.M)
IMPORT = re.compile(r'^import\s+(?:static\s+)?([\w.]+)', re.M)
PACKAGE = re.compile(r'^package\s+([\w.]+)', re.M)


def read_list(root):
    listed = set()
    with open(os.path.join(root, 'excluded-sources.txt'), encoding='utf-8') as f:
        for line in f:
            p = line.split('#', 1)[0].strip()
            if p:
                listed.add(p)
    return listed


def import_closure(root, bases, decl_bases):
    """Files under bases that import a name declared only in listed files, with that name."""
    listed = read_list(root)
    declared = {}   # fqn -> set of files
    imports = {}
    for base in set(bases) | set(decl_bases):
        for d, sub, names in os.walk(os.path.join(root, base)):
            if '/stubs/backend' in d.replace(os.sep, '/'):
                continue
            for n in names:
                if not n.endswith(('.kt', '.java')):
                    continue
                path = os.path.join(d, n)
                rel = os.path.relpath(path, root).replace(os.sep, '/')
                text = open(path, encoding='utf-8', errors='replace').read()
                m = PACKAGE.search(text)
                pkg = m.group(1) + '.' if m else ''
                for name in (KT_DECL if n.endswith('.kt') else JAVA_DECL).findall(text):
                    declared.setdefault(pkg + name, set()).add(rel)
                if any(rel.startswith(b + '/') for b in bases):
                    imports[rel] = IMPORT.findall(text)
    added = {}
    changed = True
    while changed:
        changed = False
        for rel, imps in imports.items():
            if rel in listed:
                continue
            for fqn in imps:
                parts = fqn.split('.')
                for i in range(len(parts), 1, -1):
                    files = declared.get('.'.join(parts[:i]))
                    if files:
                        if parts[i - 1] != 'R' and files <= listed:
                            added[rel] = '.'.join(parts[:i])
                        break
                if rel in added:
                    listed.add(rel); changed = True
                    break
    return added
tests = '--tests' in sys.argv
args = [a for a in sys.argv[1:] if a != '--tests']
root = args[0]; rounds = int(args[1]) if len(args) > 1 else 20
extra = []
pre = os.path.join(root, 'build/app/target/src-test/' if tests else 'build/app/target/src-main/')
kt = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?(' + re.escape(pre) + r'\S+?\.kt):(\d+):(\d+) (.*)$')
jv = re.compile(r'^\[ERROR\] (' + re.escape(pre) + r'\S+?\.java):\[(\d+),(\d+)\] (.*)$')
for r in range(rounds):
    t = time.time()
    added = import_closure(root, ['src/test/java'] if tests else ['src/main/java', 'stubs'],
                           ['src/main/java', 'stubs'])
    with open(os.path.join(root, 'excluded-sources.txt'), 'a', encoding='utf-8') as f:
        for rel, fqn in sorted(added.items()):
            f.write(f'{rel}  # does not compile: imports {fqn}, which is declared only in listed files\n')
    print(f'round {r}: {len(added)} files import what listed files declare', flush=True)
    import shutil
    for d in ('classes', 'test-classes', 'kotlin-ic'):
        shutil.rmtree(os.path.join(root, 'build/app/target', d), ignore_errors=True)   # no stale classes
    log = os.path.join(root, 'build/app/target', f'exclusions-round{r}.log')
    os.makedirs(os.path.dirname(log), exist_ok=True)
    with open(log, 'w') as out:
        rc = subprocess.call(['mvn', '-B', '-o', '-pl', 'build/app', '-am', 'test-compile' if tests else 'compile'] + extra, cwd=root, stdout=out, stderr=subprocess.STDOUT)
    lines = open(log, encoding='utf-8', errors='replace').read().splitlines()
    bad = {}
    for i, l in enumerate(lines):
        m = kt.match(l) or jv.match(l)
        if m:
            rel = m.group(1)[len(pre):]
            msg = m.group(4).strip()
            if jv.match(l) and i + 1 < len(lines) and 'symbol:' in lines[i + 1]:
                msg += ' (' + lines[i + 1].split('symbol:', 1)[1].strip() + ')'
            bad.setdefault(rel, msg)
    print(f'round {r}: rc={rc} failing files={len(bad)} ({time.time()-t:.0f}s)', flush=True)
    if rc == 0:
        break
    if not bad:
        print('build failed without file errors; see', log); break
    with open(os.path.join(root, 'excluded-sources.txt'), 'a', encoding='utf-8') as f:
        for rel, msg in sorted(bad.items()):
            msg = re.sub(r'\s+', ' ', msg.replace('#', ''))[:160]
            f.write(f'{rel}  # does not compile: {msg}\n')
