#!/usr/bin/env python3
"""Prints aapt2's --stable-ids lines for the resource ids given in
game/hero/ui/element/traditional/R$*.java, the ids the code was built with, and those of the dots
indicator's R$layout, which the library's classes read (one id space: the names are the app's)."""
import glob, os, re, sys

root = sys.argv[1]
pkg = 'game.hero.ui.element.traditional'
for f in sorted(glob.glob(os.path.join(root, 'src/main/java/game/hero/ui/element/traditional/R$*.java'))) + \
        [os.path.join(root, 'src/main/java/com/tbuonomo/viewpagerdotsindicator/R$layout.java')]:
    kind = f.rsplit('$', 1)[1][:-5]
    for name, value in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', open(f).read()):
        print(f'{pkg}:{kind}/{name} = 0x{int(value, 0):08x}')
