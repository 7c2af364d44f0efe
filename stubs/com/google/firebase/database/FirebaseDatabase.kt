// Stand-in for Firebase's Realtime Database client, not served here: the tree is one JSON file.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.File
import java.util.UUID

object FirebaseDatabase {
    fun getInstance() = this

    fun getReference(path: String) = DatabaseReference(path)
}

class DatabaseReference(private val path: String) {
    val key: String? get() = path.substringAfterLast('/')

    fun push() = child(UUID.randomUUID().toString())

    fun child(name: String) = DatabaseReference("$path/$name")

    /**
     * Finishes at once by rewriting a local JSON file, unlike Firebase, whose task completes only
     * after the server write.
     */
    fun setValue(value: Any?): Task<Void> {
        val file = File(System.getProperty("firebase.database.file", "firebase-database.json"))
        val root = JSONObject(if (file.exists()) file.readText() else "{}")
        val names = path.split('/')
        var node = root
        for (name in names.dropLast(1)) node = node.optJSONObject(name) ?: JSONObject().also { node.put(name, it) }
        node.put(names.last(), value?.let { v ->
            val getters = v.javaClass.methods.filter { it.name.startsWith("get") && it.parameterCount == 0 && it.name != "getClass" }
            JSONObject(getters.associate { it.name.substring(3).replaceFirstChar(Char::lowercase) to it.invoke(v) })
        })
        return try { file.writeText(root.toString()); Tasks.forResult(null) } catch (e: Exception) { Tasks.forException(e) }
    }
}
