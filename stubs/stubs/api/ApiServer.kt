package stubs.api

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Stand-in for the app's HTTP API (not the real service), on 127.0.0.1. It answers the /v2/...
 * calls of the app's Retrofit interfaces from what ApiStore holds: the envelope
 * {"code","msg","data"} for calls marked ResponseData, {"code","msg","list","curPage","totalPage",
 * "totalCount"} for the paged ones. Every call but the public ones and the login needs the
 * "Access-Token" header; an unknown or expired token answers code 10004.
 *
 * Start: `val url = ApiServer().start()` then System.setProperty("hero.api.url", url).
 */
class ApiServer(val store: ApiStore = ApiStore()) {

    private class Call(val exchange: HttpExchange, val query: Map<String, String>, val body: Any?) {
        fun q(name: String) = query[name]
        fun need(name: String) = query[name] ?: throw ApiStore.ApiError(1, "$name missing")
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

        @Suppress("UNCHECKED_CAST")
        fun field(name: String): Any? = (body as? Map<String, Any?>)?.get(name)
        fun str(name: String) = field(name)?.let { if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString() }
        val page get() = q("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageSize get() = q("pageSize")?.toIntOrNull()?.coerceIn(1, 100) ?: 20
    }

    /** A paged answer: the page of [all] that the call asks for. */
    private class Paged(val all: List<Any?>)

    private val moshi = Moshi.Builder().build()
    private val json = moshi.adapter<Any>(Any::class.java).serializeNulls()
    private val routes = mutableMapOf<String, (Call) -> Any?>()
    /** Told of each group /v2/im/createGroup makes (owner's chat id, group id, type), as the app's server tells the IM server. */
    var groupCreated: ((String, String, String) -> Unit)? = null
    /** The store apps the /v2/store/... calls answer from. */
    val shelf = StoreShelf()
    private val updateRequests = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()
    /** Each app's download requests: the askers' user ids in the order they asked. */
    /** The reasons a report can give, and the reports sent. */
    val reportReasons = listOf("Malware", "Pornographic or violent", "Copyright infringement", "Fraud", "Other")
    val reports = java.util.concurrent.CopyOnWriteArrayList<Map<String, Any?>>()
    val downRequests = java.util.concurrent.ConcurrentHashMap<String, java.util.concurrent.CopyOnWriteArrayList<String>>()
    private val open = setOf("/v2/user/auth", "/public/notice", "/v2/public/lastVersion", "/v2/public/contentType",
        "/v2/public/apiErrorReceive", "/v2/public/boot", "/v2/public/awsUploadSetting")
    private var server: HttpServer? = null
    /** Managing users: each user's bans (what -> duration choice), the ban list, SSR managers, each group's managers. */
    val bans = java.util.concurrent.ConcurrentHashMap<String, MutableMap<String, Int>>()
    val banList: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    val ssrManagers: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    val groupManagers = java.util.concurrent.ConcurrentHashMap<String, MutableSet<String>>()
    /** Managers' deletions of a user's posts: the user and the post types as sent (comma-separated codes). */
    val postDeletions = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

    private fun user(c: Call) = store.userOf(c.header("Access-Token"))

    init {
        store.otherApp = ::shelfApp
        // ---- public
        routes["GET /v2/public/lastVersion"] = { c ->
            val v = store.latestVersion
            val code = c.need("version_code").toInt()
            v + ("has_update" to ((v["version_code"] as Int) > code))
        }
        routes["GET /public/notice"] = { store.notice }
        routes["POST /v2/public/contentType"] = { c ->
            val url = c.str("url") ?: throw ApiStore.ApiError(1, "url missing")
            val appId = Regex("/app/(\\w+)").find(url)?.groupValues?.get(1)
            when {
                appId != null && store.apps.containsKey(appId) ->
                    mapOf("type" to 2, "app_id" to appId, "app_type" to store.apps.getValue(appId).type)
                url.startsWith("hero://") -> mapOf("type" to 3, "deep_link" to url)
                else -> mapOf("type" to 1, "url" to url)
            }
        }
        routes["POST /v2/public/apiErrorReceive"] = { c ->
            (c.body as? List<*>)?.filterIsInstance<Map<*, *>>()?.let { store.errorReports += it }; null
        }
        routes["GET /v2/public/awsUploadSetting"] = { c ->
            mapOf("endpoint" to "http://${c.exchange.localAddress.hostString}:${c.exchange.localAddress.port}/upload/")
        }
        // ---- login and users
        routes["POST /v2/user/auth"] = { c ->
            val h = listOf("devicenum", "newdevicenum", "devicetype", "phoneos", "sdkint", "playarm", "nonce", "timestamp")
                .map { c.header(it) ?: "" }
            val expected = store.sign(h[0], h[1], h[2], h[3], h[4], h[5], h[6], h[7])
            if (!expected.equals(c.header("signature"), ignoreCase = true)) throw ApiStore.ApiError(10001, "bad signature")
            val (token, u) = store.login(h[0], h[3])
            c.header("inviteuid")?.takeIf { u.inviter == null && it != u.id && store.users.containsKey(it) }?.let { u.inviter = it }
            mapOf("token" to token, "user_info" to userJson(u, u))
        }
        routes["GET /v2/user/permission"] = { c ->
            val me = user(c)
            listOf("post", "comment", "reply", "send_message", "upload_app", "upload_image", "upload_video",
                "change_avatar", "change_nickname", "change_background", "change_signature", "create_collection",
                "create_topic", "report", "share").associate { "can_$it" to true } +
                listOf("reset", "ban_chat", "ban_posts", "ban_download", "ban_upload", "delete_posts", "set_ssr_manager").associate { "can_$it" to (me.level > 0) }
        }
        // The upload limit of a place (type 1: a post): 9 images and 1 video a post, and uploads while the user wrote under 20 posts in the last day.
        routes["GET /v2/user/uploadLimit"] = { c ->
            val me = user(c)
            val dayAgo = System.currentTimeMillis() / 1000 - 86_400
            val today = store.posts.values.count { it.uid == me.id && it.createdAt > dayAgo }
            mapOf("can_upload" to (c.need("type") == "1" && today < 20), "count_limit" to 9, "upload_count_limit" to 1)
        }
        routes["GET /v2/user/info"] = { c ->
            val me = user(c)
            userJson(store.users[c.need("uid")] ?: throw ApiStore.ApiError(1, "no such user"), me)
        }
        routes["POST /v2/user/update"] = { c ->
            val me = user(c)
            c.str("username")?.let { if (it.isBlank()) throw ApiStore.ApiError(1, "nick empty"); me.nick = it }
            c.str("desc")?.let { me.desc = it }
            c.str("avatar")?.let { me.avatar = it }
            c.str("show_my_play_time")?.let { me.showPlay = it.toInt() }
            null
        }
        routes["POST /v2/user/follow"] = { c -> store.follow(user(c), c.need("to_uid"), c.need("status") == "1"); null }
        routes["GET /v2/user/followPageList"] = { c ->
            val me = user(c)
            Paged(store.users[c.need("uid")]?.following.orEmpty().sorted().mapNotNull { store.users[it] }.map { simpleUser(it, me) })
        }
        // the new users a user brought in: those whose login named them as inviter, newest first
        routes["GET /v2/user/newUserPageList"] = { c ->
            val me = user(c); Paged(store.users.values.filter { it.inviter == c.need("uid") }.sortedByDescending { it.id.toLong() }
                .map { simpleUser(it, me) + ("created_at" to it.createdAt) })
        }
        routes["GET /v2/user/fansPageList"] = { c -> val me = user(c); Paged(store.fans(c.need("uid")).map { simpleUser(it, me) }) }
        // people: finding users by a part of their nick or their whole id
        routes["GET /v2/user/searchPageList"] = { c ->
            val me = user(c); val words = c.q("keyword").orEmpty()
            Paged(store.users.values.filter { words.isNotEmpty() && (it.nick.contains(words, true) || it.id == words) }.sortedBy { it.id }
                .map { simpleUser(it, me) + mapOf("admin_level" to it.level, "is_fans" to (me.id in it.following)) })
        }
        // ---- apps
        // ---- the store's shelf (StoreShelf): lists of one area, one page a call
        routes["GET /v2/store/recommend"] = { c ->
            val area = c.need("area")
            page(c, shelf.recommend(area).map { (cat, apps) ->
                mapOf("category_id" to "$area:$cat", "title" to cat, "list" to apps.take(10).map(::shelfJson))
            })
        }
        routes["GET /v2/store/categoryGames"] = { c -> page(c, shelf.category(c.need("category_id")).map(::shelfJson)) }
        routes["GET /v2/store/rank"] = { c -> page(c, shelf.rank(c.need("area"), c.need("key")).map(::shelfJson)) }
        routes["GET /v2/store/subscribeRank"] = { c ->
            val me = user(c)
            page(c, shelf.reserveRank(c.need("area")).map { shelfJson(it) + ("is_subscribe" to (me.id in it.reservedBy)) })
        }
        routes["GET /v2/store/search"] = { c -> page(c, shelf.search(c.need("area"), c.q("key_word") ?: "").map(::shelfJson)) }
        routes["GET /v2/game/detail"] = { c ->
            val me = user(c)
            val e = shelf.entries[c.need("id")]
            // a shelf app (one to reserve) is known by its name and version only
            val liked = shelfApps[c.need("id")]?.likes.orEmpty()
            if (e != null) shelfJson(e) + mapOf("pkg_name" to "", "version_code" to 0, "size" to 0, "desc" to "", "type" to 0,
                "like_count" to liked.size, "created_at" to 0, "is_like" to (me.id in liked), "post_count" to 0) +
                (if (e.released) emptyMap() else mapOf("is_subscribe" to (me.id in e.reservedBy))) else {
            val app = store.apps[c.need("id")] ?: throw ApiStore.ApiError(1, "app not found")
            // a package with patches uploaded has a third site of type 2: its patch list
            val sites = if (patches.any { it["pkg_name"] == app.pkgName }) listOf(mapOf("name" to "Patches", "icon" to "", "type" to 2)) else emptyList()
            appJson(app) + mapOf("is_like" to (me.id in app.likes), "post_count" to store.posts.values.count { it.gameId == app.id },
                "third_site_list" to sites) }
        }
        routes["POST /v2/game/like"] = { c ->
            val me = user(c)
            val app = appOf(c)
            if (c.need("status") == "1") app.likes += me.id else app.likes -= me.id; null
        }
        // Reserving is for the shelf's apps not yet released: toggles the viewer's reservation.
        routes["POST /v2/game/subscribe"] = { c ->
            val me = user(c)
            val e = shelf.entries[c.need("id")] ?: throw ApiStore.ApiError(1, "app not found")
            if (!e.reservedBy.remove(me.id)) e.reservedBy += me.id
            me.id in e.reservedBy
        }
        // An update request is kept once per viewer and app: true when this one is new.
        routes["POST /v2/game/requestUpdate"] = { c ->
            val me = user(c)
            val id = c.need("id")
            if (store.apps[id] == null && shelf.entries[id] == null) throw ApiStore.ApiError(1, "app not found")
            updateRequests.add("$id:${me.id}")
        }
        // ---- app download: an app downloads directly (type 1) once its package file is stored
        // (files["apk/<pkg>-<version code>.apk"]), else it can be asked for (type 2): a request keeps the
        // asker's place in that app's queue. downInfo lists the package file and counts the download. For an app
        // whose download counts, both tell the user's downloads left and what sharing earns; downInfo spends one.
        routes["GET /v2/game/downType"] = { c -> downJson(c, false) }
        routes["GET /v2/game/downInfo"] = { c -> downJson(c, true) }
        routes["POST /v2/game/requestDownload"] = { c ->
            val me = user(c)
            val queue = downRequests.getOrPut(appOf(c).id) { java.util.concurrent.CopyOnWriteArrayList() }
            queue.addIfAbsent(me.id); queue.indexOf(me.id) + 1
        }
        routes["POST /v2/game/versionError"] = { c -> store.errorReports += c.query; null }
        // ---- share links: a short link of an app (type 1) or post (type 2) that exists
        routes["GET /v2/public/getShortUrl"] = { c ->
            val id = c.need("id")
            val type = c.need("type")
            if (!(type == "1" && (store.apps.containsKey(id) || shelf.entries.containsKey(id)) || type == "2" && store.posts.containsKey(id))) throw ApiStore.ApiError(1, "nothing to share")
            "http://${c.exchange.localAddress.hostString}:${c.exchange.localAddress.port}/s/$type/$id"
        }
        // ---- reports: the reasons to choose from; a report names an app (1), post (2), user (3) or album (4) that exists
        routes["GET /v2/public/tipOffReasons"] = { reportReasons }
        routes["POST /v2/user/tipOff"] = { c ->
            val me = user(c)
            val id = c.str("id") ?: throw ApiStore.ApiError(1, "id missing")
            val known = when (c.str("type")) {
                "1" -> store.apps.containsKey(id) || shelf.entries.containsKey(id); "2" -> store.posts.containsKey(id)
                "3" -> store.users.containsKey(id); "4" -> store.albums.containsKey(id); else -> false
            }
            if (!known) throw ApiStore.ApiError(1, "nothing to report")
            val reasons = (c.field("reasons") as? List<*>).orEmpty()
            if (reasons.isEmpty() || !reportReasons.containsAll(reasons)) throw ApiStore.ApiError(1, "bad reasons")
            reports += mapOf("uid" to me.id, "type" to c.str("type"), "id" to id, "reasons" to reasons, "content" to c.str("content")); null
        }
        // ---- home tabs: index and square lists (the store's are the shelf's, above)
        routes["GET /v2/public/boot"] = { mapOf("app_count" to store.apps.size, "server_time" to System.currentTimeMillis() / 1000) }
        // The recommend list: apps by likes, less those the client names as already shown (ids).
        routes["POST /v2/game/getRecommendV1"] = { c ->
            user(c)
            val shown = c.str("ids").orEmpty().split(",").toSet()
            store.apps.values.filter { it.id !in shown }.sortedByDescending { it.likes.size }
                .take(c.str("page_size")?.toIntOrNull() ?: 20).map(::appJson)
        }
        // What the user saw (type 1) or opened (type 2) of the recommend list.
        routes["GET /v2/recommend/report"] = { c -> store.recommendReports += user(c).id to "${c.need("type")}:${c.need("game_id")}"; null }
        // ---- the index's app lists: newest first; the rank list of games (type 0) or apps, in the
        // order `type` asks (IndexRankSort.value: 3 likes, 4 and 6-8 newest, else downloads), with
        // `filter` {"tag": [..]} keeping the apps that have one of those tags
        routes["GET /v2/game/newPageList"] = { c ->
            user(c); page(c, store.apps.values.sortedByDescending { it.id.toLong() }.map(::listJson))
        }
        routes["GET /v2/game/rankPageList"] = { c ->
            user(c)
            val type = if (c.need("is_game").toBoolean()) 0 else 1
            val tags = org.json.JSONObject(c.q("filter") ?: "{}").optJSONArray("tag")?.let { a -> List(a.length()) { a.getString(it) } }.orEmpty()
            val order: Comparator<ApiStore.App> = when (c.need("type").toInt()) {
                3 -> compareByDescending { it.likes.size }
                4, 6, 7, 8 -> compareByDescending { it.id.toLong() }
                else -> compareByDescending { it.downloads }
            }
            page(c, store.apps.values.filter { it.type == type && (tags.isEmpty() || it.tags.any(tags::contains)) }
                .sortedWith(order.thenBy { it.id.toLong() }).map(::listJson))
        }
        // ---- search: apps whose name holds the keyword (any case), official ones or users' uploads
        // (is_official; both when absent), by downloads (order play_count) or newest (created_at)
        routes["GET /v2/game/search"] = { c ->
            user(c)
            val words = c.need("keyword").trim()
            val official = c.q("is_official")?.toBoolean()
            val order: Comparator<ApiStore.App> =
                if (c.q("order") == "created_at") compareByDescending { it.id.toLong() } else compareByDescending { it.downloads }
            page(c, store.apps.values.filter { words.isNotEmpty() && it.name.contains(words, ignoreCase = true) && (official == null || it.official == official) }
                .sortedWith(order.thenBy { it.id.toLong() })
                .map { mapOf("id" to it.id, "name" to it.name, "icon" to it.icon, "developer" to "", "area" to it.area, "play_count" to it.downloads) })
        }
        routes["GET /v2/game/filterInfo"] = { c ->
            user(c)
            fun groups(type: Int) = listOf(mapOf("isMultiple" to true, "key" to "tag", "title" to "Tags",
                "list" to store.apps.values.filter { it.type == type }.flatMap { it.tags }.distinct().sorted().map { mapOf("key" to it, "value" to it) }))
            mapOf("gameFilter" to groups(0), "appFilter" to groups(1))
        }
        routes["GET /v2/tag/topList"] = { c ->
            user(c)
            val limit = c.q("limit")?.toIntOrNull() ?: 10
            store.posts.values.flatMap { it.tags }.groupingBy { it }.eachCount().entries
                .sortedByDescending { it.value }.take(limit).map { mapOf("id" to it.key, "name" to it.key, "count" to it.value) }
        }
        routes["GET /v2/collection/creamCollectPageList"] = { c ->
            user(c); Paged(store.albums.values.sortedByDescending { it.appIds.size }.map(::albumJson))
        }
        // Square classes are the app types: 0 and 1.
        routes["GET /v2/square/getSquareClassify"] = { c -> user(c); listOf(mapOf("classify" to 0, "name" to "Games"), mapOf("classify" to 1, "name" to "Tools")) }
        routes["GET /v2/square/noticeList"] = { c -> user(c); listOfNotNull(store.notice) }
        routes["GET /v2/square/pageList"] = { c ->
            val me = user(c)
            val key = c.q("key").orEmpty()
            val tag = c.q("tag").orEmpty()
            Paged(store.posts.values.filter { (key.isEmpty() || key in it.title || key in it.content) && (tag.isEmpty() || tag in it.tags) }
                .sortedByDescending { it.id.toLong() }
                .map { p -> mapOf("type" to 1, "square_id" to p.id, "post" to postJson(p, me), "game" to p.gameId?.let { store.apps[it] }?.let(::appJson)) })
        }
        // The square's recommend list: posts by likes, then newest; key filters title and content.
        routes["GET /v2/square/recommendPageList"] = { c ->
            val me = user(c)
            val key = c.q("key").orEmpty()
            Paged(store.posts.values.filter { key.isEmpty() || key in it.title || key in it.content }
                .sortedWith(compareByDescending<ApiStore.Post> { it.likes.size }.thenByDescending { it.id.toLong() })
                .map { mapOf("type" to 1, "post" to squarePostJson(it, me)) })
        }
        // The follow list: the posts of followed users, newest first; following nobody yet, the
        // other users (type 1) with their latest post, to follow some.
        routes["GET /v2/post/followPageList"] = { c ->
            val me = user(c)
            val key = c.q("key").orEmpty()
            val posts = store.posts.values.filter { key.isEmpty() || key in it.title || key in it.content }
            Paged(if (me.following.isNotEmpty()) posts.filter { it.uid in me.following }.sortedByDescending { it.id.toLong() }
                .map { mapOf("type" to 2, "post" to squarePostJson(it, me)) }
            else store.users.values.filter { it.id != me.id && (key.isEmpty() || key in it.nick) }.sortedBy { it.id.toLong() }.map { u ->
                mapOf("type" to 1, "user" to userJson(u, me), "post" to posts.filter { it.uid == u.id }.maxByOrNull { it.id.toLong() }?.let { squarePostJson(it, me) })
            })
        }
        // A square class's posts: those about an app of that type (0 games, 1 tools).
        routes["GET /v2/post/classifyPageList"] = { c ->
            val me = user(c)
            val type = c.need("classify").toInt()
            val key = c.q("key").orEmpty()
            Paged(store.posts.values.filter { p -> p.gameId?.let { store.apps[it] }?.type == type && (key.isEmpty() || key in p.title || key in p.content) }
                .sortedByDescending { it.id.toLong() }.map { squarePostJson(it, me) })
        }
        // The square's header: the apps that have posts, the most discussed first.
        routes["GET /v2/square/getSquareHeader"] = { c ->
            user(c)
            mapOf("bbs_list" to store.apps.values.map { a -> a to store.posts.values.count { it.gameId == a.id } }.filter { it.second > 0 }
                .sortedByDescending { it.second }.map { (a, _) -> mapOf("id" to a.id, "name" to a.name, "icon" to a.icon) })
        }
        // ---- rank boards: users ordered by what the board counts (type: 3 likes received, 4 days,
        // 1 downloads, 2 invited, 5 yesterday's experience: posts 10, comments 2, albums 5)
        fun board(type: Int, count: (ApiStore.User) -> Long): (Call) -> Any? = { c ->
            user(c)
            store.users.values.map { it to count(it) }.sortedWith(compareByDescending<Pair<ApiStore.User, Long>> { it.second }.thenBy { it.first.id })
                .mapIndexed { i, (u, n) ->
                    mapOf("user" to mapOf("uid" to u.id, "username" to u.nick, "avatar" to u.avatar, "is_guest" to false, "medal" to null),
                        "type" to type, "number" to n, "rank" to i + 1, "score" to n)
                }
        }
        routes["GET /v2/rank/levelRank"] = board(4) { it.level.toLong() }
        routes["GET /v2/rank/postLikeRank"] = board(3) { u -> store.posts.values.filter { it.uid == u.id }.sumOf { it.likes.size }.toLong() }
        routes["GET /v2/rank/adminRank"] = board(4) { it.level.toLong() }
        routes["GET /v2/rank/downloaderRank"] = board(1) { 0L }
        routes["GET /v2/rank/pullNewRank"] = board(2) { 0L }
        routes["GET /v2/rank/lastDayExpRank"] = board(5) { u -> val day = System.currentTimeMillis() / 1000 / 86400 * 86400 - 86400
            (store.posts.values.filter { it.uid == u.id }.map { 10 to it.createdAt } + store.comments.values.filter { it.uid == u.id }.map { 2 to it.createdAt } +
                store.albums.values.filter { it.uid == u.id }.map { 5 to it.createdAt }).filter { it.second in day until day + 86400 }.sumOf { it.first }.toLong() }
        // ---- posts, comments and replies
        routes["POST /v2/post/create"] = { c ->
            @Suppress("UNCHECKED_CAST")
            val tags = (c.field("tags") as? List<Any?>)?.map { it.toString() }
                ?: c.str("tags")?.split(',')?.filter { it.isNotEmpty() }.orEmpty() // the app sends "a,b"
            // images: [{object_key, from, width, height}], each key a file the app stored before
            @Suppress("UNCHECKED_CAST")
            val keys = (c.field("images") as? List<Map<String, Any?>>).orEmpty().map { it["object_key"].toString() }
            // videos: [{cover: {object_key, ...}, video: {object_key, from}}], each file stored before; their urls kept in `postVideos`
            @Suppress("UNCHECKED_CAST")
            val videoKeys = (c.field("videos") as? List<Map<String, Map<String, Any?>>>).orEmpty().map { it.getValue("video")["object_key"].toString() to it.getValue("cover")["object_key"].toString() }
            if (videoKeys.any { (v, cover) -> !store.files.containsKey("${ApiStore.BUCKET}/$v") || !store.files.containsKey("${ApiStore.BUCKET}/$cover") }) throw ApiStore.ApiError(1, "video not uploaded")
            val base = "http://${c.exchange.localAddress.hostString}:${c.exchange.localAddress.port}"
            val p = store.createPost(user(c), c.str("game_id"), c.str("title") ?: "", c.str("content") ?: "", tags, keys, base)
            if (videoKeys.isNotEmpty()) postVideos[p.id] = videoKeys.map { "$base/upload/${ApiStore.BUCKET}/${it.first}" }
            mapOf("id" to p.id, "uid" to p.uid)
        }
        // a post linked to a chat group: made as /v2/post/create makes it, kept under the group's id (`groupPosts`); answered with its id
        routes["POST /v2/post/createImGroupPost"] = { c ->
            val id = (routes.getValue("POST /v2/post/create")(c) as Map<*, *>)["id"].toString()
            groupPosts.getOrPut(c.str("im_group_id") ?: throw ApiStore.ApiError(1, "im_group_id missing")) { java.util.concurrent.CopyOnWriteArrayList() } += id
            id
        }
        routes["GET /v2/post/detail"] = { c -> val me = user(c); postJson(store.post(c.need("id")), me) }
        // The detail page's form (PostsApi.getPostDetail): header, reply bar, the viewer's rights and the body.
        routes["GET /v3/post/detail"] = { c -> val me = user(c); postDetailJson(store.post(c.need("id")), me) }
        // its author's more menu: deleting the post (with its replies), hiding it or showing it again (`hiddenPosts`), editing its text, topics, app and pictures
        routes["DELETE /v2/post/delete"] = { c -> val p = ownPost(c, c.need("id")); store.posts.remove(p.id); store.comments.values.removeIf { it.postId == p.id }; null }
        routes["GET /v2/post/hidden"] = { c -> val p = ownPost(c, c.need("post_id")); if (c.need("hidden") == "1") hiddenPosts += p.id else hiddenPosts -= p.id; null }
        routes["POST /v2/post/edit"] = { c ->
            val p = ownPost(c, c.str("id") ?: throw ApiStore.ApiError(1, "id missing"))
            val base = "http://${c.exchange.localAddress.hostString}:${c.exchange.localAddress.port}"
            @Suppress("UNCHECKED_CAST")
            val images = (c.field("images") as? List<Map<String, Any?>>).orEmpty().map { it["object_key"].toString() }
                .map { if (it.startsWith("http")) it else "$base/upload/${ApiStore.BUCKET}/$it" }
            store.posts[p.id] = p.copy(content = c.str("content") ?: p.content, gameId = c.str("game_id")?.ifEmpty { null },
                tags = c.str("tags")?.split(',')?.filter { it.isNotEmpty() } ?: p.tags, images = images)
            null
        }
        routes["POST /v2/post/like"] = { c ->
            val me = user(c); val p = store.post(c.need("id"))
            if (c.need("is_del") == "1") p.likes -= me.id else p.likes += me.id; null
        }
        routes["GET /v2/comment/commentPageList"] = { c ->
            val me = user(c)
            val list = store.topComments(c.need("post_id"))
            Paged((if (c.q("sort") == "new") list.reversed() else list).map { commentJson(it, me) })
        }
        routes["POST /v2/comment/commitComment"] = { c ->
            val me = user(c)
            @Suppress("UNCHECKED_CAST") val keys = (c.field("images") as? List<Map<String, Any?>>).orEmpty().map { it["object_key"].toString() }
            commentJson(store.comment(me, c.str("post_id") ?: "", c.str("content") ?: "", c.str("game_id"), keys,
                "http://${c.exchange.localAddress.hostString}:${c.exchange.localAddress.port}"), me)
        }
        routes["POST /v2/comment/commitReply"] = { c ->
            val me = user(c)
            commentJson(store.reply(me, c.str("comment_id") ?: "", c.str("to_uid"), c.str("content") ?: ""), me)
        }
        routes["GET /v2/comment/replyPageList"] = { c ->
            val me = user(c); Paged(store.replies(c.need("comment_id")).map { commentJson(it, me) })
        }
        routes["POST /v2/post/topping"] = { c ->
            store.pin(user(c), c.str("id") ?: "", c.str("sort")?.toInt() ?: 1, c.str("type")?.toInt() ?: 1, c.str("target_id")); null
        }
        routes["POST /v2/comment/topping"] = routes.getValue("POST /v2/post/topping")
        routes["DELETE /v2/comment/delete"] = { c -> store.deleteComment(user(c), c.need("id")); null }
        // ---- albums
        // game_list: listed apps by game_id, local ones by pkg_name; answers the local packages
        routes["POST /v2/collection/create"] = { c ->
            @Suppress("UNCHECKED_CAST")
            val apps = (c.field("game_list") as? List<Map<String, Any?>>).orEmpty()
            store.createAlbum(user(c), c.str("title") ?: "", c.str("desc") ?: "", apps.mapNotNull { it["game_id"]?.toString() })
            apps.filter { it["game_id"] == null }.map { it["pkg_name"].toString() }
        }
        // an edit: the owner's album takes the new title, text and apps; answers the local packages as create does
        routes["POST /v2/collection/update"] = { c ->
            @Suppress("UNCHECKED_CAST")
            val apps = (c.field("game_list") as? List<Map<String, Any?>>).orEmpty()
            store.updateAlbum(user(c), c.str("id") ?: "", c.str("title") ?: "", c.str("desc") ?: "", apps.mapNotNull { it["game_id"]?.toString() })
            apps.filter { it["game_id"] == null }.map { it["pkg_name"].toString() }
        }
        routes["GET /v2/collection/collectionInfo"] = { c -> user(c); albumJson(store.album(c.need("id"))) }
        routes["POST /v2/collection/commitPost"] = { c ->
            val collectId = c.str("collect_id")
            if (collectId == null) { store.addToAlbum(user(c), c.str("id") ?: "", c.str("game_id") ?: ""); null }
            else {
                // a post in the album's list (ReqCreateAlbumPostsParam): images [{object_key, from, width, height}]
                @Suppress("UNCHECKED_CAST")
                val keys = (c.field("images") as? List<Map<String, Any?>>).orEmpty().map { it["object_key"].toString() }
                // the album's list shows each post by its first picture: one without is refused
                if (keys.isEmpty()) throw ApiStore.ApiError(1, "no picture")
                val me = user(c); albumPostJson(store.albumPost(me, collectId, c.str("content") ?: "", keys), me)
            }
        }
        routes["GET /v2/collection/collectPostPageList"] = { c ->
            val me = user(c); store.album(c.need("id")); Paged(store.albumPosts(c.need("id")).map { albumPostJson(it, me) })
        }
        routes["GET /v2/collection/gamePageList"] = { c ->
            user(c); Paged(store.album(c.need("id")).appIds.mapNotNull { store.app(it) }.filter { c.q("keyword").orEmpty() in it.name }.map(::appJson))
        }
        routes["GET /v2/collection/userCollection"] = { c ->
            user(c); store.albums.values.filter { it.uid == c.need("uid") && !it.hidden }.sortedBy { it.id }.map(::albumJson)
        }
        // ---- uploads: a session token for the storage, files PUT to /upload/<bucket>/<key>, and
        // the apk record that points at a stored file
        routes["GET /v2/public/awsToken"] = { c ->
            mapOf("session_token" to store.uploadToken(user(c)), "access_key_id" to "local", "aws_secret_key" to "local",
                "bucket_name" to ApiStore.BUCKET, "region" to "local", "expiration" to 3600)
        }
        routes["POST /v2/user/apkRecord"] = { c ->
            recordJson(store.recordApk(user(c), c.str("md5") ?: "", c.str("name") ?: "", c.str("url") ?: ""))
        }
        routes["POST /v2/user/apkList"] = { c ->
            val me = user(c)
            (c.body as? List<*>).orEmpty().map { md5 -> store.apkRecords[md5.toString().lowercase()]?.takeIf { it.uid == me.id }?.let(::recordJson) }
        }
        // ---- groups: a group's clean setting (type 1 = clean now, 0 = save the period of days)
        routes["GET /v2/im/setClearConfig"] = { c ->
            user(c); store.groupClean[c.need("group_chat_id")] = c.need("type").toInt() to c.need("day_num").toInt(); null
        }
        // a group's auto-join level (-1 none, 0 everyone, else the user level needed)
        routes["GET /v2/im/updateAutoJoin"] = { c ->
            user(c); store.groupAutoJoin[c.need("group_chat_id")] = c.need("auto_join_level").toInt(); null
        }
        // join requests: a user applies, the group's owner lists them (type 1 waiting, 2 answered)
        // and answers them (state 1 approve, 2 reject)
        routes["GET /v2/im/applyGroup"] = { c -> store.applyToGroup(user(c), c.need("group_chat_id")); null }
        routes["GET /v2/im/getApplyList"] = { c ->
            user(c).let { me -> page(c, store.applies(me, c.need("type").toInt()).map { a ->
                val u = store.users.getValue(a.uid)
                mapOf("id" to a.id, "applicant" to mapOf("id" to u.id, "nick" to u.nick, "avatarUrl" to u.avatar),
                    "msg" to a.msg, "created_time" to a.createdAt, "status" to a.status)
            }) }
        }
        routes["GET /v2/im/auditApply"] = { c -> store.audit(user(c), c.need("id"), c.need("state").toInt()); null }
        // creating a group: the rule shown first, then a group of the chosen type (1 public, 0 private)
        routes["GET /v2/im/getCreateGroupRule"] = { c -> user(c); mapOf("title" to "open to everyone", "text" to "by invitation") }
        routes["POST /v2/im/createGroup"] = { c ->
            val id = store.createGroup(user(c), c.str("type")?.toInt() ?: throw ApiStore.ApiError(1, "type missing"))
            groupCreated?.invoke(user(c).id, id, store.groupType.getValue(id).toString())
            mapOf("group_chat_id" to id, "group_type" to store.groupType.getValue(id).toString())
        }
        // ---- sharing and uploading an app (ApkApi): by id, by package (listed on first share), and
        // the upload of its stored files, which lists the app with that version (type 1 game, 2 app)
        routes["POST /v2/game/shareById"] = { c ->
            user(c); mapOf("apk_id" to (store.apps[c.str("id")]?.id ?: throw ApiStore.ApiError(1, "app not found")))
        }
        routes["POST /v2/game/shareByPkg"] = { c ->
            user(c)
            val pkg = c.str("pkg_name") ?: throw ApiStore.ApiError(1, "pkg_name missing")
            val app = store.apps.values.firstOrNull { it.pkgName == pkg } ?: store.addApp(c.str("name") ?: pkg, pkg, "", 1)
            mapOf("apk_id" to app.id)
        }
        routes["POST /v2/game/uploadApk"] = { c ->
            val me = user(c)
            @Suppress("UNCHECKED_CAST")
            val files = (c.field("files") as? List<Map<String, Any?>>).orEmpty().map { f ->
                "${f["host"]}/${f["path"]}".substringAfter("/upload/") to f["md5"].toString()
            }
            val app = store.uploadApp(c.str("pkg_name") ?: "", c.str("name") ?: "", c.str("version_name") ?: "",
                c.str("version_code")?.toInt() ?: 0, if (c.str("type") == "1") 0 else 1, files)
            app.owner = app.owner ?: me.id
            (c.field("chat_group_ids") as? List<*>).orEmpty().forEach { addGroupFile(it.toString(), me.id, 0, app.id) }
            mapOf("apk_id" to app.id)
        }
        // ---- adding an app to one of the caller's albums: each album tells whether it lacks the app
        routes["GET /v2/collection/gameCollectionPageList"] = { c ->
            val me = user(c); val appId = c.need("game_id")
            Paged(store.albums.values.filter { it.uid == me.id && !it.hidden }.sortedBy { it.id }.map { a ->
                albumJson(a) + mapOf("game_list" to a.appIds.mapNotNull { store.app(it) }.map { mapOf("icon" to it.icon) },
                    "is_single" to (appId !in a.appIds))
            })
        }
        routes["POST /v2/collection/addGame"] = { c -> store.addToAlbum(user(c), c.str("id") ?: "", c.str("game_id") ?: ""); null }
        // ---- collected albums: status 1 collects an album, -1 drops it; the caller's collected list
        routes["POST /v2/collection/collectionLog"] = { c ->
            store.collectAlbum(user(c), c.need("collection_id"), c.need("status") == "1"); null
        }
        routes["GET /v2/collection/collectionLogList"] = { c ->
            user(c).collected.mapNotNull { store.albums[it] }.map(::albumJson)
        }
        // ---- album detail: the album with its author, counts and the caller's marks; its apps (keyword: names holding it)
        routes["GET /v2/collection/collectDetail"] = { c ->
            val me = user(c); val a = store.album(c.need("id")); val author = store.users.getValue(a.uid)
            albumJson(a) + mapOf("user" to simpleUser(author, me), "is_self" to (a.uid == me.id), "is_collect" to (a.id in me.collected),
                "game_list" to a.appIds.mapNotNull { store.app(it) }.map { mapOf("id" to it.id, "name" to it.name, "icon" to it.icon, "pkg_name" to it.pkgName, "status" to 1) },
                "updated_at" to a.createdAt, "collect_count" to store.users.values.count { a.id in it.collected },
                // its posts, the groups it was shared to (group files naming it) and the users who downloaded one of its apps
                "post_count" to store.albumPosts(a.id).size, "share_count" to groupFiles.values.sumOf { g -> g.count { it.type == 1 && it.originId == a.id } },
                "downloader_count" to downloadLog.filter { it.second in a.appIds }.distinctBy { it.first }.size)
        }
        routes["DELETE /v2/collection/collectionDeleteAll"] = { c -> store.deleteAlbum(user(c), c.need("id")); null }
        routes["DELETE /v2/collection/collectionDelete"] = { c -> store.hideAlbum(user(c), c.need("id")); null }
        // ---- today's experience: what the caller did since midnight (UTC): posts 10, comments 2, albums 5
        routes["GET /v2/user/dayExperienceListLog"] = { c ->
            val me = user(c); val today = System.currentTimeMillis() / 1000 / 86400 * 86400
            (store.posts.values.filter { it.uid == me.id }.map { Triple("Post", 10, it.createdAt) } +
                store.comments.values.filter { it.uid == me.id }.map { Triple("Comment", 2, it.createdAt) } +
                store.albums.values.filter { it.uid == me.id }.map { Triple("Album", 5, it.createdAt) })
                .filter { it.third >= today }.sortedByDescending { it.third }
                .map { mapOf("title" to it.first, "experience" to it.second, "created_at" to it.third) }
        }
        // ---- chat permission: a group's owner may revoke others' messages; its members and owner chat, as any private chat
        routes["GET /v2/user/chatPermission"] = { c ->
            val me = user(c); val g = c.str("group_chat_id").orEmpty()
            val owner = g.isNotEmpty() && store.groupOwner[g] == me.id
            val ok = g.isEmpty() || owner || me.id in store.groupMembers[g].orEmpty()
            val send = mapOf("code" to if (ok) 0 else 1, "msg" to if (ok) "" else "not a member")
            mapOf("can_revoke" to owner, "can_chat" to ok, "send_apk" to send, "send_image" to send, "send_video" to send)
        }
        // ---- the app detail page: an app's posts (type 2 a post), newest first; a package's
        // patches (RespPatchInfo maps in [patches], each with its "pkg_name")
        routes["GET /v2/post/newGamePostPageList"] = { c ->
            val me = user(c); val id = c.need("game_id")
            Paged(store.posts.values.filter { it.gameId == id }.sortedByDescending { it.id.toLong() }
                .map { mapOf("type" to 2, "post" to squarePostJson(it, me)) })
        }
        routes["GET /v2/patch/pageList"] = { c ->
            user(c); val pkg = c.need("pkg_name")
            Paged(patches.filter { it["pkg_name"] == pkg }.reversed())
        }
        // ---- share to IM: a short link read back; type 1 an app, with its downloads and reservations
        routes["POST /v2/public/parseShortUrl"] = { c ->
            val (type, id) = Regex("/s/(\\d)/([^/?#]+)$").find(c.str("url").orEmpty())?.destructured ?: throw ApiStore.ApiError(1, "not a short link")
            val post = store.posts[id]?.takeIf { type == "2" }
            if (post != null) mapOf("type" to 2, "post" to mapOf("id" to post.id, "title" to post.title, "content" to post.content,
                "user" to store.users.getValue(post.uid).let { mapOf("id" to it.id, "nick" to it.nick, "avatarUrl" to it.avatar) }))
            else {
            val app = store.apps[id]?.takeIf { type == "1" } ?: throw ApiStore.ApiError(1, "nothing shared")
            mapOf("type" to 1, "apk" to mapOf("id" to app.id, "name" to app.name, "icon" to app.icon, "play_num" to app.downloads,
                "reserve_num" to (shelf.entries[id]?.reservedBy?.size ?: 0)))
            }
        }
        // ---- adding users to a group: newest users (type 0) or the caller's fans (1) by nick, type 1 in a row
        // when already a member; the group's owner adds them
        routes["GET /v2/im/newMemberPageList"] = { c ->
            val me = user(c); val key = c.q("keyword").orEmpty(); val members = store.groupMembers[c.need("group_chat_id")].orEmpty()
            val users = if (c.need("type") == "1") store.fans(me.id) else store.users.values.filter { it.id != me.id }.sortedByDescending { it.createdAt }
            Paged(users.filter { key in it.nick }.map { mapOf("uid" to it.id, "name" to it.nick, "icon" to it.avatar, "type" to if (it.id in members) 1 else 0) })
        }
        routes["POST /v2/im/batchAddMember"] = { c ->
            val g = c.str("group_chat_id").orEmpty()
            if (store.groupOwner[g] != user(c).id) throw ApiStore.ApiError(403, "not your group")
            (c.field("uids") as? List<*>).orEmpty().forEach { if (store.groupType[g] == 0) store.invite(user(c), g, it.toString())
                else store.groupMembers.getOrPut(g) { java.util.concurrent.ConcurrentHashMap.newKeySet() } += it.toString() }; null
        }
        // ---- managing a user: site managers (level > 0) ban (a duration choice per chat, square, upload,
        // download), reset a nick (type 0), avatar (1) or signature (2), list users as banned, make SSR managers and
        // delete a user's posts; a group's owner makes members group managers and kicks them (so may its managers)
        fun manager(c: Call) = user(c).also { if (it.level <= 0) throw ApiStore.ApiError(403, "managers only") }
        fun groupBoss(c: Call, g: String) = user(c).also { if (store.groupOwner[g] != it.id && it.id !in groupManagers[g].orEmpty()) throw ApiStore.ApiError(403, "not your group") }
        fun target(id: String?) = store.users[id] ?: throw ApiStore.ApiError(1, "no such user")
        routes["GET /v2/user/settingInfo"] = { c ->
            val me = user(c); val u = target(c.need("uid")); val g = c.q("group_chat_id").orEmpty(); val ban = bans[u.id].orEmpty()
            val owner = store.groupOwner[g] == me.id
            mapOf("nick" to u.nick, "avatar" to u.avatar, "app_version" to "1.0", "in_black_list" to (u.id in banList),
                "ban_chat" to (ban["chat"] ?: 0), "ban_square" to (ban["square"] ?: 0), "ban_download" to (ban["download"] ?: 0),
                "ban_upload" to (ban["upload"] ?: 0), "is_group_manager" to (u.id in groupManagers[g].orEmpty()),
                "can_set_group_manager" to (owner && u.id != me.id), "is_ssr_manager" to (u.id in ssrManagers),
                "can_kick" to (u.id != me.id && u.id in store.groupMembers[g].orEmpty() && (owner || me.id in groupManagers[g].orEmpty())))
        }
        routes["POST /v2/user/ban"] = { c ->
            manager(c); val u = target(c.str("uid"))
            (c.field("list") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().forEach {
                bans.getOrPut(u.id) { java.util.concurrent.ConcurrentHashMap() }[it["type"].toString()] = (it["value"] as Number).toInt()
            }; null
        }
        routes["GET /v2/user/banAvatar"] = { c ->
            manager(c); val u = target(c.need("uid"))
            when (c.need("type")) { "0" -> u.nick = "user${u.id}"; "1" -> u.avatar = ""; else -> u.desc = "" }; null
        }
        routes["POST /v2/user/userBlackList"] = { c -> user(c); val u = target(c.str("uid")); if (c.str("type") == "1") banList += u.id else banList -= u.id; null }
        routes["GET /v2/user/setUserRole"] = { c -> manager(c); val u = target(c.need("uid")); if (c.need("switch_off") == "true") ssrManagers -= u.id else ssrManagers += u.id; null }
        routes["DELETE /v2/post/deleteByTypeAndUid"] = { c -> manager(c); val u = c.need("uid"); postDeletions += u to c.need("post_type"); store.posts.values.removeIf { it.uid == u }; null }
        routes["POST /v2/im/setGroupManager"] = { c ->
            val g = c.str("group_chat_id").orEmpty(); val u = c.str("uid").orEmpty()
            if (store.groupOwner[g] != user(c).id) throw ApiStore.ApiError(403, "not your group")
            if (u !in store.groupMembers[g].orEmpty()) throw ApiStore.ApiError(1, "not a member")
            val managers = groupManagers.getOrPut(g) { java.util.concurrent.ConcurrentHashMap.newKeySet() }
            if (c.field("is_manager") == true) managers += u else managers -= u; null
        }
        routes["DELETE /v2/im/kickOut"] = { c ->
            val g = c.need("group_chat_id"); val u = c.need("uid"); groupBoss(c, g)
            store.groupMembers[g]?.remove(u); groupManagers[g]?.remove(u); null
        }
        // ---- a group's members: its owner (role 2) and managers (3) as type 1, the others (role 1) as type 0, by nick
        routes["GET /v2/im/memberPageList"] = { c ->
            val me = user(c); val g = c.need("group_chat_id"); val key = c.q("keyword").orEmpty()
            fun role(u: String) = if (store.groupOwner[g] == u) 2 else if (u in groupManagers[g].orEmpty()) 3 else 1
            Paged(store.groupMembers[g].orEmpty().sorted().filter { (role(it) != 1) == (c.need("type") == "1") }.mapNotNull { store.users[it] }
                .filter { key in it.nick }.map { mapOf("role" to role(it.id), "is_follow" to (it.id in me.following),
                    "user" to mapOf("id" to it.id, "nick" to it.nick, "avatarUrl" to it.avatar)) })
        }
        // ---- managing a group: its texts (title, desc, notice, icon) edited by the owner, members, who hid it;
        // a public group (type 1) is joined at once (acceptJoinGroup), a private one by a request (applyGroup)
        routes["GET /v2/im/getGroupInfo"] = { c ->
            val me = user(c); val g = c.need("group_chat_id")
            val owner = store.groupOwner[g] ?: throw ApiStore.ApiError(1, "no such group")
            val isOwner = owner == me.id; val member = me.id in store.groupMembers[g].orEmpty(); val t = groupTexts[g].orEmpty()
            val users = store.groupMembers[g].orEmpty().mapNotNull { store.users[it] }
            mapOf("group_chat_id" to g, "icon" to t["icon"].orEmpty(), "title" to t["title"].orEmpty(), "desc" to t["desc"].orEmpty(),
                "notice" to t["notice"].orEmpty(), "users" to users.map { mapOf("id" to it.id, "nick" to it.nick, "avatarUrl" to it.avatar) },
                "user_count" to users.size, "clean_day" to (store.groupClean[g]?.second ?: 0), "relation_groups" to emptyList<Any>(),
                "permission" to mapOf("edit_icon" to isOwner, "edit_title" to isOwner, "edit_desc" to isOwner, "edit_notice" to isOwner,
                    "edit_auto_join" to isOwner, "manage_member" to isOwner, "clean_member" to isOwner, "join" to !member,
                    "exit" to (member && !isOwner), "hide" to member),
                "need_apply" to (store.groupType[g] != 1), "auto_join_level" to (store.groupAutoJoin[g] ?: -1),
                "is_hidden" to if ("$g:${me.id}" in hiddenGroups) 1 else 0)
        }
        routes["POST /v2/im/editGroup"] = { c ->
            val g = c.str("group_chat_id").orEmpty()
            if (store.groupOwner[g] != user(c).id) throw ApiStore.ApiError(403, "not your group")
            // an icon is kept as its uploaded object's url, which the answer hands back
            val key = c.str("key").orEmpty(); val value = c.str("value").orEmpty().let { v ->
                if (key == "icon") "http://${c.exchange.localAddress.hostString}:${c.exchange.localAddress.port}/upload/${ApiStore.BUCKET}/$v" else v }
            groupTexts.getOrPut(g) { java.util.concurrent.ConcurrentHashMap() }[key] = value; if (key == "icon") mapOf("icon" to value) else emptyMap<String, Any>()
        }
        routes["GET /v2/im/quitGroup"] = { c -> store.groupMembers[c.need("group_chat_id")]?.remove(user(c).id); null }
        routes["GET /v2/im/hidden"] = { c ->
            val key = "${c.need("group_chat_id")}:${user(c).id}"
            if (c.need("is_hidden") == "1") hiddenGroups += key else hiddenGroups -= key; null
        }
        routes["GET /v2/im/acceptJoinGroup"] = { c ->
            val me = user(c); val g = c.need("group_chat_id")
            val id = c.q("id").orEmpty(); val agree = c.need("is_agree") == "true"
            if (id.isNotEmpty()) store.answerInvite(me, id, g, agree)
            else if (store.groupType[g] != 1) throw ApiStore.ApiError(1, "apply to join this group")
            else if (agree) store.groupMembers.getOrPut(g) { java.util.concurrent.ConcurrentHashMap.newKeySet() } += me.id; null
        }
        // ---- invitations: a private group's owner invites by batchAddMember; the invited user lists its waiting ones
        // and reads one (title, inviter; an invitation needs no join times, a join without one needs one, each post earns one)
        routes["GET /v2/im/getInviterPageList"] = { c ->
            val me = user(c); store.invites.values.filter { it.uid == me.id && it.status == 0 }.sortedByDescending { it.createdAt }.map {
                mapOf("id" to it.id, "group_chat_id" to it.groupId, "group_type" to store.groupType[it.groupId].toString(), "uid" to it.inviter,
                    "nick_name" to store.users[it.inviter]?.nick, "created_time" to it.createdAt, "status" to it.status) }
        }
        routes["GET /v2/im/getJoinGroupInfo"] = { c ->
            val me = user(c); val g = c.need("group_chat_id"); val i = store.invites[c.q("id").orEmpty()]?.takeIf { it.uid == me.id && it.groupId == g }
            mapOf("inviter_nick" to i?.let { store.users[it.inviter]?.nick }, "title" to groupTexts[g]?.get("title").orEmpty(),
                "need_times" to if (i != null) 0 else 1, "cur_times" to store.posts.values.count { it.uid == me.id },
                "earn_once_posts" to 1, "earn_max_day" to 5)
        }
        // ---- the message tab's groups: the caller's groups, which the app's group check joins or leaves in IM
        // (/v2/im/getGroupsByMemberUid); groups the caller is not in, most members first (showImGroup); groups by a part
        // of their title, newest first (findImGroupByName); the join requests to the caller's groups and its invitations waiting (getApplyNum)
        fun recommendJson(g: String) = groupTexts[g].orEmpty().let { t ->
            val apps = groupFiles[g].orEmpty().filter { it.type == 0 }.mapNotNull { store.apps[it.originId] }
            mapOf("group_chat_id" to g, "group_type" to store.groupType[g].toString(), "title" to t["title"].orEmpty(), "verify_status" to 0,
                "apk_icons" to apps.map { it.icon }, "icon" to t["icon"], "desc" to t["desc"].orEmpty(), "apk_count" to apps.size)
        }
        routes["GET /v2/im/getGroupsByMemberUid"] = { c ->
            val me = user(c)
            store.groupMembers.filterValues { me.id in it }.keys.map { g -> mapOf("group_chat_id" to g, "icon" to groupTexts[g]?.get("icon").orEmpty(),
                "name" to groupTexts[g]?.get("title").orEmpty(), "is_official" to false, "tag_type" to 0, "group_type" to store.groupType[g].toString(), "is_joined" to true) }
        }
        routes["GET /v2/im/showImGroup"] = { c ->
            val me = user(c); store.groupMembers.filterValues { me.id !in it }.entries.sortedByDescending { it.value.size }.map { recommendJson(it.key) }
        }
        routes["GET /v2/im/findImGroupByName"] = { c ->
            user(c); val key = c.q("key").orEmpty()
            page(c, store.groupOwner.keys.sortedByDescending { it.toLong() }.filter { key in groupTexts[it]?.get("title").orEmpty() }.map(::recommendJson))
        }
        routes["GET /v2/im/getApplyNum"] = { c ->
            val me = user(c)
            mapOf("status" to 0, "apply_count" to store.applies(me, 1).size, "invitation_count" to store.invites.values.count { it.uid == me.id && it.status == 0 })
        }
        // ---- the apk and album pickers: apps by name or those the caller liked; the caller's albums (type 1) or collected ones (2)
        fun pickApp(a: ApiStore.App) = mapOf("id" to a.id, "name" to a.name, "icon" to a.icon, "pkg_name" to a.pkgName,
            "play_num" to a.downloads, "reserve_num" to (shelf.entries[a.id]?.reservedBy?.size ?: 0))
        routes["GET /v2/game/searchPageList"] = { c -> user(c); Paged(store.apps.values.filter { c.q("name").orEmpty() in it.name }.sortedBy { it.id.toLong() }.map(::pickApp)) }
        routes["GET /v2/user/likeGamesPageList"] = { c ->
            val me = user(c); Paged(store.apps.values.filter { me.id in it.likes && c.q("name").orEmpty() in it.name }.sortedBy { it.id.toLong() }.map(::pickApp))
        }
        routes["GET /v2/select/collectPageList"] = { c ->
            val me = user(c); val mine = c.need("type") == "1"
            Paged(store.albums.values.filter { (if (mine) it.uid == me.id && !it.hidden else it.id in me.collected) && c.q("name").orEmpty() in it.title }
                .sortedByDescending { it.createdAt }.map { a -> albumJson(a) + mapOf("game_list" to a.appIds.mapNotNull { store.app(it) }.map { mapOf("icon" to it.icon) },
                    "user" to store.users[a.uid]?.let { mapOf("id" to it.id, "nick" to it.nick, "avatarUrl" to it.avatar) }) })
        }
        // the caller's own groups, and the groups it is a member of (its inviters'), with their titles and icons (groupTexts)
        fun pickGroups(ids: List<String>) = ids.sortedBy { it.toLong() }.map { mapOf("id" to it, "name" to groupTexts[it]?.get("title").orEmpty(), "icon" to groupTexts[it]?.get("icon").orEmpty(),
            "member_count" to store.groupMembers[it].orEmpty().size) }
        routes["GET /v2/im/getPostUserGroupList"] = { c -> val me = user(c); pickGroups(store.groupOwner.filterValues { it == me.id }.keys.toList()) }
        routes["GET /v2/im/getPostInviterGroupList"] = { c -> val me = user(c); pickGroups(store.groupMembers.filterValues { me.id in it }.keys.toList()) }
        // ---- courses: a long post of pieces (type 1/9 text, 2 image by its stored object_key, 3 app, 4 album, 5 group, 6 post,
        // 7 user, 8 video); stored as a post of its text and images, its pieces kept in `courses`
        routes["POST /v2/post/createLongPost"] = { c ->
            @Suppress("UNCHECKED_CAST")
            val items = (c.field("list") as? List<Map<String, Any?>>).orEmpty()
            val text = items.filter { it["type"] == 1.0 || it["type"] == 9.0 }.joinToString("\n") { it["data"].toString() }
            @Suppress("UNCHECKED_CAST")
            val keys = items.mapNotNull { (it["img"] as? Map<String, Any?>)?.get("object_key")?.toString() }
            val tags = c.str("tags")?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
            val base = "http://${c.exchange.localAddress.hostString}:${c.exchange.localAddress.port}"
            val p = store.createPost(user(c), c.str("game_id"), c.str("title") ?: "", text, tags, keys, base)
            // a video piece keeps the stored object's url
            courses[p.id] = items.map { piece -> ((piece["video"] as? Map<*, *>)?.get("video") as? Map<*, *>)?.get("object_key")
                ?.let { piece + ("video_url" to "$base/upload/${ApiStore.BUCKET}/$it") } ?: piece }
            p.id
        }
        // editing a course: its title, topics, app, text, images (kept ones by their url) and pieces replaced by those sent
        routes["POST /v2/post/longPostEdit"] = { c ->
            val p = ownPost(c, c.str("id") ?: throw ApiStore.ApiError(1, "id missing"))
            val base = "http://${c.exchange.localAddress.hostString}:${c.exchange.localAddress.port}"
            fun url(key: Any) = key.toString().let { if (it.startsWith("http")) it else "$base/upload/${ApiStore.BUCKET}/$it" }
            @Suppress("UNCHECKED_CAST")
            val items = (c.field("list") as? List<Map<String, Any?>>).orEmpty()
            store.posts[p.id] = p.copy(title = c.str("title") ?: p.title, gameId = c.str("game_id")?.ifEmpty { null },
                content = items.filter { it["type"] == 1.0 || it["type"] == 9.0 }.joinToString("\n") { it["data"].toString() },
                tags = c.str("tags")?.split(',')?.filter { it.isNotEmpty() } ?: p.tags,
                images = items.mapNotNull { (it["img"] as? Map<*, *>)?.get("object_key")?.let(::url) })
            courses[p.id] = items.map { piece -> ((piece["video"] as? Map<*, *>)?.get("video") as? Map<*, *>)?.get("object_key")
                ?.let { piece + ("video_url" to url(it)) } ?: piece }
            null
        }
        // the topics to pick for a post: those of the posts so far (of the app, when game_id names one), by name
        routes["GET /v2/post/tags"] = { c ->
            val game = c.q("game_id").orEmpty()
            store.posts.values.filter { game.isEmpty() || it.gameId == game }.flatMap { it.tags }.distinct().sorted().map { mapOf("id" to it, "name" to it) }
        }
        // ---- course pickers: the caller's posts (type 1) or those it liked (2, no collections kept), by title, less the edited course (id);
        // the users it follows or who follow it, by nick
        routes["GET /v2/select/postPageList"] = { c ->
            val me = user(c); val mine = c.need("type") == "1"
            Paged(store.posts.values.filter { (if (mine) it.uid == me.id else me.id in it.likes) && it.id != c.q("id") && c.q("key").orEmpty() in it.title }
                .sortedByDescending { it.createdAt }.map { mapOf("id" to it.id, "title" to it.title, "like_count" to it.likes.size, "image" to it.images.firstOrNull(),
                    "game_name" to it.gameId?.let { g -> store.apps[g]?.name }) })
        }
        routes["GET /v2/user/infoPageList"] = { c ->
            val me = user(c)
            Paged((me.following.mapNotNull { store.users[it] } + store.fans(me.id)).distinct().filter { c.q("keyword").orEmpty() in it.nick }
                .map { mapOf("uid" to it.id, "username" to it.nick, "avatar" to it.avatar, "is_guest" to false, "medal" to null) })
        }
        // ---- profile tabs: the apps a user liked, newest like first (the like route keeps each like's time)
        val likedAt = java.util.concurrent.ConcurrentHashMap<Pair<String, String>, Long>()
        val like = routes.getValue("POST /v2/game/like")
        routes["POST /v2/game/like"] = { c -> like(c).also { likedAt[user(c).id to c.need("id")] = System.currentTimeMillis() / 1000 } }
        routes["GET /v2/user/likeGames"] = { c ->
            user(c); val uid = c.need("uid")
            page(c, store.apps.values.filter { uid in it.likes }.sortedByDescending { likedAt[uid to it.id] ?: 0 }.map {
                mapOf("id" to it.id, "game_id" to it.id, "name" to it.name, "icon" to it.icon, "pkg_name" to it.pkgName,
                    "version_code" to it.versionCode, "like_count" to it.likes.size, "created_at" to (likedAt[uid to it.id] ?: it.createdAt), "status" to 1)
            })
        }
        // the shelf's apps a user reserved; no publish time is known (0)
        routes["GET /v2/user/subscribeList"] = { c ->
            user(c); val uid = c.need("uid")
            page(c, shelf.entries.values.filter { uid in it.reservedBy }.sortedBy { it.id }.map {
                mapOf("game_id" to it.id, "name" to it.name, "icon" to "", "pkg_name" to "", "subscribe_count" to it.reservedBy.size,
                    "publish_time" to 0, "is_publish" to it.released)
            })
        }
        // the apps a user uploaded, listed at once (passed), newest first; status 1 (new to the store) holds them all
        routes["GET /v2/user/recruitList"] = { c ->
            user(c); val uid = c.need("uid"); val status = c.q("status")?.toIntOrNull()
            page(c, store.apps.values.filter { it.owner == uid && (status == null || status == 1) && it.name.contains(c.q("name").orEmpty(), true) }
                .sortedByDescending { it.createdAt }.map {
                    mapOf("id" to it.id, "game_id" to it.id, "name" to it.name, "icon" to it.icon, "pkg_name" to it.pkgName, "version_code" to it.versionCode,
                        "verify_status" to 1, "remark" to "", "download_count" to it.downloads, "type" to 1, "updated_at" to it.createdAt)
                })
        }

        // ---- an uploaded app managed by its owner: its name and pictures, or taken off; others are refused
        fun ownApp(c: Call, id: String) = store.apps[id]?.takeIf { it.owner == user(c).id } ?: throw ApiStore.ApiError(1, "not your app")
        routes["GET /v2/game/ownerManageInfo"] = { c -> val a = ownApp(c, c.need("id")); mapOf("id" to a.id, "name" to a.name, "images" to appImages[a.id].orEmpty()) }
        routes["POST /v2/game/ownerUpdate"] = { c ->
            val a = ownApp(c, c.str("id") ?: "")
            store.apps[a.id] = a.copy(name = c.str("name") ?: a.name)
            @Suppress("UNCHECKED_CAST") appImages[a.id] = (c.field("images") as? List<Map<String, Any?>>).orEmpty(); null
        }
        routes["POST /v2/game/ownerDelete"] = { c -> store.apps.remove(ownApp(c, c.need("id")).id); null }
        // ---- the message tab's lists: /v2/public/messageLog of the caller, newest first. "interactive": comments on
        // their posts (type 1), replies to their comments (2) or replies (3), likes of the apps they uploaded (4); filter 1
        // replies (types 1-3), 2 likes. "contribution": downloads of the apps they uploaded (type 1), as downInfo gave them.
        val downloadedBy = java.util.concurrent.CopyOnWriteArrayList<Triple<String, String, Long>>()
        val downInfo = routes.getValue("GET /v2/game/downInfo")
        routes["GET /v2/game/downInfo"] = { c -> downInfo(c).also { if ((it as Map<*, *>)["type"] == 1) downloadedBy += Triple(user(c).id, c.need("id"), System.currentTimeMillis()) } }
        routes["GET /v2/public/messageLog"] = { c ->
            val me = user(c)
            fun log(type: Int, title: String?, uid: String, no: String, time: Long, postId: String, app: ApiStore.App?) = store.users[uid]?.let { u ->
                mapOf("type" to type, "title" to title, "emoji_content" to if (type == 4) "\uD83D\uDC4D" else null, "post_id" to postId,
                    "uid" to uid, "nick_name" to u.nick, "unique_no" to no, "send_time" to time, "user_icon" to u.avatar,
                    "post_id_for_jump" to postId, "removed" to false, "apk_icon" to app?.icon, "apk_name" to app?.name, "apk_id" to app?.id)
            }
            val mine = store.apps.values.filter { it.owner == me.id }
            val all = if (c.need("key") == "contribution") downloadedBy.filter { (uid, id) -> uid != me.id && mine.any { it.id == id } }
                .mapIndexed { i, (uid, id, t) -> log(1, null, uid, "d$i", t, "", store.apps[id]) }
            else store.comments.values.filter { it.uid != me.id }.mapNotNull { cm ->
                val post = store.posts[cm.postId]
                val parent = cm.parentId?.let { store.comments[it] }
                val type = when {
                    parent == null -> if (post?.uid == me.id) 1 else 0
                    parent.uid == me.id && (cm.replyToUid ?: me.id) == me.id -> 2
                    cm.replyToUid == me.id -> 3
                    else -> 0
                }
                if (type == 0) null else log(type, cm.content, cm.uid, "c${cm.id}", cm.createdAt * 1000, cm.postId, post?.gameId?.let { store.apps[it] })
            } + mine.flatMap { a -> a.likes.filter { it != me.id }.map { uid -> log(4, null, uid, "l$uid-${a.id}", (likedAt[uid to a.id] ?: 0) * 1000, "", a) } }
            val filter = c.q("filter")?.toInt()
            page(c, all.filterNotNull().filter { filter == null || (it["type"] == 4) == (filter == 2) }.sortedByDescending { it["send_time"] as Long })
        }

        // ---- an app managed by a site manager (level > 0): its settings (flags, urls, area, times, reason, image), kept per app
        fun managed(c: Call, id: String): ApiStore.App {
            if (user(c).level <= 0) throw ApiStore.ApiError(1, "not a manager")
            return store.apps[id] ?: throw ApiStore.ApiError(1, "app not found")
        }
        routes["GET /v2/game/managerManageInfo"] = { c ->
            val a = managed(c, c.need("id"))
            mapOf("hide_index" to false, "hide_detail" to false, "is_recommend" to false, "is_advertise" to false, "google_url" to "",
                "apple_url" to "", "home_url" to "", "is_home" to false, "area" to a.area, "publish_time" to null, "update_time" to null,
                "reason" to null, "image" to null) + managerSettings[a.id].orEmpty() +
                mapOf("id" to a.id, "icon" to a.icon, "name" to a.name, "pkg_name" to a.pkgName, "sign_sha256" to "")
        }
        routes["POST /v2/game/managerUpdate"] = { c ->
            val a = managed(c, c.str("id") ?: "")
            @Suppress("UNCHECKED_CAST") managerSettings[a.id] = (c.body as Map<String, Any?>) - "id" - "name"
            store.apps[a.id] = a.copy(name = c.str("name") ?: a.name); null
        }

        // ---- update records: of the installed apps posted, those listed with a higher version code (the newest)
        routes["POST /v2/game/canUpdateList"] = { c ->
            (c.body as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().mapNotNull { p ->
                store.apps.values.filter { it.pkgName == p["pkg_name"] && it.versionCode > (p["version_code"] as Number).toLong() }
                    .maxByOrNull { it.versionCode }?.let { appJson(it) + ("sha256" to p["sha256"]) }
            }
        }
        // ---- the index's albums: newest first, with their apps, author, collects (like_count) and the apps' downloads (play_count)
        routes["GET /v2/collection/collectionPageList"] = { c ->
            user(c)
            Paged(store.albums.values.filter { !it.hidden }.sortedByDescending { it.id.toLong() }.map { a ->
                val apps = a.appIds.mapNotNull { store.app(it) }; val u = store.users.getValue(a.uid)
                albumJson(a) + mapOf("game_list" to apps.map { mapOf("id" to it.id, "name" to it.name, "icon" to it.icon, "pkg_name" to it.pkgName) },
                    "user" to mapOf("id" to u.id, "nick" to u.nick, "avatarUrl" to u.avatar),
                    "play_count" to apps.sumOf { it.downloads }, "like_count" to store.users.values.count { a.id in it.collected })
            })
        }
        // ---- a group's files: apps (type 0) and albums (1) its members added, newest first; what they may add
        routes["GET /v2/im/collectionPageList"] = { c ->
            val me = user(c); val g = c.need("group_chat_id"); val key = c.q("keyword").orEmpty()
            Paged(groupFiles[g].orEmpty().reversed().mapNotNull { f ->
                val u = store.users.getValue(f.uid); val app = store.apps[f.originId]; val album = store.albums[f.originId]
                val title = if (f.type == 0) app?.name else album?.title
                if (title == null || key !in title) null else mapOf("id" to f.id, "created_at" to f.createdAt, "last_down_at" to 0, "type" to f.type,
                    "can_delete" to (f.uid == me.id || store.groupOwner[g] == me.id), "user" to mapOf("id" to u.id, "nick" to u.nick, "avatarUrl" to u.avatar),
                    "game" to app?.takeIf { f.type == 0 }?.let { mapOf("id" to it.id, "name" to it.name, "icon" to it.icon, "type" to it.type, "expire_at" to 0) },
                    "collection" to album?.takeIf { f.type == 1 }?.let { a -> mapOf("id" to a.id, "title" to a.title, "game_count" to a.appIds.size,
                        "icons" to a.appIds.mapNotNull { store.app(it)?.icon }) })
            })
        }
        routes["POST /v2/im/addGroupCollectionDom"] = { c -> addGroupFile(c.need("group_chat_id"), user(c).id, c.need("type").toInt(), c.need("origin_id")); null }
        routes["DELETE /v2/im/delGroupCollectionDom"] = { c ->
            val me = user(c); val g = c.need("group_chat_id")
            groupFiles[g]?.removeIf { it.id == c.need("id") && (it.uid == me.id || store.groupOwner[g] == me.id) }; null
        }
        routes["POST /v2/im/preGroupCollection"] = { c ->
            user(c); val g = c.str("group_chat_id").orEmpty()
            (c.field("list") as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map { p ->
                val id = p["game_id"]?.toString().orEmpty(); val app = store.apps[id]
                mapOf("game_id" to id, "icon" to app?.icon, "status" to when { app == null -> 2; inGroup(g, 0, id) -> -1; else -> 1 })
            }
        }
        routes["GET /v2/im/preGroupCollectionLikePageList"] = { c ->
            val me = user(c); val g = c.need("group_chat_id")
            Paged(store.apps.values.filter { me.id in it.likes && c.q("key").orEmpty() in it.name }.map {
                mapOf("id" to it.id, "name" to it.name, "icon" to it.icon, "version_name" to it.versionName, "size" to it.size,
                    "status" to if (inGroup(g, 0, it.id)) -1 else 1) })
        }
        routes["GET /v2/im/preGroupCollectionLogPageList"] = { c ->
            val me = user(c); val g = c.need("group_chat_id")
            Paged(store.albums.values.filter { it.uid == me.id && !it.hidden && c.q("key").orEmpty() in it.title }.map { a ->
                mapOf("id" to a.id, "title" to a.title, "game_count" to a.appIds.size, "icons" to a.appIds.mapNotNull { store.app(it)?.icon },
                    "created_at" to a.createdAt, "updated_at" to a.createdAt, "status" to if (inGroup(g, 1, a.id)) -1 else 1) })
        }
        // ---- an app's community page: its info (moderator: its uploader; tabs: posts 1 and courses 5; topics: its
        // posts' tags) and its posts, newest first, by tab (type) or topic (tag)
        routes["GET /v2/bbs/info"] = { c ->
            val me = user(c); val a = store.apps[c.need("game_id")] ?: throw ApiStore.ApiError(1, "no such app")
            val mod = a.owner == me.id
            mapOf("game" to appJson(a), "moderator" to a.owner?.let { store.users[it] }?.let { simpleUser(it, me) },
                "permission" to mapOf("is_create_post" to true, "is_delete_post" to mod, "is_edit_post" to mod, "is_moderator" to mod, "is_top_post" to mod),
                "tab_list" to listOf(mapOf("id" to 1, "name" to "posts"), mapOf("id" to 5, "name" to "courses")),
                "topic_list" to store.posts.values.filter { it.gameId == a.id }.flatMap { it.tags }.distinct().sorted().map { mapOf("id" to it, "name" to it) })
        }
        routes["GET /v2/bbs/postPageList"] = { c ->
            val me = user(c); val id = c.need("game_id"); val tab = c.q("tab_id"); val topic = c.q("topic_id")
            Paged(store.posts.values.filter { p -> p.gameId == id && (topic == null || topic in p.tags) &&
                (tab == null || tab == (if (courses.containsKey(p.id)) "5" else "1")) }.sortedByDescending { it.id.toLong() }.map { communityPostJson(it, me) })
        }
        // the personal posts tab: a user's posts, newest first, those whose title or text holds the key
        routes["GET /v2/user/postPageList"] = { c ->
            val me = user(c); val uid = c.need("uid"); val key = c.q("key").orEmpty()
            Paged(store.posts.values.filter { it.uid == uid && (key in it.title || key in it.content) }.sortedByDescending { it.id.toLong() }.map { communityPostJson(it, me) })
        }
        // the posts tab's collected and replies lists: the posts a user collected (/v2/user/collect, item_type 0 a post),
        // and a user's comments and replies, each with the post it is under and how many replies it has
        routes["POST /v2/user/collect"] = { c ->
            val me = user(c); val id = c.str("item_id").orEmpty(); store.post(id)
            if (c.str("is_collect") == "1") me.collectedPosts += id else me.collectedPosts -= id; null
        }
        routes["GET /v2/user/collectPostPageList"] = { c ->
            val me = user(c); val key = c.q("key").orEmpty()
            Paged((store.users[c.need("uid")] ?: throw ApiStore.ApiError(1, "no such user")).collectedPosts.mapNotNull { store.posts[it] }
                .filter { key in it.title || key in it.content }.sortedByDescending { it.id.toLong() }.map { communityPostJson(it, me) })
        }
        routes["GET /v2/user/userCommentPageList"] = { c ->
            user(c); val uid = c.need("uid"); val key = c.q("key").orEmpty()
            Paged(store.comments.values.filter { it.uid == uid && key in it.content && store.posts.containsKey(it.postId) }.sortedByDescending { it.id.toLong() }.map { r ->
                val game = r.gameId?.let { store.apps[it] }
                mapOf("id" to r.id, "post_id" to r.postId, "title" to store.post(r.postId).title, "image" to r.images, "content" to r.content,
                    "created_at" to r.createdAt, "reply_count" to store.replies(r.id).size,
                    "game_info" to game?.let { mapOf("name" to it.name, "icon" to it.icon, "developer" to "") })
            })
        }
        // ---- the grade page: the caller's experience from all its posts (10), comments (2) and albums (5); levels at 0, 20, 100, 300, 1000;
        // progress in ten-thousandths of the level; today's tasks with a daily goal each
        routes["GET /v2/user/levelInfo"] = { c ->
            val me = user(c); val today = System.currentTimeMillis() / 1000 / 86400 * 86400
            val tasks = listOf(Triple("Post", 10, 3), Triple("Comment", 2, 10), Triple("Album", 5, 2)).zip(listOf(
                store.posts.values.filter { it.uid == me.id }.map { it.createdAt }, store.comments.values.filter { it.uid == me.id }.map { it.createdAt },
                store.albums.values.filter { it.uid == me.id }.map { it.createdAt }))
            val exp = tasks.sumOf { (t, times) -> t.second * times.size }; val levels = listOf(0, 20, 100, 300, 1000)
            val at = levels.indexOfLast { it <= exp }; val start = levels[at]; val end = levels.getOrElse(at + 1) { start }
            mapOf("level" to mapOf("icon" to "", "start_exp" to start, "end_exp" to end, "progress" to if (end > start) (exp - start) * 10000 / (end - start) else 10000,
                    "max" to 100, "today_exp" to tasks.sumOf { (t, times) -> t.second * times.count { it >= today } }),
                "task_list" to tasks.map { (t, times) -> mapOf("title" to t.first, "experience" to t.second, "count" to times.count { it >= today }.coerceAtMost(t.third), "total" to t.third) },
                "level_list" to levels.mapIndexed { i, e -> mapOf("icon" to "", "name" to "Lv${i + 1}", "experience" to e) })
        }
        // ---- reviewing a reply: a site manager (level > 0) passes (1), refuses (2) or marks it great (3); answers its new permission
        routes["POST /v2/audit/comment"] = { c ->
            val me = manager(c); val cm = store.comments[c.need("comment_id")] ?: throw ApiStore.ApiError(1, "no such reply")
            replyAudits[cm.id] = c.need("status").toInt(); commentJson(cm, me)["permission"]
        }
        // ---- reviewing a post: a site manager passes (1) or refuses (2) it with topics picked from the posts' tags; postLog lists the verdicts
        routes["POST /v2/audit/post"] = { c ->
            val me = manager(c); val id = c.need("id"); store.posts[id] ?: throw ApiStore.ApiError(1, "no such post")
            postAudits.getOrPut(id) { java.util.concurrent.CopyOnWriteArrayList() } += Triple(me, c.need("status").toInt(), c.q("tags").orEmpty().split(",").filter { it.isNotEmpty() }); null
        }
        routes["GET /v2/audit/postLog"] = { c ->
            manager(c); fun kv(t: String) = mapOf("key" to t, "value" to t)
            mapOf("type" to store.posts.values.flatMap { it.tags }.distinct().map(::kv), "activity" to emptyList<Any>(),
                "log" to postAudits[c.need("origin_id")].orEmpty().mapIndexed { i, (u, st, tags) ->
                    mapOf("id" to "$i", "user" to mapOf("id" to u.id, "nick" to u.nick, "avatarUrl" to u.avatar), "status" to st, "reason" to "", "type" to tags.map(::kv)) })
        }
        // ---- the app verify queue: users' uploads wait for a site manager's verdict (appAudits); the record lists
        // the apps with a verdict (1 passed, 2 refused), newest first, by a part of the name
        fun verifyApkJson(a: ApiStore.App) = mapOf("id" to a.id, "name" to a.name, "icon" to a.icon, "pkg_name" to a.pkgName,
            "size" to a.size, "version_name" to a.versionName, "created_at" to a.createdAt)
        routes["GET /v2/audit/gamePageList"] = { c ->
            manager(c)
            Paged(store.apps.values.filter { it.owner != null && !appAudits.containsKey(it.id) }.sortedByDescending { it.createdAt }.map(::verifyApkJson))
        }
        routes["GET /v2/audit/auditGamePageList"] = { c ->
            manager(c)
            Paged(appAudits.entries.sortedByDescending { it.value.second }.mapNotNull { (id, v) ->
                store.apps[id]?.takeIf { it.name.contains(c.q("key").orEmpty(), true) }?.let { verifyApkJson(it) + mapOf("status" to v.first, "updated_at" to v.second) }
            })
        }
        // an app under review and a site manager's verdict on it (report_id is empty for an upload)
        routes["GET /v2/audit/logList"] = { c ->
            manager(c); val a = store.apps[c.need("game_id")] ?: throw ApiStore.ApiError(1, "no such app")
            verifyApkJson(a) + mapOf("status" to (appAudits[a.id]?.first ?: 0))
        }
        routes["POST /v2/audit/game"] = { c ->
            manager(c); val a = store.apps[c.need("game_id")] ?: throw ApiStore.ApiError(1, "no such app")
            appAudits[a.id] = c.need("status").toInt() to System.currentTimeMillis() / 1000; null
        }
        // a site manager downloads an app under review: the files its upload stored
        routes["GET /v2/audit/gameDownLoad"] = { c ->
            manager(c); val a = store.apps[c.need("game_id")] ?: throw ApiStore.ApiError(1, "no such app")
            val base = "http://${c.exchange.localAddress.hostString}:${c.exchange.localAddress.port}/upload/"
            appJson(a) + mapOf("type" to 1, "files" to store.appFiles[a.id].orEmpty().mapNotNull { k -> store.files[k]?.let { mapOf("url" to base + k, "size" to it.size) } })
        }
        // ---- the square's review queues: posts no manager reviewed yet, the reviewed ones (as the community lists give
        // them) with their last verdict, and the replies no manager reviewed; key filters the text, newest first
        fun keyed(c: Call, vararg text: String) = c.q("key").orEmpty().let { k -> text.any { k in it } }
        routes["GET /v2/audit/auditBeforePostPageList"] = { c ->
            val me = manager(c)
            Paged(store.posts.values.filter { !postAudits.containsKey(it.id) && keyed(c, it.title, it.content) }
                .sortedByDescending { it.id.toLong() }.map { communityPostJson(it, me) })
        }
        routes["GET /v2/audit/auditPostPageList"] = { c ->
            val me = manager(c)
            Paged(postAudits.keys.mapNotNull { store.posts[it] }.filter { keyed(c, it.title, it.content) }.sortedByDescending { it.id.toLong() }
                .map { mapOf("item" to communityPostJson(it, me), "status" to postAudits.getValue(it.id).last().second) })
        }
        routes["GET /v2/comment/preAuditPageList"] = { c ->
            manager(c)
            Paged(store.comments.values.filter { !replyAudits.containsKey(it.id) && keyed(c, it.content) }.sortedByDescending { it.createdAt }
                .map { mapOf("id" to it.id, "content" to it.content, "post_id" to it.postId, "comment_id" to (it.parentId ?: it.id)) })
        }
        // ---- binding a phone and an e-mail: a code is sent (kept in store.codes), a bind checks and uses it
        routes["GET /v2/public/sendSmsCode"] = { c -> store.codes[c.need("phone")] = "%06d".format((0..999999).random()); null }
        routes["POST /v2/userExt/sendCode"] = { c -> store.codes[c.str("email") ?: throw ApiStore.ApiError(1, "email missing")] = "%06d".format((0..999999).random()); null }
        // a phone held by other accounts: they are listed (with the caller's) until a uid picks the one keeping it
        routes["POST /v2/user/bind"] = { c ->
            val me = user(c); val phone = c.need("phone")
            if (store.codes[phone] != c.need("code")) throw ApiStore.ApiError(1, "wrong code")
            val holders = store.users.values.filter { it.phone == phone && it.id != me.id }
            val uid = c.q("uid")
            if (uid == null && holders.isNotEmpty()) (listOf(me) + holders).map { userJson(it, me) } else {
                store.codes.remove(phone); (holders + me).forEach { it.phone = "" }
                (store.users[uid ?: me.id] ?: throw ApiStore.ApiError(1, "no such user")).phone = phone; emptyList<Any>()
            }
        }
        // an e-mail held by another account answers that account; unionAccount then joins this device to it
        routes["POST /v2/userExt/bindEmail"] = { c ->
            val me = user(c); val email = c.str("email").orEmpty()
            if (email.isBlank() || store.codes[email] != c.str("code")) throw ApiStore.ApiError(1, "wrong code")
            val holder = store.users.values.firstOrNull { it.email == email && it.id != me.id }
            if (holder != null) mapOf("id" to holder.id, "nick" to holder.nick, "avatarUrl" to holder.avatar)
            else { store.codes.remove(email); me.email = email; null }
        }
        routes["POST /v2/userExt/unionAccount"] = { c ->
            val me = user(c); val email = c.str("email").orEmpty()
            val holder = store.users[c.str("uid")]?.takeIf { email.isNotBlank() && it.email == email && store.codes[email] == c.str("code") }
                ?: throw ApiStore.ApiError(1, "wrong code")
            store.codes.remove(email); store.joinDevice(me.deviceNum, holder.id); null
        }
    }

    /** Each download the app handed out: who, which app, when (seconds). */
    val downloadLog = java.util.concurrent.CopyOnWriteArrayList<Triple<String, String, Long>>()

    init {
        // ---- play and download records: a user played the apps they downloaded (the latest time each), newest first;
        // show_my_play_time 0 hides the play list from others. downloadLogPageList: each download, newest first.
        val downInfo = routes.getValue("GET /v2/game/downInfo")
        routes["GET /v2/game/downInfo"] = { c -> downInfo(c).also { if ((it as Map<*, *>)["type"] == 1) downloadLog += Triple(user(c).id, c.need("id"), System.currentTimeMillis() / 1000) } }
        fun record(uid: String, name: String?) = downloadLog.filter { it.first == uid }.reversed()
            .mapNotNull { (_, id, t) -> store.apps[id]?.takeIf { it.name.contains(name.orEmpty(), true) }?.let { it to t } }
        routes["GET /v2/user/localGames"] = { c ->
            val uid = c.need("uid")
            if (uid != user(c).id && store.users[uid]?.showPlay == 0) emptyList<Any>()
            else page(c, record(uid, c.q("name")).distinctBy { it.first.id }.map { (a, t) -> mapOf("id" to a.id, "name" to a.name, "icon" to a.icon, "pkg_name" to a.pkgName, "created_at" to t) })
        }
        routes["GET /v2/user/downloadLogPageList"] = { c ->
            // another user's downloads are for site managers only
            if (c.need("uid") != user(c).id && user(c).level == 0) throw ApiStore.ApiError(1, "no permission")
            Paged(record(c.need("uid"), c.q("key")).mapIndexed { i, (a, t) -> mapOf("id" to "$i", "game_id" to a.id, "name" to a.name, "icon" to a.icon, "pkg_name" to a.pkgName, "created_at" to t) })
        }
    }

    /** Site managers' verdicts on replies by reply id. */
    val replyAudits = java.util.concurrent.ConcurrentHashMap<String, Int>()

    /** Site managers' verdicts on uploaded apps by app id: status (1 passed, 2 refused) and when (seconds). */
    val appAudits = java.util.concurrent.ConcurrentHashMap<String, Pair<Int, Long>>()

    /** Site managers' verdicts on posts by post id: who, status, topic keys. */
    val postAudits = java.util.concurrent.ConcurrentHashMap<String, MutableList<Triple<ApiStore.User, Int, List<String>>>>()

    /** Site managers' settings of apps by app id, as the last managerUpdate sent them. */
    val managerSettings = java.util.concurrent.ConcurrentHashMap<String, Map<String, Any?>>()

    /** Pictures of uploaded apps by app id, as their owners saved them. */
    val appImages = java.util.concurrent.ConcurrentHashMap<String, List<Map<String, Any?>>>()

    /** A group's file: an app (type 0) or album (1) by its id, who added it and when. */
    data class GroupFile(val id: String, val uid: String, val type: Int, val originId: String, val createdAt: Long)
    val groupFiles = java.util.concurrent.ConcurrentHashMap<String, java.util.concurrent.CopyOnWriteArrayList<GroupFile>>()
    private fun inGroup(g: String, type: Int, id: String) = groupFiles[g].orEmpty().any { it.type == type && it.originId == id }
    fun addGroupFile(g: String, uid: String, type: Int, id: String) {
        if (!inGroup(g, type, id)) groupFiles.getOrPut(g) { java.util.concurrent.CopyOnWriteArrayList() } +=
            GroupFile(java.util.UUID.randomUUID().toString(), uid, type, id, System.currentTimeMillis() / 1000)
    }

    /** Groups' texts by group id, and the "group:uid" pairs of groups their members hid. */
    val groupTexts = java.util.concurrent.ConcurrentHashMap<String, MutableMap<String, String>>()
    private val hiddenGroups = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()
    /** The posts their authors hid (/v2/post/hidden); the detail tells its author (is_hidden). */
    val hiddenPosts: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    private fun ownPost(c: Call, id: String) = store.post(id).also { if (it.uid != user(c).id) throw ApiStore.ApiError(1, "not your post") }

    /** The ids of the posts linked to each chat group, by group id. */
    val groupPosts = java.util.concurrent.ConcurrentHashMap<String, MutableList<String>>()
    /** The urls of the videos a post was created with (/v2/post/create `videos`), by post id. */
    val postVideos = java.util.concurrent.ConcurrentHashMap<String, List<String>>()

    /** The pieces of each course, by its post id, as the app sent them. */
    val courses = java.util.concurrent.ConcurrentHashMap<String, List<Map<String, Any?>>>()

    /** Patches users uploaded: id, name, desc, version, images (urls), user (id, nick, avatarUrl). */
    val patches = java.util.concurrent.CopyOnWriteArrayList<Map<String, Any?>>()

    private fun userJson(u: ApiStore.User, viewer: ApiStore.User) = mapOf(
        "uid" to u.id, "admin_level" to u.level, "chat_id" to u.id, "avatar" to u.avatar, "username" to u.nick,
        "created_at" to u.createdAt, "desc" to u.desc, "have_user_set" to 0, "phone" to u.phone, "email" to u.email, "phone_os" to "",
        "show_my_play_time" to u.showPlay, "recruit_count" to store.apps.values.count { it.owner == u.id },
        "play_count" to downloadLog.filter { it.first == u.id }.distinctBy { it.second }.size, "like_count" to store.apps.values.count { u.id in it.likes }, "subscribe_count" to shelf.entries.values.count { u.id in it.reservedBy },
        "post_count" to store.posts.values.count { it.uid == u.id }, "tag" to emptyList<String>(),
        "online_at" to u.createdAt, "is_follow" to (u.id in viewer.following),
        "follow_count" to u.following.size, "fans_count" to store.fans(u.id).size, "downloader_count" to downloadLog.count { it.first == u.id },
        "contribution_count" to store.users.values.count { it.inviter == u.id }, "chat_status" to 0, "square_status" to 0, "upload_status" to 0,
        "total_collection" to store.albums.values.count { it.uid == u.id }, "set_avatar" to true, "set_name" to true,
    )

    private fun simpleUser(u: ApiStore.User, viewer: ApiStore.User) =
        mapOf("uid" to u.id, "username" to u.nick, "avatar" to u.avatar, "is_follow" to (u.id in viewer.following))

    private fun appJson(a: ApiStore.App) = mapOf(
        "id" to a.id, "name" to a.name, "pkg_name" to a.pkgName, "version_name" to a.versionName,
        "version_code" to a.versionCode, "size" to a.size, "desc" to a.desc, "type" to a.type, "icon" to a.icon,
        "like_count" to a.likes.size, "created_at" to a.createdAt,
    )

    /** A shelf app as the app calls know it: no package file stored, so it is asked for once released; its likes are kept. */
    private val shelfApps = java.util.concurrent.ConcurrentHashMap<String, ApiStore.App>()
    private fun shelfApp(id: String) = shelf.entries[id]?.let { e -> shelfApps.getOrPut(id) { ApiStore.App(id, e.name, "", e.version, 0, 0, "", 0, "") } }
    private fun appOf(c: Call) = store.app(c.need("id")) ?: throw ApiStore.ApiError(1, "app not found")

    /** What sharing earns the user: [shareCount] clicks on a shared link give [shareDays] days, [newCount] new users more. */
    val shareCount = 5
    val shareDays = 7
    val newCount = 1

    private fun downJson(c: Call, withFiles: Boolean): Map<String, Any?> {
        val a = appOf(c)
        val me = if (a.countsDownloads) user(c) else null
        val key = "apk/${a.pkgName}-${a.versionCode}.apk"
        val bytes = store.files[key]
        if (withFiles && bytes != null) {
            if (me != null) { if (me.downTimes <= 0) throw ApiStore.ApiError(4000, "no downloads left"); me.downTimes-- }
            a.downloads++
        }
        val url = "http://${c.exchange.localAddress.hostString}:${c.exchange.localAddress.port}/upload/$key"
        // a shelf app not yet released can't be had (0), only reserved
        val type = if (bytes != null) 1 else if (shelf.entries[a.id]?.released == false) 0 else 2
        return appJson(a) + mapOf("type" to type, "has_stocker" to false,
            "files" to if (withFiles && bytes != null) listOf(mapOf("url" to url, "size" to bytes.size)) else emptyList()) +
            if (me != null) mapOf("down_times" to me.downTimes, "share_count" to shareCount, "share_days" to shareDays, "new_count" to newCount,
                "share_url" to "http://${c.exchange.localAddress.hostString}:${c.exchange.localAddress.port}/share/${me.id}") else emptyMap()
    }

    private fun listJson(a: ApiStore.App) = mapOf(
        "id" to a.id, "name" to a.name, "icon" to a.icon, "version_name" to a.versionName, "developer" to "", "tags" to a.tags,
    )

    private fun shelfJson(e: StoreShelf.Entry) = mapOf(
        "id" to e.id, "name" to e.name, "icon" to "", "version_name" to e.version, "developer" to e.developer,
        "tags" to e.tags, "download_count" to e.downloads, "income" to e.income,
    )
    /** The page of [all] that a data call asks for (page and pageSize of the query). */
    private fun page(c: Call, all: List<Any?>): List<Any?> {
        val from = ((c.page - 1) * c.pageSize).coerceAtMost(all.size)
        return all.subList(from, (from + c.pageSize).coerceAtMost(all.size))
    }
    private fun postJson(p: ApiStore.Post, viewer: ApiStore.User) = mapOf(
        "id" to p.id, "uid" to p.uid, "game_id" to p.gameId, "title" to p.title, "content" to p.content,
        "created_at" to p.createdAt, "tag" to p.tags, "like_count" to p.likes.size, "is_like" to (viewer.id in p.likes),
        "reply_count" to store.comments.values.count { it.postId == p.id },
        "user" to store.users[p.uid]?.let { simpleUser(it, viewer) },
    )

    /** A normal post as /v3/post/detail sends it (RespPostsDetailInfo): no views or pins are kept; is_collect says whether the viewer collected it. */
    private fun postDetailJson(p: ApiStore.Post, viewer: ApiStore.User): Map<String, Any?> {
        val mine = p.uid == viewer.id
        val author = store.users[p.uid]
        val pieces = courses[p.id]
        val game = p.gameId?.let { store.apps[it] }?.let { mapOf("id" to it.id, "name" to it.name, "icon" to it.icon, "pkg_name" to it.pkgName) }
        return mapOf(
            "id" to p.id, "post_type" to if (pieces == null) 1 else 2,
            "base" to mapOf("id" to p.id, "title" to p.title, "created_at" to p.createdAt, "view_count" to 0,
                "like_count" to p.likes.size, "is_like" to (viewer.id in p.likes), "region" to "",
                "tag" to p.tags.map { mapOf("key" to it, "value" to it) }),
            "user" to mapOf("uid" to p.uid, "username" to author?.nick.orEmpty(), "avatar" to author?.avatar.orEmpty(),
                "medal" to null, "grade" to emptyList<Any>(), "is_follow" to (p.uid in viewer.following)),
            "top" to mapOf("title" to p.title, "reply_count" to store.topComments(p.id).size, "sort_type" to 1, "is_collect" to (p.id in viewer.collectedPosts), "is_hidden" to (p.id in hiddenPosts),
                "reply_sort" to listOf(mapOf("key" to "hot", "value" to "hot"), mapOf("key" to "new", "value" to "new")),
                "user_sort" to emptyList<Any>()),
            "permission" to mapOf("can_reply" to true, "can_edit" to mine, "can_delete" to mine, "can_top" to mine,
                "can_essence" to false, "can_move" to false, "can_lock" to false, "can_hide" to mine, "can_share" to true,
                "can_report" to !mine),
            "normal" to if (pieces != null) null else mapOf("images" to p.images, "videos" to postVideos[p.id].orEmpty(), "content" to p.content,
                "game" to game, "collection" to p.albumId?.let { store.albums[it] }?.let(::albumDetailJson),
                "im_group" to groupPosts.entries.find { p.id in it.value }?.let { groupDetailJson(it.key, viewer) }),
            "course" to pieces?.let { mapOf("content" to p.content, "game" to game, "list" to coursePieces(p, it, viewer)) },
        )
    }

    /** A post of an app community's or a user's list (RespApkCommunityItem): a normal post (type 1) or a course (5). */
    private fun communityPostJson(p: ApiStore.Post, me: ApiStore.User): Map<String, Any?> {
        val game = p.gameId?.let { store.apps[it] }?.let(::appJson)
        val images = p.images.map { mapOf("url" to it) }; val course = courses.containsKey(p.id)
        return postJson(p, me) + mapOf("type" to if (course) 5 else 1, "show_count" to 0, "tag" to p.tags.map { mapOf("id" to it, "name" to it) },
            if (course) "long_post" to mapOf("title" to p.title, "game" to game, "game_count" to 1, "game_icons" to listOfNotNull(game?.get("icon")),
                "image" to images.firstOrNull(), "image_count" to images.size)
            else "bbs_post" to mapOf("game_info" to game, "image" to images, "url" to ""))
    }

    /** A course's pieces as its detail sends them (RespPostsDetailCourseItem): each as the app sent it, its target
     *  (app, album, group, user, post) looked up now and its images at the post's stored urls, in order. */
    private fun coursePieces(p: ApiStore.Post, pieces: List<Map<String, Any?>>, viewer: ApiStore.User): List<Map<String, Any?>> {
        val images = p.images.iterator()
        return pieces.map { piece ->
            val type = (piece["type"] as Number).toInt()
            val target = piece["target_id"]?.toString().orEmpty()
            mapOf("type" to type, "text" to piece["data"], "title" to (piece["data"] ?: ""), "style_list" to piece["style_list"],
                "image" to if (type == 2 && images.hasNext()) mapOf("url" to images.next()) else null,
                "post_video" to if (type == 8) piece["video_url"]?.let { mapOf("url" to it) } else null,
                "game" to if (type == 3) store.apps[target]?.let { mapOf("id" to it.id, "name" to it.name, "icon" to it.icon, "pkg_name" to it.pkgName) } else null,
                "collection" to if (type == 4) store.albums[target]?.let(::albumDetailJson) else null,
                "im_group" to if (type == 5 && target.isNotEmpty()) groupDetailJson(target, viewer) else null,
                "user" to if (type == 7) store.users[target]?.let { mapOf("uid" to it.id, "username" to it.nick, "avatar" to it.avatar, "is_guest" to false) } else null,
                "post_info" to if (type == 6) store.posts[target]?.let { mapOf("id" to it.id, "title" to it.title, "like_count" to it.likes.size,
                    "image" to it.images.firstOrNull(), "game_name" to it.gameId?.let { g -> store.apps[g]?.name }) } else null)
        }
    }

    /** An album as a post's detail names it (RespPostsDetailAlbumInfo). */
    private fun albumDetailJson(a: ApiStore.Album) = mapOf("id" to a.id, "game_count" to a.appIds.size, "title" to a.title,
        "desc" to a.desc, "games" to a.appIds.mapNotNull { store.apps[it] }.map { mapOf("icon" to it.icon) },
        "user" to store.users[a.uid]?.let { mapOf("id" to it.id, "nick" to it.nick, "avatarUrl" to it.avatar) })

    /** A chat group as a post's detail names it (RespPostsDetailGroupInfo). */
    private fun groupDetailJson(id: String, viewer: ApiStore.User) = mapOf("id" to id, "type" to store.groupType[id]?.toString().orEmpty(), "icon" to groupTexts[id]?.get("icon").orEmpty(),
        "name" to groupTexts[id]?.get("title").orEmpty(), "member_count" to store.groupMembers[id].orEmpty().size,
        "is_join" to (viewer.id in store.groupMembers[id].orEmpty() || store.groupOwner[id] == viewer.id))

    /** A post of the square's lists: the post with its app. */
    private fun squarePostJson(p: ApiStore.Post, viewer: ApiStore.User) =
        postJson(p, viewer) + ("game" to p.gameId?.let { store.apps[it] }?.let(::appJson))

    /** A top reply or a reply under one, as RespPostsReplyTopInfo / RespPostsReplySecondaryInfo read it. */
    private fun commentJson(c: ApiStore.Comment, viewer: ApiStore.User): Map<String, Any?> {
        val author = store.users[c.uid]
        val postAuthor = store.posts[c.postId]?.uid
        val base = mapOf(
            "id" to c.id, "post_id" to c.postId, "uid" to c.uid, "username" to author?.nick.orEmpty(),
            "avatar" to author?.avatar.orEmpty(), "content" to c.content, "created_at" to c.createdAt, "region" to "",
            "to_uid" to (c.replyToUid ?: "0"), "to_username" to c.replyToUid?.let { store.users[it]?.nick }.orEmpty(),
            "is_master" to (c.uid == postAuthor), "like_count" to 0,
            "is_top" to (c.id in store.pins["0:${c.postId}"].orEmpty()),
            "permission" to mapOf("can_delete" to (c.uid == viewer.id), "can_reply" to true, "can_report" to (c.uid != viewer.id),
                "can_top" to (postAuthor == viewer.id)) + (replyAudits[c.id] ?: 0).let { a ->
                    mapOf("can_pass" to (viewer.level > 0 && a != 1), "can_refuse" to (viewer.level > 0 && a != 2), "can_great" to (viewer.level > 0 && a != 3)) },
        )
        if (c.parentId != null) {
            return base + ("author_username" to store.comments[c.parentId]?.let { store.users[it.uid]?.nick }.orEmpty())
        }
        val replies = store.replies(c.id)
        return base + mapOf(
            "reply_count" to replies.size, "reply_list" to replies.take(3).map { commentJson(it, viewer) },
            "images" to c.images, "medal" to null, "grade" to emptyList<Any>(),
            "game" to c.gameId?.let { store.apps[it] }?.let { mapOf("id" to it.id, "name" to it.name, "icon" to it.icon, "pkg_name" to it.pkgName) },
        )
    }

    /** An album's post as its list sends it (RespAlbumPostsListItem). */
    private fun albumPostJson(p: ApiStore.Post, viewer: ApiStore.User) = postJson(p, viewer) + ("images" to p.images) +
        ("user" to store.users[p.uid]?.let { mapOf("id" to it.id, "nick" to it.nick, "avatarUrl" to it.avatar) })

    private fun albumJson(a: ApiStore.Album) = mapOf(
        "id" to a.id, "uid" to a.uid, "title" to a.title, "desc" to a.desc, "created_at" to a.createdAt,
        "game_count" to a.appIds.size, "game_ids" to a.appIds.toList(),
    )

    private fun recordJson(r: ApiStore.ApkRecord) =
        mapOf("md5" to r.md5, "name" to r.name, "url" to r.url, "size" to r.size)

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL, e.g. "http://127.0.0.1:40123". */
    /** Each user's picture emoticons, oldest first: id, object_key, from, width, height. */
    val emoticons = java.util.concurrent.ConcurrentHashMap<String, java.util.concurrent.CopyOnWriteArrayList<Map<String, Any?>>>()

    init {
        // ---- picture emoticons: the caller's, newest first, with this server as host; added from a stored picture, deleted by id
        fun host(c: Call) = "http://${c.exchange.localAddress.hostString}:${c.exchange.localAddress.port}"
        routes["GET /v2/emoticons/materialsPageList"] = { c -> Paged(emoticons[user(c).id].orEmpty().reversed().map { it + ("host" to host(c)) }) }
        routes["POST /v2/emoticons/add"] = { c ->
            val e = mapOf("id" to java.util.UUID.randomUUID().toString(), "object_key" to c.str("object_key"), "from" to c.str("from")?.toInt(),
                "width" to c.str("width")?.toInt(), "height" to c.str("height")?.toInt())
            emoticons.getOrPut(user(c).id) { java.util.concurrent.CopyOnWriteArrayList() } += e
            e + ("host" to host(c))
        }
        routes["DELETE /v2/emoticons/delete"] = { c -> emoticons[user(c).id]?.removeIf { it["id"] == c.need("id") }; null }
    }

    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> runCatching { handle(ex) }.onFailure { ex.sendResponseHeaders(500, -1) }; ex.close() }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val bytes = ex.requestBody.readBytes()
        if (path.startsWith("/upload/")) {
            // The storage endpoint: PUT stores the bytes under the key, GET reads them back.
            val key = path.removePrefix("/upload/")
            if (ex.requestMethod == "PUT") {
                val status = runCatching { store.storeFile(ex.requestHeaders.getFirst("x-amz-security-token"), key, bytes); 200 }
                    .getOrElse { (it as? ApiStore.ApiError)?.code ?: 500 }
                ex.sendResponseHeaders(status, -1)
            } else store.files[key]?.let { ex.sendResponseHeaders(200, it.size.toLong()); ex.responseBody.write(it) }
                ?: ex.sendResponseHeaders(404, -1)
            return
        }
        val route = routes["${ex.requestMethod} $path"]
        if (route == null) {
            ex.sendResponseHeaders(404, -1); return
        }
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val body = bytes.takeIf { it.isNotEmpty() }?.let { runCatching { json.fromJson(String(it)) }.getOrNull() }
        val call = Call(ex, query, body)
        val answer: Map<String, Any?> = try {
            if (path !in open) user(call)
            when (val result = route(call)) {
                is Paged -> {
                    val total = result.all.size
                    val from = ((call.page - 1) * call.pageSize).coerceAtMost(total)
                    linkedMapOf("code" to 0, "msg" to "ok", "list" to result.all.subList(from, (from + call.pageSize).coerceAtMost(total)),
                        "curPage" to call.page, "totalPage" to maxOf(1, (total + call.pageSize - 1) / call.pageSize), "totalCount" to total)
                }
                else -> linkedMapOf("code" to 0, "msg" to "ok", "data" to result)
            }
        } catch (e: ApiStore.ApiError) {
            linkedMapOf("code" to e.code, "msg" to (e.message ?: ""))
        }
        val out = json.toJson(answer).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, out.size.toLong())
        ex.responseBody.write(out)
    }

    companion object {
        /** Runs the server alone: `ApiServer.main(arrayOf("8080"))`. */
        @JvmStatic
        fun main(args: Array<String>) {
            println(ApiServer().start(args.firstOrNull()?.toIntOrNull() ?: 8080))
        }
    }
}
