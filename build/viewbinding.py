"""Writes the view-binding classes that the Android build would generate from layouts: one
<Layout>Binding class for each layout whose binding the sources use and don't hold themselves.
Usage: viewbinding.py <compiled src dir> <all src dir> <res dir> <out dir>"""
import pathlib, re, sys
import xml.etree.ElementTree as ET

src, all_src, res, out = (pathlib.Path(a) for a in sys.argv[1:5])
ANDROID = "{http://schemas.android.com/apk/res/android}"
WIDGET_PACKAGES = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
                   "TextureView": "android.view", "WebView": "android.webkit"}

def binding_name(layout):
    return "".join(p[:1].upper() + p[1:] for p in layout.split("_")) + "Binding"

def camel(name):
    parts = name.split("_")
    return parts[0] + "".join(p[:1].upper() + p[1:] for p in parts[1:])

def class_of(tag):
    return tag if "." in tag else WIDGET_PACKAGES.get(tag, "android.widget") + "." + tag

layouts = {binding_name(p.stem): p for p in res.glob("layout*/*.xml")}
existing = {p.stem for p in all_src.rglob("*Binding.java")}

# The package of each binding the sources use: from an import, or the package of a binding file
# that names it without one.
wanted = {}
for path in list(src.rglob("*.kt")) + list(src.rglob("*.java")):
    text = path.read_text(encoding="utf-8")
    for pkg, name in re.findall(r"import (com\.welmenia\.media\.[\w.]+\.databinding)\.(\w+Binding)", text):
        wanted[name] = pkg
    m = re.search(r"^package ([\w.]+\.databinding)", text, re.M)
    if m:
        for name in re.findall(r"\b([A-Z]\w*Binding)\b", text):
            wanted.setdefault(name, m.group(1))

def generate(name, pkg, layout_path):
    root = ET.parse(layout_path).getroot()
    r_pkg = pkg[: -len(".databinding")]
    fields = []  # (field, type, id, binding)
    root_fields = []  # the root's own id, a public field as well
    def walk(el, is_root):
        view_id = el.get(ANDROID + "id") or ""
        if "/" in view_id and is_root:
            root_fields.append(camel(view_id.split("/", 1)[1]))
        if "/" in view_id and not is_root:
            res_id = view_id.split("/", 1)[1]
            if el.tag == "include":
                included = binding_name(el.get("layout").split("/", 1)[1])
                queue.append((included, pkg))
                fields.append((camel(res_id), included, res_id, True))
            else:
                fields.append((camel(res_id), class_of(el.tag), res_id, False))
        for child in el:
            walk(child, False)
    walk(root, True)
    root_type = class_of(root.tag)
    # As the Android build does: a root with an id is a public field too, and the private root
    # field gives way to it when both are named rootView.
    rv = "rootView_" if "rootView" in root_fields + [f for f, _, _, _ in fields] else "rootView"
    lines = [f"package {pkg};", "", "import android.view.LayoutInflater;", "import android.view.View;",
             "import android.view.ViewGroup;", "import androidx.viewbinding.ViewBinding;", f"import {r_pkg}.R;", "",
             f"/** Generated from layout {layout_path.stem} by the build. */",
             f"public final class {name} implements ViewBinding {{", f"  private final {root_type} {rv};"]
    lines += [f"  public final {root_type} {f};" for f in root_fields]
    lines += [f"  public final {t} {f};" for f, t, _, _ in fields]
    params = ", ".join([f"{root_type} {rv}"] + [f"{root_type} {f}" for f in root_fields] + [f"{t} {f}" for f, t, _, _ in fields])
    lines += [f"  private {name}({params}) {{", f"    this.{rv} = {rv};"]
    lines += [f"    this.{f} = {f};" for f in root_fields]
    lines += [f"    this.{f} = {f};" for f, _, _, _ in fields]
    lines += ["  }", "", "  @Override", f"  public {root_type} getRoot() {{", f"    return {rv};", "  }", "",
              f"  public static {name} inflate(LayoutInflater inflater) {{", "    return inflate(inflater, null, false);", "  }", "",
              f"  public static {name} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{",
              f"    View root = inflater.inflate(R.layout.{layout_path.stem}, parent, false);",
              "    if (attachToParent) {", "      parent.addView(root);", "    }", "    return bind(root);", "  }", "",
              f"  public static {name} bind(View bindingRoot) {{"]
    for f, t, res_id, included in fields:
        lines.append(f"    View {f}View = bindingRoot.findViewById(R.id.{res_id});")
        lines.append(f"    if ({f}View == null) throw new NullPointerException(\"Missing required view with ID: \" + bindingRoot.getResources().getResourceName(R.id.{res_id}));")
        lines.append(f"    {t} {f} = " + (f"{t}.bind({f}View);" if included else f"({t}) {f}View;"))
    args = ", ".join([f"({root_type}) bindingRoot"] * (1 + len(root_fields)) + [f for f, _, _, _ in fields])
    lines += [f"    return new {name}({args});", "  }", "}", ""]
    target = out.joinpath(*pkg.split("."), name + ".java")
    target.parent.mkdir(parents=True, exist_ok=True)
    target.write_text("\n".join(lines), encoding="utf-8")

queue = sorted(wanted.items())
done = set()
while queue:
    name, pkg = queue.pop()
    if name not in existing and name in layouts and (name, pkg) not in done:
        done.add((name, pkg))
        generate(name, pkg, layouts[name])
