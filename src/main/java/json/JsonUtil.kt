package json

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * JSON on Gson for the parcelled data classes; a bad string reads as null.
 */
object JsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any): String = gson.toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String, clazz: Class<T>): T? = try {
        gson.fromJson(json, clazz)
    } catch (e: JsonSyntaxException) {
        null
    }
}
