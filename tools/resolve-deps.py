#!/usr/bin/env python3
"""Writes the flat, fully resolved dependency list into pom.xml (between the RESOLVED markers).

Maven can't resolve AndroidX transitively here (jar-typed references to AAR-only artifacts), so this
reads the POMs itself, takes the highest version of each artifact (as Gradle would, pins aside) and
lists every artifact with its real type and a *:* exclusion. Run it when the direct list changes.
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.m2/repository")
HERE = os.path.dirname(os.path.abspath(__file__))
POM = os.path.join(HERE, "..", "pom.xml")

def read_list(name):
    out = []
    for line in open(os.path.join(HERE, name)):
        line = line.split("#")[0].strip()
        if line:
            out.append(line.split(":"))
    return out

ALL = read_list("dependencies.txt")              # group:artifact:version[:scope]; artifact * holds a group
PINS = {(g, a): v for g, a, v, *_ in ALL}
DIRECT = [d for d in ALL if d[1] != "*"]

def fetch(g, a, v, ext):
    rel = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    path = os.path.join(CACHE, rel)
    if not os.path.exists(path):
        try:
            data = urllib.request.urlopen(f"{REPO}/{rel}", timeout=60).read()
        except Exception:
            return None
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "wb").write(data)
    return path

def exists(g, a, v, ext):
    rel = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    if os.path.exists(os.path.join(CACHE, rel)):
        return True
    try:
        req = urllib.request.Request(f"{REPO}/{rel}", method="HEAD")
        return urllib.request.urlopen(req, timeout=60).status == 200
    except Exception:
        return False

def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            rank = {"alpha": 0, "beta": 0, "rc": 0, "dev": 0}.get(re.sub(r"\d", "", p).lower(), 1)
            key.append((rank, 0, p))
    return key + [(1.5, 0, "")]

def strip(tag):
    return tag.split("}")[-1]

def child(e, name):
    for c in e:
        if strip(c.tag) == name:
            return c
    return None

def text(e, name, default=None):
    c = child(e, name) if e is not None else None
    return c.text.strip() if c is not None and c.text else default

poms = {}
def model(g, a, v):
    """Returns (props, managed, deps, packaging) of an effective POM."""
    k = (g, a, v)
    if k in poms:
        return poms[k]
    path = fetch(g, a, v, "pom")
    if path is None:
        poms[k] = None
        return None
    root = ET.parse(path).getroot()
    props, managed = {}, {}
    parent = child(root, "parent")
    if parent is not None:
        pm = model(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
        if pm:
            props.update(pm[0]); managed.update(pm[1])
    props.update({"project.version": v, "project.groupId": g, "pom.version": v, "version": v,
                  "project.parent.version": text(parent, "version", v) if parent is not None else v})
    pr = child(root, "properties")
    if pr is not None:
        for c in pr:
            if c.text:
                props[strip(c.tag)] = c.text.strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = child(root, "dependencyManagement")
    deps_el = child(dm, "dependencies") if dm is not None else None
    for d in (deps_el if deps_el is not None else []):
        dg, da, dv = sub(text(d, "groupId")), sub(text(d, "artifactId")), sub(text(d, "version", ""))
        if text(d, "scope") == "import":
            bm = model(dg, da, dv)
            if bm:
                for kk, vv in bm[1].items():
                    managed.setdefault(kk, vv)
        else:
            managed[(dg, da)] = dv
    deps = []
    de = child(root, "dependencies")
    for d in (de if de is not None else []):
        scope = text(d, "scope", "compile")
        if scope in ("test", "provided", "system") or text(d, "optional") == "true":
            continue
        dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
        dv = sub(text(d, "version", "") or managed.get((dg, da), ""))
        dv = re.sub(r"^\[([^,\]]+)[,\]].*$", r"\1", dv).strip("[]()")
        if dv:
            deps.append((dg, da, dv))
    packaging = text(root, "packaging", "jar")
    poms[k] = (props, managed, deps, packaging)
    return poms[k]

def pin(g, a, v):
    return PINS.get((g, a)) or PINS.get((g, "*")) or v

def resolve(direct):
    versions = {}
    for _ in range(30):
        requested, seen = {}, set()
        stack = [(g, a, v) for g, a, v, *_ in direct]
        while stack:
            g, a, v = stack.pop()
            v = pin(g, a, v)
            if (g, a) not in requested or vkey(v) > vkey(requested[(g, a)]):
                requested[(g, a)] = v
            v = versions.get((g, a), v)
            if (g, a, v) in seen:
                continue
            seen.add((g, a, v))
            m = model(g, a, v)
            if m is None:
                print(f"warning: no POM for {g}:{a}:{v}", file=sys.stderr)
                continue
            stack.extend(m[2])
        if requested == versions:
            return versions
        versions = requested
    return versions

def main():
    main_set = resolve([d for d in DIRECT if len(d) < 4 or d[3] != "test"])
    chosen = resolve(DIRECT)
    scopes = {(g, a): (s[0] if s else "compile") for g, a, v, *s in DIRECT}
    for k in chosen:
        scopes.setdefault(k, "compile" if k in main_set else "test")
    lines = []
    for (g, a), v in sorted(chosen.items()):
        m = model(g, a, v)
        kind = "aar" if m and m[3] == "aar" else "jar"
        if not exists(g, a, v, kind):
            other = "jar" if kind == "aar" else "aar"
            if exists(g, a, v, other):
                kind = other
            else:
                print(f"no jar/aar: {g}:{a}:{v}", file=sys.stderr); continue  # POM-only (BOM, KMP root)
        scope = scopes.get((g, a), "compile")
        t = f"<type>{kind}</type>" if kind == "aar" else ""
        s = f"<scope>{scope}</scope>" if scope != "compile" else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{s}"
                     f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom = open(POM).read()
    start, end = "<!-- RESOLVED: tools/resolve-deps.py -->", "<!-- /RESOLVED -->"
    i, j = pom.index(start) + len(start), pom.index(end)
    open(POM, "w").write(pom[:i] + "\n" + "\n".join(lines) + "\n    " + pom[j:])
    print(f"{len(lines)} dependencies")

main()
