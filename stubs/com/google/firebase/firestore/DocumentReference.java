/*
 * Small working replacement for Cloud Firestore's com.google.firebase.firestore.DocumentReference
 * (not the Firebase library, which no registry here serves; written from this app's calls): a
 * path whose subcollections can be reached.
 */
package com.google.firebase.firestore;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, FirebaseFirestore.normalize(path + "/" + collectionPath));
    }
}
