// Stand-in for the Oxford Dictionaries API (base /oxford/): GET words/{language}?q={word}&fields=definitions,
// with the app_id and app_key headers, answers the word's definitions from a small word list
// (data/dictionary.json: language, word, lexical category, definitions) in the shape the app's
// WordDefinitionOxfordNetwork reads. A word the list lacks gets an answer with no results.
package server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class OxfordApi(private val words: JsonObject) {

    fun handle(request: Request, path: List<String>): Response {
        if (request.header("app_id").isNullOrEmpty() || request.header("app_key").isNullOrEmpty()) return failure(403, "Authentication failed")
        if (request.method != "GET" || path.size != 2 || path[0] != "words") return failure(404, "No such endpoint")
        val word = requireNotNull(request.param("q")) { "q is required" }.lowercase()
        val categories = (words[path[1]] as? JsonObject)?.get(word) as? JsonObject
        return ok(buildJsonObject {
            put("query", word)
            putJsonArray("results") {
                if (categories != null) addJsonObject {
                    put("id", word)
                    putJsonArray("lexicalEntries") {
                        categories.forEach { (category, definitions) ->
                            addJsonObject {
                                putJsonArray("entries") {
                                    addJsonObject { putJsonArray("senses") { definitions.jsonArray.forEach { addJsonObject { putJsonArray("definitions") { add(it) } } } } }
                                }
                                putJsonObject("lexicalCategory") {
                                    put("id", category)
                                    put("text", category.replaceFirstChar(Char::uppercase))
                                }
                            }
                        }
                    }
                }
            }
        })
    }
}
