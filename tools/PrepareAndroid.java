/*
 * main sets base and target first, and every later step writes beneath target. unpack fills the
 * class directories and collects the resource directories and library package names. androidExtra
 * builds, or reuses, an additional android resource package. A single aapt run then links the
 * app's res and the collected directories against both android packages. The app's R is then
 * loosened and re-exported under each library package, and the test config points at the resulting
 * resource APK. This order is required, because aapt needs the output of unpack and androidExtra,
 * and the library R files need the inner class names read from the app's R.
 */
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (no Android SDK here):
 * unpacks the AARs' classes into target/classes (test AARs into target/test-classes),
 * rewrites their resources for Debian's aapt v1, links the app's resources into target/remscan.ap_,
 * writes R for the app and for every library package, and Robolectric's test_config.properties.
 * Arguments: project dir, target dir, android-all jar, framework-res.apk.
 */
public class PrepareAndroid {
    static final String APP_PACKAGE = "ru.jalmetra.remscan";
    /**
     * Set by main before any other method runs; unpack and androidExtra resolve their outputs
     * against target.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        Path androidAll = Paths.get(args[2]);
        String frameworkRes = args[3];
        List<Path> resDirs = new ArrayList<>();
        Set<String> libPackages = new TreeSet<>();
        // Main AARs add classes, resource directories and manifest packages. Test AARs add classes
        // only, because the null arguments turn off the res and manifest handling.
        unpack(target.resolve("aars"), target.resolve("classes"), resDirs, libPackages);
        unpack(target.resolve("test-aars"), target.resolve("test-classes"), null, null);

        Path extraApk = androidExtra(androidAll, frameworkRes);

        Path gen = target.resolve("generated-sources/r");
        // Cleared first so that R files for libraries no longer present do not remain.
        deleteTree(gen);
        Files.createDirectories(gen);
        // The app's res directory comes before the library directories. --auto-add-overlay lets
        // the later directories add new resources, not only override existing ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // framework-res and the extra android package are both included. --custom-package puts R
        // under the app package, and -F writes the linked resource APK named in the test config.
        cmd.addAll(List.of("-I", frameworkRes, "-I", extraApk.toString(), "-J", gen.toString(),
                "--custom-package", APP_PACKAGE, "-F", target.resolve("remscan.ap_").toString()));
        run(cmd, true);

        Path rFile = gen.resolve(APP_PACKAGE.replace('.', '/') + "/R.java");
        // Making the inner classes non-final lets each library's R below extend them. All
        // resources are linked into one table, so a library's ids must be the app's ids.
        String r = Files.readString(rFile).replace("public static final class", "public static class");
        Files.writeString(rFile, r);
        List<String> inner = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) inner.add(m.group(1));
        // Removed so the loop does not overwrite the app's own R.
        libPackages.remove(APP_PACKAGE);
        for (String pkg : libPackages) {
            // For a library package a.b, this writes a/b/R.java with classes such as "public
            // static class string extends <app>.R.string {}". Static fields are inherited, so
            // a.b.R.string.x resolves to the app's value.
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String c : inner)
                sb.append("  public static class ").append(c).append(" extends ").append(APP_PACKAGE)
                  .append(".R.").append(c).append(" {}\n");
            sb.append("}\n");
            Path f = gen.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }

        // Written under test-classes so that it lands on the test classpath at that resource path.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("remscan.ap_")
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    /** Unzips classes.jar and libs/*.jar of each AAR into classes; copies res for aapt v1. */
    static void unpack(Path aarDir, Path classes, List<Path> resDirs, Set<String> packages) throws IOException {
        // A missing directory is skipped without error, so a build with no test AARs passes.
        if (!Files.isDirectory(aarDir)) return;
        Files.createDirectories(classes);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorted so the order is fixed. When AARs share a class, the later one overwrites it,
            // and resource directories are added to the aapt command in this order.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path resOut = target.resolve("aar-res/" + name);
            // Only the main pass clears and writes resources; the test pass never touches aar-res.
            if (resDirs != null) deleteTree(resOut);
            Map<String, String> resFiles = new LinkedHashMap<>();
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, classes); }
                    } else if (resDirs != null && n.startsWith("res/") && !e.isDirectory()) {
                        Path out = resOut.resolve(n.substring(4));
                        Files.createDirectories(out.getParent());
                        // XML files are held in memory for the rewrite below; any other resource
                        // file is written unchanged.
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (n.endsWith(".xml")) resFiles.put(out.toString(), new String(data, StandardCharsets.UTF_8));
                        else Files.write(out, data);
                    } else if (packages != null && n.equals("AndroidManifest.xml")) {
                        String man = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        // The first package attribute is taken. A manifest without one adds
                        // nothing, and the TreeSet merges duplicates.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(man);
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            // The test pass always skips this part. An AAR is also skipped when it has no res
            // entries at all, since && binds tighter than ||. One with only non-XML resources is
            // still added.
            if (resDirs == null || resFiles.isEmpty() && !Files.isDirectory(resOut)) continue;
            // aapt v1 knows no <macro>: put each macro's value where it is referenced
            Map<String, String> macros = new HashMap<>();
            // Macros are gathered across all the XML files of this AAR, so a reference in one file
            // can use a value defined in another. Each value is trimmed.
            Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
            for (String text : resFiles.values()) {
                Matcher m = macro.matcher(text);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
            for (Map.Entry<String, String> f : resFiles.entrySet()) {
                String t = f.getValue();
                t = macro.matcher(t).replaceAll("");
                if (!macros.isEmpty()) {
                    Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(t);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.get(m.group(1))));
                    m.appendTail(sb);
                    t = sb.toString();
                }
                // Each <id> element is rewritten as the equivalent <item type="id">.
                t = t.replaceAll("<id name=", "<item type=\"id\" name=").replace("</id>", "</item>");
                // Drops format from declarations of android: attributes, whether format comes
                // after name or before it.
                t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                     .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                // A dimen whose value ends in %, such as 50%, becomes <item type="dimen"
                // name="...">50%</item>.
                t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                // In layouts every @id/ reference becomes @+id/, which also declares the id where
                // it is first referenced.
                if (f.getKey().contains("/layout")) t = t.replace("\"@id/", "\"@+id/");
                Files.writeString(Paths.get(f.getKey()), t);
            }
            resDirs.add(resOut);
        }
    }

    /**
     * Copies the jar's entries under classes, keeping from META-INF only .kotlin_module files and
     * service registrations. The stream is not closed here; the caller's try closes it.
     */
    static void unjar(InputStream in, Path classes) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                    || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")
                        && !n.startsWith("META-INF/services/"))) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            // REPLACE_EXISTING means a later jar's copy of the same path wins.
            Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * framework-res.apk is API 29; the libraries reference newer android resources (android:lStar, ...).
     * Builds a package "android" holding those android.R entries of android-all that the apk lacks,
     * at their real ids, for aapt's second -I.
     */
    static Path androidExtra(Path androidAll, String frameworkRes) throws Exception {
        Path apk = target.resolve("android-extra.apk");
        // An existing APK is reused as is, so a different android-all jar only takes effect once
        // the file is removed.
        if (Files.exists(apk)) return apk;
        Set<String> known = new HashSet<>();
        // Names are read from aapt's dump as type/name, with dots turned into underscores to match
        // android.R field names, for example Theme.Material becomes Theme_Material.
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]{8} android:(\\w+/[\\w.]+):").matcher(run(List.of("aapt", "dump", "resources", frameworkRes), false));
        while (m.find()) known.add(m.group(1).replace('.', '_'));
        StringBuilder pub = new StringBuilder(), vals = new StringBuilder();
        // The platform class loader is the parent, so android.R is loaded from the jar.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
            for (String type : List.of("attr", "id", "style", "string", "dimen", "color", "drawable", "integer", "bool", "array", "layout", "anim", "animator", "interpolator", "fraction", "plurals", "transition", "xml", "raw", "mipmap")) {
                Class<?> c;
                // A type that android-all has no R class for is skipped.
                try { c = cl.loadClass("android.R$" + type); } catch (ClassNotFoundException e) { continue; }
                // staged (flagged) entries sit under another type code: leave them out
                Map<Integer, Integer> typeCodes = new HashMap<>();
                // Counts the fields by the type byte of their id (0xPPTTEEEE). The most common
                // type byte is taken as the type's own.
                for (Field f : c.getFields())
                    if (f.getType() == int.class) typeCodes.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
                if (typeCodes.isEmpty()) continue;
                int typeCode = Collections.max(typeCodes.entrySet(), Map.Entry.comparingByValue()).getKey();
                for (Field f : c.getFields()) {
                    if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) continue;
                    int id = f.getInt(null);
                    String name = f.getName();
                    if (known.contains(type + "/" + name) || ((id >> 16) & 0xff) != typeCode) continue;
                    // Only these nine types get a placeholder definition. layout, anim and the
                    // other types give null and are skipped.
                    String def = switch (type) {
                        case "attr" -> "<attr name=\"" + name + "\"/>";
                        case "style" -> "<style name=\"" + name + "\"/>";
                        case "string" -> "<string name=\"" + name + "\">" + name + "</string>";
                        case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
                        case "color" -> "<color name=\"" + name + "\">#ff000000</color>";
                        case "integer" -> "<integer name=\"" + name + "\">0</integer>";
                        case "bool" -> "<bool name=\"" + name + "\">false</bool>";
                        case "drawable" -> "<drawable name=\"" + name + "\">#00000000</drawable>";
                        case "id" -> "<item type=\"id\" name=\"" + name + "\"/>";
                        default -> null;
                    };
                    if (def == null) continue;
                    vals.append("  ").append(def).append('\n');
                    // Each entry keeps its exact id from android-all, so references compiled
                    // against android.R match.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                }
            }
        }
        Path dir = target.resolve("android-extra");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + pub + "</resources>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), "<resources>\n" + vals + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        // -x lets aapt build a package named android with the framework's package id, which the
        // public ids above rely on.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), false);
        return apk;
    }

    /**
     * stderr is merged into stdout and read to the end before waitFor, so the process cannot stall
     * on a full pipe. On a non-zero exit all the output is printed, and the message names only the
     * first two words of the command, such as "aapt package".
     */
    static String run(List<String> cmd, boolean echo) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
        }
        // Known noisy warning lines are dropped and at most 20 lines are printed.
        if (echo) out.lines().filter(l -> !l.isBlank() && !l.contains("inconsistent") && !l.contains("ResourceType W") && !l.contains("Package not found"))
                .limit(20).forEach(System.out::println);
        return out;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their directories, which Files.delete
            // requires.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
