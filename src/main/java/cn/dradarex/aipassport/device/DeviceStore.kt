/*
 * Remembers up to 16 devices as a JSON array in SharedPreferences and publishes the list through a
 * StateFlow. The list is read once at construction. After that, remember, recordPlay and forget
 * each build a new list from the current flow value and pass it to save, which writes the JSON and
 * then updates the flow. The most recently remembered device comes first, so devices past the
 * sixteenth at the end are dropped.
 */
package cn.dradarex.aipassport.device

import android.content.Context
import cn.dradarex.aipassport.ble.DeviceMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject

class DeviceStore(context: Context) {
    private val prefs = context.getSharedPreferences("devices", Context.MODE_PRIVATE)
    /**
     * prefs must be declared above this line, because load reads it during construction.
     */
    private val _saved = MutableStateFlow(load())
    val saved: StateFlow<List<SavedDevice>> = _saved

    /**
     * Any parse failure yields an empty list, and an unknown mode string falls back to INSTALLER.
     */
    private fun load(): List<SavedDevice> = runCatching {
        val a = JSONArray(prefs.getString("list", "[]"))
        (0 until a.length()).map { i ->
            val o = a.getJSONObject(i)
            SavedDevice(
                address = o.getString("address"),
                name = o.optString("name"),
                sn = o.optString("sn").ifEmpty { null },
                mode = runCatching { DeviceMode.valueOf(o.getString("mode")) }.getOrDefault(DeviceMode.INSTALLER),
                lastSeen = o.optLong("lastSeen"),
                playTitle = o.optString("play").ifEmpty { null },
                wifi = o.optString("wifi").ifEmpty { null }
            )
        }
    }.getOrDefault(emptyList())

    private fun save(list: List<SavedDevice>) {
        val a = JSONArray()
        list.take(16).forEach {
            a.put(
                JSONObject()
                    .put("address", it.address)
                    .put("name", it.name)
                    .put("sn", it.sn ?: "")
                    .put("mode", it.mode.name)
                    .put("lastSeen", it.lastSeen)
                    .put("play", it.playTitle ?: "")
                    .put("wifi", it.wifi ?: "")
            )
        }
        prefs.edit().putString("list", a.toString()).apply()
        _saved.value = list.take(16)
    }

    fun remember(address: String, name: String, sn: String?, mode: DeviceMode, wifi: String? = null) {
        val old = _saved.value.firstOrNull { it.address == address }
        // Keeps the stored play title, and keeps the stored wifi unless a new one is given.
        val d = SavedDevice(address, name, sn, mode, System.currentTimeMillis(), old?.playTitle, wifi ?: old?.wifi)
        save(listOf(d) + _saved.value.filter { it.address != address })
    }

    fun recordPlay(address: String, title: String) {
        save(_saved.value.map {
            // An address that is not in the list changes nothing, but storage is still rewritten.
            if (it.address == address) it.copy(lastSeen = System.currentTimeMillis(), playTitle = title) else it
        })
    }

    fun forget(device: SavedDevice) = save(_saved.value.filterNot { it.address == device.address })
}
