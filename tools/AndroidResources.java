/*
 * main sets the shared static base and target paths, which every later step and the lazily filled
 * framework set depend on, so it must run before any other method. It walks every AAR in sorted
 * order, unpacking each once and exploding its jars into the class folders; only AARs under
 * aar/main go on to give assets, filtered and compiled res, and their R.txt with package name. It
 * then compiles the app's res, links all compiled zips against the framework APK in one aapt2
 * call, and turns the link's R.txt plus each library's R.txt into R sources built by the
 * in-process javac. Work is kept across runs through .done markers, existing per-AAR zips,
 * framework-res.txt and R.stamp.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of the Maven build (run by antrun at generate-sources, as a single-file program):
 * explodes each AAR's classes into target/classes (test-only AARs into target/test-classes), filters the
 * AAR resources of what API 29's tools lack (qualifiers above v29, android: attributes absent from
 * framework-res.apk, macros), compiles and links them with the app's res/ by Debian's aapt2 into
 * target/resources.ap_, merges assets into target/assets, and writes and compiles the R classes.
 */
public class AndroidResources {
    /**
     * Serves twice: as the -I include for the link, and as the source that framework() dumps to
     * learn which android: resources exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * filter drops every resource folder whose -vN qualifier is above this: values-v31 is skipped,
     * values-v29 and values-v21 are kept.
     */
    static final int FRAMEWORK_LEVEL = 29;
    /**
     * Each of these packages gets an R class holding the app's full symbol table, a library R.txt
     * naming one of them is skipped, and the first one's R.class is what the stamp check looks
     * for.
     */
    static final List<String> APP_PACKAGES =
            List.of("com.obvomex.app839489", "com.obvomex.baselibrary", "com.obvomex.chatlibrary");

    /**
     * Set only by main; framework() and writeRClasses resolve their caches against target, so
     * calling them before main would throw on a null path.
     */
    static Path base, target;
    static Set<String> framework;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Set<String> mainAars = names(target.resolve("aar/main"));
        Set<String> allAars = names(target.resolve("aar/all"));
        // allAars becomes the union of both folders, so an AAR found only under aar/all is the
        // test-only case (main is false for it below).
        allAars.addAll(mainAars);
        Path assets = target.resolve("assets");
        // App assets are copied first, so a library asset with the same relative path overwrites
        // the app's one when copyTree runs for that AAR later.
        copyTree(base.resolve("src/main/assets"), assets);

        List<Path> flats = new ArrayList<>();
        Map<String, Path> libraryRTxt = new TreeMap<>();
        for (String aar : allAars) {
            boolean main = mainAars.contains(aar);
            Path file = target.resolve(main ? "aar/main" : "aar/all").resolve(aar);
            Path dir = target.resolve("aar-x").resolve(aar.replaceAll("\\.aar$", ""));
            // The .done marker is written only after every jar has been exploded, so an
            // interrupted unpack is redone in full on the next run.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(file, dir);
                Path out = target.resolve(main ? "classes" : "test-classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
                for (Path jar : jars) explode(jar, out);
                Files.writeString(dir.resolve(".done"), "");
            }
            // Test-only AARs stop here: they give classes only, never assets, res or symbols.
            if (!main) continue;
            copyTree(dir.resolve("assets"), assets);
            Path res = dir.resolve("res");
            // An empty or absent res folder yields no compiled zip, so aapt2 is not asked to
            // compile nothing.
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                Path flat = target.resolve("aapt").resolve(dir.getFileName() + ".zip");
                // A zip already present is reused as is, so changed resources under the same AAR
                // name are picked up only once that zip is removed.
                if (!Files.exists(flat)) {
                    Path filtered = target.resolve("res-filtered").resolve(dir.getFileName());
                    filter(res, filtered);
                    compile(filtered, flat);
                }
                flats.add(flat);
            }
            if (Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0) {
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                // The key is the unpacked folder name, a tab, then the manifest package; the
                // TreeMap keeps libraries sorted by folder name, and writeRClasses splits the
                // package back off the key. An AAR whose manifest gives no package contributes no
                // R.
                if (pkg != null) libraryRTxt.put(dir.getFileName().toString() + "\t" + pkg, dir.resolve("R.txt"));
            }
        }
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            Path flat = target.resolve("aapt/app.zip");
            // Unlike the library zips, the app's zip is rebuilt on every run, so edits under
            // src/main/res always reach the link.
            Files.deleteIfExists(flat);
            compile(appRes, flat);
            flats.add(flat);
        }
        Path rTxt = target.resolve("R.txt");
        // The app's zip is added last among the -R inputs, and with aapt2's overlay rule (the last
        // conflicting resource wins) its values take precedence over the libraries';
        // --auto-add-overlay lets an overlay define resources no earlier input has.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", target.resolve("resources.ap_").toString(),
                "-I", FRAMEWORK, "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--min-sdk-version", "24", "--target-sdk-version", "34", "--auto-add-overlay",
                "--output-text-symbols", rTxt.toString()));
        if (Files.isDirectory(assets)) { link.add("-A"); link.add(assets.toString()); }
        for (Path f : flats) { link.add("-R"); link.add(f.toString()); }
        if (Files.isDirectory(assets)) { link.add("-A"); link.add(assets.toString()); }
        run(link);
        // Reads the symbol table the link just wrote through --output-text-symbols, so it must
        // come after run(link).
        writeRClasses(rTxt, libraryRTxt);
    }

    static Set<String> names(Path dir) throws IOException {
        // Sorted, so AARs are processed in name order; a missing folder gives an empty set.
        Set<String> out = new TreeSet<>();
        if (Files.isDirectory(dir)) try (Stream<Path> s = Files.list(dir)) {
            s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".aar")).forEach(out::add);
        }
        return out;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // An entry whose normalized path leaves dir, such as ../x, is skipped rather than
                // written.
                Path p = dir.resolve(e.getName()).normalize();
                if (!p.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Unpacks a jar's classes and resources, keeping META-INF/*.kotlin_module but no signatures. */
    static void explode(Path jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Drops directories, module-info.class at any depth, and top-level META-INF
                // signature files and MANIFEST.MF; deeper paths such as META-INF/services/ entries
                // are kept, and a later jar overwrites a file of the same path from an earlier
                // one.
                if (e.isDirectory() || n.endsWith("module-info.class") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|MF)")) continue;
                Path p = out.resolve(n).normalize();
                if (!p.startsWith(out)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            // Files.walk lists a folder before its contents, so each target folder exists before
            // its files are copied into it; a missing source folder does nothing.
            for (Path p : (Iterable<Path>) s::iterator) {
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // A plain text match, not an XML parse: the first package="..." in the file wins, and null
        // comes back when the file or the attribute is absent.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Only the first six arguments go into the message, which keeps the long link command
        // readable.
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd.subList(0, Math.min(6, cmd.size()))));
    }

    static void compile(Path res, Path flat) throws Exception {
        Files.createDirectories(flat.getParent());
        // With --dir, aapt2 writes every compiled file of the folder into the one archive at flat.
        run(List.of("aapt2", "compile", "--dir", res.toString(), "-o", flat.toString()));
    }

    // ---- filtering the AAR resources for API 29's aapt2 ----

    static Set<String> framework() throws Exception {
        if (framework != null) return framework;
        Path cache = target.resolve("framework-res.txt");
        if (!Files.exists(cache)) {
            Files.createDirectories(target);
            Process p = new ProcessBuilder("aapt2", "dump", "resources", FRAMEWORK).redirectOutput(cache.toFile()).start();
            if (p.waitFor() != 0) throw new IOException("aapt2 dump failed");
        }
        framework = new HashSet<>();
        // Each captured entry is "type/name", the form missing and missingRef look up, for example
        // attr/theme from a dump line naming that resource.
        Matcher m = Pattern.compile("resource 0x[0-9a-f]+ (\\w+/[\\w.]+)").matcher(Files.readString(cache));
        while (m.find()) framework.add(m.group(1));
        return framework;
    }

    /**
     * The digits after -v are followed by a dash or the end of the name: drawable-night-v31 gives
     * 31, while values-vi has no digits and never matches.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(-|$)");
    static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:(\\w+)/)?([\\w.]+)");

    static void filter(Path res, Path out) throws Exception {
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        // A first pass over every XML file collects all macros, so a reference is expanded even
        // when its macro is defined in another file.
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            String text = Files.readString(f);
            if (!text.contains("<macro")) continue;
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(text);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = VERSION.matcher(folder);
            // The whole file is skipped when its folder's version is above 29; non-XML files below
            // that are copied unchanged.
            if (v.find() && Integer.parseInt(v.group(1)) > FRAMEWORK_LEVEL) continue;
            Path q = out.resolve(res.relativize(f).toString());
            Files.createDirectories(q.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, q, StandardCopyOption.REPLACE_EXISTING); continue; }
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile());
            boolean changed = clean(doc.getDocumentElement(), macros);
            // A document clean left untouched is copied byte for byte instead of being written
            // back out by the transformer.
            if (!changed) { Files.copy(f, q, StandardCopyOption.REPLACE_EXISTING); continue; }
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.transform(new DOMSource(doc), new StreamResult(q.toFile()));
        }
    }

    /** True when the name (an attribute, a style item, a styleable attr) is an android: attr API 29 lacks. */
    static boolean missing(String name) throws Exception {
        if (name == null || !name.startsWith("android:")) return false;
        // substring(8) drops the eight-character "android:" prefix, so android:lStar is looked up
        // as attr/lStar; any name without that prefix is never missing.
        return !framework().contains("attr/" + name.substring(8));
    }

    static boolean missingRef(String value) throws Exception {
        Matcher m = ANDROID_REF.matcher(value);
        while (m.find()) {
            // True on the first reference in the value that the framework lacks, even when other
            // references in it exist.
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!framework().contains(type + "/" + m.group(2))) return true;
        }
        return false;
    }

    static String expand(String s, Map<String, String> macros) {
        // At most five rounds, so a macro whose value names another macro is expanded up to that
        // depth; a name with no macro is put back unchanged, and the five-round limit still ends
        // the loop. Example: with a = @macro/b and b = 4dp, @macro/a becomes @macro/b, then 4dp.
        for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }

    static boolean clean(Element e, Map<String, String> macros) throws Exception {
        boolean changed = false;
        NamedNodeMap attrs = e.getAttributes();
        // Walked backwards because the NamedNodeMap is live: removing an attribute shifts the
        // later ones down, and a forward loop would skip the one after each removal.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            // An attribute that names or references a missing framework resource is removed
            // outright instead of being macro-expanded.
            if (missing(a.getName()) || missingRef(a.getValue())) { e.removeAttributeNode(a); changed = true; continue; }
            String x = expand(a.getValue(), macros);
            if (!x.equals(a.getValue())) { a.setValue(x); changed = true; }
        }
        for (Node n = e.getFirstChild(); n != null; ) {
            // The sibling is read before any removal, since removeChild detaches n and its next
            // sibling could no longer be reached from it.
            Node next = n.getNextSibling();
            if (n instanceof Element) {
                Element c = (Element) n;
                String tag = c.getTagName();
                // Removed are all macro definitions, item or attr elements named after an android:
                // attr the framework lacks, and items whose text references a missing framework
                // resource.
                if (tag.equals("macro")
                        || ((tag.equals("item") || tag.equals("attr")) && missing(c.getAttribute("name")))
                        || (tag.equals("item") && missingRef(c.getTextContent()))) {
                    e.removeChild(c);
                    changed = true;
                } else {
                    // Only elements that stay are searched further, and any change below marks the
                    // whole document changed.
                    changed |= clean(c, macros);
                }
            } else if (n instanceof Text) {
                String x = expand(n.getNodeValue(), macros);
                if (!x.equals(n.getNodeValue())) { n.setNodeValue(x); changed = true; }
            }
            n = next;
        }
        return changed;
    }

    // ---- R classes ----

    record Sym(String type, String name, String value) {}

    static List<Sym> readRTxt(Path file) throws IOException {
        List<Sym> out = new ArrayList<>();
        for (String line : Files.readAllLines(file)) {
            // R.txt lines look like "int id foo 0x7f080001" or "int[] styleable Foo { 0x1, 0x2 }";
            // splitting into at most four keeps the whole array as the value, an array gets type
            // int[], any other line takes its second token as type, and lines with fewer than four
            // tokens are dropped.
            String[] p = line.trim().split(" ", 4);
            if (p.length == 4) out.add(new Sym(p[0].equals("int[]") ? "int[]" : p[1], p[2], p[3]));
        }
        return out;
    }

    static void writeRClasses(Path rTxt, Map<String, Path> libraries) throws Exception {
        Path stamp = target.resolve("R.stamp");
        // The cache key is the app's R.txt text plus the library key list; R classes are rebuilt
        // only when its hash differs from R.stamp or the first app package's R.class is gone.
        String key = Files.readString(rTxt) + libraries.keySet();
        Path classes = target.resolve("classes");
        if (Files.exists(stamp) && Files.readString(stamp).equals(Integer.toHexString(key.hashCode()))
                && Files.exists(classes.resolve(APP_PACKAGES.get(0).replace('.', '/') + "/R.class"))) return;
        List<Sym> app = readRTxt(rTxt);
        Map<String, String> ids = new HashMap<>();
        // Maps "type/name" to the id the link assigned, for example id/foo to 0x7f080001; library
        // symbols are renumbered from it.
        for (Sym s : app) if (!s.type().equals("int[]")) ids.put(s.type() + "/" + s.name(), s.value());
        Path src = target.resolve("r-src");
        List<File> sources = new ArrayList<>();
        for (String pkg : APP_PACKAGES) sources.add(writeR(src, pkg, app));
        Map<String, List<Sym>> byPackage = new TreeMap<>();
        for (Map.Entry<String, Path> lib : libraries.entrySet()) {
            String pkg = lib.getKey().split("\t")[1];
            // A library using an app package is skipped, since that package's R already holds the
            // app's full table.
            if (APP_PACKAGES.contains(pkg)) continue;
            // Several AARs can share a package, in which case their relinked symbols are pooled
            // here.
            byPackage.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(relink(readRTxt(lib.getValue()), ids));
        }
        for (Map.Entry<String, List<Sym>> e : byPackage.entrySet()) {
            Map<String, Sym> unique = new LinkedHashMap<>();
            // For a symbol repeated across those AARs the first copy wins, in the TreeMap's
            // folder-name order.
            for (Sym s : e.getValue()) unique.putIfAbsent(s.type() + " " + s.name(), s);
            sources.add(writeR(src, e.getKey(), new ArrayList<>(unique.values())));
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            Files.createDirectories(classes);
            // Compiled straight into target/classes; any compile error throws before the stamp is
            // written, so the next run tries again.
            boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn"),
                    null, fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IOException("R classes did not compile");
        }
        Files.writeString(stamp, Integer.toHexString(key.hashCode()));
    }

    /**
     * A library's own symbols with the ids of the link; each styleable keeps the framework attr ids its
     * R.txt lists, sorted by id, with the index constants renumbered to match. A symbol the link lacks is 0.
     */
    static List<Sym> relink(List<Sym> lib, Map<String, String> ids) {
        List<Sym> out = new ArrayList<>();
        Map<String, List<String>> arrays = new LinkedHashMap<>();
        Map<String, Map<Integer, String>> attrNames = new HashMap<>();
        // Tracks the most recently read styleable array: its index constants are matched to it
        // only when they follow it and their name starts with the array name and an underscore.
        String current = null;
        for (Sym s : lib) {
            if (s.type().equals("int[]")) {
                current = s.name();
                // Braces and whitespace are stripped and empty pieces dropped, so "{ }" gives an
                // empty list.
                arrays.put(current, Arrays.stream(s.value().replaceAll("[{}\\s]", "").split(","))
                        .filter(x -> !x.isEmpty()).collect(Collectors.toList()));
                attrNames.put(current, new HashMap<>());
            } else if (s.type().equals("styleable")) {
                if (current != null && s.name().startsWith(current + "_"))
                    attrNames.get(current).put(Integer.parseInt(s.value()), s.name().substring(current.length() + 1));
            } else {
                // Any other symbol takes the link's id, or 0x0 when the link has no such resource.
                out.add(new Sym(s.type(), s.name(), ids.getOrDefault(s.type() + "/" + s.name(), "0x0")));
            }
        }
        for (Map.Entry<String, List<String>> a : arrays.entrySet()) {
            String styleable = a.getKey();
            List<String> given = a.getValue();
            Map<Integer, String> names = attrNames.get(styleable);
            List<long[]> pairs = new ArrayList<>();
            for (int i = 0; i < given.size(); i++) {
                String attr = names.get(i);
                // android_ attrs and unnamed positions keep the id from the library's R.txt; the
                // library's own attrs take the link's id, or 0 when the link lacks them.
                long id = attr == null || attr.startsWith("android_") ? Long.decode(given.get(i))
                        : Long.decode(ids.getOrDefault("attr/" + attr, "0x0"));
                pairs.add(new long[]{id, i});
            }
            // Positions are reordered by id and each index constant is set to its attr's new
            // position: with bar 0x7f040001 at 0 and android_x 0x0101 at 1, android_x becomes
            // index 0 and bar index 1. Attrs the link lacks sort first as 0.
            pairs.sort(Comparator.comparingLong(p -> p[0]));
            StringBuilder v = new StringBuilder("{ ");
            for (int j = 0; j < pairs.size(); j++) {
                v.append(j > 0 ? ", " : "").append("0x").append(Long.toHexString(pairs.get(j)[0]));
                String attr = names.get((int) pairs.get(j)[1]);
                // A position with no index constant in the R.txt gets an id in the array but no
                // constant.
                if (attr != null) out.add(new Sym("styleable", styleable + "_" + attr, String.valueOf(j)));
            }
            out.add(new Sym("int[]", styleable, v.append(" }").toString()));
        }
        return out;
    }

    static File writeR(Path src, String pkg, List<Sym> syms) throws IOException {
        Map<String, List<Sym>> byType = new TreeMap<>();
        // Arrays go into the styleable class beside their index constants; the TreeMap writes the
        // nested classes in alphabetical order.
        for (Sym s : syms) byType.computeIfAbsent(s.type().equals("int[]") ? "styleable" : s.type(), k -> new ArrayList<>()).add(s);
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<Sym>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (Sym s : e.getValue()) {
                if (s.type().equals("int[]")) {
                    String list = s.value().replaceAll("[{}\\s]", "");
                    // The array is written as a call to R.ints on a comma-separated hex string
                    // rather than as an array literal, and is filled when the R class initializes.
                    sb.append("    public static final int[] ").append(s.name()).append(" = R.ints(\"").append(list).append("\");\n");
                } else {
                    // The value goes in as written, normally a hex literal such as 0x7f080001, or
                    // a decimal index for styleable constants.
                    sb.append("    public static final int ").append(s.name()).append(" = ").append(s.value()).append(";\n");
                }
            }
            sb.append("  }\n");
        }
        // The generated ints helper returns an empty array for an empty list, drops each 0x,
        // parses the hex as a long and casts to int, so ids above 0x7fffffff come out negative.
        sb.append("  static int[] ints(String s) {\n    if (s.isEmpty()) return new int[0];\n")
          .append("    String[] p = s.split(\",\");\n    int[] out = new int[p.length];\n")
          .append("    for (int i = 0; i < p.length; i++) out[i] = (int) Long.parseLong(p[i].substring(2), 16);\n")
          .append("    return out;\n  }\n}\n");
        Path file = src.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb);
        return file.toFile();
    }
}
