/*
 * Small working replacement for Firebase Storage's com.google.firebase.storage.FirebaseStorage
 * (not the Firebase library, which no registry here serves; written from this app's calls).
 * References are files under a local folder named by the system property
 *   firebase.storage.dir = the folder that stands for the storage bucket's root
 * (see StorageReference).
 */
package com.google.firebase.storage;

public class FirebaseStorage {
    private static FirebaseStorage sInstance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseStorage();
        }
        return sInstance;
    }

    /**
     * The bucket's root, path "/".
     */
    public StorageReference getReference() {
        return new StorageReference("/");
    }
}
