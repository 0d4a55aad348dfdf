#!/usr/bin/env python3
"""Build step run by Maven (generate-sources) in place of the Android Gradle plugin.

1. Copies src/main/java to target/src/main, less the paths in build/excluded-sources.txt (and in the file
   that the environment variable EXTRA_EXCLUDES names, for a developer's own partial builds).
2. Unpacks the AARs that Maven copied to target/aar-files/{main,test}: their classes.jar (and libs/*.jar)
   go to target/classes or target/test-classes, so they are on every class path.
3. Rewrites a copy of each library's res/ (and of src/main/res) into a form that Debian's aapt (aapt1) reads,
   runs aapt against /usr/share/android-framework-res/framework-res.apk, and writes
   target/android/resources.apk (the apk Robolectric loads), the app's R.java and one R.java per library package.
usage: android-res.py BASEDIR TARGETDIR APP_PACKAGE
"""
import fnmatch
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

base, target, app_pkg = sys.argv[1:4]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def copy_sources():
    src = os.path.join(base, 'src/main/java')
    out = os.path.join(target, 'src/main')
    patterns = []
    listings = [os.path.join(base, 'build/excluded-sources.txt')] + [l for l in [os.environ.get('EXTRA_EXCLUDES')] if l]
    for listing in listings:
        if not os.path.exists(listing):
            continue
        for line in open(listing):
            line = line.split('#', 1)[0].strip()
            if line:
                patterns.append(line)
    shutil.rmtree(out, ignore_errors=True)
    kept = 0
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if any(rel == p or rel.startswith(p.rstrip('/') + '/') or fnmatch.fnmatch(rel, p) for p in patterns):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(root, f), dest)
            kept += 1
    print(f'android-res: {kept} source files in the build')


def unpack_aars():
    libs = []
    for scope, classes in (('main', 'classes'), ('test', 'test-classes')):
        for aar in sorted(glob.glob(os.path.join(target, 'aar-files', scope, '*.aar'))):
            name = os.path.basename(aar)[:-4]
            out = os.path.join(target, 'aar', name)
            stamp = out + '.unpacked'
            if not os.path.exists(stamp):
                shutil.rmtree(out, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(out)
                jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
                for jar in jars:
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            for member in z.namelist():
                                if member.startswith('META-INF/') and not (member.startswith('META-INF/services') or member.endswith('.kotlin_module')):
                                    continue
                                z.extract(member, os.path.join(target, classes))
                open(stamp, 'w').close()
            if scope == 'main':
                libs.append(out)
    return libs


V_QUAL = re.compile(r'-v(\d+)$')


def rewrite_res(src, dest, macros):
    """Copies a res/ dir with the rewrites aapt1 needs."""
    shutil.rmtree(dest, ignore_errors=True)
    for d in sorted(os.listdir(src)):
        m = V_QUAL.search(d)
        if m and int(m.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(src, d)):
            path = os.path.join(src, d, f)
            os.makedirs(os.path.join(dest, d), exist_ok=True)
            out = os.path.join(dest, d, f)
            if not f.endswith('.xml'):
                shutil.copy2(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            if d.startswith('values'):
                text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', text)
                text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]*)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?\s*/>',
                              r'<attr name="\2"/>', text)
                text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
                text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
            if d.startswith('layout'):
                text = re.sub(r'"@id/', '"@+id/', text)
            text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
            if '@macro/' in text:
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda mm: macros.get(mm.group(1), mm.group(0)), text)
            open(out, 'w', encoding='utf-8').write(text)


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
            for name, value in re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[name] = value.strip()
    return macros


def manifest_package(aar_dir):
    text = open(os.path.join(aar_dir, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', text).group(1)


def write_library_r(libs, symbols_file):
    table = {}
    arrays = {}
    for line in open(symbols_file):
        parts = line.split(' ', 3)
        if parts[0] == 'int[]':
            arrays[parts[2]] = parts[3].strip()
        else:
            table[(parts[1], parts[2])] = parts[3].strip()
    out_root = os.path.join(target, 'generated-sources/r')
    skipped = 0
    done = set()
    for lib in libs:
        rtxt = os.path.join(lib, 'R.txt')
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        pkg = manifest_package(lib)
        if pkg == app_pkg or pkg in done:
            continue
        done.add(pkg)
        classes = {}
        for line in open(rtxt):
            parts = line.split(' ', 3)
            if len(parts) < 3:
                continue
            kind, typ, name = parts[0], parts[1], parts[2]
            if kind == 'int[]':
                if name in arrays:
                    classes.setdefault(typ, []).append(f'public static int[] {name} = {arrays[name]};')
                else:
                    skipped += 1
                continue
            value = table.get((typ, name))
            if value is None and typ == 'styleable' and '_android_' in name:
                value = table.get((typ, name.replace('_android_', '_', 1)))
            if value is None:
                skipped += 1
                continue
            classes.setdefault(typ, []).append(f'public static int {name} = {value};')
        path = os.path.join(out_root, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as w:
            w.write(f'package {pkg};\npublic final class R {{\n')
            for typ, fields in classes.items():
                w.write(f'  public static final class {typ} {{\n    ' + '\n    '.join(fields) + '\n  }\n')
            w.write('}\n')
    print(f'android-res: R for {len(done)} library packages, {skipped} symbols not in the table')


def main():
    copy_sources()
    libs = unpack_aars()
    lib_res = [os.path.join(l, 'res') for l in libs if os.path.isdir(os.path.join(l, 'res'))]
    app_res = os.path.join(base, 'src/main/res')
    macros = collect_macros(lib_res + [app_res])
    work = os.path.join(target, 'android')
    os.makedirs(work, exist_ok=True)
    rewritten = []
    if os.path.isdir(app_res):
        rewrite_res(app_res, os.path.join(work, 'res-app'), macros)
        rewritten.append(os.path.join(work, 'res-app'))
    # dependents before dependencies: an AAR's R.txt lists its dependencies' symbols too
    def weight(l):
        r = os.path.join(l, 'R.txt')
        return os.path.getsize(r) if os.path.exists(r) else 0
    for lib in sorted(libs, key=weight, reverse=True):
        if os.path.isdir(os.path.join(lib, 'res')):
            dest = os.path.join(work, 'res-lib', os.path.basename(lib))
            stamp = dest + '.done'
            if not os.path.exists(stamp):
                rewrite_res(os.path.join(lib, 'res'), dest, macros)
                open(stamp, 'w').close()
            rewritten.append(dest)
    gen = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
           '-I', FRAMEWORK]
    for r in rewritten:
        cmd += ['-S', r]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', gen, '--output-text-symbols', work, '-F', os.path.join(work, 'resources.apk')]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('android-res: aapt failed')
    write_library_r(libs, os.path.join(work, 'R.txt'))


main()
