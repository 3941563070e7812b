#!/usr/bin/env python3
"""Merges the library manifests into the app's, as Android's build does, for the app as installed
(Robolectric reads the result): every library's permissions and application components are added,
components of the same name are joined (their children added), ${applicationId} becomes the app's
package and tools: attributes are dropped.
    usage: merge-manifests.py APP_MANIFEST OUT LIB_MANIFEST...
"""
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
T = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', T[1:-1])


def strip_tools(element):
    for key in [k for k in element.attrib if k.startswith(T)]:
        del element.attrib[key]
    for child in element:
        strip_tools(child)
    return element


def key(element):
    return element.tag, element.get(A + 'name')


app_path, out_path, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
app = ET.parse(app_path)
root = app.getroot()
package = root.get('package')
application = root.find('application')
for lib in libs:
    lib_root = ET.parse(lib).getroot()
    for permission in lib_root.findall('uses-permission'):
        if not any(key(p) == key(permission) for p in root.findall('uses-permission')):
            root.insert(list(root).index(application), strip_tools(permission))
    lib_application = lib_root.find('application')
    if lib_application is None:
        continue
    for component in lib_application:
        if component.get(T + 'node') == 'remove':
            continue
        same = next((c for c in application if key(c) == key(component)), None)
        if same is None:
            application.append(strip_tools(component))
        else:
            for child in component:
                if not any(key(c) == key(child) for c in same):
                    same.append(strip_tools(child))
text = ET.tostring(root, encoding='unicode').replace('${applicationId}', package)
open(out_path, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n' + text + '\n')
