// Build step run from pom.xml (java build-tools/UnpackAars.java ...): unpacks every aar that Maven
// copied, puts its classes on the classpath (target/classes), rewrites the few library resources
// that Debian's aapt rejects, and runs aapt once to make R and the resources apk.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class UnpackAars {
    public static void main(String[] args) throws Exception {
        // Six positional arguments are required, in this order: the aar directory, the classes
        // output, the unpack root, the R source output, the resource apk path and the project base
        // directory.
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), libs = Paths.get(args[2]);
        Path rOut = Paths.get(args[3]), apk = Paths.get(args[4]), base = Paths.get(args[5]);
        Files.createDirectories(classes);
        Files.createDirectories(rOut);
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        // aars must be an existing directory, because listFiles returns null for anything else.
        File[] files = aars.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the order of the -S overlays and of class overwrites, so repeated builds
        // give the same result.
        Arrays.sort(files);
        for (File aar : files) {
            // Each aar gets its own folder, named after the file without its extension, for
            // example libs/foo-1.0 for foo-1.0.aar.
            Path dir = libs.resolve(aar.getName().replace(".aar", ""));
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Jars are not kept; their classes go straight into the shared classes
                    // directory, and a later aar's classes replace an earlier one's.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipJar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML under res/ is rewritten; images and other files are written
                        // byte for byte.
                        if (n.startsWith("res/") && n.endsWith(".xml")) data = rewrite(new String(data, "UTF-8")).getBytes("UTF-8");
                        Files.write(out, data);
                    }
                }
            }
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
            Path rtxt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
            // An empty or missing R.txt means the library declares no resources, so no R class is
            // generated for its package.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(manifest)) {
                // The first package attribute found in the manifest text is taken as the library's
                // package.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
                if (m.find()) packages.add(m.group(1));
            }
        }
        // -f overwrites old output and -m puts R.java in package folders under -J. aapt gives
        // earlier -S directories priority, so the app's own res wins over libraries.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // --auto-add-overlay accepts library resources that the app does not declare.
        // --extra-packages makes an R class for each package, joined by ':'.
        cmd.addAll(Arrays.asList("--auto-add-overlay", "--extra-packages", String.join(":", packages),
                "-A", base.resolve("src/main/assets").toString(), "-J", rOut.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero aapt exit code stops the build step with an exception.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static String rewrite(String xml) {
        // A self-closing id tag such as <id name="foo"/> becomes <item type="id" name="foo"/>.
        // Tags with other attributes, or with a closing tag, are left as they are.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        return xml;
    }

    static void unzipJar(InputStream in, Path classes) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                // META-INF entries are skipped, so manifests and signatures from many jars don't
                // collide in one directory.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path out = classes.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves classes, such as one starting with ../, is
                // skipped.
                if (!out.startsWith(classes)) continue;
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry to its end, which leaves the stream
                // ready for getNextEntry.
                Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
