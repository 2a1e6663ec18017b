package stubs.api

import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Stand-in for the app's API server (not the real service): the in-memory data behind ApiServer.
 * Users log in by device and get tokens; apps, posts with their comments and replies, albums,
 * upload records and stored files live here for as long as the server runs.
 */
class ApiStore {

    class ApiError(val code: Int, message: String) : RuntimeException(message)

    data class User(
        val id: String, var nick: String, var avatar: String, var desc: String,
        val deviceNum: String, val createdAt: Long, var level: Int = 0,
        /** show_my_play_time: 1 shows the user's play list to others, 0 hides it. */
        var showPlay: Int = 1,
        val following: MutableSet<String> = ConcurrentHashMap.newKeySet(),
        val collected: MutableSet<String> = ConcurrentHashMap.newKeySet(),
        /** The bound phone and e-mail, empty when none. */
        var phone: String = "", var email: String = "",
        /** The posts the user collected. */
        val collectedPosts: MutableSet<String> = ConcurrentHashMap.newKeySet(),
        /** The user who brought this one in: the first inviteuid its login named. */
        var inviter: String? = null,
        /** Downloads left of the apps whose download counts; each such download spends one. */
        var downTimes: Int = 3,
    )

    data class App(
        val id: String, val name: String, val pkgName: String, val versionName: String,
        val versionCode: Int, val size: Long, val desc: String, val type: Int, val icon: String,
        val likes: MutableSet<String> = ConcurrentHashMap.newKeySet(), val createdAt: Long = System.currentTimeMillis() / 1000,
        /** The type values the index's rank filter chooses from, and how often it was downloaded. */
        val tags: List<String> = emptyList(), var downloads: Int = 0,
        /** Listed by the store itself (official), or uploaded by a user; its area code. */
        val official: Boolean = true, val area: String = "cn",
        /** The user who uploaded it, who may manage it; whether a download of it counts against the user's downloads left. */
        var owner: String? = null, var countsDownloads: Boolean = false,
    )

    data class Post(
        val id: String, val uid: String, val gameId: String?, val title: String, val content: String,
        val tags: List<String>, val createdAt: Long, val likes: MutableSet<String> = ConcurrentHashMap.newKeySet(),
        /** The urls of the post's images, each a file in the storage. */
        val images: List<String> = emptyList(),
        /** The album whose post list holds it (/v2/collection/commitPost), else null. */
        val albumId: String? = null,
    )

    data class Comment(
        val id: String, val postId: String, val uid: String, val content: String,
        val parentId: String?, val replyToUid: String?, val createdAt: Long, val gameId: String? = null,
        /** The urls of a top reply's images, each a file in the storage. */
        val images: List<String> = emptyList(),
    )

    data class Album(
        val id: String, val uid: String, var title: String, var desc: String, val createdAt: Long,
        val appIds: MutableList<String> = mutableListOf(),
    ) {
        /** Hidden by its owner (/v2/collection/collectionDelete): gone from the owner's lists, kept where it was collected. */
        @Volatile var hidden = false
    }

    data class ApkRecord(val md5: String, val uid: String, val name: String, val url: String, val size: Long)

    private val ids = AtomicLong(1000)
    private fun nextId() = ids.incrementAndGet().toString()
    private fun now() = System.currentTimeMillis() / 1000

    val users = ConcurrentHashMap<String, User>()
    private val usersByDevice = ConcurrentHashMap<String, String>()
    private val tokens = ConcurrentHashMap<String, String>()
    /** Binding: the last code sent to each phone or e-mail, kept until a bind uses it. */
    val codes = ConcurrentHashMap<String, String>()
    /** The device's next logins sign in as [uid] (an account joined by its e-mail). */
    fun joinDevice(deviceNum: String, uid: String) { usersByDevice[deviceNum] = uid }
    val apps = ConcurrentHashMap<String, App>()
    /** Apps known elsewhere (the server's store shelf): an album or post may name them too. */
    var otherApp: (String) -> App? = { null }
    fun app(id: String) = apps[id] ?: otherApp(id)
    val posts = ConcurrentHashMap<String, Post>()
    val comments = ConcurrentHashMap<String, Comment>()
    val albums = ConcurrentHashMap<String, Album>()
    val apkRecords = ConcurrentHashMap<String, ApkRecord>()
    val files = ConcurrentHashMap<String, ByteArray>()
    val errorReports = java.util.concurrent.CopyOnWriteArrayList<Map<*, *>>()
    /** The recommend list's reports: user id to "type:app id". */
    val recommendReports = java.util.concurrent.CopyOnWriteArrayList<Pair<String, String>>()

    /** The newest app version; a client below it is offered the update. */
    @Volatile var latestVersion = mapOf<String, Any>(
        "version_code" to 1, "version_name" to "1.0", "content" to "", "download_url" to "", "is_force" to false
    )

    /** The home notice board; null when there is none. */
    @Volatile var notice: Map<String, Any>? = mapOf(
        "id" to "1", "is_enabled" to true, "position" to 1, "board_id" to "1", "board_type" to 1,
        "content" to "Welcome"
    )


    fun addApp(name: String, pkgName: String, desc: String, type: Int, tags: List<String> = emptyList(), downloads: Int = 0, official: Boolean = true): App =
        App(nextId(), name, pkgName, "1.0", 1, 1_048_576, desc, type, "", tags = tags, downloads = downloads, official = official).also { apps[it.id] = it }

    // ---- users and tokens

    /** The signature the client sends: lowercase MD5 over the fields in this order and the key. */
    fun sign(deviceNum: String, newDeviceNum: String, deviceType: String, phoneOs: String, sdkInt: String,
             playArm: String, nonce: String, timestamp: String): String {
        val row = "devicenum=$deviceNum&newdevicenum=$newDeviceNum&devicetype=$deviceType&phoneos=$phoneOs" +
                "&glversion=&sdkint=$sdkInt&playarm=$playArm&nonce=$nonce&timestamp=$timestamp&$SIGN_KEY"
        return MessageDigest.getInstance("MD5").digest(row.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** Device login: the same device number always gets the same user; each login a new token. */
    fun login(deviceNum: String, phoneOs: String): Pair<String, User> {
        if (deviceNum.isBlank()) throw ApiError(10001, "device number missing")
        val uid = usersByDevice.getOrPut(deviceNum) {
            val id = nextId()
            users[id] = User(id, "user$id", "", "", deviceNum, now())
            id
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = uid
        return token to users.getValue(uid)
    }

    /** The user of a token; code 10004 when the token is missing or no longer valid. */
    fun userOf(token: String?): User =
        token?.let { tokens[it] }?.let { users[it] } ?: throw ApiError(10004, "token invalid")

    /** Ends every session, as a server restart or a token expiry would. */
    fun expireTokens() = tokens.clear()

    fun follow(user: User, toUid: String, follow: Boolean) {
        if (!users.containsKey(toUid)) throw ApiError(1, "no such user")
        if (follow) user.following += toUid else user.following -= toUid
    }

    fun fans(uid: String) = users.values.filter { uid in it.following }.sortedBy { it.id }

    // ---- posts, comments, replies

    fun createPost(user: User, gameId: String?, title: String, content: String, tags: List<String>,
                   imageKeys: List<String> = emptyList(), baseUrl: String = ""): Post {
        if (content.isBlank() && title.isBlank()) throw ApiError(1, "empty post")
        if (gameId != null && gameId.isNotEmpty() && app(gameId) == null) throw ApiError(1, "no such app")
        if (imageKeys.any { !files.containsKey("$BUCKET/$it") }) throw ApiError(1, "image not uploaded")
        val images = imageKeys.map { "$baseUrl/upload/$BUCKET/$it" }
        return Post(nextId(), user.id, gameId?.ifEmpty { null }, title, content, tags, now(), images = images).also { posts[it.id] = it }
    }

    fun post(id: String) = posts[id] ?: throw ApiError(1, "post not found")

    fun comment(user: User, postId: String, content: String, gameId: String? = null, imageKeys: List<String> = emptyList(), baseUrl: String = ""): Comment {
        post(postId)
        if (content.isBlank()) throw ApiError(1, "empty comment")
        if (gameId != null && app(gameId) == null) throw ApiError(1, "no such app")
        if (imageKeys.any { !files.containsKey("$BUCKET/$it") }) throw ApiError(1, "image not uploaded")
        return Comment(nextId(), postId, user.id, content, null, null, now(), gameId, imageKeys.map { "$baseUrl/upload/$BUCKET/$it" }).also { comments[it.id] = it }
    }

    fun reply(user: User, commentId: String, replyToUid: String?, content: String): Comment {
        val parent = comments[commentId]?.takeIf { it.parentId == null } ?: throw ApiError(1, "comment not found")
        if (content.isBlank()) throw ApiError(1, "empty reply")
        return Comment(nextId(), parent.postId, user.id, content, parent.id, replyToUid, now()).also { comments[it.id] = it }
    }

    fun topComments(postId: String) = comments.values.filter { it.postId == postId && it.parentId == null }.sortedBy { it.createdAt * 100000 + it.id.toLong() }

    fun replies(commentId: String) = comments.values.filter { it.parentId == commentId }.sortedBy { it.id.toLong() }

    /** Deletes a comment (with its replies) written by the user. */
    fun deleteComment(user: User, id: String) {
        val c = comments[id] ?: throw ApiError(1, "comment not found")
        if (c.uid != user.id) throw ApiError(403, "not your comment")
        comments.remove(id)
        comments.values.removeIf { it.parentId == id }
    }

    /** Pinned ids per list: "0:<postId>" a post's comments, "<type>:<target>" the other lists. */
    val pins = ConcurrentHashMap<String, MutableSet<String>>()

    /** group id -> (clean type, period in days) of its last clean setting */
    val groupClean = ConcurrentHashMap<String, Pair<Int, Int>>()

    /** group id -> its auto-join level */
    val groupAutoJoin = ConcurrentHashMap<String, Int>()

    /** A request to join a group: [status] 0 waiting, 1 approved, 2 rejected. */
    data class Apply(val id: String, val groupId: String, val uid: String, val msg: String, val createdAt: Long, var status: Int = 0)

    /** group id -> its owner's uid, group id -> its members' uids, join requests by id */
    val groupOwner = ConcurrentHashMap<String, String>()
    val groupMembers = ConcurrentHashMap<String, MutableSet<String>>()
    val applies = ConcurrentHashMap<String, Apply>()

    fun applyToGroup(user: User, groupId: String, msg: String = ""): Apply {
        if (!groupOwner.containsKey(groupId)) throw ApiError(1, "no such group")
        return Apply(nextId(), groupId, user.id, msg, now()).also { applies[it.id] = it }
    }

    /** The requests to the user's groups: waiting ones (type 1) or answered ones (type 2), newest first. */
    fun applies(user: User, type: Int) = applies.values
        .filter { groupOwner[it.groupId] == user.id && (it.status == 0) == (type == 1) }.sortedByDescending { it.id.toLong() }

    /** The group's owner answers a waiting request; an approved applicant becomes a member. */
    fun audit(user: User, id: String, state: Int) {
        val a = applies[id] ?: throw ApiError(1, "no such request")
        if (groupOwner[a.groupId] != user.id) throw ApiError(403, "not your group")
        if (a.status != 0) throw ApiError(1, "already answered")
        a.status = state
        if (state == 1) groupMembers.getOrPut(a.groupId) { ConcurrentHashMap.newKeySet() } += a.uid
    }

    /** An invitation to a private group by its owner: [status] 0 waiting, 1 accepted, 2 refused. */
    data class Invite(val id: String, val groupId: String, val inviter: String, val uid: String, val createdAt: Long, var status: Int = 0)
    val invites = ConcurrentHashMap<String, Invite>()

    fun invite(owner: User, groupId: String, uid: String): Invite {
        if (groupOwner[groupId] != owner.id) throw ApiError(403, "not your group")
        return Invite(nextId(), groupId, owner.id, uid, now()).also { invites[it.id] = it }
    }

    /** The invited user answers; accepting makes them a member. */
    fun answerInvite(user: User, id: String, groupId: String, agree: Boolean) {
        val i = invites[id]?.takeIf { it.uid == user.id && it.groupId == groupId && it.status == 0 } ?: throw ApiError(1, "no such invitation")
        i.status = if (agree) 1 else 2
        if (agree) groupMembers.getOrPut(groupId) { ConcurrentHashMap.newKeySet() } += user.id
    }

    /** group id -> its type (1 public, 0 private) */
    val groupType = ConcurrentHashMap<String, Int>()

    /** A new group of [type], owned by [user], who is its first member. */
    fun createGroup(user: User, type: Int): String {
        if (type != 0 && type != 1) throw ApiError(1, "unknown group type")
        val id = nextId()
        groupType[id] = type
        groupOwner[id] = user.id
        groupMembers.getOrPut(id) { ConcurrentHashMap.newKeySet() } += user.id
        return id
    }

    /**
     * Pins (sort +1) or unpins a post or comment. A post's author pins its comments (type 0);
     * only managers (level > 0) pin posts in the square, topic and app lists.
     */
    fun pin(user: User, id: String, sort: Int, type: Int, targetId: String?) {
        val list = if (type == 0) {
            val comment = comments[id] ?: throw ApiError(1, "comment not found")
            if (post(comment.postId).uid != user.id) throw ApiError(403, "only the post's author pins its comments")
            "0:${comment.postId}"
        } else {
            post(id)
            if (user.level <= 0) throw ApiError(403, "only managers pin posts")
            "$type:${targetId.orEmpty()}"
        }
        val set = pins.getOrPut(list) { ConcurrentHashMap.newKeySet() }
        if (sort > 0) set += id else set -= id
    }

    // ---- albums

    fun createAlbum(user: User, title: String, desc: String, appIds: List<String>): Album {
        if (title.isBlank()) throw ApiError(1, "album title missing")
        appIds.forEach { if (app(it) == null) throw ApiError(1, "no such app: $it") }
        return Album(nextId(), user.id, title, desc, now(), appIds.toMutableList()).also { albums[it.id] = it }
    }

    fun album(id: String) = albums[id] ?: throw ApiError(1, "album not found")

    fun updateAlbum(user: User, id: String, title: String, desc: String, appIds: List<String>) {
        val album = album(id)
        if (album.uid != user.id) throw ApiError(403, "not your album")
        if (title.isBlank()) throw ApiError(1, "album title missing")
        appIds.forEach { if (app(it) == null) throw ApiError(1, "no such app: $it") }
        synchronized(album) { album.title = title; album.desc = desc; album.appIds.clear(); album.appIds += appIds }
    }

    /** A post in an album's list: its text and the urls of its images. */
    fun albumPost(user: User, albumId: String, content: String, images: List<String>): Post {
        album(albumId)
        if (content.isBlank()) throw ApiError(1, "empty post")
        return Post(nextId(), user.id, null, "", content, emptyList(), now(), images = images, albumId = albumId).also { posts[it.id] = it }
    }

    fun albumPosts(albumId: String) = posts.values.filter { it.albumId == albumId }.sortedByDescending { it.id.toLong() }

    fun addToAlbum(user: User, albumId: String, appId: String) {
        val album = album(albumId)
        if (album.uid != user.id) throw ApiError(403, "not your album")
        if (app(appId) == null) throw ApiError(1, "no such app")
        synchronized(album) { if (appId !in album.appIds) album.appIds += appId }
    }

    /** The owner deletes an album; it leaves every collected list. */
    fun deleteAlbum(user: User, albumId: String) {
        if (album(albumId).uid != user.id) throw ApiError(403, "not your album")
        albums -= albumId
        users.values.forEach { it.collected -= albumId }
    }

    fun hideAlbum(user: User, albumId: String) {
        val album = album(albumId)
        if (album.uid != user.id) throw ApiError(403, "not your album")
        album.hidden = true
    }

    fun collectAlbum(user: User, albumId: String, collect: Boolean) {
        album(albumId)
        if (collect) user.collected += albumId else user.collected -= albumId
    }

    // ---- uploads

    private val uploadTokens = ConcurrentHashMap<String, String>()

    /** Storage credentials for one upload session of the user (bucket "hero-upload"). */
    fun uploadToken(user: User): String = UUID.randomUUID().toString().also { uploadTokens[it] = user.id }

    /** Stores a file put with a valid session token under "<bucket>/<key>". */
    fun storeFile(sessionToken: String?, key: String, bytes: ByteArray) {
        if (sessionToken == null || !uploadTokens.containsKey(sessionToken)) throw ApiError(403, "no upload session")
        if (!key.startsWith("$BUCKET/") || key.length == BUCKET.length + 1) throw ApiError(404, "no such bucket")
        files[key] = bytes
    }

    /** Records an uploaded apk; its url must name a file this server stored. */
    fun recordApk(user: User, md5: String, name: String, url: String): ApkRecord {
        val key = url.substringAfter("/upload/", "")
        val bytes = files[key] ?: throw ApiError(1, "file not uploaded")
        val digest = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        if (!digest.equals(md5, ignoreCase = true)) throw ApiError(1, "md5 mismatch")
        return ApkRecord(md5.lowercase(), user.id, name, url, bytes.size.toLong()).also { apkRecords[it.md5] = it }
    }

    /** The stored files ("<bucket>/<key>") of each uploaded app, by app id. */
    val appFiles = ConcurrentHashMap<String, List<String>>()

    /** Lists an uploaded app (a new version replaces the old) once each file (key to md5) is stored with that md5. */
    fun uploadApp(pkgName: String, name: String, versionName: String, versionCode: Int, type: Int, files: List<Pair<String, String>>): App {
        if (files.isEmpty()) throw ApiError(1, "no files")
        val size = files.sumOf { (key, md5) ->
            val bytes = this.files[key] ?: throw ApiError(1, "file not uploaded")
            val digest = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
            if (!digest.equals(md5, ignoreCase = true)) throw ApiError(1, "md5 mismatch")
            bytes.size.toLong()
        }
        val old = apps.values.firstOrNull { it.pkgName == pkgName }
        val app = old?.copy(name = name, versionName = versionName, versionCode = versionCode, size = size, type = type)
            ?: App(nextId(), name, pkgName, versionName, versionCode, size, "", type, "")
        apps[app.id] = app
        appFiles[app.id] = files.map { it.first }
        return app
    }

    init {
        // A first screen's worth of data: two apps, and a user with a post and an album of them.
        val runner = addApp("Hero Runner", "game.hero.runner", "A running game.", 0)
        val chess = addApp("Hero Chess", "game.hero.chess", "A chess game.", 1)
        val hero = login("seed-device", "").second.apply { nick = "hero" }
        createPost(hero, runner.id, "Welcome", "Welcome to Hero.", listOf("news"))
        createAlbum(hero, "Starter pack", "Two apps to begin with.", listOf(runner.id, chess.id))
        expireTokens()
    }

    companion object {
        const val SIGN_KEY = "SIGN_KEY_PLACEHOLDER"
        const val BUCKET = "hero-upload"
    }
}
