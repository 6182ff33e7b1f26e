/*
 * Small working replacement for Firebase Storage's com.google.firebase.storage.StorageReference
 * (not the Firebase library, which no registry here serves; written from this app's calls).
 *
 * A reference is a path in the bucket ("/music/utunes_image/a.jpg") and stands for the file at
 * that path under the folder named by the system property firebase.storage.dir (read when
 * getLocalFile is called; when unset, the folder "firebase-storage" under java.io.tmpdir).
 * Nothing is fetched from anywhere: whoever shows the image loads getLocalFile().
 */
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {
    /** System property naming the folder that stands for the bucket's root. */
    static final String DIR_PROPERTY = "firebase.storage.dir";

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /**
     * The reference at pathString below this one; extra slashes are dropped.
     */
    public StorageReference child(String pathString) {
        // An empty pathString gives this same path; the SDK throws on an empty one.
        String joined = (path + "/" + pathString).replaceAll("/+", "/");
        if (joined.length() > 1 && joined.endsWith("/")) {
            joined = joined.substring(0, joined.length() - 1);
        }
        return new StorageReference(joined);
    }

    /**
     * The path in the bucket, starting with "/".
     */
    public String getPath() {
        return path;
    }

    /**
     * The local file this reference stands for.
     */
    public File getLocalFile() {
        String dir = System.getProperty(DIR_PROPERTY);
        File root = dir == null || dir.isEmpty()
                ? new File(System.getProperty("java.io.tmpdir"), "firebase-storage")
                : new File(dir);
        return path.equals("/") ? root : new File(root, path.substring(1));
    }
}
