/*
 * Small working replacement for Cloud Firestore's com.google.firebase.firestore.Query (not the
 * Firebase library, which no registry here serves; written from this app's calls).
 *
 * It does the work itself over the documents that FirebaseFirestore reads from its JSON file:
 * - orderBy(field, direction): documents without the field are left out, as Firestore does;
 *   values compare by type first (null, booleans, numbers, strings, then anything else) and
 *   numbers as numbers, strings as strings; ties go by document id. Several orderBy calls order
 *   by each field in turn.
 * - startAfter(snapshot): only documents that come after that snapshot in this order.
 * - limit(n): at most n documents.
 * Ordering, startAfter and limit apply in that order whatever order they were called in.
 * get() answers a real Task: it completes at once, and its listeners (added without an executor)
 * run on the main thread, posted after the current work, like Firestore's.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String path;
    private final List<String> orderFields;
    private final List<Direction> orderDirections;
    private final long limit;
    private final DocumentSnapshot startAfter;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, Collections.<String>emptyList(), Collections.<Direction>emptyList(), -1, null);
    }

    private Query(FirebaseFirestore firestore, String path, List<String> orderFields,
                  List<Direction> orderDirections, long limit, DocumentSnapshot startAfter) {
        this.firestore = firestore;
        this.path = path;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    /**
     * Allowed after startAfter here; Firestore throws when orderBy follows startAt or startAfter.
     */
    public Query orderBy(String field, Direction direction) {
        List<String> fields = new ArrayList<>(orderFields);
        List<Direction> directions = new ArrayList<>(orderDirections);
        fields.add(field);
        directions.add(direction);
        return new Query(firestore, path, fields, directions, limit, startAfter);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, path, orderFields, orderDirections, limit, startAfter);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(firestore, path, orderFields, orderDirections, limit, snapshot);
    }

    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        try {
            source.setResult(new QuerySnapshot(run()));
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private List<DocumentSnapshot> run() throws Exception {
        List<DocumentSnapshot> documents = new ArrayList<>();
        for (DocumentSnapshot document : firestore.readCollection(path)) {
            if (hasOrderFields(document)) {
                documents.add(document);
            }
        }
        Comparator<DocumentSnapshot> order = new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                return compareDocuments(a, b);
            }
        };
        Collections.sort(documents, order);
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot document : documents) {
            if (startAfter != null && order.compare(document, startAfter) <= 0) {
                continue;
            }
            if (limit >= 0 && result.size() >= limit) {
                break;
            }
            result.add(document);
        }
        return result;
    }

    private boolean hasOrderFields(DocumentSnapshot document) {
        for (String field : orderFields) {
            if (document.field(field) == null) {
                return false;
            }
        }
        return true;
    }

    private int compareDocuments(DocumentSnapshot a, DocumentSnapshot b) {
        for (int i = 0; i < orderFields.size(); i++) {
            int c = compareValues(a.field(orderFields.get(i)), b.field(orderFields.get(i)));
            if (c != 0) {
                return orderDirections.get(i) == Direction.DESCENDING ? -c : c;
            }
        }
        // Ties always go by ascending id; Firestore breaks them in the last orderBy's direction.
        return a.getId().compareTo(b.getId());
    }

    private static int compareValues(JsonElement a, JsonElement b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        switch (ra) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare(a.getAsBoolean(), b.getAsBoolean());
            case 2:
                return a.getAsBigDecimal().compareTo(b.getAsBigDecimal());
            case 3:
                // Java compares UTF-16 units; Firestore uses UTF-8 byte order, which can differ
                // for characters above U+FFFF.
                return a.getAsString().compareTo(b.getAsString());
            default:
                // Arrays and objects compare by JSON text; Firestore compares them element by
                // element.
                return a.toString().compareTo(b.toString());
        }
    }

    private static int rank(JsonElement value) {
        if (value == null || value instanceof JsonNull) {
            return 0;
        }
        if (value instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) value;
            if (primitive.isBoolean()) {
                return 1;
            }
            if (primitive.isNumber()) {
                return 2;
            }
            return 3;
        }
        return 4;
    }
}
