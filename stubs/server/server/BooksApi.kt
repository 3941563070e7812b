// The books and organisation API ("Libris", base /v1/): the catalogue of data/catalogue.json as the
// librissdk entities decode it (BookEntity, CategoryEntity, CollectionsNetwork, BannerEntity,
// FeaturedEntity, LanguageEntity, UserInfoEntity, ProjectEntity, SiteEntity, Vroom*Entity), filtered,
// sorted and paged as each request asks. Image paths in the seed ("/v1/images/...") are answered as
// absolute URLs on the address the request came to.
package server

import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull
fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
fun JsonObject.list(key: String): List<JsonElement> = (this[key] as? JsonArray).orEmpty()
fun JsonObject.strings(key: String): List<String> = list(key).mapNotNull { (it as? JsonPrimitive)?.contentOrNull }

class BooksApi(private val catalogue: JsonObject, private val images: File, private val users: UserApi) {
    private fun seed(name: String) = catalogue.getValue(name).jsonArray.map { it.jsonObject }
    val books = seed("books")
    private val languages = seed("languages")
    private val readLevels = seed("readLevels")
    private val grades = seed("grades")
    private val categories = seed("categories")
    private val collections = seed("collections")
    private val activityCategories = seed("activityCategories")
    private val banners = seed("banners")
    private val featured = seed("featured")
    val projects = seed("projects")
    val sites = seed("sites")
    private val vroomSkills = seed("vroomSkills")
    private val vroomCategories = seed("vroomCategories")
    private val vroomTips = seed("vroomTips")

    fun book(id: String) = books.firstOrNull { it.str("uuid") == id }

    fun handle(request: Request, path: List<String>): Response {
        if (path.size == 4 && path[0] == "client" && path[1] == "access_codes" && path[3] == "unlock" && request.method == "PUT")
            return failure(404, "WRONG_CODE") // no access code is valid here, so none can be bound to a user
        if (request.method != "GET") return failure(405, "Method not allowed")
        val p = path.joinToString("/")
        return when {
            p == "books" -> bookList(request, books)
            p == "books/languages" -> ok(JsonArray(languages.filter { l -> books.any { l.str("code") in it.strings("languages") } }))
            path.size == 2 && path[0] == "books" -> book(path[1])?.let { ok(bookEntity(request, it)) } ?: failure(404, "No book ${path[1]}")
            p == "featured/active" -> active(featured)?.let { ok(it.without("active", "bookIds")) } ?: failure(404, "Nothing featured")
            p == "featured/books" -> bookList(request, byIds(active(featured)?.strings("bookIds").orEmpty()))
            // a banner that names countries runs only there, and before the banners that name none
            p == "banners/active" -> (active(banners.filter { request.param("country") in it.strings("countries") }) ?: active(banners.filter { "countries" !in it }))
                ?.let { ok(bannerEntity(request, it)) } ?: failure(404, "No active banner")
            path.size == 3 && path[0] == "banners" && path[2] == "books" ->
                banners.firstOrNull { it.str("id") == path[1] }?.let { bookList(request, byIds(it.strings("bookIds"))) } ?: failure(404, "No banner ${path[1]}")
            p == "categories/tree" -> ok(JsonArray(categoryTree(request, 0)))
            path.size == 3 && path[0] == "categories" && path[2] == "books" ->
                categories.firstOrNull { it.str("slug") == path[1] }?.let { c -> bookList(request, inCategories(listOf(c.int("id")!!))) }
                    ?: failure(404, "No category ${path[1]}")
            p == "collections" -> collectionList(request)
            path.size == 3 && path[0] == "collections" && path[2] == "books" ->
                if (collections.any { it.str("id") == path[1] }) bookList(request, books.filter { path[1] in it.strings("collectionIds") })
                else failure(404, "No collection ${path[1]}")
            path.size == 2 && path[0] == "activity_categories" ->
                activityCategories.firstOrNull { it.str("code") == path[1] }?.let { ok(it.with("iconUrl" to absolute(request, it.getValue("iconUrl")))) }
                    ?: failure(404, "No activity category ${path[1]}")
            // the tip of the day goes round the tips, one a day (UTC)
            p == "vroom_tips/today" -> ok(tipEntity(request, vroomTips[(LocalDate.now(ZoneOffset.UTC).toEpochDay() % vroomTips.size).toInt()]))
            p == "vroom_categories" -> ok(buildJsonObject { put("vroomCategories", JsonArray(vroomCategories.map { vroomCategoryEntity(request, it, false) })) })
            path.size == 3 && path[0] == "vroom_categories" && path[2] == "tips" ->
                vroomCategories.firstOrNull { it.str("id") == path[1] }?.let { ok(vroomCategoryEntity(request, it, true)) } ?: failure(404, "No tip category ${path[1]}")
            path.size == 3 && path[0] == "vroom_tips" && path[2] == "books" ->
                vroomTips.firstOrNull { it.str("id") == path[1] }?.let { bookList(request, byIds(it.strings("bookIds"))) } ?: failure(404, "No tip ${path[1]}")
            p == "client/user_info" -> userInfo(request)
            path.size == 3 && path[0] == "client" && path[1] == "access_codes" -> failure(404, "WRONG_CODE")
            path.size == 3 && path[0] == "client" && path[1] == "projects" ->
                projects.firstOrNull { it.str("code") == path[2] }?.let { ok(projectEntity(request, it)) } ?: failure(404, "NONEXISTENT_PROJECT")
            path.size == 3 && path[0] == "client" && path[1] == "sites" ->
                sites.firstOrNull { it.str("code") == path[2] }?.let { ok(siteEntity(it)) } ?: failure(404, "No site ${path[2]}")
            path.size == 2 && path[0] == "images" -> file(images, path[1])
            else -> failure(404, "No such endpoint")
        }
    }

    private fun active(items: List<JsonObject>) = items.firstOrNull { it["active"] == JsonPrimitive(true) }

    private fun byIds(ids: List<String>) = ids.mapNotNull { book(it) }

    /** The books in these categories or any category below them. */
    private fun inCategories(ids: List<Int>): List<JsonObject> {
        fun below(id: Int): List<Int> = listOf(id) + categories.filter { it.int("parentId") == id }.flatMap { below(it.int("id")!!) }
        val all = ids.flatMap { below(it) }.map { it.toString() }.toSet()
        return books.filter { b -> b.strings("categoryIds").any { it in all } }
    }

    /** Filters, sorts and pages books as the query parameters of the librissdk book queries ask. */
    private fun bookList(request: Request, source: List<JsonObject>): Response {
        var result = source
        request.params("uuid").takeIf { it.isNotEmpty() }?.let { ids -> result = result.filter { it.str("uuid") in ids } }
        request.params("language").takeIf { it.isNotEmpty() }?.let { codes -> result = result.filter { b -> b.strings("languages").any { it in codes } } }
        request.params("tag").takeIf { it.isNotEmpty() }?.let { slugs ->
            result = result.filter { b -> b.list("tags").any { (it as JsonObject).str("slug") in slugs } }
        }
        request.params("grade_id").takeIf { it.isNotEmpty() }?.let { ids ->
            val chosen = grades.filter { it.str("id") in ids }
            result = result.filter { b -> chosen.any { g -> g.list("bookFilters").all { matches(b, it.jsonObject) } } }
        }
        request.param("advanced_search")?.let { search ->
            for (condition in Json.parseToJsonElement(search).jsonArray.map { it.jsonObject }) {
                require(condition.str("table") == "categories" && condition.str("column") == "categoryId") { "Unsupported advanced_search $condition" }
                val inThem = inCategories(condition.list("value").map { (it as JsonPrimitive).intOrNull!! })
                result = result.filter { (it in inThem) == (condition["included"] != JsonPrimitive(false)) }
            }
        }
        fun text(vararg keys: String, value: String?) {
            if (value != null) result = result.filter { b -> keys.any { k -> textOf(b[k]).contains(value, ignoreCase = true) } }
        }
        text("title", "description", "authors", "publishers", value = request.param("search"))
        text("title", "description", "authors", "publishers", "tags", "subjects", value = request.param("full_search"))
        text("title", value = request.param("title"))
        text("authors", value = request.param("author"))
        text("publishers", value = request.param("publisher"))
        request.param("sort")?.let { sort -> result = sorted(result, sort) }
        val offset = request.param("offset")?.toInt() ?: 0
        val limit = request.param("limit")?.toInt() ?: 10
        require(offset >= 0 && limit >= 0) { "offset and limit can't be negative" }
        return ok(buildJsonObject { put("books", JsonArray(result.drop(offset).take(limit).map { bookEntity(request, it) })) })
    }

    /** A grade's book filter: the book's column value IN (or, not included, NOT IN) the filter's values. */
    private fun matches(book: JsonObject, filter: JsonObject): Boolean {
        require(filter.str("table") == "books" && filter.str("operator") == "IN") { "Unsupported book filter $filter" }
        val value = book.str(filter.str("column")!!)
        return filter.list("value").any { (it as JsonPrimitive).content == value } == (filter["included"] != JsonPrimitive(false))
    }

    /** All the words of a JSON value: strings, names and localized texts inside it. */
    private fun textOf(value: JsonElement?): String = when (value) {
        is JsonPrimitive -> if (value.isString) value.content else ""
        is JsonArray -> value.joinToString(" ") { textOf(it) }
        is JsonObject -> value.values.joinToString(" ") { textOf(it) }
        else -> ""
    }

    /** sort=field:asc|desc, as BooksQuerySortType sends it ("date" is the creation date). */
    private fun sorted(items: List<JsonObject>, sort: String): List<JsonObject> {
        val field = sort.substringBefore(":").let { if (it == "date") "createdAt" else it }
        val descending = when (sort.substringAfter(":", "asc")) {
            "asc" -> false
            "desc" -> true
            else -> throw IllegalArgumentException("Unknown sort direction in $sort")
        }
        require(items.all { it[field] is JsonPrimitive }) { "Unknown sort field in $sort" }
        val comparator = compareBy<JsonObject>({ (it[field] as JsonPrimitive).doubleOrNull }, { (it[field] as JsonPrimitive).content })
        return items.sortedWith(if (descending) comparator.reversed() else comparator)
    }

    private fun collectionList(request: Request): Response {
        var result = collections
        request.param("search")?.let { s -> result = result.filter { textOf(it["translatableTitle"]).contains(s, ignoreCase = true) } }
        request.param("sort")?.let { sort -> result = sorted(result, sort) }
        val offset = request.param("offset")?.toInt() ?: 0
        val limit = request.param("limit")?.toInt() ?: 10
        return ok(buildJsonObject {
            put("offset", offset)
            put("limit", limit)
            put("collections", JsonArray(result.drop(offset).take(limit).map { collectionEntity(it) }))
        })
    }

    private fun collectionEntity(c: JsonObject) = c.without("updatedAt")

    private fun categoryEntity(request: Request, c: JsonObject) = c.with("iconUrl" to absolute(request, c.getValue("iconUrl")))

    private fun categoryTree(request: Request, parentId: Int): List<JsonObject> = categories.filter { it.int("parentId") == parentId }.map {
        categoryEntity(request, it).with("children" to JsonArray(categoryTree(request, it.int("id")!!)))
    }

    /** A BookEntity: the seed book with its categories, collections and read level written out. */
    fun bookEntity(request: Request, b: JsonObject): JsonObject {
        val resources = JsonPrimitive("${request.origin}/reader/v1/books/${b.str("uuid")}/${b.str("version")}/resources")
        return b.without("categoryIds", "collectionIds").with(
            "categories" to JsonArray(categories.filter { it.str("id") in b.strings("categoryIds") }.map { categoryEntity(request, it) }),
            "collections" to JsonArray(collections.filter { it.str("id") in b.strings("collectionIds") }.map { collectionEntity(it) }),
            "readLevel" to (readLevels.firstOrNull { it.str("id") == b.str("readLevelId") } ?: JsonNull),
            "coverUrl" to absolute(request, b.getValue("coverUrl")),
            "contentUrl" to resources,
            "resourcesUrl" to resources,
        )
    }

    private fun bannerEntity(request: Request, b: JsonObject) =
        b.without("active", "countries", "bookIds").with("imageBannerUrl" to absolute(request, b.getValue("imageBannerUrl")))

    /** GET client/user_info: the project asked for by code, else the default one or the user's current unlock. */
    private fun userInfo(request: Request): Response {
        requireNotNull(request.param("country")) { "country is required" }
        val projectCode = request.param("project_code")
        val siteCode = request.param("site_code")
        val unlock = request.param("user_id")?.let { users.currentUnlock(it) }
        val (project, site) = when {
            projectCode != null -> projects.firstOrNull { it.str("code") == projectCode } to siteCode
            request.param("default_project") == "true" || unlock?.str("projectCode").isNullOrEmpty() -> projects.first { it["default"] == JsonPrimitive(true) } to null
            else -> projects.firstOrNull { it.str("code") == unlock!!.str("projectCode") } to unlock!!.str("siteCode")
        }
        if (project == null) return failure(404, "NONEXISTENT_PROJECT")
        val siteJson = site?.let { code -> sites.firstOrNull { it.str("code") == code && it.str("projectId") == project.str("id") } ?: return failure(404, "NONEXISTENT_PROJECT") }
        return ok(buildJsonObject {
            put("accessCode", JsonNull)
            put("site", siteJson?.let { siteEntity(it) } ?: JsonNull)
            put("project", projectEntity(request, project))
            put("grades", JsonArray(grades.filter { it.str("gradeSetId") == project.str("gradeSetId") }))
        })
    }

    private fun projectEntity(request: Request, p: JsonObject) = p.without("default", "gradeSetId").with(
        "brandBannerUrl" to absolute(request, p.getValue("brandBannerUrl")),
        "brandIconUrl" to absolute(request, p.getValue("brandIconUrl")),
    )

    private fun siteEntity(s: JsonObject): JsonObject =
        s.with("children" to JsonArray(sites.filter { it.str("parentId") == s.str("id") }.map { siteEntity(it) }))

    private fun vroomSkills(ids: List<String>) = JsonArray(vroomSkills.filter { it.str("id") in ids })

    private fun vroomCategoryEntity(request: Request, c: JsonObject, withTips: Boolean): JsonObject {
        val tips = vroomTips.filter { it.str("categoryId") == c.str("id") }
        return c.without("skillIds").with(
            "icon" to absolute(request, c.getValue("icon")),
            "image" to absolute(request, c.getValue("image")),
            "skills" to vroomSkills(c.strings("skillIds")),
            "tips" to JsonArray(if (withTips) tips.map { tipEntity(request, it) } else emptyList()),
            "totalTips" to JsonPrimitive(tips.size),
        )
    }

    /** A VroomTipEntity: the tip with its category and skills written out and its audio as an absolute URL. */
    private fun tipEntity(request: Request, t: JsonObject): JsonObject {
        val audio = t["audioFile"] as? JsonObject
        return t.without("categoryId", "skillIds", "bookIds").with(
            "vroomCategory" to vroomCategoryEntity(request, vroomCategories.first { it.str("id") == t.str("categoryId") }, false),
            "vroomSkills" to vroomSkills(t.strings("skillIds")),
            "audioFile" to (audio?.with(
                "default" to absolute(request, audio.getValue("default")),
                "translations" to JsonArray(audio.list("translations").map { tr -> tr.jsonObject.with("value" to absolute(request, tr.jsonObject.getValue("value"))) }),
            ) ?: JsonNull),
            "completed" to JsonPrimitive(false),
        )
    }
}
