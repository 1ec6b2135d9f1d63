/*
 * Compares file path strings by their files' modification times, for use with Collections.sort in
 * MyCreationFragment.
 */
package app.wallpaper.ui2;

import java.io.File;
import java.util.Comparator;

// Sorts image paths so the most recently modified file comes first.
public class FileDateComparator implements Comparator {

    public FileDateComparator(MyCreationFragment myCreationFragment) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        File f1 = new File((String) o1);
        File f2 = new File((String) o2);
        // Comparing instead of subtracting avoids int overflow on large gaps. Equal times,
        // including two missing files that both report 0, give 0.
        if (f1.lastModified() > f2.lastModified()) {
            return -1;
        } else if (f1.lastModified() < f2.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
