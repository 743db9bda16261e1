#!/usr/bin/env python3
"""scripts/fixpoint.py ROOT [PATTERN]: which files that pom.xml excludes (matching PATTERN, a regex) would
compile now together with the files already in the build. Runs javac without a source path, so
no excluded file is pulled in. Prints one source-root-relative path per line."""
import subprocess, re, os, sys, tempfile
root = sys.argv[1]
pat = re.compile(sys.argv[2]) if len(sys.argv) > 2 else None
os.chdir(root)
pom = open('pom.xml').read()
excl = set(re.findall(r'<exclude>([^<]+)</exclude>', pom))
cp = subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=/dev/stdout'], capture_output=True, text=True).stdout.strip().splitlines()[-1]
roots = ['src/main/java', 'stubs/java', 'target/generated-sources/r']
allf = {}
for r in roots:
    for dp, dn, fn in os.walk(r):
        for f in fn:
            if f.endswith('.java'):
                p = os.path.join(dp, f)
                allf[os.path.relpath(p, r)] = p
inc = [p for rel, p in allf.items() if rel not in excl]
cand = {rel: p for rel, p in allf.items() if rel in excl and not re.search(r'\.\d+\.java$', rel) and (not pat or pat.search(rel))}
out = tempfile.mkdtemp()
# target/classes holds the AARs' classes; the project's own are compiled again from source
while True:
    files = inc + list(cand.values())
    lst = os.path.join(out, 'files.txt')
    open(lst, 'w').write('\n'.join(files))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-implicit:none', '-d', os.path.join(out, 'cls'),
                        '-cp', cp + ':target/classes', '--release', '17', '@' + lst], capture_output=True, text=True)
    bad = set()
    for line in r.stderr.splitlines():
        m = re.match(r'^(\S+\.java):\d+: error', line)
        if m:
            bad.add(m.group(1))
    badc = {rel for rel, p in cand.items() if p in bad}
    if bad - set(cand.values()):
        print('# errors in included files:', sorted(bad - set(cand.values()))[:5], file=sys.stderr)
    if not badc:
        break
    for rel in badc:
        del cand[rel]
for rel in sorted(cand):
    print(rel)
