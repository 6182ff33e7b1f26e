/*
 * Small working replacement for Cloud Firestore's com.google.firebase.firestore.QuerySnapshot
 * (not the Firebase library, which no registry here serves; written from this app's calls): the
 * documents a query answered, in the query's order.
 */
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.List;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = Collections.unmodifiableList(documents);
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
