// The state and endpoints of the API stand-in (served by ApiStandIn.kt, used by the tests and the
// launcher), all in memory: users, sessions (cookie passport_session) with their CSRF tokens, codes
// (printed, never sent), plays seeded from plays.json with SeedFirmware images, likes, favourites,
// follows, comments, notifications, install history, submissions and the points ledger.
package standins.api

import cn.dradarex.aipassport.data.net.ApiClient
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import org.json.JSONArray
import org.json.JSONObject

class ApiStore(val origin: String) {
    class User(val id: Long, var name: String, val official: Boolean = false, val followersBase: Long = 0) {
        var email = ""; var phone = ""; var password: String? = null
        var bio = ""; var profileUrl = ""; var avatar: String? = null
    }
    class Session(val userId: Long?, val csrf: String)
    inner class Play(val o: JSONObject) {
        val id = o.getLong("id"); val slug: String = o.getString("slug"); val kind: String = o.getString("source")
        val author = users.getValue(o.getLong("authorId"))
        val firmware = SeedFirmware.build(slug, o.getJSONObject("title").getString("en"))
        val sha: String = hex(MessageDigest.getInstance("SHA-256").digest(firmware))
        var views = o.optLong("views"); var downloads = o.optLong("downloads")
    }
    class Comment(val id: Long, val slug: String, val userId: Long, val body: String, val rating: Int?, val parentId: Long?,
                  val createdAt: String, val media: List<Pair<String, String>>, val likes: MutableSet<Long> = HashSet())
    class Notice(val id: Long, val userId: Long, val kind: String, val title: JSONObject, val body: Any, val slug: String?, val createdAt: String) {
        var readAt: String? = null
    }
    class Entry(val userId: Long, val title: JSONObject, val amount: Long, val createdAt: String)
    class Install(val userId: Long, val playId: Long, val revisionId: Long, val sha256: String, val at: String)

    private val random = SecureRandom()
    private var nextId = 1000L
    private val users = LinkedHashMap<Long, User>()
    private val sessions = HashMap<String, Session>()
    private val codes = HashMap<String, Pair<String, Long>>()
    /** The last code issued to each target. */
    val lastCode = HashMap<String, String>()
    private val media = HashMap<String, Pair<String, ByteArray>>()
    private val plays: List<Play>
    private val hearted = HashMap<Long, LinkedHashSet<Long>>()
    private val saved = HashMap<Long, LinkedHashSet<Long>>()
    private val following = HashMap<Long, LinkedHashSet<Long>>()
    private val comments = ArrayList<Comment>()
    private val notices = ArrayList<Notice>()
    private val ledger = ArrayList<Entry>()
    private val installs = ArrayList<Install>()
    private val submissions: List<JSONObject>
    private val routes = ArrayList<Triple<String, Regex, (Req, List<String>) -> Any>>()

    init {
        val seed = JSONObject(File(System.getProperty("basedir") ?: ".", "stubs/standins/api/plays.json").readText())
        seed.getJSONArray("authors").objects().forEach { a ->
            users[a.getLong("id")] = User(a.getLong("id"), a.getString("name"), a.optBoolean("isOfficial"), a.optLong("followers")).apply {
                bio = a.optString("bio"); avatar = image("/media/users/$id.png")
            }
        }
        plays = seed.getJSONArray("plays").objects().map { p -> Play(p).also { image("/media/plays/${it.slug}.png") } }
        seed.getJSONArray("comments").objects().forEach { c ->
            comments += Comment(id(), c.getString("slug"), c.getLong("authorId"), c.getString("body"), c.optInt("rating").takeIf { it > 0 }, null, c.getString("createdAt"), emptyList())
        }
        submissions = seed.getJSONArray("submissions").objects()
        routes()
    }

    fun serve(r: Req): Resp {
        for ((method, pattern, handler) in routes) {
            val m = pattern.matchEntire(r.path) ?: continue
            if (method != r.method) continue
            if (method != "GET") csrf(r)
            val out = handler(r, m.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") })
            return out as? Resp ?: Resp(200, out as JSONObject, r.setCookie?.let { mapOf("Set-Cookie" to it) } ?: emptyMap())
        }
        throw Fail(404, "Not found")
    }

    private fun on(method: String, path: String, handler: (Req, List<String>) -> Any) {
        routes += Triple(method, Regex(path.replace("{}", "([^/]+)")), handler)
    }

    // ── helpers ──

    private fun id() = nextId++
    private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
    private fun token() = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(18).also(random::nextBytes))
    private fun hex(b: ByteArray) = b.joinToString("") { "%02x".format(it) }
    private fun t(zh: String, en: String) = JSONObject().put("zh", zh).put("en", en)
    private fun JSONArray.objects() = List(length()) { getJSONObject(it) }
    private fun invalid(field: String, msg: String) = Fail(422, JSONArray().put(
        JSONObject().put("loc", JSONArray().put("body").put(field)).put("msg", msg).put("type", "value_error")))

    private fun session(r: Req) = r.cookies[COOKIE]?.let(sessions::get)
    private fun viewer(r: Req): User? = session(r)?.userId?.let(users::get)
    private fun user(r: Req): User = viewer(r) ?: throw Fail(401)

    private fun csrf(r: Req) {
        val sent = r.headers.getFirst(ApiClient.CSRF_HEADER) ?: throw Fail(403, ApiClient.CSRF_MISSING)
        if (session(r)?.csrf != sent) throw Fail(403, ApiClient.CSRF_INVALID)
    }

    /** A new session (and CSRF token) replaces the request's one. */
    private fun newSession(r: Req, userId: Long?): Session {
        r.cookies[COOKIE]?.let(sessions::remove)
        val sid = token()
        r.setCookie = "$COOKIE=$sid; Path=/; Max-Age=2592000; Secure; HttpOnly; SameSite=Lax"
        return Session(userId, token()).also { sessions[sid] = it }
    }

    private fun signIn(r: Req, u: User): JSONObject {
        newSession(r, u.id)
        return JSONObject().put("user", userJson(u))
    }

    private fun issue(purpose: String, target: String): JSONObject {
        val key = "$purpose:$target"
        val at = System.currentTimeMillis()
        codes[key]?.let { (_, sent) -> if (at - sent < 60_000) throw Fail(429, null, ((60_000 - (at - sent)) / 1000 + 1).toInt()) }
        val code = "%06d".format(random.nextInt(1_000_000))
        codes[key] = code to at
        lastCode[target] = code
        println("[api stand-in] $purpose code for $target: $code")
        return JSONObject().put("message", "Code sent. It's valid for 10 minutes.")
    }

    private fun redeem(purpose: String, target: String, code: String) {
        val c = codes["$purpose:$target"]
        if (c == null || c.first != code.trim() || System.currentTimeMillis() - c.second > 600_000) {
            throw Fail(400, "Invalid or expired verification code")
        }
        codes.remove("$purpose:$target")
    }

    private fun byEmail(email: String) = users.values.firstOrNull { it.email.isNotEmpty() && it.email.equals(email, true) }
    private fun byPhone(phone: String) = users.values.firstOrNull { it.phone.isNotEmpty() && it.phone == phone }
    private fun byTarget(channel: String, target: String) = if (channel == "email") byEmail(target) else byPhone(target)

    private fun target(r: Req, channel: String): String {
        val v = r.field(channel).trim()
        if (channel == "email" && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(v)) throw invalid("email", "Enter a valid email address")
        if (channel == "phone" && !Regex("\\+?[0-9]{6,15}").matches(v)) throw invalid("phone", "Enter a valid mobile number")
        return v
    }

    private fun password(r: Req, key: String): String =
        r.field(key).also { if (it.length !in 8..128) throw invalid(key, "Passwords are 8 to 128 characters") }

    private fun create(name: String, channel: String, target: String): User = User(id(), name).also { u ->
        if (channel == "email") u.email = target else u.phone = target
        users[u.id] = u
        points(u, t("新用户奖励", "Welcome bonus"), 100)
        notify(u.id, "system", t("欢迎加入", "Welcome aboard"), t("账号已创建，送你 100 积分。", "Your account is ready. You got 100 points."), null)
    }

    private fun points(u: User, title: JSONObject, amount: Long) { ledger += Entry(u.id, title, amount, now()) }

    private fun notify(userId: Long, kind: String, title: JSONObject, body: Any, slug: String?) {
        notices += Notice(id(), userId, kind, title, body, slug, now())
    }

    private fun followers(u: User) = u.followersBase + following.values.count { u.id in it }
    private fun hearts(p: Play) = p.o.optLong("hearts") + hearted.values.count { p.id in it }
    private fun favorites(p: Play) = p.o.optLong("favorites") + saved.values.count { p.id in it }
    private fun <K> HashMap<K, LinkedHashSet<Long>>.of(k: K) = getOrPut(k) { LinkedHashSet() }

    private fun mask(phone: String) = if (phone.length < 8) phone else phone.dropLast(8) + "****" + phone.takeLast(4)

    private fun userJson(u: User) = JSONObject().put("id", u.id).put("name", u.name).put("email", u.email)
        .put("maskedPhone", mask(u.phone)).put("phoneVerified", u.phone.isNotEmpty()).put("avatarUrl", u.avatar ?: JSONObject.NULL)
        .put("bio", u.bio).put("profileUrl", u.profileUrl)
        .put("role", if (u.official) "official" else if (plays.any { it.author == u }) "creator" else "user")
        .put("isOfficial", u.official).put("hasLocalProfileChanges", false)
        .put("points", JSONObject().put("visible", true).put("balance", ledger.filter { it.userId == u.id }.sumOf { it.amount }))
        .put("followersCount", followers(u))

    private fun authorJson(u: User) = JSONObject().put("id", u.id).put("name", u.name).put("avatarUrl", u.avatar ?: JSONObject.NULL)
        .put("isOfficial", u.official).put("bio", u.bio).put("followers", followers(u))
        .put("publishedProjects", plays.count { it.author == u })

    private fun playJson(p: Play, viewer: User?): JSONObject {
        val image = "/media/plays/${p.slug}.png"
        return JSONObject(p.o.toString()).put("isOfficial", p.kind == "official")
            .put("image", image).put("thumbnail", image).put("images", JSONArray().put(image))
            .put("authorProfile", authorJson(p.author))
            .put("views", p.views).put("downloads", p.downloads).put("hearts", hearts(p)).put("favorites", favorites(p))
            .put("liked", viewer != null && p.id in hearted.of(viewer.id))
            .put("firmware", JSONObject().put("available", true).put("size", p.firmware.size).put("sha256", p.sha)
                .put("url", "$origin/api/download/${p.kind}/${p.slug}").put("format", "esp-merged-0x0"))
    }

    private fun play(slug: String) = plays.firstOrNull { it.slug == slug } ?: throw Fail(404, "Play not found")
    private fun play(kind: String, slug: String) = play(slug).also { if (it.kind != kind) throw Fail(404, "Play not found") }
    private fun playById(id: String) = plays.firstOrNull { it.id.toString() == id } ?: throw Fail(404, "Play not found")

    private fun text(o: JSONObject, key: String): String = when (val v = o.opt(key)) {
        is JSONObject -> v.optString("zh") + " " + v.optString("en")
        null -> ""
        else -> v.toString()
    }

    private fun commentJson(c: Comment, viewer: User?): JSONObject {
        val u = users.getValue(c.userId)
        val p = play(c.slug)
        return JSONObject().put("id", c.id).put("body", c.body).put("rating", c.rating ?: JSONObject.NULL).put("status", "approved")
            .put("creatorId", u.id).put("authorName", u.name).put("avatarUrl", u.avatar ?: JSONObject.NULL)
            .put("createdAt", c.createdAt).put("parentCommentId", c.parentId ?: JSONObject.NULL)
            .put("isAuthor", u == p.author).put("isPinned", false)
            .put("canDelete", viewer != null && (viewer == u || viewer == p.author))
            .put("likes", c.likes.size).put("liked", viewer != null && viewer.id in c.likes)
            .put("media", JSONArray(c.media.map { (name, url) -> JSONObject().put("name", name).put("url", url) }))
            .put("replies", JSONArray(comments.filter { it.parentId == c.id }.map { commentJson(it, viewer) }))
    }

    private fun comment(slug: String, id: String) =
        comments.firstOrNull { it.slug == slug && it.id.toString() == id } ?: throw Fail(404, "Comment not found")

    /** 20 items a page, pages counted from 1. */
    private fun page(r: Req, items: List<JSONObject>) = JSONObject().put("items",
        JSONArray(items.drop(((r.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1) - 1) * 20).take(20)))

    /** A solid-colour PNG for a seed image, kept under [path]. */
    private fun image(path: String): String {
        val rgb = path.hashCode() and 0x7F7F7F or 0x404040
        val n = 96
        val row = ByteArray(1 + n * 3) { if (it == 0) 0 else (rgb shr (16 - 8 * ((it - 1) % 3))).toByte() }
        val raw = ByteArray(row.size * n).also { for (y in 0 until n) row.copyInto(it, y * row.size) }
        fun chunk(type: String, data: ByteArray): ByteArray {
            val td = type.toByteArray() + data
            return ByteBuffer.allocate(8 + td.size).putInt(data.size).put(td).putInt(CRC32().apply { update(td) }.value.toInt()).array()
        }
        val header = ByteBuffer.allocate(13).putInt(n).putInt(n).put(8).put(2).put(0).put(0).put(0).array()
        val idat = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> d.write(raw) } }.toByteArray()
        media[path] = "image/png" to byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10) + chunk("IHDR", header) + chunk("IDAT", idat) + chunk("IEND", ByteArray(0))
        return path
    }

    // ── endpoints ──

    private fun routes() {
        on("GET", "/api/session") { r, _ ->
            val s = session(r) ?: newSession(r, null)
            JSONObject().put(ApiClient.CSRF_KEY, s.csrf).put("user", s.userId?.let { userJson(users.getValue(it)) } ?: JSONObject.NULL)
        }
        on("GET", "/api/me") { r, _ -> JSONObject().put("user", viewer(r)?.let(::userJson) ?: JSONObject.NULL) }
        on("POST", "/api/auth/logout") { r, _ ->
            r.cookies[COOKIE]?.let(sessions::remove)
            r.setCookie = "$COOKIE=; Path=/; Max-Age=0; Secure; HttpOnly"
            JSONObject()
        }

        // sign-in by code (an unknown account is created), by password, registration
        on("POST", "/api/auth/code-login/verification-code/request") { r, _ ->
            val channel = r.field("channel").takeIf { it == "email" || it == "phone" } ?: throw invalid("channel", "Unknown channel")
            issue("login", target(r, channel))
        }
        on("POST", "/api/auth/code-login") { r, _ ->
            val channel = r.field("channel").takeIf { it == "email" || it == "phone" } ?: throw invalid("channel", "Unknown channel")
            val target = target(r, channel)
            val known = byTarget(channel, target)
            if (known == null && !r.json.optBoolean("terms_accepted")) throw Fail(400, "Accept the terms to create an account")
            redeem("login", target, r.field("verification_code"))
            val u = known ?: create(if (channel == "email") target.substringBefore('@') else "User " + target.takeLast(4), channel, target)
            signIn(r, u).put("created", known == null)
        }
        on("POST", "/api/auth/login") { r, _ ->
            val account = r.field("email").trim()
            val u = (byEmail(account) ?: byPhone(account))?.takeIf { it.password != null && it.password == r.field("password") }
                ?: throw Fail(400, "Incorrect account or password")
            signIn(r, u)
        }
        for ((path, channel) in listOf("/api/auth/verification-code/request" to "email", "/api/auth/phone-registration/verification-code/request" to "phone")) {
            on("POST", path) { r, _ ->
                val target = target(r, channel)
                if (byTarget(channel, target) != null) throw Fail(409, "An account already uses $target")
                issue("register", target)
            }
        }
        for ((path, channel) in listOf("/api/auth/register" to "email", "/api/auth/phone-register" to "phone")) {
            on("POST", path) { r, _ ->
                val target = target(r, channel)
                val name = r.field("name").trim().ifEmpty { throw invalid("name", "Enter a name") }
                val pw = password(r, "password")
                if (!r.json.optBoolean("terms_accepted") || !r.json.optBoolean("age_confirmed")) throw Fail(400, "Accept the terms first")
                if (byTarget(channel, target) != null) throw Fail(409, "An account already uses $target")
                redeem("register", target, r.field("verification_code"))
                signIn(r, create(name, channel, target).apply { password = pw })
            }
        }

        // password reset
        on("POST", "/api/auth/password-reset/phone/request") { r, _ ->
            val phone = target(r, "phone")
            byPhone(phone) ?: throw Fail(404, "No account uses this number")
            issue("reset", phone)
        }
        on("POST", "/api/auth/password-reset/phone/confirm") { r, _ ->
            val phone = target(r, "phone")
            val pw = password(r, "new_password")
            val u = byPhone(phone) ?: throw Fail(404, "No account uses this number")
            redeem("reset", phone, r.field("code"))
            u.password = pw
            signIn(r, u)
        }
        on("POST", "/api/auth/password-reset/request") { r, _ ->
            val email = target(r, "email")
            byEmail(email) ?: throw Fail(404, "No account uses this email")
            issue("reset", email).put("message", "Reset email sent.")
        }
        on("POST", "/api/auth/change-password") { r, _ ->
            val u = user(r)
            if (u.password != null && u.password != r.field("current_password")) throw Fail(400, "Current password is incorrect")
            u.password = password(r, "new_password")
            JSONObject().put("message", "Password changed.")
        }

        // phone and e-mail binding
        on("POST", "/api/auth/phone/verification-code/request") { r, _ ->
            val u = user(r)
            val phone = target(r, "phone")
            if (byPhone(phone).let { it != null && it != u }) throw Fail(409, "This number is linked to another account")
            issue("bind", phone)
        }
        on("POST", "/api/auth/phone/verify") { r, _ ->
            val u = user(r)
            val phone = target(r, "phone")
            if (!r.json.optBoolean("terms_accepted") || !r.json.optBoolean("age_confirmed")) throw Fail(400, "Accept the terms first")
            redeem("bind", phone, r.field("code"))
            u.phone = phone
            JSONObject().put("user", userJson(u))
        }
        on("POST", "/api/auth/phone/unbind-code/request") { r, _ ->
            val u = user(r)
            if (u.phone.isEmpty()) throw Fail(400, "No mobile number is linked")
            if (u.email.isEmpty()) throw Fail(400, "Link an email before unlinking your number")
            issue("unbind", u.phone)
        }
        on("POST", "/api/auth/phone/unbind") { r, _ ->
            val u = user(r)
            redeem("unbind", u.phone, r.field("code"))
            u.phone = ""
            JSONObject().put("user", userJson(u))
        }
        fun emailChange(r: Req, u: User): String {
            val email = target(r, "email")
            if (byEmail(email).let { it != null && it != u }) throw Fail(409, "This email is linked to another account")
            if (u.email.isNotEmpty() && u.password != null && r.field("current_password") != u.password) throw Fail(400, "Current password is incorrect")
            return email
        }
        on("POST", "/api/auth/email/verification-code/request") { r, _ -> issue("email", emailChange(r, user(r))) }
        on("POST", "/api/auth/email/verify") { r, _ ->
            val u = user(r)
            val email = emailChange(r, u)
            redeem("email", email, r.field("code"))
            u.email = email
            JSONObject().put("user", userJson(u))
        }

        // profile and avatar
        on("PATCH", "/api/me/profile") { r, _ ->
            val u = user(r)
            val name = r.field("name").trim()
            val url = r.field("profileUrl").trim()
            if (name.isEmpty() || name.length > 40) throw invalid("name", "Names are 1 to 40 characters")
            if (r.field("bio").length > 200) throw invalid("bio", "The bio is limited to 200 characters")
            if (url.isNotEmpty() && !url.startsWith("https://") && !url.startsWith("http://")) throw invalid("profileUrl", "Enter a web address")
            u.name = name; u.bio = r.field("bio").trim(); u.profileUrl = url
            JSONObject().put("user", userJson(u))
        }
        on("POST", "/api/me/avatar") { r, _ ->
            val u = user(r)
            val img = r.parts.firstOrNull { it.name == "image" && it.filename != null } ?: throw invalid("image", "Choose an image")
            if (img.type?.startsWith("image/") != true) throw invalid("image", "Only images can be used")
            u.avatar = "/media/avatars/${u.id}-${id()}".also { media[it] = img.type to img.bytes }
            JSONObject().put("user", userJson(u))
        }
        on("DELETE", "/api/me/avatar") { r, _ -> JSONObject().put("user", userJson(user(r).apply { avatar = null })) }

        // plays
        on("GET", "/api/plays") { r, _ ->
            val q = r.query["q"].orEmpty().trim().lowercase()
            val found = plays.filter { p ->
                q.isEmpty() || (listOf("title", "description", "tags").joinToString(" ") { text(p.o, it) } + " " + p.author.name).lowercase().contains(q)
            }
            val category = r.query["category"].orEmpty()
            val shown = found.filter { category.isEmpty() || category == "all" || it.o.optString("categoryKey") == category }
            val sorted = when (r.query["sort"]) {
                "downloads" -> shown.sortedByDescending { it.downloads }
                "hearts" -> shown.sortedByDescending { hearts(it) }
                else -> shown.sortedByDescending { it.o.optString("publishedAt") }
            }
            val limit = (r.query["limit"]?.toIntOrNull() ?: 20).coerceIn(1, 50)
            val offset = (r.query["offset"]?.toIntOrNull() ?: 0).coerceAtLeast(0)
            val page = sorted.drop(offset).take(limit)
            val counts = JSONObject().put("all", found.size)
            found.groupingBy { it.o.optString("categoryKey") }.eachCount().forEach { (k, v) -> counts.put(k, v) }
            JSONObject().put("plays", JSONArray(page.map { playJson(it, viewer(r)) }))
                .put("pagination", JSONObject().put("total", shown.size).put("hasMore", offset + page.size < shown.size))
                .put("categoryCounts", counts)
        }
        on("GET", "/api/plays/recommendations") { r, _ ->
            JSONObject().put("plays", JSONArray(plays.filter { it.o.optBoolean("featured") }.sortedByDescending { hearts(it) }.map { playJson(it, viewer(r)) }))
        }
        on("GET", "/api/plays/{}") { r, (slug) -> JSONObject().put("play", playJson(play(slug), viewer(r))) }
        on("GET", "/api/download/{}/{}") { _, (kind, slug) ->
            val p = play(kind, slug)
            p.downloads++
            Resp(200, p.firmware, "application/octet-stream")
        }
        on("POST", "/api/engagement/{}/{}/view") { _, (kind, slug) -> JSONObject().put("views", ++play(kind, slug).views) }
        for (method in listOf("PUT", "DELETE")) {
            on(method, "/api/engagement/{}/{}/heart") { r, (kind, slug) ->
                val u = user(r)
                val p = play(kind, slug)
                if (method == "PUT") hearted.of(u.id).add(p.id) else hearted.of(u.id).remove(p.id)
                JSONObject().put("liked", method == "PUT").put("hearts", hearts(p))
            }
            on(method, "/api/me/follows/play/{}") { r, (id) ->
                val p = playById(id)
                if (method == "PUT") saved.of(user(r).id).add(p.id) else saved.of(user(r).id).remove(p.id)
                JSONObject().put("saved", method == "PUT")
            }
            on(method, "/api/me/follows/creator/{}") { r, (id) ->
                val u = user(r)
                val creator = id.toLongOrNull()?.let(users::get) ?: throw Fail(404, "Creator not found")
                if (creator == u) throw Fail(400, "You can't follow yourself")
                if (method == "DELETE") following.of(u.id).remove(creator.id)
                else if (following.of(u.id).add(creator.id)) notify(creator.id, "follow", t("新粉丝", "New follower"), "${u.name} follows you.", null)
                JSONObject().put("saved", method == "PUT")
            }
        }
        on("GET", "/api/me/follows/play/{}") { r, (id) -> JSONObject().put("saved", playById(id).id in saved.of(user(r).id)) }
        on("GET", "/api/me/follows/creator/{}") { r, (id) -> JSONObject().put("saved", id.toLongOrNull() in following.of(user(r).id)) }

        // comments
        on("GET", "/api/plays/{}/comments") { r, (slug) ->
            val p = play(slug)
            val all = comments.filter { it.slug == p.slug }
            val rated = all.mapNotNull { it.rating }
            JSONObject().put("comments", JSONArray(all.filter { it.parentId == null }.reversed().map { commentJson(it, viewer(r)) }))
                .put("summary", JSONObject().put("total", all.size).put("ratingCount", rated.size)
                    .put("averageRating", if (rated.isEmpty()) JSONObject.NULL else rated.average()))
        }
        on("POST", "/api/plays/{}/comments") { r, (slug) ->
            val u = user(r)
            val p = play(slug)
            val body = r.field("body").trim()
            val images = r.parts.filter { it.name == "images" && it.filename != null }
            if (body.isEmpty()) throw invalid("body", "Write something first")
            if (body.length > 800) throw invalid("body", "Comments are limited to 800 characters")
            if (images.size > 5) throw invalid("images", "Attach up to 5 images")
            if (images.any { it.type?.startsWith("image/") != true }) throw invalid("images", "Only images can be attached")
            val parent = r.field("parentCommentId").takeIf { it.isNotEmpty() }?.let { comment(p.slug, it) }
            val rating = r.field("rating").toIntOrNull()
            val review = r.field("kind") == "review"
            if (review && rating !in 1..5) throw invalid("rating", "Rate from 1 to 5 stars")
            val id = id()
            val c = Comment(id, p.slug, u.id, body, rating.takeIf { parent == null }, parent?.let { it.parentId ?: it.id }, now(),
                images.mapIndexed { i, img -> img.filename!! to "/media/comments/$id-$i".also { media[it] = img.type!! to img.bytes } })
            comments += c
            val to = parent?.userId ?: p.author.id
            if (to != u.id) notify(to, if (parent != null) "reply" else "comment",
                if (parent != null) t("新回复", "New reply") else t("新评论", "New comment"), "${u.name}: ${body.take(80)}", p.slug)
            if (review) points(u, t("发表评价", "Review posted"), 5)
            JSONObject().put("comment", commentJson(c, u))
        }
        for (method in listOf("PUT", "DELETE")) on(method, "/api/plays/{}/comments/{}/like") { r, (slug, id) ->
            val u = user(r)
            val c = comment(play(slug).slug, id)
            if (method == "DELETE") c.likes.remove(u.id)
            else if (c.likes.add(u.id) && c.userId != u.id) notify(c.userId, "like", t("评论获赞", "Your comment was liked"), "${u.name}: ${c.body.take(80)}", c.slug)
            JSONObject().put("liked", method == "PUT").put("likes", c.likes.size)
        }
        on("DELETE", "/api/plays/{}/comments/{}") { r, (slug, id) ->
            val u = user(r)
            val p = play(slug)
            val c = comment(p.slug, id)
            if (c.userId != u.id && p.author != u) throw Fail(403, "You can't delete this comment")
            comments.removeAll { it == c || it.parentId == c.id }
            JSONObject()
        }

        // notifications
        on("GET", "/api/me/notifications") { r, _ ->
            val u = user(r)
            val mine = notices.filter { it.userId == u.id }
            val before = r.query["before_id"]?.toLongOrNull() ?: Long.MAX_VALUE
            val status = r.query["status"] ?: "all"
            val match = mine.filter { it.id < before && (status == "all" || (status == "unread") == (it.readAt == null)) }.sortedByDescending { it.id }
            val limit = (r.query["limit"]?.toIntOrNull() ?: 30).coerceIn(1, 100)
            JSONObject().put("notifications", JSONArray(match.take(limit).map {
                JSONObject().put("id", it.id).put("title", it.title).put("body", it.body).put("kind", it.kind)
                    .put("readAt", it.readAt ?: JSONObject.NULL).put("createdAt", it.createdAt).put("slug", it.slug ?: JSONObject.NULL)
            })).put("unreadCount", mine.count { it.readAt == null }).put("hasMore", match.size > limit)
        }
        on("PATCH", "/api/me/notifications/read-all") { r, _ ->
            val u = user(r)
            notices.filter { it.userId == u.id && it.readAt == null }.forEach { it.readAt = now() }
            JSONObject().put("unreadCount", 0)
        }
        on("PATCH", "/api/me/notifications/{}/read") { r, (id) ->
            val u = user(r)
            val n = notices.firstOrNull { it.userId == u.id && it.id.toString() == id } ?: throw Fail(404, "Notification not found")
            if (n.readAt == null) n.readAt = now()
            JSONObject().put("readAt", n.readAt)
        }

        // my lists
        on("GET", "/api/me/follows") { r, _ ->
            if (r.query["kind"] != "play") throw invalid("kind", "Unknown kind")
            page(r, saved.of(user(r).id).reversed().map { id -> playJson(plays.first { it.id == id }, viewer(r)).put("available", true) })
        }
        on("GET", "/api/me/likes") { r, _ ->
            page(r, hearted.of(user(r).id).reversed().map { id -> playJson(plays.first { it.id == id }, viewer(r)).put("available", true) })
        }
        on("POST", "/api/me/install-history/{}") { r, (id) ->
            val u = user(r)
            val p = playById(id)
            installs += Install(u.id, p.id, r.json.optLong("revisionId"), r.json.optString("firmwareSha256"), now())
            JSONObject().put("installedAt", installs.last().at)
        }
        on("GET", "/api/me/install-history") { r, _ ->
            val u = user(r)
            val latest = installs.filter { it.userId == u.id }.reversed().distinctBy { it.playId }
            page(r, latest.map { i ->
                val p = plays.first { it.id == i.playId }
                playJson(p, u).put("available", true).put("hasUpdate", i.revisionId < p.o.optLong("revisionId")).put("installedAt", i.at)
            })
        }
        on("GET", "/api/me/submissions") { r, _ ->
            val u = user(r)
            JSONObject().put("submissions", JSONArray(
                plays.filter { it.author == u }.map { JSONObject().put("title", it.o.get("title")).put("slug", it.slug).put("status", "published") } +
                    submissions.filter { it.optLong("authorId") == u.id }))
        }
        on("GET", "/api/me/points/ledger") { r, _ ->
            val u = user(r)
            JSONObject().put("items", JSONArray(ledger.filter { it.userId == u.id }.reversed().map {
                JSONObject().put("title", it.title).put("amount", it.amount).put("createdAt", it.createdAt)
            }))
        }

        // media and legal pages
        on("GET", "/media/.+") { r, _ -> media[r.path]?.let { (type, bytes) -> Resp(200, bytes, type) } ?: throw Fail(404, "Not found") }
        for ((doc, title) in listOf("terms" to "Terms of Service", "privacy" to "Privacy Policy")) on("GET", "/legal/$doc") { _, _ ->
            Resp(200, ("<!doctype html><meta charset=utf-8><title>$title</title><h1>$title</h1>" +
                "<p>This page stands in for the service's $title.</p>").toByteArray(), "text/html; charset=utf-8")
        }
    }

    companion object {
        const val COOKIE = "passport_session"
    }
}
