// The user API (base /user-api/): OAuth tokens, users (username/password, guests, Google, Facebook
// and Apple id-token logins), their books, unlocks, project preferences, completed book activities
// and completed tips, all in memory, answered as the usersdk entities decode them (OAuthTokenEntity,
// UserEntity, GuestUserRegisteredNetworkResponseEntity, UnlockEntity, UserBookNetworkResponse,
// UserPreferencesEntity, UserBookActivityEntity, UserVroomTipEntity, ...).
// Every call carries X-WR-UserApi-Client; calls other than the logins carry a bearer token: a client
// token (client_credentials) for creating guests and resetting passwords, a user token for the rest.
// Social logins take the id token the app got from the provider's SDK; there is no provider here, so
// the accepted id tokens are "google:<email>", "facebook:<numeric id>" and "apple:<subject>".
// No access code is valid: accesscode/login and AccessCode unlocks are refused. The seed's "users"
// (user name, e-mail, password) hold accounts from the start.
package server

import java.security.SecureRandom
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * Keeps all accounts and grants in memory and serves them through handle. handle first checks the
 * client header, then answers the login and token posts, then looks up the bearer token in the
 * tokens map and refuses unknown or expired ones. After that it routes guest creation and password
 * resets (client token only) or passes the token's user to userCall. Passwords are kept and
 * compared as sha256Hex of the password. A refresh token is removed when it is redeemed, so it
 * works once and yields a new access and refresh pair. Books, activities, tips, projects and sites
 * are checked against the catalogue's arrays before a user gets them. Merging a guest copies its
 * books, activities, tips and preferences without overwriting the user's own, marks the guest
 * merged and drops its access tokens. The public functions are synchronized on the instance, so
 * calls on the shared users and token maps run one at a time.
 */
class UserApi(private val catalogue: JsonObject) {

    private class User(val id: String, val profileId: Int, var userName: String, val email: String?, val passwordHash: String?) {
        val createdAt = now()
        var updatedAt = createdAt
        var guestToken: String? = null
        var mergedInto: String? = null
        val logins = mutableMapOf<String, String>() // provider -> subject
        var avatarId: String? = null
        var survey: JsonObject? = null
        var currentUnlock: JsonObject? = null
        val unlocks = mutableListOf<JsonObject>()
        val favoriteCategories = mutableListOf<JsonObject>()
        val books = linkedMapOf<String, JsonObject>() // by book id
        val activities = linkedSetOf<Pair<Int, String>>() // activity id, book id
        val tips = linkedSetOf<Int>()
        val preferences = linkedMapOf<String, JsonObject>() // by "projectId/siteId"
        val isGuest get() = guestToken != null
    }

    private class Token(val userId: String?, val expiresAt: Long)

    private val users = mutableListOf<User>()
    private val tokens = mutableMapOf<String, Token>() // access token -> user (null: the client)
    private val refreshTokens = mutableMapOf<String, String>() // refresh token -> user id
    private val random = SecureRandom()
    private var nextProfileId = 1001
    private var nextId = 1

    /** How long an access token lasts, in seconds. */
    var tokenLifetimeSeconds = 30L * 24 * 3600

    init {
        // The seed's users already have their accounts
        for (u in catalogue.list("users").map { it.jsonObject }) newUser(u.str("userName")!!, u.str("email"), sha256Hex(u.str("password")!!))
    }

    @Synchronized
    fun currentUnlock(userId: String): JsonObject? = users.firstOrNull { it.id == userId }?.currentUnlock

    /** The tips a profile has completed, as this server holds them. */
    @Synchronized
    fun completedTips(profileId: Int): Set<Int> = users.firstOrNull { it.profileId == profileId }?.tips?.toSet().orEmpty()

    @Synchronized
    fun handle(request: Request, path: List<String>): Response {
        if (request.header("X-WR-UserApi-Client") != Clients.USER_API_CLIENT) return failure(403, "CLIENT_NOT_ALLOWED")
        val p = path.joinToString("/")
        if (request.method == "POST") when (p) {
            "oauth2/token" -> return oauthToken(request.json().jsonObject)
            "username" -> return createAccount(request.json().jsonObject)
            "guest/login" -> return guestLogin(request.json().jsonObject)
            "google/login-token" -> return socialLogin(request.json().jsonObject, "google", "id_token")
            "google/login" -> return socialLogin(request.json().jsonObject, "google", "google_id")
            "facebook/login-token" -> return socialLogin(request.json().jsonObject, "facebook", "id_token")
            "apple/login-token" -> return socialLogin(request.json().jsonObject, "apple", "id_token")
            "accesscode/login" -> return failure(404, "WRONG_CODE")
        }
        val token = request.header("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
            ?.takeIf { it.expiresAt > System.currentTimeMillis() } ?: return failure(401, "Unauthorized")
        if (request.method == "POST" && (p == "guest" || p == "me/reset-password")) {
            if (token.userId != null) return failure(401, "A client token is required")
            return if (p == "guest") createGuest(request.json().jsonObject) else resetPassword(request.json().jsonObject)
        }
        val user = users.firstOrNull { it.id == token.userId } ?: return failure(401, "A user token is required")
        return userCall(request, user, path)
    }

    /** Every user's books (UserBookNetworkResponse), as the users left them. */
    @Synchronized
    fun userBooks(): List<JsonObject> = users.flatMap { it.books.values }

    private fun userCall(request: Request, u: User, path: List<String>): Response {
        val m = request.method
        val p = path.joinToString("/")
        return when {
            m == "GET" && p == "user" -> ok(userEntity(u))
            m == "POST" && p == "user/avatarId" -> {
                u.avatarId = requireNotNull(request.json().jsonObject.str("avatarId")) { "avatarId is required" }
                touched(u, JsonObject(emptyMap()))
            }
            m == "POST" && p == "user/bookSmartSurvey" -> {
                val body = request.json().jsonObject
                u.survey = buildJsonObject {
                    for (key in listOf("relationship", "gender", "age_range", "number_of_children")) put(key, body[key] ?: JsonNull)
                    put("coppa_birth_year", body["coppa_birth_year"] ?: JsonPrimitive(-1))
                    put("coppa_terms_accepted", body["coppa_terms_accepted"] ?: JsonPrimitive(false))
                }
                touched(u, JsonObject(emptyMap()))
            }
            m == "POST" && p == "user/projectFavoriteCategories" -> {
                val body = request.json().jsonObject
                val entry = buildJsonObject {
                    put("projectId", requireNotNull(body.int("projectId")) { "projectId is required" })
                    put("categoryIds", JsonArray(body.list("categoryIds")))
                }
                u.favoriteCategories.removeAll { it.int("projectId") == entry.int("projectId") }
                u.favoriteCategories.add(0, entry)
                touched(u, entry)
            }
            m == "POST" && p == "user/mergeGuestUser" -> mergeGuest(u, request.json().jsonObject)
            m == "GET" && p == "user/unlocks" -> ok(JsonArray(u.unlocks))
            m == "POST" && p == "user/unlock" -> unlock(u, request.json().jsonObject)
            m == "DELETE" && p == "user/unlock" -> {
                val id = requireNotNull(request.param("id")) { "id is required" }
                if (!u.unlocks.removeAll { it.str("id") == id }) return failure(404, "No unlock $id")
                if (u.currentUnlock?.str("id") == id) u.currentUnlock = null
                touched(u, JsonObject(emptyMap()))
            }
            m == "GET" && p == "userbooks" -> ok(JsonArray(u.books.values.toList()))
            m == "POST" && p == "userbooks/list" ->
                ok(JsonArray(request.json().jsonArray.map { b -> saveBook(u, b.jsonObject.str("bookId")) { fromBody(it, b.jsonObject) } ?: return noBook(b) }))
            path.size == 2 && path[0] == "userbooks" && m == "GET" -> u.books[path[1]]?.let { ok(it) } ?: failure(404, "No user book ${path[1]}")
            path.size == 3 && path[0] == "userbooks" && path[1] == "delete" && m == "DELETE" ->
                if (u.books.remove(path[2]) != null) ok(JsonObject(emptyMap())) else failure(404, "No user book ${path[2]}")
            path.size == 3 && path[0] == "userbooks" -> {
                val bookId = path[1]
                val saved = when ("$m ${path[2]}") {
                    "PUT inMyBooks" -> saveBook(u, bookId) { fromBody(it, request.json().jsonObject) }
                    "POST inProgress" -> saveBook(u, bookId) { it.with("inProgress" to JsonPrimitive(true)) }
                    "POST finish" -> saveBook(u, bookId) {
                        fromBody(it, request.json() as? JsonObject ?: JsonObject(emptyMap()))
                            .with("finished" to JsonPrimitive(true), "inProgress" to JsonPrimitive(false))
                    }
                    "POST like" -> saveBook(u, bookId) { it.with("liked" to JsonPrimitive(true)) }
                    "DELETE like" -> saveBook(u, bookId) { it.with("liked" to JsonPrimitive(false)) }
                    "GET likebook" -> u.books[bookId] ?: return failure(404, "No user book $bookId")
                    else -> return failure(404, "No such endpoint")
                }
                saved?.let { ok(it) } ?: failure(404, "No book $bookId")
            }
            m == "POST" && p == "user/completeBookActivities" -> {
                for (a in request.json().jsonArray.map { it.jsonObject }) {
                    val bookId = a.str("bookId")
                    val activityId = requireNotNull(a.int("activityId")) { "activityId is required" }
                    val book = catalogue.getValue("books").jsonArray.map { it.jsonObject }.firstOrNull { it.str("uuid") == bookId }
                    if (book == null || book.list("activities").none { it.jsonObject.int("id") == activityId })
                        return failure(404, "No activity $activityId in book $bookId")
                    u.activities.add(activityId to bookId!!)
                }
                ok(completedActivities(u))
            }
            m == "GET" && p == "user/userCompletedActivities" -> ok(completedActivities(u))
            m == "GET" && p == "user/projectPreferences" -> ok(JsonArray(u.preferences.values.toList()))
            m == "GET" && path.size in 3..4 && path.take(2) == listOf("user", "projectPreferences") -> {
                val projectId = path[2].toLong()
                val siteId = path.getOrNull(3)?.toLong()
                if (project(projectId) == null) return failure(404, "NONEXISTENT_PROJECT")
                ok(u.preferences["$projectId/$siteId"] ?: preferences(u, projectId, siteId, JsonObject(emptyMap())))
            }
            m == "POST" && p == "user/projectPreferences" -> {
                val body = request.json().jsonObject
                val projectId = requireNotNull(body.str("projectId")?.toLong()) { "projectId is required" }
                val siteId = body.str("siteId")?.toLong()
                if (project(projectId) == null) return failure(404, "NONEXISTENT_PROJECT")
                val saved = preferences(u, projectId, siteId, body)
                u.preferences["$projectId/$siteId"] = saved
                ok(saved)
            }
            m == "POST" && p == "user/completeTips" -> {
                val tipIds = catalogue.getValue("vroomTips").jsonArray.map { it.jsonObject.int("id") }
                for (t in request.json().jsonArray.map { it.jsonObject }) {
                    if (t.int("profileId") != u.profileId) return failure(403, "Tips of another profile")
                    val tipId = requireNotNull(t.int("tipId")) { "tipId is required" }
                    if (tipId !in tipIds) return failure(404, "No tip $tipId")
                    u.tips.add(tipId)
                }
                ok(completedTips(u))
            }
            m == "GET" && p == "user/completedTips" -> ok(completedTips(u))
            else -> failure(404, "No such endpoint")
        }
    }

    // --- tokens and logins

    private fun oauthToken(body: JsonObject): Response {
        if (!isClient(body, withSecret = true)) return failure(401, "invalid_client")
        return when (body.str("grant_type")) {
            "client_credentials" -> ok(issue(null))
            "password" -> {
                val name = body.str("username").orEmpty()
                val user = users.firstOrNull { !it.isGuest && (it.userName.equals(name, true) || it.email.equals(name, true)) }
                if (user?.passwordHash == null || user.passwordHash != sha256Hex(body.str("password").orEmpty())) failure(401, "Invalid username or password")
                else ok(issue(user.id))
            }
            "refresh_token" -> refreshTokens.remove(body.str("refresh_token"))?.let { ok(issue(it)) } ?: failure(401, "invalid_grant")
            else -> failure(400, "unsupported_grant_type")
        }
    }

    private fun isClient(body: JsonObject, withSecret: Boolean) = body.str("client_id") == Clients.OAUTH_CLIENT_ID &&
        (!withSecret || body.str("client_secret") == Clients.OAUTH_CLIENT_SECRET)

    private fun issue(userId: String?): JsonObject {
        val access = secret()
        val lifetime = tokenLifetimeSeconds
        tokens[access] = Token(userId, System.currentTimeMillis() + lifetime * 1000)
        return buildJsonObject {
            put("access_token", access)
            put("token_type", "Bearer")
            put("expires_in", lifetime)
            if (userId != null) put("refresh_token", secret().also { refreshTokens[it] = userId })
        }
    }

    private fun secret() = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun createAccount(body: JsonObject): Response {
        if (!isClient(body, withSecret = true)) return failure(401, "invalid_client")
        val userName = body.str("username").orEmpty().trim()
        val email = body.str("email").orEmpty().trim()
        val password = body.str("password").orEmpty()
        require(userName.isNotEmpty() && email.isNotEmpty() && password.isNotEmpty()) { "username, password and email are required" }
        if (users.any { it.userName.equals(userName, true) }) return failure(409, "The username is already in use")
        if (users.any { it.email.equals(email, true) }) return failure(409, "The email address is already in use")
        val user = newUser(userName, email, sha256Hex(password))
        return ok(issue(user.id))
    }

    private fun socialLogin(body: JsonObject, provider: String, field: String): Response {
        if (!isClient(body, withSecret = false)) return failure(401, "invalid_client")
        val idToken = body.str(field).orEmpty()
        val subject = idToken.removePrefix("$provider:")
        val valid = idToken.startsWith("$provider:") && when (provider) {
            "google" -> Regex("[^@\\s:]+@[^@\\s]+\\.[^@\\s]+").matches(subject)
            "facebook" -> Regex("[0-9]{1,20}").matches(subject)
            else -> Regex("[A-Za-z0-9._-]{1,64}").matches(subject)
        }
        if (!valid) return failure(401, "Invalid $provider token")
        val user = users.firstOrNull { it.logins[provider] == subject }
            ?: users.firstOrNull { provider == "google" && !it.isGuest && it.email.equals(subject, true) }
            ?: newUser(if (provider == "google") subject else "${provider}_$subject", subject.takeIf { provider == "google" }, null)
        user.logins[provider] = subject
        return ok(issue(user.id))
    }

    private fun newUser(userName: String, email: String?, passwordHash: String?): User {
        val profileId = nextProfileId++
        val name = if (users.any { it.userName.equals(userName, true) }) "${userName}_$profileId" else userName
        return User(UUID.nameUUIDFromBytes("user-$profileId".toByteArray()).toString(), profileId, name, email, passwordHash).also { users.add(it) }
    }

    private fun createGuest(body: JsonObject): Response {
        require(!body.str("deviceId").isNullOrBlank()) { "deviceId is required" }
        val guest = newUser("guest_$nextProfileId", null, null).apply { guestToken = secret() }
        return ok(buildJsonObject {
            put("guestToken", guest.guestToken)
            put("user", userEntity(guest))
        })
    }

    private fun guestLogin(body: JsonObject): Response {
        if (!isClient(body, withSecret = false)) return failure(401, "invalid_client")
        val guest = users.firstOrNull { it.guestToken != null && it.guestToken == body.str("guestToken") && it.mergedInto == null }
            ?: return failure(401, "Unknown guest token")
        return ok(issue(guest.id))
    }

    private fun resetPassword(body: JsonObject): Response {
        val email = requireNotNull(body.str("email")) { "email is required" }
        return ok(buildJsonObject { put("status", users.any { !it.isGuest && it.passwordHash != null && it.email.equals(email, true) }) })
    }

    /** Moves what a guest did into the user who has just logged in; the guest's token stops working. */
    private fun mergeGuest(u: User, body: JsonObject): Response {
        if (body.str("currentUserId") != u.id) return failure(403, "currentUserId is not the logged-in user")
        val guest = users.firstOrNull { it.guestToken != null && it.guestToken == body.str("guestToken") && it.mergedInto == null }
            ?: return failure(404, "Unknown guest token")
        if (guest === u) return failure(400, "A guest can't be merged into itself")
        guest.books.forEach { (bookId, b) -> u.books.putIfAbsent(bookId, b.with("userId" to JsonPrimitive(u.id))) }
        u.activities.addAll(guest.activities)
        u.tips.addAll(guest.tips)
        guest.preferences.forEach { (key, pref) -> u.preferences.putIfAbsent(key, pref.with("userId" to JsonPrimitive(u.id))) }
        guest.mergedInto = u.id
        tokens.values.removeAll { it.userId == guest.id }
        return touched(u, buildJsonObject {
            put("mergedGuestUserId", guest.id)
            put("mergedGuestToken", guest.guestToken)
            put("currentUserId", u.id)
        })
    }

    // --- entities

    private fun touched(u: User, answer: JsonElement): Response {
        u.updatedAt = now()
        return ok(answer)
    }

    private fun userEntity(u: User) = buildJsonObject {
        put("id", u.id)
        put("profileId", u.profileId)
        put("userName", u.userName)
        put("name", JsonNull)
        put("email", u.email)
        put("emailConfirmed", false)
        put("birthDate", JsonNull)
        put("currentUnlock", u.currentUnlock ?: JsonNull)
        put("avatar_id", u.avatarId)
        put("bookSmartSurvey", u.survey ?: JsonNull)
        put("picture", JsonNull)
        put("pagesPerDay", 0)
        put("milestones", JsonArray(emptyList()))
        put("localLibrary", JsonNull)
        put("createdAt", u.createdAt)
        put("updatedAt", u.updatedAt)
        put("projectFavoriteCategories", JsonArray(u.favoriteCategories))
    }

    /** The user with this user name or e-mail address, as GET user answers it. */
    @Synchronized
    fun user(name: String): JsonObject? = users.firstOrNull { it.userName.equals(name, true) || it.email.equals(name, true) }?.let { userEntity(it) }

    private fun project(id: Long) = catalogue.getValue("projects").jsonArray.map { it.jsonObject }.firstOrNull { it.str("id") == id.toString() }

    /**
     * POST user/unlock: deep links to a project that is open (or needs registration, for registered
     * users) and the default project (no codes) are granted; access codes never are.
     */
    private fun unlock(u: User, body: JsonObject): Response {
        val value = requireNotNull(body.str("value")) { "value is required" }
        val projectCode = body.str("projectCode").orEmpty()
        val siteCode = body.str("siteCode").orEmpty()
        when (body.str("type")) {
            "AccessCode" -> return failure(404, "WRONG_CODE")
            "DeepLink" -> if (projectCode.isNotEmpty()) {
                val project = catalogue.getValue("projects").jsonArray.map { it.jsonObject }.firstOrNull { it.str("code") == projectCode }
                    ?: return failure(404, "NONEXISTENT_PROJECT")
                when (project.str("userAccessType")) {
                    "REQUIRES_ACCESS_CODE" -> return failure(403, "ACCESS_CODE_REQUIRED")
                    "REQUIRES_REGISTRATION" -> if (u.isGuest) return failure(403, "REGISTRATION_REQUIRED")
                }
                if (siteCode.isNotEmpty() && catalogue.getValue("sites").jsonArray.none {
                        it.jsonObject.str("code") == siteCode && it.jsonObject.str("projectId") == project.str("id")
                    }) return failure(404, "NONEXISTENT_PROJECT")
            } else require(siteCode.isEmpty()) { "A site needs its project" }
            else -> throw IllegalArgumentException("Unknown unlock type ${body.str("type")}")
        }
        val same = u.unlocks.firstOrNull {
            it.str("type") == body.str("type") && it.str("value") == value && it.str("projectCode").orEmpty() == projectCode && it.str("siteCode").orEmpty() == siteCode
        }
        val unlock = same ?: buildJsonObject {
            put("id", nextId++)
            put("userId", u.id)
            put("type", body.str("type"))
            put("value", value)
            put("projectCode", projectCode.ifEmpty { null })
            put("siteCode", siteCode.ifEmpty { null })
            put("deviceId", body.str("deviceId"))
        }.also { u.unlocks.add(it) }
        u.currentUnlock = unlock
        return touched(u, unlock)
    }

    /** Changes the user's book (made on first use); null when the catalogue has no such book. */
    private fun saveBook(u: User, bookId: String?, change: (JsonObject) -> JsonObject): JsonObject? {
        if (catalogue.getValue("books").jsonArray.none { it.jsonObject.str("uuid") == bookId }) return null
        val now = now()
        val current = u.books[bookId] ?: buildJsonObject {
            put("id", nextId++)
            put("userId", u.id)
            put("bookId", bookId)
            put("inMyBooks", false)
            put("finished", false)
            put("savedOfflineAt", JsonNull)
            put("rating", 0)
            put("liked", false)
            put("collectionIds", "")
            put("inProgress", false)
            put("createdAt", now)
            put("updatedAt", now)
        }
        return change(current).with("updatedAt" to JsonPrimitive(now)).also { u.books[bookId!!] = it }
    }

    private fun noBook(body: JsonElement) = failure(404, "No book ${(body as? JsonObject)?.str("bookId")}")

    /** The fields of a UserBookNetworkBody the user sets. */
    private fun fromBody(book: JsonObject, body: JsonObject) =
        book.with(*listOf("inMyBooks", "finished", "savedOfflineAt", "rating", "liked", "collectionIds").mapNotNull { k -> body[k]?.let { k to it } }.toTypedArray())

    private fun completedActivities(u: User) = JsonArray(u.activities.map { (activityId, bookId) ->
        buildJsonObject {
            put("userId", u.id)
            put("activityId", activityId)
            put("bookId", bookId)
        }
    })

    private fun completedTips(u: User) = JsonArray(u.tips.map { tipId ->
        buildJsonObject {
            put("profileId", u.profileId)
            put("tipId", tipId)
        }
    })

    private fun preferences(u: User, projectId: Long, siteId: Long?, body: JsonObject) = buildJsonObject {
        put("userId", u.id)
        put("projectId", projectId)
        put("siteId", siteId)
        for (key in listOf("uiLanguage", "contentLanguage", "gradeId")) put(key, body[key] ?: JsonNull)
        put("categoryIds", body["categoryIds"] ?: JsonArray(emptyList()))
    }

    private companion object {
        fun now() = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()
    }
}
