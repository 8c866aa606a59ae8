"""Rewrites an AAR's res/ so that Debian's aapt (framework API 29) takes it: <id name> becomes
<item type="id">, attributes past API 29 (android:lStar) go, an attribute listed twice in one
declare-styleable is kept once, a framework attribute is not given a format again, and layouts' forward @id references become @+id."""
import pathlib, re, sys

for path in pathlib.Path(sys.argv[1]).rglob("*.xml"):
    text = path.read_text(encoding="utf-8")
    if path.parent.name.startswith("values"):
        text = re.sub(r'<id name="([^"]*)"[^/]*/>', r'<item type="id" name="\1"/>', text)
        text = "\n".join(l for l in text.split("\n") if "android:lStar" not in l)
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', text)

        def dedupe(match):
            seen = set()
            def keep(attr):
                name = attr.group(1)
                if name in seen:
                    return ""
                seen.add(name)
                return attr.group(0)
            return re.sub(r'<attr[^>]*name="([^"]*)"[^>]*/>', keep, match.group(0))
        text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)
    elif path.parent.name.startswith("layout"):
        text = text.replace('"@id/', '"@+id/')
    path.write_text(text, encoding="utf-8")
