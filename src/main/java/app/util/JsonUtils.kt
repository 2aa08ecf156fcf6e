/*
 * Converts org.json trees into plain maps and lists by recursion. toMap walks each key, turning
 * nested arrays into lists through toList and nested objects into maps through itself. toList
 * walks indexes in order and recurses into nested arrays. Scalar values, including
 * JSONObject.NULL, are stored unchanged.
 */
package app.util

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JsonUtils {
    companion object {
        @Throws(JSONException::class)
        fun toMap(json: JSONObject): Map<String, Any> {
            // A HashMap, so the key order of the JSON is not kept.
            val retMap: MutableMap<String, Any> = HashMap()

            val iterator: Iterator<*> = json.keys()
            while (iterator.hasNext()) {
                val key: String = iterator.next() as String
                var value: Any = json.get(key)
                if (value is JSONArray)
                    value = toList(value)
                if (value is JSONObject)
                    value = toMap(value) // 递归
                retMap[key] = value
            }
            return retMap
        }

        @Throws(JSONException::class)
        fun toList(array: JSONArray): List<Any> {
            val list: MutableList<Any> = ArrayList()
            for (i in 0..<array.length()) {
                var value: Any = array.get(i)
                if (value is JSONArray)
                    value = toList(value)
                list.add(value)
            }
            return list
        }
    }
}
