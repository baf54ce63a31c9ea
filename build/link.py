#!/usr/bin/env python3
"""The Android build's resource step, run by Maven before compiling.

Unpacks each AAR that Maven copied to target/aars (its classes into target/classes), mends the
resource forms that Debian's aapt v1 refuses, links the app's and the libraries' resources with the
manifest into target/resources.ap_, checks the linked ids against the committed R.java, compiles an
R class for each library package with the linked ids, and points Robolectric at the result.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = 'src/main/AndroidManifest.xml'
APP_R = 'src/main/java/com/dordaren/top10live/R.java'


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = f'{T}/aar/{name}'
    shutil.rmtree(out, ignore_errors=True)
    zipfile.ZipFile(aar).extractall(out)
    for jar in [f'{out}/classes.jar'] + glob.glob(f'{out}/libs/*.jar'):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(f'{T}/classes', [n for n in z.namelist() if not n.startswith('META-INF/')])
    return out


def mend(name, res):
    """Copies res to target/res/name in a form aapt v1 accepts."""
    out = f'{T}/res/{name}'
    shutil.rmtree(out, ignore_errors=True)
    used_ids = set()
    for src in glob.glob(f'{res}/*'):
        folder = os.path.basename(src)
        v = re.search(r'-v(\d+)', folder)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(f'{out}/{folder}')
        for f in os.listdir(src):
            data = open(f'{src}/{f}', 'rb').read()
            if f.endswith('.xml'):
                text = data.decode('utf-8')
                text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r'<attr \1', text)
                text = re.sub(r'(<attr name="android:\w+") format="[^"]*"', r'\1', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
                used_ids.update(re.findall(r'"@id/([\w.]+)"', text))
                data = text.encode('utf-8')
            open(f'{out}/{folder}/{f}', 'wb').write(data)
    if used_ids:
        os.makedirs(f'{out}/values', exist_ok=True)
        items = ''.join(f'<item type="id" name="{i}"/>' for i in sorted(used_ids))
        open(f'{out}/values/forward_ids.xml', 'w').write(f'<resources>{items}</resources>')
    return out if glob.glob(f'{out}/*/*') else None


def symbols(path):
    """(type, name) -> value, from an R.txt."""
    table = {}
    for line in open(path):
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        table[(typ, name)] = (kind, value)
    return table


def main():
    libs = []
    for aar in sorted(glob.glob(f'{T}/aars/*.aar')):
        out = unpack(aar)
        package = re.search(r'package="([^"]+)"', open(f'{out}/AndroidManifest.xml').read()).group(1)
        res = mend(os.path.basename(out), f'{out}/res') if os.path.isdir(f'{out}/res') else None
        libs.append((package, out, res))

    gen = f'{T}/r'
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(f'{gen}/java')
    os.makedirs(f'{T}/assets', exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK,
           '-S', 'src/main/res'] + [a for _, _, res in libs if res for a in ('-S', res)]
    cmd += ['-F', f'{T}/resources.ap_', '-J', f'{gen}/java', '--output-text-symbols', gen]
    subprocess.run(cmd, check=True)
    linked = symbols(f'{gen}/R.txt')
    shutil.rmtree(f'{gen}/java')

    wrong = []
    for cls, body in re.findall(r'class (\w+) \{(.*?)private', open(APP_R).read(), re.S):
        for name, value in re.findall(r'int (\w+) = (\d+);', body):
            got = linked.get((cls, name))
            if got and int(got[1], 16) != int(value):
                wrong.append(f'{cls}.{name}: {got[1]} linked, {hex(int(value))} in R.java')
    if wrong:
        sys.exit('R.java ids not kept:\n' + '\n'.join(wrong))

    fields = {}
    for package, out, _ in libs:
        if os.path.exists(f'{out}/R.txt') and package != 'com.dordaren.top10live':
            for key, (kind, value) in symbols(f'{out}/R.txt').items():
                fields.setdefault(package, {})[key] = linked.get(key, (kind, value))
    sources = []
    for package, table in fields.items():
        types = {}
        for (typ, name), (kind, value) in sorted(table.items()):
            types.setdefault(typ, []).append(f'    public static {kind} {name} = {value};')
        body = ''.join(f'  public static final class {typ} {{\n' + '\n'.join(lines) + '\n  }\n'
                       for typ, lines in types.items())
        path = f'{gen}/src/{package.replace(".", "/")}/R.java'
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write(f'package {package};\n\npublic final class R {{\n{body}}}\n')
        sources.append(path)
    subprocess.run(['javac', '-nowarn', '-d', f'{T}/classes'] + sources, check=True)

    config = f'{T}/classes/com/android/tools/test_config.properties'
    os.makedirs(os.path.dirname(config), exist_ok=True)
    here = os.getcwd()
    open(config, 'w').write(f'android_merged_manifest={here}/{MANIFEST}\n'
                            f'android_resource_apk={here}/{T}/resources.ap_\n'
                            f'android_merged_assets={here}/{T}/assets\n'
                            'android_custom_package=com.dordaren.top10live\n')


main()
