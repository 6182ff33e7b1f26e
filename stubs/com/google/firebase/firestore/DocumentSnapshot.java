/*
 * Small working replacement for Cloud Firestore's com.google.firebase.firestore.DocumentSnapshot
 * (not the Firebase library, which no registry here serves; written from this app's calls): one
 * document's id and JSON fields; toObject maps the fields onto a bean's fields of the same names
 * with Gson.
 */
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DocumentSnapshot {
    private static final Gson GSON = new Gson();

    private final String id;
    private final JsonObject data;

    DocumentSnapshot(String id, JsonObject data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public <T> T toObject(Class<T> valueType) {
        // Gson fills fields directly; Firestore's mapper uses setters where present.
        return GSON.fromJson(data, valueType);
    }

    /**
     * The raw value of a field, null when absent.
     */
    JsonElement field(String name) {
        return data.get(name);
    }
}
