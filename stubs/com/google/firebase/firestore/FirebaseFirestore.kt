// Stand-in for Firebase Cloud Firestore (a Firebase project can't be had here): an in-process
// document store that every app instance of this JVM shares. Documents are maps of plain values
// kept per collection; queries filter them by field equality. Results are real play-services
// Tasks, complete when returned.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {
    private val collections = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()

    /** Number of document writes so far. */
    @Volatile
    var writeCount = 0
        private set

    fun collection(path: String) = CollectionReference(this, path, emptyList())

    /** Empties the stand-in (its storage is the whole backend), e.g. between tests. */
    fun clearPersistence(): Task<Void> {
        // Real clearPersistence fails unless the instance is not yet started or is terminated, and
        // it clears only the local cache; here it wipes all data at once.
        synchronized(this) { collections.clear() }
        return Tasks.forResult(null)
    }

    internal fun write(path: String, id: String, data: Map<String, Any?>?) = synchronized(this) {
        val docs = collections.getOrPut(path) { LinkedHashMap() }
        if (data == null) docs.remove(id) else docs[id] = HashMap(data)
        writeCount++
    }

    internal fun read(path: String, id: String): Map<String, Any?>? = synchronized(this) { collections[path]?.get(id) }

    /**
     * Results come in insertion order, not document-ID order as in real Firestore.
     */
    internal fun query(path: String, filters: List<Pair<String, Any?>>): List<Pair<String, Map<String, Any?>>> = synchronized(this) {
        (collections[path] ?: return emptyList()).entries
            .filter { (_, doc) -> filters.all { (field, value) -> doc[field] == value } }
            .map { it.key to it.value }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

open class Query internal constructor(
    internal val store: FirebaseFirestore,
    internal val path: String,
    internal val filters: List<Pair<String, Any?>>,
) {
    /**
     * Plain equals here, so Int 1 and Long 1L differ; real Firestore matches numbers by value.
     */
    fun whereEqualTo(field: String, value: Any?): Query = Query(store, path, filters + (field to value))

    fun get(): Task<QuerySnapshot> =
        Tasks.forResult(QuerySnapshot(store.query(path, filters).map { (id, data) -> DocumentSnapshot(id, data) }))
}

class CollectionReference internal constructor(store: FirebaseFirestore, path: String, filters: List<Pair<String, Any?>>) :
    Query(store, path, filters) {
    fun document(id: String) = DocumentReference(store, path, id)
}

class DocumentReference internal constructor(private val store: FirebaseFirestore, private val path: String, val id: String) {
    fun set(data: Map<String, Any?>): Task<Void> {
        store.write(path, id, data)
        return Tasks.forResult(null)
    }

    fun delete(): Task<Void> {
        store.write(path, id, null)
        return Tasks.forResult(null)
    }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, store.read(path, id)))
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    fun isEmpty() = documents.isEmpty()
    fun size() = documents.size
}

class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>?) {
    fun exists() = fields != null
    fun getData(): Map<String, Any?>? = fields?.let { HashMap(it) }
    fun get(field: String): Any? = fields?.get(field)
    fun getString(field: String) = get(field) as String?
    fun getLong(field: String) = (get(field) as Number?)?.toLong()
    fun getBoolean(field: String) = get(field) as Boolean?
}
