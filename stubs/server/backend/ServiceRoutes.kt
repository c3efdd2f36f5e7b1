// Stand-in for the app's backend server (not reachable here): config, version, nodes, light modes, games, heart beats, banners, static files.
package backend

import com.google.gson.JsonParser

// ---- config and version ----

internal fun Store.config(): Reply = Reply.ok(configJson())

/** GET v3/config [?key]: the whole remote config as JSON text, or the text of one key. */
internal fun Store.remoteConfig(c: Call): Reply {
    val all = v3Config()
    val key = c.arg("key") ?: return Reply.ok(gson.toJson(all))
    val value = all[key] ?: return Reply.fail(FAIL, "no such config key")
    return Reply.ok(value as? String ?: gson.toJson(value))
}

/** GET v3/products: the Google Play product ids. */
internal fun Store.playProducts(): Reply = Reply.ok(products.map { it.googlePlayId })

/** GET version ?app_channel: the published version, or else the caller's own (x-version), so no update. */
internal fun Store.version(c: Call): Reply {
    val v = version
    if (v != null) return Reply.ok(linkedMapOf(
        "versionCode" to v.code, "versionName" to v.name, "description" to v.description,
        "url" to v.url, "minRunVersion" to v.minRunVersion, "isShow" to true,
    ))
    val own = c.headers.getFirst("x-version")?.toIntOrNull() ?: 0
    return Reply.ok(linkedMapOf(
        "versionCode" to own, "versionName" to own.toString(), "description" to "",
        "url" to "", "minRunVersion" to 0, "isShow" to false,
    ))
}

// ---- web pages the app opens from its config urls ----

/**
 * GET web/{name}.html (policy, service, repair_order, consumer, ...): a plain page; its share
 * button calls the app's "android" bridge with a link card (type 2), as the real pages do.
 */
internal fun Store.webPage(c: Call): Reply {
    val name = c.pathParams["name"].orEmpty()
    if (!name.endsWith(".html")) return Reply.fail(404, "not found", 404)
    val title = name.removeSuffix(".html").split('_').joinToString(" ") { it.replaceFirstChar(Char::uppercase) }
    val icon = "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(Png.solid(16, 16, 0x3366cc))
    val html = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>$title</title></head>
<body><h3>$title</h3><p>This page stands in for the "$title" page.</p>
<button onclick="window.android.share(JSON.stringify({type: 2, text: location.href, copywriting: document.title, content: '$title', icon: '$icon', background: '', rect: {x: 0, y: 0, size: 0}}))">Share</button>
<button onclick="window.android.close()">Close</button>
</body></html>"""
    return Reply.bytes(html.toByteArray(Charsets.UTF_8), "text/html; charset=utf-8")
}

// ---- nodes ----

/** Delays the app measured, from a JSON list [{node_id, delay}]. */
private fun parseDelays(text: String?): Map<String, Int> = try {
    JsonParser.parseString(text ?: "").asJsonArray.mapNotNull {
        val o = it.asJsonObject
        val id = o.get("node_id")?.asString ?: return@mapNotNull null
        id to (o.get("delay")?.asString?.toIntOrNull() ?: return@mapNotNull null)
    }.toMap()
} catch (e: Exception) {
    emptyMap()
}

private fun Store.categoryOf(node: Node) = categories.first { it.id == node.categoryId }

/** GET v2/nodes ?language&type&mode ("video" or "game"): the categories of that mode with their nodes. */
internal fun Store.nodeList(c: Call): Reply {
    val mode = c.arg("mode") ?: "video"
    return Reply.ok(categories.filter { it.mode == mode }.sortedBy { it.position }.map { categoryJson(it) })
}

/** GET node/detail ?id&language: a node (NodeModel), or a category when the id is a category's. */
internal fun Store.nodeDetail(c: Call): Reply {
    val id = c.arg("id")
    nodes.firstOrNull { it.id == id }?.let { return Reply.ok(nodeJson(it)) }
    categories.firstOrNull { it.id == id }?.let { return Reply.ok(categoryJson(it)) }
    return Reply.fail(FAIL, "node not found")
}

/** The node a connect asks for: the node id, else the fastest (or first) node of the category id. */
private fun Store.pickNode(nodeId: String?, categoryId: String?, delays: Map<String, Int>): Node? {
    nodes.firstOrNull { it.id == nodeId }?.let { return it }
    val inCategory = nodes.filter { it.categoryId == (categoryId?.takeIf { c -> c.isNotEmpty() } ?: nodeId) }
    return inCategory.filter { (delays[it.id] ?: -1) > 0 }.minByOrNull { delays[it.id]!! } ?: inCategory.minByOrNull { it.position }
}

/**
 * The speed profile for a node. Only fields that both the choose call and the heart beat send go
 * into it, so that its md5 stays the same and the app reloads only when something changed.
 */
private fun Store.speedProfile(account: Account, node: Node, c: Call, modeId: String?): Map<String, Any?> {
    val profile = linkedMapOf(
        "node_id" to node.id, "server" to node.address, "port" to node.port, "protocol" to node.protocol,
        "password" to md5(appKey + account.id).take(16), "dns" to c.arg("dns").orEmpty(),
    )
    if (modeId != null) {
        profile["light_mode"] = modeId
    } else {
        profile["mode"] = c.arg("mode").orEmpty()
        profile["allow_udp"] = c.arg("allow_udp") == "true"
        profile["processes"] = c.arg("processes").orEmpty()
        profile["mux_mode"] = c.arg("mux_mode").orEmpty()
    }
    val data = gson.toJson(profile)
    return linkedMapOf(
        "data" to data, "black_list" to "", "white_list" to "", "md5" to md5(data), "node_id" to node.id,
        "mux_mode" to c.arg("mux_mode").orEmpty(), "category_id" to node.categoryId, "mode_id" to modeId.orEmpty(),
    )
}

/** POST v5/node/choose and v5/node/heart_beat: NodeConfigModel / HeartbeatResultModel; VIP lines need VIP. */
internal fun Store.nodeChoose(c: Call): Reply {
    val account = c.user
    val node = pickNode(c.arg("node_id"), c.arg("category_id"), account.delays) ?: return Reply.fail(FAIL, "node not found")
    if (categoryOf(node).mode != "video") return Reply.fail(FAIL, "not a speed node")
    if (categoryOf(node).vip) vipGate(account, false)?.let { return it }
    account.lastNodeId = node.id
    return Reply.ok(speedProfile(account, node, c, null))
}

/** POST node/random {type, delay} ?language: the fastest line the caller may use (VIP lines only for VIP). */
internal fun Store.nodeRandom(c: Call): Reply {
    val account = c.account
    val delays = (account?.delays ?: emptyMap()) + parseDelays(c.arg("delay"))
    val allowed = nodes.filter {
        val category = categoryOf(it)
        category.mode == "video" && (!category.vip || (account != null && vipActive(account)))
    }
    val node = allowed.filter { (delays[it.id] ?: -1) > 0 }.minByOrNull { delays[it.id]!! } ?: allowed.randomOrNull()
        ?: return Reply.fail(FAIL, "no node available")
    return Reply.ok(nodeJson(node))
}

internal fun Store.lightModeList(): Reply = Reply.ok(lightModes.map { lightJson(it) })

/** POST v1/light_mode/choose and v1/light_mode/heart_beat {dns, mode_id, path}: NodeConfigModel with mode_id. */
internal fun Store.lightModeChoose(c: Call): Reply {
    val mode = lightModes.firstOrNull { it.id == c.arg("mode_id") } ?: return Reply.fail(FAIL, "light mode not found")
    val node = nodes.first { it.id == mode.nodeId }
    return Reply.ok(speedProfile(c.user, node, c, mode.id))
}

/** GET v2/light_mode/mode: SpeedModeConfigModel; accounts without VIP are put on light mode 2. */
internal fun Store.lightModeConfig(c: Call): Reply {
    val vip = c.account?.let { vipActive(it) } ?: false
    return Reply.ok(linkedMapOf("enabled" to !vip, "mode_id" to if (vip) 1 else 2))
}

/** POST ping {data = JSON [{delay, node_id}]}: keeps the caller's measured delays for later node picks. */
internal fun Store.serverPing(c: Call): Reply {
    val delays = parseDelays(c.arg("data"))
    if (c.arg("data") != null && delays.isEmpty() && c.arg("data")!!.trim() != "[]") return Reply.fail(FAIL, "bad ping data")
    c.account?.delays?.putAll(delays)
    return Reply.ok("ok")
}

/** POST node/app_proxy {data = JSON list of apps}: keeps the caller's proxied app list. */
internal fun Store.appProxy(c: Call): Reply {
    val data = c.arg("data") ?: return Reply.fail(FAIL, "missing data")
    c.user.proxiedApps = data
    return Reply.ok("ok")
}

/** GET record/launch_node: the node the caller last connected to ("" if none). */
internal fun Store.launchNode(c: Call): Reply = Reply.ok(c.account?.lastNodeId ?: "")

/** GET banners ?type (comma-separated). */
internal fun Store.bannerList(c: Call): Reply {
    val types = c.arg("type").orEmpty().split(',').map { it.trim() }.toSet()
    return Reply.ok(banners.filter { it.type in types }.map { bannerJson(it) })
}

/**
 * GET v2/poster/notify/{admob|ylh} ?appid&pid&transid&userid: bare AdPosterModel; the pid must be a
 * reward ad of the remote config, and each transid counts once.
 */
internal fun Store.posterNotify(c: Call): Reply {
    val valid = c.pathParams["type"] in setOf("admob", "ylh") && accounts.containsKey(c.arg("userid")) &&
        c.arg("pid") in rewardAdIds() && !c.arg("transid").isNullOrEmpty() && rewards.add("${c.pathParams["type"]}:${c.arg("transid")}")
    return Reply.json(mapOf("isValid" to valid))
}

/** The ad unit ids of the reward ads (types *_REWARD) in the remote config's ad_android_config. */
private fun Store.rewardAdIds(): Set<String> = (v3Config()["ad_android_config"] as? List<*>).orEmpty()
    .flatMap { (((it as? Map<*, *>)?.get("rule") as? Map<*, *>)?.get("data") as? List<*>).orEmpty() }
    .mapNotNull { it as? Map<*, *> }.filter { it["type"].toString().endsWith("_REWARD") }.map { it["id"].toString() }.toSet()

// ---- games ----

internal fun Store.gameList(): Reply = Reply.ok(games.map { gameJson(it) })

internal fun Store.gamesByType(c: Call): Reply {
    val type = c.int("type", -1)
    return Reply.ok(games.filter { it.type == type }.map { gameJson(it) })
}

private fun Store.wireGuardProfile(account: Account, node: Node): String {
    val key = { seed: String -> java.util.Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("SHA-256").digest((appKey + seed).toByteArray())) }
    val host = account.id.toLong() % 250 + 2
    return "[Interface]\nPrivateKey = ${key("client:${account.id}")}\nAddress = 10.7.0.$host/32\nDNS = 10.7.0.1\n\n" +
        "[Peer]\nPublicKey = ${key("server:${node.id}")}\nAllowedIPs = 0.0.0.0/0\nEndpoint = ${node.address}:${node.port}\n"
}

/** GameBoostConfigModel; proxy_mode "mode1" gets a WireGuard profile, other modes a Leaf-style JSON profile. */
private fun Store.gameConfig(account: Account, game: Game, node: Node, c: Call): Map<String, Any?> {
    val proxyMode = c.arg("proxy_mode").orEmpty().ifEmpty { "mode2" }
    val plain = if (proxyMode == "mode1") wireGuardProfile(account, node) else gson.toJson(linkedMapOf(
        "node_id" to node.id, "server" to node.address, "port" to node.port, "protocol" to node.protocol,
        "password" to md5(appKey + account.id).take(16), "game_id" to game.id, "mode" to c.arg("mode").orEmpty(),
    ))
    return linkedMapOf(
        "black_list" to "", "data" to if (proxyMode == "mode1") seal(plain) else plain, "ip" to seal(pingAddress()),
        "game" to gameJson(game), "md5" to md5(plain), "node_id" to node.id, "proxy_mode" to proxyMode, "white_list" to "",
    )
}

/**
 * GET v1/game/choose ?game_id&node_id&version&mode&proxy_mode&delay and POST v2/node/heart_beat:
 * game VIP first (400001/500001), then real-name (600001).
 */
internal fun Store.gameChoose(c: Call): Reply {
    val account = c.user
    vipGate(account, true)?.let { return it }
    if (account.realNameRequired) return Reply.fail(REAL_NAME_REQUIRED, "real-name verification required")
    val game = games.firstOrNull { it.id == c.arg("game_id") } ?: return Reply.fail(FAIL, "game not found")
    val gameNodes = nodes.filter { categoryOf(it).mode == "game" }
    val delays = account.delays + parseDelays(c.arg("delay"))
    val node = gameNodes.firstOrNull { it.id == c.arg("node_id") }
        ?: gameNodes.filter { (delays[it.id] ?: -1) > 0 }.minByOrNull { delays[it.id]!! }
        ?: gameNodes.firstOrNull() ?: return Reply.fail(FAIL, "node not found")
    account.lastNodeId = node.id
    return Reply.ok(gameConfig(account, game, node, c))
}

/** POST v2/node/heart_beat {node_id, mode, game_id, proxy_mode, version}: recorded, then answered as GET v1/game/choose. */
internal fun Store.gameHeartbeat(c: Call): Reply {
    gameHeartbeats += c.user.id to c.arg("node_id").orEmpty()
    return gameChoose(c)
}

// ---- files for image loaders (not signed: they do not go through the app's interceptor) ----

/** GET static/{name}.png: a generated image (icons and banners). */
internal fun Store.staticImage(c: Call): Reply {
    val name = c.pathParams["name"].orEmpty().removeSuffix(".png")
    imagesServed += name
    val color = (name.hashCode() and 0x7f7f7f) or 0x404040
    val png = if (name.startsWith("banner")) Png.solid(720, 240, color) else Png.solid(96, 96, color)
    return Reply.bytes(png, "image/png")
}

/** GET files/{name}: an uploaded file. */
internal fun Store.uploadedFile(c: Call): Reply {
    val upload = uploads[c.pathParams["name"]] ?: return Reply.fail(404, "not found", 404)
    return Reply.bytes(upload.bytes, upload.contentType)
}
