#!/usr/bin/env python3
"""Android side of the Maven build (run by exec-maven-plugin in generate-sources).

Unpacks the AARs that maven-dependency-plugin copied into target/aar/{main,test} (their classes
into target/classes or target/test-classes), links the app's and the AARs' resources with
Debian's aapt into target/resources.ap_ (R classes of the libraries into
target/generated-sources/r; the app keeps its own R.java), gathers the assets (the ESP32-C3
flasher stub comes from the npm package esptool-js), and tells Robolectric where the linked
resources are.
"""
import glob, io, json, os, re, shutil, subprocess, sys, tarfile, urllib.request, zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ESPTOOL_JS = 'https://registry.npmjs.org/esptool-js/-/esptool-js-0.7.0.tgz'
ESP_STUB = 'package/lib/targets/stub_flasher/esp32c3.json'


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for entry in jar.namelist():
                        if not entry.endswith('/'):
                            jar.extract(entry, dest)


def unpack_res(aar, dest):
    """Extracts res/ with the rewrites aapt v1 needs; returns the AAR's package, or None."""
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not names:
            return None
        package = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
        for n in names:
            data = z.read(n)
            if re.match(r'res/values[^/]*/[^/]+\.xml$', n):
                text = data.decode('utf-8')
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = '\n'.join(l for l in text.split('\n') if 'android:lStar' not in l)
                data = text.encode('utf-8')
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(data)
    return package


def esp_stub():
    cache = os.path.expanduser('~/.m2/esptool-js-0.7.0.tgz')
    if not os.path.exists(cache):
        with urllib.request.urlopen(ESPTOOL_JS, timeout=120) as r, open(cache + '.part', 'wb') as f:
            shutil.copyfileobj(r, f)
        os.replace(cache + '.part', cache)
    with tarfile.open(cache) as tar:
        return tar.extractfile(ESP_STUB).read()


def main():
    stamp = os.path.join(T, 'aar', '.unpacked')
    main_aars = sorted(glob.glob(os.path.join(T, 'aar', 'main', '*.aar')))
    test_aars = [a for a in sorted(glob.glob(os.path.join(T, 'aar', 'test', '*.aar')))
                 if os.path.basename(a) not in {os.path.basename(m) for m in main_aars}]
    res_dirs, packages = [], []
    for aar in main_aars:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, 'aar-res', name)
        if not os.path.exists(stamp):
            unpack_classes(aar, os.path.join(T, 'classes'))
            shutil.rmtree(dest, ignore_errors=True)
            pkg = unpack_res(aar, dest)
            if pkg:
                with open(os.path.join(dest, 'package'), 'w') as f:
                    f.write(pkg)
        if os.path.exists(os.path.join(dest, 'package')):
            res_dirs.append(os.path.join(dest, 'res'))
            packages.append(open(os.path.join(dest, 'package')).read())
    if not os.path.exists(stamp):
        for aar in test_aars:
            unpack_classes(aar, os.path.join(T, 'test-classes'))
        open(stamp, 'w').close()

    assets = os.path.join(T, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    if os.path.isdir(os.path.join(BASE, 'src/main/assets')):
        shutil.copytree(os.path.join(BASE, 'src/main/assets'), assets)
    os.makedirs(os.path.join(assets, 'esp'), exist_ok=True)
    with open(os.path.join(assets, 'esp', 'esp32c3.json'), 'wb') as f:
        f.write(esp_stub())

    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(BASE, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-A', assets, '-I', FRAMEWORK, '-J', gen,
            '--extra-packages', ':'.join(sorted(set(packages))),
            '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    # The app's own R.java (src/main/java) is the one R class of the app; its ids are pinned by
    # res/values/public.xml.
    os.remove(os.path.join(gen, 'cn', 'dradarex', 'aipassport', 'R.java'))

    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=' + os.path.join(T, 'resources.ap_') + '\n')


if __name__ == '__main__':
    main()
