#!/usr/bin/env python3
"""Copies src/main/java to BUILD/java-src, leaving out what pending-sources.txt names
(Ant-style patterns relative to src/main/java, '#' starts a comment), and the sources of stubs/
beside them; deletes what no longer belongs. For work in progress, the files named by the
environment's BUILD_EXCLUDE and BUILD_INCLUDE hold more patterns to leave out or to bring in."""
import os, re, shutil, sys


def ant(pattern):
    out, i = '', 0
    while i < len(pattern):
        if pattern.startswith('**/', i):
            out, i = out + '(?:.*/)?', i + 3
        elif pattern.startswith('**', i):
            out, i = out + '.*', i + 2
        elif pattern[i] == '*':
            out, i = out + '[^/]*', i + 1
        elif pattern[i] == '?':
            out, i = out + '[^/]', i + 1
        else:
            out, i = out + re.escape(pattern[i]), i + 1
    if pattern.endswith('/'):
        out += '.*'
    return re.compile(out + r'\Z')


root, build = sys.argv[1], sys.argv[2]
src, dst = os.path.join(root, 'src/main/java'), os.path.join(build, 'java-src')


def patterns(path):
    if not path or not os.path.exists(path):
        return []
    with open(path) as f:
        return [ant(l.strip()) for l in f if l.strip() and not l.strip().startswith('#')]


pats = patterns(os.path.join(root, 'pending-sources.txt')) + patterns(os.environ.get('BUILD_EXCLUDE'))
forced = patterns(os.environ.get('BUILD_INCLUDE'))
keep = set()
for base in (src, os.path.join(root, 'stubs')):
    for d, _, files in os.walk(base):
        for name in files:
            rel = os.path.relpath(os.path.join(d, name), base)
            if not name.endswith(('.kt', '.java')) or (
                    base == src and any(p.match(rel) for p in pats) and not any(p.match(rel) for p in forced)):
                continue
            keep.add(rel)
            s, t = os.path.join(base, rel), os.path.join(dst, rel)
            st = os.stat(s)
            try:
                tt = os.stat(t)
                if tt.st_mtime == st.st_mtime and tt.st_size == st.st_size:
                    continue
            except FileNotFoundError:
                os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy2(s, t)
for d, _, files in os.walk(dst):
    for name in files:
        rel = os.path.relpath(os.path.join(d, name), dst)
        if rel not in keep:
            os.remove(os.path.join(d, name))
print(f'sync_sources: {len(keep)} sources in the build')
