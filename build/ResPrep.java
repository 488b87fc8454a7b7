/*
 * Prepares an Android build by hand. It unpacks AAR dependencies into class folders, copies and
 * rewrites their res/ trees along with the app's own, runs aapt once over all of them to produce
 * target/resources.ap_ and R sources, compiles the R classes, and stages the source tree and
 * classpath. main drives the whole path. A SHA-256 fingerprint of the AAR lists, this script and
 * the app's res, assets and manifest lets the costly resource half be skipped when nothing
 * changed. The static base and target fields are set first in main, and every helper resolves
 * paths against them. Source staging and classpath.txt are redone on every run.
 */
import java.io.*;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by the pom (exec-maven-plugin): unpacks the AAR dependencies (classes into target/classes,
 * test-only ones into target/test-classes), copies their res/ with the fixes aapt v1 needs, links all
 * resources with aapt against Debian's framework-res.apk into target/resources.ap_ and compiled R classes, and lays
 * the sources to compile (src/main/java and stubs/, less the leave-out list) in target/build-src.
 * Usage: java build/ResPrep.java <basedir> <comma-separated leave-out list>
 */
public class ResPrep {
    /**
     * Package whose R.java aapt writes under gen. writeRClasses reads it and makes every other
     * package's R extend its nested classes.
     */
    static final String APP = "com.jalrovia.notebook.notepad";
    /**
     * Passed to aapt with -I so that android: attributes and framework resources resolve during
     * linking.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Assigned at the start of main; every helper below depends on them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Set<String> leaveOut = new HashSet<>();
        // Entries are paths relative to src/main/java, matched exactly by copySources. Blank
        // entries, such as the one after a trailing comma, are dropped.
        if (args.length > 1) for (String s : args[1].split(",")) if (!s.isBlank()) leaveOut.add(s.trim());
        List<Path> aars = paths(target.resolve("aars.txt"));
        List<Path> testAars = paths(target.resolve("test-aars.txt"));
        // An AAR listed in both files is treated only as a main dependency, so its classes land
        // only in target/classes.
        testAars.removeAll(aars);

        String print = fingerprint(aars, testAars);
        Path printFile = target.resolve("res-prep.fingerprint");
        Path gen = target.resolve("gen-r");
        // The step counts as fresh only when the stored fingerprint matches and both outputs still
        // exist. Deleting either output forces a rebuild even when the inputs are unchanged.
        boolean fresh = Files.exists(printFile) && Files.readString(printFile).equals(print)
                && Files.exists(target.resolve("resources.ap_")) && Files.exists(target.resolve("classes"));
        if (!fresh) {
            List<Path> resDirs = new ArrayList<>();
            // The TreeSet keeps package order stable and drops duplicates when several AARs share
            // a package. com.lannetix.are always gets an R, though no manifest is read for it.
            Set<String> packages = new TreeSet<>(List.of("com.lannetix.are"));
            Map<String, String> macros = new HashMap<>();
            List<Path> unpacked = new ArrayList<>();
            for (Path aar : aars) {
                Path dir = unpack(aar);
                unpacked.add(dir);
                unpackClasses(dir, target.resolve("classes"));
                // Only the first package attribute in the AAR manifest is used. An AAR without one
                // contributes no R class.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
                // Macros from all AARs share one map, and a later AAR's macro with the same name
                // replaces an earlier one. The map must be complete before any copyRes, because
                // the app's res is copied with it.
                collectMacros(dir.resolve("res"), macros);
            }
            for (Path aar : testAars) unpackClasses(unpack(aar), target.resolve("test-classes"));
            Path appRes = target.resolve("res/app");
            // The app's res is copied with the library macros and is the first -S directory handed
            // to aapt.
            copyRes(base.resolve("src/main/res"), appRes, macros);
            resDirs.add(appRes);
            for (Path dir : unpacked) {
                if (!Files.isDirectory(dir.resolve("res"))) continue;
                Path out = target.resolve("res/" + dir.getFileName());
                copyRes(dir.resolve("res"), out, macros);
                resDirs.add(out);
            }
            // gen is cleared so that R files of packages no longer present do not linger and get
            // compiled by the walk below.
            deleteTree(gen);
            Files.createDirectories(gen);
            // -m makes package directories under the -J folder, which is why the app R is found at
            // its package path. --auto-add-overlay lets later -S directories add resources absent
            // from earlier ones.
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                    "-I", FRAMEWORK, "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
            for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
            if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
            // inheritIO sends aapt's messages to the build log. A non-zero exit stops before the
            // fingerprint is written, so the next run retries.
            Process p = new ProcessBuilder(cmd).inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
            // Must follow aapt, since it edits the app R.java that aapt just wrote.
            writeRClasses(gen, packages);
            List<String> javac = new ArrayList<>(List.of("-nowarn", "-d", target.resolve("classes").toString()));
            // Every .java under gen is compiled in one javac run, because the library R classes
            // extend the app's R.
            try (Stream<Path> s = Files.walk(gen)) { s.filter(f -> f.toString().endsWith(".java")).forEach(f -> javac.add(f.toString())); }
            // The compiler runs in-process. A non-zero result aborts the build.
            if (javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0)
                throw new IllegalStateException("javac of R classes failed");
            // Written last, so a failure at any earlier step leaves the old fingerprint, or none,
            // and forces a full rerun.
            Files.writeString(printFile, print);
        }
        Path src = target.resolve("build-src");
        // build-src is rebuilt from scratch, so deleted or newly left-out files disappear from it.
        deleteTree(src);
        copySources(base.resolve("src/main/java"), src, leaveOut);
        // Stubs are copied after the main sources, so a stub with the same relative path replaces
        // the main copy.
        copySources(base.resolve("stubs"), src, Set.of());
        List<String> cp = new ArrayList<>();
        cp.add(target.resolve("classes").toString());
        // The classpath is target/classes followed by the jars.txt entries. Unlike the AAR lists,
        // jars.txt must exist or read throws.
        cp.addAll(Arrays.asList(read(target.resolve("jars.txt")).trim().split(File.pathSeparator)));
        Files.writeString(target.resolve("classpath.txt"), String.join(File.pathSeparator, cp));
    }

    static List<Path> paths(Path f) throws IOException {
        // A missing list file yields an empty list. The content is split on the platform path
        // separator, so "a.aar:b.aar" on Linux gives two paths.
        String s = Files.exists(f) ? read(f).trim() : "";
        List<Path> out = new ArrayList<>();
        for (String p : s.split(File.pathSeparator)) if (!p.isBlank()) out.add(Paths.get(p));
        return out;
    }

    static String read(Path p) throws IOException { return new String(Files.readAllBytes(p), "UTF-8"); }

    static String fingerprint(List<Path> aars, List<Path> testAars) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The list text, including its order, enters the hash, so reordering dependencies forces a
        // rebuild.
        md.update((aars + "|" + testAars).getBytes());
        // Hashing this script means a change to its rewrite rules also forces a rebuild.
        md.update(Files.readAllBytes(base.resolve("build/ResPrep.java")));
        for (String d : List.of("src/main/res", "src/main/assets", "src/main/AndroidManifest.xml")) {
            Path p = base.resolve(d);
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                // Sorting makes the digest independent of walk order. Hashing each relative path
                // means a rename changes the digest as well.
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    md.update(base.relativize(f).toString().getBytes());
                    md.update(Files.readAllBytes(f));
                }
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static Path unpack(Path aar) throws IOException {
        // The unpack folder is the AAR file name without .aar, for example foo-1.0.aar gives
        // target/aar/foo-1.0.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar/" + name);
        // The .done marker is written only after a complete unzip, so an interrupted unzip is
        // redone on the next run.
        if (Files.exists(dir.resolve(".done"))) return dir;
        deleteTree(dir);
        unzip(Files.newInputStream(aar), dir, n -> true);
        Files.writeString(dir.resolve(".done"), "");
        return dir;
    }

    static void unpackClasses(Path dir, Path out) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
        // Only class files (not module-info) and Kotlin module metadata are extracted, so other
        // jar resources are dropped. A later jar overwrites same-named class files from an earlier
        // one.
        for (Path jar : jars)
            unzip(Files.newInputStream(jar), out, n -> n.endsWith(".class") && !n.endsWith("module-info.class")
                    || n.startsWith("META-INF/") && n.endsWith(".kotlin_module"));
    }

    interface NameFilter { boolean keep(String name); }

    static void unzip(InputStream in, Path dir, NameFilter filter) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Directory entries are skipped; createDirectories below makes the parents anyway.
                if (e.isDirectory() || !filter.keep(e.getName())) continue;
                Path f = dir.resolve(e.getName()).normalize();
                // Entries whose name normalizes to a path outside dir, such as "../x", are
                // skipped.
                if (!f.startsWith(dir)) continue;
                Files.createDirectories(f.getParent());
                // Copies only the current entry's bytes, because ZipInputStream stops at the entry
                // boundary.
                Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        if (!Files.isDirectory(res)) return;
        // Matches only macros whose body is plain text without tags; anything with nested markup
        // is not collected.
        Pattern p = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files whose parent folder starts with "values" are scanned.
            for (Path f : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                Matcher m = p.matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /** Copies a res/ folder, dropping folders qualified above v29 and rewriting what aapt v1 can't read. */
    static void copyRes(Path from, Path to, Map<String, String> macros) throws IOException {
        // The destination is cleared first. When from is missing, the destination is simply left
        // absent.
        deleteTree(to);
        if (!Files.isDirectory(from)) return;
        Pattern version = Pattern.compile("-v(\\d+)$");
        try (Stream<Path> dirs = Files.list(from)) {
            for (Path d : dirs.collect(Collectors.toList())) {
                String name = d.getFileName().toString();
                Matcher v = version.matcher(name);
                // For example, drawable-v31 is skipped and values-v29 is kept. Only a version that
                // is the folder's last qualifier is seen.
                if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                boolean values = name.startsWith("values");
                try (Stream<Path> files = Files.list(d)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        Path out = to.resolve(name).resolve(f.getFileName().toString());
                        Files.createDirectories(out.getParent());
                        // Non-XML files such as images are copied byte for byte.
                        if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
                        Files.writeString(out, fixXml(read(f), values, macros));
                    }
                }
            }
        }
    }

    static String fixXml(String x, boolean values, Map<String, String> macros) {
        Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(sb);
        x = sb.toString();
        // lStar attributes are stripped from every XML. writeRClasses later re-adds a slot for
        // lStar in ColorStateListItem.
        x = x.replaceAll("\\s*android:lStar=\"[^\"]*\"", "");
        if (values) {
            // Macro definitions are removed once their uses have been inlined.
            x = x.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
            // For example, <id name="x"/> becomes <item type="id" name="x"/>.
            x = x.replaceAll("<id name=", "<item type=\"id\" name=");
            // For example, <dimen name="w">50%</dimen> becomes <item type="dimen"
            // name="w">50%</item>.
            x = x.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
            // Drops format from android: attr redeclarations, whether format follows the name
            // (here) or precedes it (next line).
            x = x.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            x = x.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            x = x.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
            x = x.replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
        } else {
            // Outside values, @id references become @+id so ids defined in another file or library
            // get created. An existing "@+id/" is untouched, because the pattern needs the quote
            // right before @id.
            x = x.replace("\"@id/", "\"@+id/");
        }
        return x;
    }

    /** Opens the app's R for the library R classes, puts android:lStar back and writes one R per library package. */
    static void writeRClasses(Path gen, Set<String> packages) throws IOException {
        // The path follows the package layout that -m produced.
        Path appR = gen.resolve(APP.replace('.', '/') + "/R.java");
        // Dropping final lets the generated library R classes extend the app R and its nested
        // classes.
        String r = read(appR).replace("public final class R", "public class R").replace("public static final class", "public static class");
        Matcher m = Pattern.compile("public static final int\\[\\] ColorStateListItem = \\{\\s*([^}]*)\\}").matcher(r);
        if (m.find()) {
            List<String> ids = Arrays.stream(m.group(1).split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
            int at = 0;
            while (at < ids.size() && Long.decode(ids.get(at)) < 0x01010647L) at++;
            ids.add(at, "0x01010647");
            final int pos = at;
            r = r.substring(0, m.start(1)) + String.join(", ", ids) + r.substring(m.end(1));
            Matcher idx = Pattern.compile("(public static final int ColorStateListItem_\\w+\\s*=\\s*)(\\d+);").matcher(r);
            StringBuilder sb = new StringBuilder();
            while (idx.find()) {
                int i = Integer.parseInt(idx.group(2));
                // Index constants at or after pos shift by one. With pos 2, a constant of 2
                // becomes 3 while 1 stays 1.
                idx.appendReplacement(sb, "$1" + (i >= pos ? i + 1 : i) + ";");
            }
            idx.appendTail(sb);
            // Adds the index constant for the new slot just before the array.
            r = sb.toString().replace("public static final int[] ColorStateListItem =",
                    "public static final int ColorStateListItem_android_lStar = " + pos + ";\n    public static final int[] ColorStateListItem =");
        }
        Files.writeString(appR, r);
        List<String> kinds = new ArrayList<>();
        // Collects the nested class names (attr, id, string and so on) after final was removed.
        Matcher k = Pattern.compile("public static class (\\w+)").matcher(r);
        while (k.find()) kinds.add(k.group(1));
        for (String pkg : packages) {
            // The app package already has its real R from aapt.
            if (pkg.equals(APP)) continue;
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            // Each nested class is an empty subclass of the app's, so library code reading
            // pkg.R.string.x gets the app's static field through inheritance.
            for (String kind : kinds) sb.append("  public static final class ").append(kind).append(" extends ").append(APP).append(".R.").append(kind).append(" {}\n");
            sb.append("}\n");
            Path f = gen.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
    }

    static void copySources(Path from, Path to, Set<String> leaveOut) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = from.relativize(f).toString();
                // Only .java and .kt files are kept. leaveOut is compared against the path
                // relative to from.
                if (!(rel.endsWith(".java") || rel.endsWith(".kt")) || leaveOut.contains(rel)) continue;
                Path out = to.resolve(rel);
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order visits children before their parent, so each directory is empty when
            // it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
