#!/usr/bin/env python3
"""Fill excluded-sources.txt from a real build: compile build/app (with an empty classes folder, so
no stale class hides a failure), add every file that fails with its first error as the reason, and
repeat until the compile passes. With --tests the same for src/test (test-compile).
To recompute from scratch, first delete the 'does not compile:' lines.
Usage: build/exclusions.py ROOT [rounds] [--tests]"""
import re, subprocess, sys, os, time
tests = '--tests' in sys.argv
args = [a for a in sys.argv[1:] if a != '--tests']
root = args[0]; rounds = int(args[1]) if len(args) > 1 else 20
extra = []
pre = os.path.join(root, 'build/app/target/src-test/' if tests else 'build/app/target/src-main/')
kt = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?(' + re.escape(pre) + r'\S+?\.kt):(\d+):(\d+) (.*)$')
jv = re.compile(r'^\[ERROR\] (' + re.escape(pre) + r'\S+?\.java):\[(\d+),(\d+)\] (.*)$')
for r in range(rounds):
    t = time.time()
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
