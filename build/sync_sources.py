#!/usr/bin/env python3
"""Copies src/main/java to BUILD/java-src, leaving out what pending-sources.txt names
(Ant-style patterns relative to src/main/java, '#' starts a comment), and the sources of stubs/
beside them, and src/test/java to BUILD/test-src; deletes what no longer belongs. For work in
progress, the files named by the environment's BUILD_EXCLUDE and BUILD_INCLUDE hold more patterns
to leave out or to bring in (patterns for tests begin with src/test/java/)."""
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


def patterns(path):
    if not path or not os.path.exists(path):
        return []
    with open(path) as f:
        return [l.strip() for l in f if l.strip() and not l.strip().startswith('#')]


def sync(bases, dst, leave_out, bring_in):
    """Copies the sources of bases to dst, but those of bases[0] that match leave_out and not bring_in."""
    leave_out, bring_in = [ant(p) for p in leave_out], [ant(p) for p in bring_in]
    keep = set()
    for base in bases:
        for d, _, files in os.walk(base):
            for name in files:
                rel = os.path.relpath(os.path.join(d, name), base)
                if not name.endswith(('.kt', '.java')) or (base == bases[0] and any(
                        p.match(rel) for p in leave_out) and not any(p.match(rel) for p in bring_in)):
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
            if os.path.relpath(os.path.join(d, name), dst) not in keep:
                os.remove(os.path.join(d, name))
    return len(keep)


root, build = sys.argv[1], sys.argv[2]
test = 'src/test/java/'
extra_out, extra_in = patterns(os.environ.get('BUILD_EXCLUDE')), patterns(os.environ.get('BUILD_INCLUDE'))
n = sync([os.path.join(root, 'src/main/java'), os.path.join(root, 'stubs')], os.path.join(build, 'java-src'),
         patterns(os.path.join(root, 'pending-sources.txt')) + [p for p in extra_out if not p.startswith(test)],
         [p for p in extra_in if not p.startswith(test)])
t = sync([os.path.join(root, test)], os.path.join(build, 'test-src'),
         [p[len(test):] for p in extra_out if p.startswith(test)], [])
print(f'sync_sources: {n} sources and {t} test sources in the build')
