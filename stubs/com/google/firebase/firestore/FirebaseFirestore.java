/*
 * Small working replacement for Cloud Firestore's com.google.firebase.firestore.FirebaseFirestore
 * (not the Firebase library, which no registry here serves; written from this app's calls).
 *
 * Documents are read from a local JSON file named by the system property
 *   firestore.data = path of a JSON file
 * holding one object whose keys are collection paths and whose values are arrays of document
 * objects, e.g.
 *   { "music_db_201905/mood/playlist_list": [ {"_id": "p1", "title": "...", "update_date": 3}, ... ] }
 * A document's id is its "_id" value when it has one, else its index in the array. The file is
 * read again on every query, so a run may change it between queries. No property, no file or no
 * such collection: the query succeeds with no documents. A file that is not such JSON: the query
 * fails with the parse error.
 */
package com.google.firebase.firestore;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FirebaseFirestore {
    /** System property naming the JSON file that holds the documents. */
    static final String DATA_PROPERTY = "firestore.data";

    private static FirebaseFirestore sInstance;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseFirestore();
        }
        return sInstance;
    }

    public CollectionReference collection(String collectionPath) {
        // Any path is taken here; Firestore throws for a collection path with an even segment
        // count or containing "//".
        return new CollectionReference(this, normalize(collectionPath));
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /**
     * The documents of one collection, in file order.
     */
    List<DocumentSnapshot> readCollection(String collectionPath) throws IOException {
        List<DocumentSnapshot> documents = new ArrayList<>();
        String fileName = System.getProperty(DATA_PROPERTY);
        if (fileName == null || fileName.isEmpty()) {
            return documents;
        }
        File file = new File(fileName);
        if (!file.isFile()) {
            return documents;
        }
        JsonElement root;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader);
        } catch (JsonParseException e) {
            throw new IOException("Bad Firestore data in " + file + ": " + e.getMessage(), e);
        }
        if (!root.isJsonObject()) {
            throw new IOException("Firestore data in " + file + " is not a JSON object");
        }
        JsonElement list = root.getAsJsonObject().get(collectionPath);
        if (list == null || !list.isJsonArray()) {
            return documents;
        }
        JsonArray array = list.getAsJsonArray();
        for (int i = 0; i < array.size(); i++) {
            JsonElement element = array.get(i);
            if (!element.isJsonObject()) {
                throw new IOException("Document " + i + " of " + collectionPath + " is not a JSON object");
            }
            JsonObject data = element.getAsJsonObject();
            JsonElement id = data.get("_id");
            String documentId = id != null && id.isJsonPrimitive() ? id.getAsString() : String.valueOf(i);
            documents.add(new DocumentSnapshot(documentId, data));
        }
        return documents;
    }
}
