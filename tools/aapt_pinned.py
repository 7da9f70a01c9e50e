#!/usr/bin/env python3
"""Compiles src/main/res with Debian's aapt into target/resources.ap_, pinning every resource to
the id that the hand-kept R classes under src/main/java give it (see README)."""
import collections, glob, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, sys.argv[1] if len(sys.argv) > 1 else 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
RES = os.path.join(ROOT, 'src/main/res')
ASSETS = os.path.join(ROOT, 'src/main/assets')


def fail(msg):
	sys.exit('aapt_pinned: ' + msg)


def read_r_classes():
	ids, owner = {}, {}
	for path in glob.glob(os.path.join(ROOT, 'src/main/java/**/R.java'), recursive=True):
		rtype = None
		for line in open(path, encoding='utf-8'):
			m = re.search(r'static final class (\w+)', line)
			if m:
				rtype = m.group(1)
				continue
			m = re.search(r'static final int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
			if m and rtype and rtype != 'styleable' and int(m.group(2), 0) >> 24 == 0x7f:
				key, value = (rtype, m.group(1)), int(m.group(2), 0)
				if ids.get(key, value) != value:
					fail('%s/%s has two ids: %#x and %#x' % (key + (ids[key], value)))
				if owner.get(value, key) != key:
					fail('id %#x is given to %s and %s' % (value, owner[value], key))
				ids[key], owner[value] = value, key
	return ids, owner


def aapt_package(apk, overlay=None):
	cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK, '-S', RES]
	if overlay:
		cmd += ['-S', overlay]
	if os.path.isdir(ASSETS):
		cmd += ['-A', ASSETS]
	subprocess.run(cmd + ['-F', apk], check=True)


def dump(apk):
	out = subprocess.run(['aapt', 'dump', 'resources', apk], check=True, capture_output=True, text=True).stdout
	return {(t, n): int(i, 16) for i, t, n in re.findall(r'spec resource 0x([0-9a-f]+) [\w.]+:([\w-]+)/([^:]+):', out)}


def main():
	ids, owner = read_r_classes()
	os.makedirs(os.path.join(OUT, 'aapt/public-res/values'), exist_ok=True)
	pass1 = os.path.join(OUT, 'aapt/pass1.ap_')
	aapt_package(pass1)
	defined = dump(pass1)
	java = {(t, re.sub(r'[.:-]', '_', n)): (t, n) for t, n in defined}
	lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
	for (rtype, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
		if rtype == 'id':
			lines.append('\t<item type="id" name="%s"/>' % name)
			lines.append('\t<public type="id" name="%s" id="0x%08x"/>' % (name, value))
		elif (rtype, name) in java:
			lines.append('\t<public type="%s" name="%s" id="0x%08x"/>' % (rtype, java[(rtype, name)][1], value))
	lines.append('</resources>')
	with open(os.path.join(OUT, 'aapt/public-res/values/public.xml'), 'w', encoding='utf-8') as f:
		f.write('\n'.join(lines) + '\n')
	final = os.path.join(OUT, 'resources.ap_')
	aapt_package(final, os.path.join(OUT, 'aapt/public-res'))
	for (rtype, name), value in dump(final).items():
		key = (rtype, re.sub(r'[.:-]', '_', name))
		if key in ids and ids[key] != value:
			fail('%s/%s came out as %#x, R says %#x' % (rtype, name, value, ids[key]))
		if key not in ids and value in owner:
			fail('%s/%s took %#x, which R gives to %s' % (rtype, name, value, owner[value]))


if __name__ == '__main__':
	main()
