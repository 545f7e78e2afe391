/*
 * Copies src/main/java into OUT_DIR, leaving out the files that README.md lists. main works in
 * three passes. It reads README.md and collects the backtick path of each entry under the heading,
 * stopping with exit status 1 if a listed path is not a regular file. It then deletes OUT_DIR
 * entirely. Last, it copies every other source file to the same relative path and prints both
 * counts.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The sources that the build compiles: src/main/java less the files that README.md lists under the heading
 * "Left out of the build", one line a file ("- `path/under/src/main/java`: reason"). Run by exec-maven-plugin
 * with the JDK's source launcher:
 *
 * <pre>java build/Sources.java BASEDIR OUT_DIR</pre>
 */
public class Sources {
    /**
     * Anchored at the line start, so "- `a/B.java`: reason" yields "a/B.java", and a path quoted
     * later in a line is ignored.
     */
    static final Pattern ENTRY = Pattern.compile("^- `([^`]+)`");

    public static void main(String[] args) throws IOException {
        Path base = Paths.get(args[0]).toAbsolutePath(), out = Paths.get(args[1]).toAbsolutePath();
        Path src = base.resolve("src/main/java");
        Set<String> leftOut = new TreeSet<>();
        boolean inList = false;
        for (String line : Files.readAllLines(base.resolve("README.md"))) {
            if (line.startsWith("#")) {
                // Every heading sets or clears the flag, so entries count only up to the next
                // heading of any level; "## Left out of the build" matches once the hashes and
                // spaces are stripped.
                inList = line.replaceFirst("^#+\\s*", "").equals("Left out of the build");
                continue;
            }
            Matcher m = ENTRY.matcher(line);
            if (inList && m.find()) {
                // A listed path with no file behind it stops the build before anything is deleted
                // or copied.
                if (!Files.isRegularFile(src.resolve(m.group(1)))) {
                    System.err.println("Sources: README lists " + m.group(1) + ", which src/main/java lacks");
                    System.exit(1);
                }
                // The TreeSet drops repeats, so a path listed twice is counted once in the
                // summary.
                leftOut.add(m.group(1));
            }
        }
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                // Reverse order puts children before their directories, so each directory is
                // already empty when it is deleted; out itself, included by walk, goes last.
                for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    Files.delete(f);
                }
            }
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        int copied = 0;
        for (Path f : files) {
            // Separators become '/' so the relative path compares equal to the README's form on
            // Windows too.
            String rel = src.relativize(f).toString().replace('\\', '/');
            if (!leftOut.contains(rel)) {
                Path target = out.resolve(rel);
                Files.createDirectories(target.getParent());
                // Plain copy fails on an existing target; the deletion above leaves none.
                Files.copy(f, target);
                copied++;
            }
        }
        System.out.printf("Sources: %d files of src/main/java into the build, %d left out%n", copied, leftOut.size());
    }
}
