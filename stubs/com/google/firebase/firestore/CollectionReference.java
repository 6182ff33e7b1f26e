/*
 * Small working replacement for Cloud Firestore's
 * com.google.firebase.firestore.CollectionReference (not the Firebase library, which no registry
 * here serves; written from this app's calls). A collection is a Query over all its documents;
 * see FirebaseFirestore for where the documents come from.
 */
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, FirebaseFirestore.normalize(path + "/" + documentPath));
    }
}
