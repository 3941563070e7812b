// Stand-in for the public location services the app asks (their addresses in settings.xml), answering
// from a small table of places (data/places.json), each with the IP address it is reached from:
//   /ip-api/json/   ip-api: the place of the caller's address ({"status":"fail"} for one not in the table)
//   /geocode/json   Google reverse geocoding of latlng=lat,lng: the nearest place within 100 km as one
//                   result with its address components, or ZERO_RESULTS
//   /ipify/         ipify: the caller's address ({"ip": ...})
package server

import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class LocationApi(private val places: JsonArray) {

    fun handle(request: Request, service: String, path: List<String>): Response {
        if (request.method != "GET") return failure(405, "Method not allowed")
        return when {
            service == "ip-api" && path == listOf("json") -> ok(
                places.map { it.jsonObject }.firstOrNull { it.str("ip") == request.remoteAddress }?.without("ip")?.with("status" to JsonPrimitive("success"))
                    ?: buildJsonObject { put("status", "fail"); put("message", "reserved range"); put("query", request.remoteAddress) }
            )
            service == "geocode" && path == listOf("json") -> geocode(requireNotNull(request.param("latlng")) { "latlng is required" })
            service == "ipify" && path.isEmpty() -> ok(buildJsonObject { put("ip", request.remoteAddress) })
            else -> failure(404, "No such endpoint")
        }
    }

    private fun geocode(latlng: String): Response {
        val (lat, lng) = latlng.split(",").map { it.trim().toDouble() }
        val place = places.map { it.jsonObject }.minByOrNull { distanceKm(lat, lng, it.num("lat"), it.num("lon")) }
            ?.takeIf { distanceKm(lat, lng, it.num("lat"), it.num("lon")) <= 100 }
            ?: return ok(buildJsonObject { put("status", "ZERO_RESULTS"); put("results", JsonArray(emptyList())) })
        fun component(type: String, long: String, short: String = long) = buildJsonObject {
            put("types", buildJsonArray { add(JsonPrimitive(type)); add(JsonPrimitive("political")) })
            put("long_name", long)
            put("short_name", short)
        }
        val result = buildJsonObject {
            put("geometry", buildJsonObject { put("location", buildJsonObject { put("lat", lat); put("lng", lng) }) })
            put("address_components", buildJsonArray {
                add(component("locality", place.text("city")))
                add(component("administrative_area_level_1", place.text("regionName"), place.text("region")))
                add(component("country", place.text("country"), place.text("countryCode")))
                add(component("postal_code", place.text("zip")))
            })
            put("formatted_address", "${place.text("city")} ${place.text("zip")}, ${place.text("country")}")
        }
        return ok(buildJsonObject { put("status", "OK"); put("results", buildJsonArray { add(result) }) })
    }

    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content
    private fun JsonObject.num(key: String) = getValue(key).jsonPrimitive.double

    /** Great-circle distance. */
    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        fun rad(d: Double) = d * PI / 180
        val h = sin(rad(lat2 - lat1) / 2).pow(2) + cos(rad(lat1)) * cos(rad(lat2)) * sin(rad(lng2 - lng1) / 2).pow(2)
        return 2 * 6371 * asin(sqrt(h))
    }
}
