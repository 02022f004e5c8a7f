// Build step: SmartRefreshLayout's AARs (every served 2.x version) are compiled against the old
// Android support library and expect a jetifier. This rewrites the support-library class names in
// their class files' constant pools to the AndroidX classes (only UTF-8 constants change).
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

/**
 * Rewrites one class file's constant pool and writes it back. Each UTF-8 constant goes through
 * `map`. Every other entry and every byte after the pool is copied byte for byte.
 */
public class Jetify {
    /**
     * Prefix pairs that `map` applies in this order. A longer entry must come before any shorter
     * prefix it starts with, as the ViewPager entry does before "android/support/v4/view/".
     * Otherwise ViewPager would end up under androidx/core/view/.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /**
     * Each argument is a directory, walked recursively. Every file ending in .class is read,
     * rewritten and overwritten in place.
     */
    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            try (Stream<Path> files = Files.walk(Path.of(dir))) {
                // The cast lets the stream's iterator drive a for-each loop, and the
                // try-with-resources closes the walk.
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    byte[] out = rewrite(Files.readAllBytes(p));
                    // A null result means no constant changed, so that file is left unwritten.
                    if (out != null) Files.write(p, out);
                }
            }
        }
    }

    /**
     * Returns the new class bytes, or null when no UTF-8 constant was changed by the mapping.
     */
    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream r = new DataInputStream(new java.io.ByteArrayInputStream(in));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(buf);
        // Magic number, then minor and major version, copied unchanged.
        w.writeInt(r.readInt());
        w.writeInt(r.readInt());
        // constant_pool_count is one more than the slots in use, because pool indexes start at 1.
        int count = r.readUnsignedShort();
        w.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = r.readUnsignedByte();
            w.writeByte(tag);
            // Tag 1 is a UTF-8 entry. readUTF and writeUTF use the same length-prefixed modified
            // UTF-8 form as class files, so the length prefix is rewritten to fit the new text.
            if (tag == 1) {
                String s = r.readUTF();
                String t = map(s);
                changed |= !t.equals(s);
                w.writeUTF(t);
                continue;
            }
            // Size of every other entry after its tag: 2 for class, string, method type, module
            // and package; 3 for method handle; 8 for long and double; 4 for the rest.
            int size = List.of(7, 8, 16, 19, 20).contains(tag) ? 2 : tag == 15 ? 3 : tag == 5 || tag == 6 ? 8 : 4;
            byte[] b = new byte[size];
            r.readFully(b);
            w.write(b);
            // A long or double fills two pool slots, so the following index is skipped.
            if (tag == 5 || tag == 6) i++;
        }
        if (!changed) return null;
        // The rest of the class refers to the pool only by index, and no entry is added or moved,
        // so it is copied as-is.
        w.write(r.readAllBytes());
        return buf.toByteArray();
    }

    /**
     * Returns s itself when it has no "android/support/". Otherwise every occurrence of each
     * prefix is replaced: "(Landroid/support/v4/view/ViewPager;)V" becomes
     * "(Landroidx/viewpager/widget/ViewPager;)V", and the later v4/view entry no longer matches.
     */
    static String map(String s) {
        if (!s.contains("android/support/")) return s;
        for (String[] m : MAP) s = s.replace(m[0], m[1]);
        return s;
    }
}
