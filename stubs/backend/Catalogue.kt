// Stand-in for the app's backend: the content side (entities, pages, library, search, recommendations, schedule) built from the catalogue file.
package backend

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Turns the catalogue's items into the JSON that the app's entity models read: a "discriminator" naming the model class,
 * the item's own fields under their model names, and the parts computed from the catalogue (seasons, episodes, page rows,
 * channel, images, progress). Containers get ids owner * 1000 + 900 + row, so they can be fetched and paged on their own.
 */
class Catalogue(data: Map<String, Any?>) {
    /** What one caller sees: progress by content id and library ids (most recent last / first), the region, and which service asks (cds: the v1 models). */
    class Ctx(val base: String, val progress: Map<String, Map<String, Any?>>, val library: List<String>, val region: Int, val cds: Boolean = false)

    private val items = data["items"] as List<Map<String, Any?>>
    private val byId = items.associateBy { it["id"].toString() }
    private val channels = data["channels"] as Map<String, Map<String, Any?>>
    private val zone = ZoneId.of("America/Montreal")

    /** type -> entity model, presentation model, typology, search object type ("" = not searched). */
    private val kinds = mapOf(
        "show" to listOf("VideoShowEntity", "VideoShowPresentationEntity", "VIDEO_SHOW", "VideoShow"),
        "season" to listOf("VideoSeasonEntity", "VideoSeasonEntity", "VIDEO_SEASON", ""),
        "video" to listOf("VideoEntity", "VideoPresentationEntity", "VIDEO", "Video"),
        "stream" to listOf("VideoStreamEntity", "VideoStreamPresentationEntity", "VIDEO_STREAM", "Channel"),
        "page" to listOf("PageEntity", "PagePresentationEntity", "PAGE", ""),
        "audioShow" to listOf("AudioShowEntity", "AudioShowPresentationEntity", "AUDIO_SHOW", "AudioShow"),
        "audio" to listOf("AudioEntity", "AudioPresentationEntity", "AUDIO", "Audio"),
        "radio" to listOf("AudioStreamEntity", "AudioStreamPresentationEntity", "AUDIO_STREAM", "Channel"),
        "menu" to listOf("MenuEntity", "MenuEntity", "PAGE", ""),
        "story" to listOf("StoryEntity", "StoryPresentationEntity", "STORY", ""),
        "link" to listOf("LinkPresentationEntity", "LinkPresentationEntity", "LINK", ""),
    )
    private val internal = setOf("type", "parent", "rows", "schedule", "channel", "links")
    /** Page rows that have a slug of their own (e.g. the resume-playing one), to their container ids. */
    private val rowSlugs = items.filter { it["type"] == "page" }.flatMap { p ->
        (p["rows"] as List<Map<String, Any?>>).mapIndexedNotNull { i, row -> row["slug"]?.let { it.toString() to (p["id"] as Number).toLong() * 1000 + 900 + i } }
    }.toMap()

    fun item(id: String) = byId[id]
    fun bySlug(slug: String) = items.firstOrNull { it["slug"] == slug }
    fun byFile(name: String) = items.firstOrNull { it["fileUrl"] == "{base}media/$name" }

    fun route(r: Req, ctx: Ctx): Res? {
        val count = r.q("count")?.toIntOrNull() ?: 20
        val offset = r.q("offset")?.toIntOrNull() ?: 0
        val limit = r.q("limit")?.toIntOrNull() ?: 10
        r.at("GET", "v1/entities")?.let {
            val full = r.q("schema")?.equals("PRESENTATION", true) != true
            return entity(r.q("id") ?: r.q("parentId"), r.q("slug"), full, ctx, count, offset)?.let { ok(it) } ?: err(404, "no such content")
        }
        r.at("GET", "v1/home")?.let {
            val page = ref(bySlug("home")!!, true, ctx, count, offset)
            // Catch-up (LATEST_VIDEOS): the programmes aired, in the home page's frame.
            if (r.q("pageType") == "LATEST_VIDEOS") page["associatedEntities"] = catchUp(ctx, count, offset)
            // Without a device type the call reads the body as a feed.
            if (r.q("deviceType") == null) page += mapOf("discriminator" to "FeedEntity", "typology" to "FEED")
            return ok(page)
        }
        r.at("GET", "v1/searchSuggestions")?.let { return ok(ref(bySlug("search-suggestions")!!, true, ctx, count, offset)) }
        r.at("GET", "v1/recommendations/*")?.let { return ok(recommend(it[0], limit, r.q("owner"), ctx)) }
        r.at("GET", "v1/recommendations")?.let { return ok(related(r.q("contentId").orEmpty(), limit, ctx)) }
        r.at("POST", "v1/entities/videos/presentation")?.let {
            return ok((Json.read(r.body) as List<*>).mapNotNull { ref -> items.firstOrNull { it["referenceId"] == ref } }.filter { visible(it, ctx) }.map { ref(it, false, ctx) })
        }
        r.at("POST", "v1/entities/presentation")?.let {
            return ok((Json.read(r.body) as List<Map<String, Any?>>).mapNotNull { byId[it["id"].toString()] }.filter { visible(it, ctx) }.map { ref(it, false, ctx) })
        }
        r.at("GET", "v3/contents")?.let { return ok(search(r.q("query").orEmpty(), r.qs("typology"), r.qs("subTypology"), emptyList(), limit, ctx)) }
        r.at("POST", "v3/contents/batch")?.let {
            return ok((Json.read(r.body) as List<Map<String, Any?>>).map { q ->
                search((q["query"] ?: q["searchTerms"]).toString(), strings(q["typology"] ?: q["typologies"]), strings(q["subTypology"] ?: q["subTypologies"]),
                    strings(q["owner"]), (q["limit"] as? Number)?.toInt() ?: 10, ctx)
            })
        }
        r.at("GET", "v1/tvatvschedule")?.let { return ok(schedule(r.q("startDate"), r.q("endDate"), ctx)) }
        r.at("GET", "content/*")?.let { p -> return bySlug(p[0])?.let { html(it["name"].toString(), "<p>${it["description"] ?: ""}</p>") } ?: err(404, "not found") }
        return null
    }

    private fun strings(v: Any?) = (v as? List<*>)?.mapNotNull { it?.toString() }.orEmpty()

    /** An item, or a container by its id; [full] gives the entity with its children, else the presentation. */
    fun entity(id: String?, slug: String?, full: Boolean, ctx: Ctx, count: Int, offset: Int): Map<String, Any?>? {
        val n = (id ?: slug?.removePrefix("container-"))?.toLongOrNull() ?: slug?.let { rowSlugs[it] }
        if (n != null && n >= 1_000_000) {
            val owner = byId[(n / 1000).toString()] ?: return null
            val row = (n % 1000 - 900).toInt()
            return if (owner["type"] == "page") rowContainer(owner, row, ctx, count, offset) else if (row == 0) childContainer(owner, ctx, count, offset) else null
        }
        val item = (id?.let { byId[it] } ?: slug?.let { bySlug(it) })?.takeIf { visible(it, ctx) } ?: return null
        return ref(item, full, ctx, count, offset)
    }

    private fun visible(item: Map<String, Any?>, ctx: Ctx) = (item["administrativeRegions"] as List<*>?)?.any { (it as Number).toInt() == ctx.region } ?: true
    private fun parent(item: Map<String, Any?>) = item["parent"]?.let { byId[it.toString()] }
    private fun children(item: Map<String, Any?>) = items.filter { it["parent"]?.toString() == item["id"].toString() }
    /** A field that an episode or season takes from the show above it (channel, owner, genres). */
    private fun up(item: Map<String, Any?>, key: String): Any? = item[key] ?: parent(item)?.let { up(it, key) }
    private fun root(item: Map<String, Any?>): Map<String, Any?> = parent(item)?.let { root(it) } ?: item
    private fun episodes(item: Map<String, Any?>) = if (item["type"] == "show") children(item).flatMap { children(it) } else children(item)

    private fun image(ctx: Ctx, key: String, ratio: String = "16x9") = mapOf(
        "url" to "${ctx.base}images/$key.png" + if (ratio == "16x9") "" else "?r=$ratio", "identifier" to ratio,
        "crops" to listOf("2x3", "1x1").map { mapOf("url" to "${ctx.base}images/$key.png?r=$it", "identifier" to it) })

    fun ref(item: Map<String, Any?>, full: Boolean, ctx: Ctx, count: Int = 20, offset: Int = 0): MutableMap<String, Any?> {
        val type = item["type"].toString()
        val kind = kinds.getValue(type)
        val slug = item["slug"].toString()
        val m = linkedMapOf<String, Any?>("discriminator" to kind[if (full) 0 else 1])
        item.forEach { (key, v) -> if (key !in internal) m[key] = if (v is String) v.replace("{base}", ctx.base) else v }
        val img = image(ctx, slug)
        val channelKey = up(item, "channel")?.toString()
        m += mapOf(
            "typology" to kind[2], "label" to (item["label"] ?: item["name"]), "owner" to up(item, "owner"), "genres" to up(item, "genres"),
            "mainImage" to img, "image" to img, "thumbnailImage" to img, "showCaseImage" to img,
            "absoluteUrl" to "${ctx.base}content/$slug", "source" to (channels[channelKey]?.get("source") ?: channelKey),
            "permission" to mapOf("id" to "free", "groups" to (item["permissionGroups"] ?: emptyList<String>()), "teaserMode" to false),
            "progress" to ctx.progress[item["id"].toString()]?.get("progress")?.toString()?.toDoubleOrNull(),
        )
        channels[channelKey]?.let { c ->
            val logo = image(ctx, "logo-$channelKey", "1x1")
            m["channel"] = mapOf("name" to c["name"], "source" to c["source"], "logo" to logo, "whiteLogo" to logo)
        }
        val parent = parent(item)
        when (type) {
            "video" -> {
                m["longDescription"] = item["description"]
                m["videoId"] = item["referenceId"]
                if (parent != null) {
                    val show = root(item)
                    val all = episodes(show)
                    m += mapOf("seasonNumber" to parent["seasonNumber"], "secondaryLabel" to show["name"], "tertiaryLabel" to "S${parent["seasonNumber"]} E${item["episodeNumber"]}")
                    if (full) {
                        m["videoShow"] = ref(show, false, ctx)
                        m["nextVideo"] = all.getOrNull(all.indexOf(item) + 1)?.let { ref(it, false, ctx) }
                    }
                }
            }
            "season", "audio" -> m["secondaryLabel"] = parent?.get("name")
            // The mobile service's stream entity holds a list of schedules; its presentation and the cds models hold one.
            "stream" -> mapOf("items" to scheduleEntries(item, LocalDateTime.now(zone).minusHours(4), LocalDateTime.now(zone).plusHours(8), ctx, true))
                .let { m["schedule"] = if (full && !ctx.cds) listOf(it) else it }
            "menu" -> m["menuItems"] = menuItems(item, ctx)
        }
        // A season's (and a podcast's) episodes come as a container of its episode list, also where the show's entity lists its seasons.
        if (type == "season") m["relatedVideos"] = mapOf("discriminator" to "ContainerEntity", "associatedEntities" to listOf(childContainer(item, ctx, count, offset)))
        if (type == "audio") {
            m["audioShowName"] = parent?.get("name")
            if (full) m["audioShow"] = parent?.let { ref(it, false, ctx) }
        }
        if (full) when (type) {
            "season" -> m["associatedEntities"] = listOf(childContainer(item, ctx, count, offset))
            "audioShow" -> childContainer(item, ctx, count, offset).let { m["relatedAudios"] = mapOf("discriminator" to "ContainerEntity", "associatedEntities" to listOf(it)); m["associatedEntities"] = listOf(it) }
            "show" -> {
                m["seasons"] = childContainer(item, ctx, count, offset)
                m["associatedEntities"] = children(item).map { childContainer(it, ctx, count, offset) }
                m["mainVideo"] = episodes(item).firstOrNull()?.let { ref(it, false, ctx) }
            }
            "page" -> {
                m["headerTitle"] = item["name"]
                // A page's links are its header's sections (e.g. the live page's catch-up).
                if (item["links"] != null) m["header"] = mapOf("menuItems" to menuItems(item, ctx))
                m["associatedEntities"] = (item["rows"] as List<*>).indices.mapNotNull { rowContainer(item, it, ctx, count, offset) }
            }
        }
        return m
    }

    private fun menuItems(item: Map<String, Any?>, ctx: Ctx) = (item["links"] as List<*>).mapNotNull { byId[it.toString()] }.filter { visible(it, ctx) }.map {
        mapOf("title" to (it["label"] ?: it["name"]), "entity" to ref(it, false, ctx), "style" to mapOf("backgroundImages" to listOf(image(ctx, it["slug"].toString()))))
    }

    /** [next] is the key of the following page as the app's paging reads it: slug, offset and count. */
    private fun container(id: Long, name: Any?, list: List<Map<String, Any?>>, ctx: Ctx, count: Int, offset: Int, subType: Any?, format: Any?, slug: Any? = null): Map<String, Any?> {
        val shown = list.filter { visible(it, ctx) }
        return linkedMapOf(
            "discriminator" to "ContainerEntity", "id" to id, "slug" to (slug ?: "container-$id"), "name" to name, "typology" to "CAROUSEL",
            "subType" to (subType ?: "STANDARD"), "presentationFormat" to (format ?: "16x9"),
            "associatedEntities" to shown.drop(offset).take(count).map { ref(it, false, ctx) },
            "next" to if (offset + count < shown.size) "v1/entities?slug=${slug ?: "container-$id"}&offset=${offset + count}&count=$count" else null,
        )
    }

    private fun childContainer(owner: Map<String, Any?>, ctx: Ctx, count: Int, offset: Int) =
        container((owner["id"] as Number).toLong() * 1000 + 900, if (owner["type"] == "show") "Seasons" else owner["name"], children(owner), ctx, count, offset, "LIST", "16x9") +
            // A list of one kind (a show's seasons, a season's episodes) has that kind's typology, as the app's season tabs need.
            ("typology" to (children(owner).firstOrNull()?.let { kinds.getValue(it["type"].toString())[2] } ?: "CAROUSEL"))

    /** A page row: its fixed items, or a feed computed for the caller (progress, library, type[:subTypology]). */
    private fun rowContainer(page: Map<String, Any?>, index: Int, ctx: Ctx, count: Int, offset: Int): Map<String, Any?>? {
        val row = (page["rows"] as List<Map<String, Any?>>).getOrNull(index) ?: return null
        val list = when (val feed = row["feed"]?.toString()) {
            null -> (row["items"] as List<*>).mapNotNull { byId[it.toString()] }
            "progress" -> ctx.progress.values.reversed().filter { it["isCompleted"] != true && it["hidden"] != true }.mapNotNull { byId[it["contentId"].toString()] }
            "library" -> ctx.library.mapNotNull { byId[it] }
            else -> feed.split(':').let { f -> items.filter { it["type"] == f[1] && (f.size < 3 || it["subTypology"] == f[2]) } }
        }
        return container((page["id"] as Number).toLong() * 1000 + 900 + index, row["name"], list, ctx, count, offset, row["subType"], row["presentationFormat"], row["slug"])
    }

    /** The library entries (most recent first) filtered by owner and media types, as presentations. */
    fun library(entries: List<Map<String, Any?>>, owner: String?, mediaTypes: List<String>, offset: Int, count: Int, ctx: Ctx) =
        entries.filter { mediaTypes.isEmpty() || it["mediaType"] in mediaTypes }.mapNotNull { byId[it["id"].toString()] }
            .filter { visible(it, ctx) && (owner == null || up(it, "owner") == owner) }.drop(offset).take(count).map { ref(it, false, ctx) }

    /** Where the caller stands in a show, season or podcast: the episode last watched, or the one after it once completed. */
    fun current(parentId: String, ctx: Ctx): Map<String, Any?>? {
        val eps = episodes(byId[parentId] ?: bySlug(parentId) ?: return null)
        if (eps.isEmpty()) return null
        val last = ctx.progress.values.reversed().firstOrNull { p -> eps.any { it["id"].toString() == p["contentId"].toString() } }
        var ep = eps.first { last == null || it["id"].toString() == last["contentId"].toString() }
        var done = 0.0
        if (last != null) {
            if (last["isCompleted"] == true) ep = eps.getOrElse(eps.indexOf(ep) + 1) { ep } else done = last["progress"]?.toString()?.toDoubleOrNull() ?: 0.0
        }
        val video = ref(ep, false, ctx)
        return mapOf("label" to (video["tertiaryLabel"] ?: ep["name"]), "progress" to done, "video" to video)
    }

    /** NEXT_VIDEO: videos (NEXT_MUSIC_TRACK: audio) not yet completed, those in progress first. */
    private fun recommend(type: String, limit: Int, owner: String?, ctx: Ctx): List<Map<String, Any?>> {
        val wanted = if (type == "NEXT_MUSIC_TRACK") "audio" else "video"
        val started = ctx.progress.values.reversed().filter { it["isCompleted"] != true }.map { it["contentId"].toString() }
        return items.filter { it["type"] == wanted && visible(it, ctx) && (owner == null || owner == "ALL" || up(it, "owner") == owner) }
            .filter { ctx.progress[it["id"].toString()]?.get("isCompleted") != true }
            .sortedBy { started.indexOf(it["id"].toString()).let { i -> if (i < 0) Int.MAX_VALUE else i } }
            .take(limit).map { ref(it, false, ctx) }
    }

    /** Shows and movies sharing the most genres with the content's show, itself left out. */
    private fun related(contentId: String, limit: Int, ctx: Ctx): List<Map<String, Any?>> {
        val top = root(byId[contentId] ?: return emptyList())
        val genres = (up(top, "genres") as List<*>?).orEmpty()
        return items.filter { (it["type"] == "show" || (it["type"] == "video" && it["parent"] == null)) && it !== top && visible(it, ctx) }
            .sortedByDescending { (it["genres"] as List<*>?).orEmpty().count { g -> g in genres } }
            .take(limit).map { ref(it, false, ctx) }
    }

    /** Items whose name, description, genres or show name hold every word of the query, best name matches first. */
    private fun search(query: String, typologies: List<String>, subTypologies: List<String>, owners: List<String>, limit: Int, ctx: Ctx): Map<String, Any?> {
        val words = query.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val types = typologies.map { it.replace("_", "").lowercase() }
        val hits = items.filter { kinds.getValue(it["type"].toString())[3].isNotEmpty() && visible(it, ctx) }
            .filter { val k = kinds.getValue(it["type"].toString()); types.isEmpty() || k[2].replace("_", "").lowercase() in types || k[3].lowercase() in types }
            .filter { subTypologies.isEmpty() || it["subTypology"] in subTypologies }
            .filter { owners.isEmpty() || up(it, "owner") in owners }
            .filter { val text = listOf(it["name"], it["description"], up(it, "genres"), root(it)["name"]).joinToString(" ").lowercase(); words.all { w -> w in text } }
            .sortedByDescending { words.count { w -> it["name"].toString().lowercase().contains(w) } }
        return mapOf("results" to hits.take(limit).map { searchHit(it, ctx) })
    }

    private fun searchHit(item: Map<String, Any?>, ctx: Ctx): Map<String, Any?> {
        val kind = kinds.getValue(item["type"].toString())
        val channelKey = up(item, "channel")?.toString()
        return mapOf(
            "objectType" to kind[3], "id" to item["id"].toString(), "slug" to item["slug"], "name" to item["name"], "typology" to kind[2], "owner" to up(item, "owner"),
            "subTypology" to item["subTypology"], "source" to (channels[channelKey]?.get("source") ?: channelKey), "channel" to channels[channelKey]?.get("name"),
            "absoluteUrl" to "${ctx.base}content/${item["slug"]}", "permissionGroups" to emptyList<String>(), "image" to "${ctx.base}images/${item["slug"]}.png",
            "showName" to root(item).takeIf { it !== item }?.get("name"), "audioShowName" to parent(item)?.takeIf { item["type"] == "audio" }?.get("name"),
            "episodeNumber" to item["episodeNumber"], "duration" to item["durationMillis"], "referenceId" to item["referenceId"],
            "fileUrl" to (item["fileUrl"] as? String)?.replace("{base}", ctx.base), "offlineEnabled" to item["offlineEnabled"], "description" to item["description"],
        )
    }

    /** Each channel's programmes between the two dates (ISO date, date-time or epoch ms), from its daily lineup. */
    private fun schedule(start: String?, end: String?, ctx: Ctx): Map<String, Any?> {
        val from = time(start) ?: LocalDate.now(zone).atStartOfDay()
        val to = time(end)?.takeIf { it.isAfter(from) } ?: from.plusDays(1)
        return mapOf("items" to items.filter { it["schedule"] != null }.map { s ->
            mapOf("tvChannel" to (channels[up(s, "channel")]?.get("name") ?: s["name"]), "items" to scheduleEntries(s, from, to, ctx, false))
        })
    }

    private fun time(s: String?): LocalDateTime? = s?.let { v ->
        runCatching { LocalDateTime.parse(v) }.getOrNull() ?: runCatching { LocalDate.parse(v).atStartOfDay() }.getOrNull()
            ?: runCatching { OffsetDateTime.parse(v).atZoneSameInstant(zone).toLocalDateTime() }.getOrNull()
            ?: v.toLongOrNull()?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it), zone) }
    }

    /**
     * The lineup repeats daily; a show's slot plays its episodes in turn, one further each day. The entities' entries hold
     * org.threeten.bp.LocalDateTime, which the app's Moshi reads field by field (it has no adapter for it, only one for the
     * LocalDate inside): [fields] writes them so.
     */
    private fun scheduleEntries(stream: Map<String, Any?>, from: LocalDateTime, to: LocalDateTime, ctx: Ctx, fields: Boolean): List<Map<String, Any?>> {
        fun at(t: LocalDateTime): Any = if (!fields) t.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) else mapOf("date" to t.toLocalDate().toString(),
            "time" to mapOf("hour" to t.hour, "minute" to t.minute, "second" to t.second, "nano" to t.nano))
        val logo = image(ctx, "logo-${up(stream, "channel")}", "1x1")
        return programmes(stream, from, to).map { (start, end, show, ep) ->
            mapOf(
                "webLive" to true, "dateStart" to at(start), "dateEnd" to at(end),
                "episodeTitle" to ep?.get("name"), "episodeNumber" to ep?.get("episodeNumber")?.toString(), "seasonNumber" to ep?.let { parent(it) }?.get("seasonNumber")?.toString(),
                "serieTitle" to show["name"], "seriesSlug" to show["slug"], "seriesImage" to image(ctx, show["slug"].toString(), "2x3"),
                "seriesSourceLogo" to logo, "genres" to up(show, "genres"),
            )
        }
    }

    private data class Programme(val start: LocalDateTime, val end: LocalDateTime, val show: Map<String, Any?>, val episode: Map<String, Any?>?)

    /** A channel's programmes that overlap the two times: the show (or movie) of each slot, and the episode it airs. */
    private fun programmes(stream: Map<String, Any?>, from: LocalDateTime, to: LocalDateTime) =
        (from.toLocalDate().minusDays(1).toEpochDay()..to.toLocalDate().toEpochDay()).flatMap { day ->
            (stream["schedule"] as List<Map<String, Any?>>).mapIndexedNotNull { i, slot ->
                val start = LocalDate.ofEpochDay(day).atTime(LocalTime.parse(slot["at"].toString()))
                val end = start.plusMinutes((slot["minutes"] as Number).toLong())
                if (!end.isAfter(from) || !start.isBefore(to)) return@mapIndexedNotNull null
                val show = byId.getValue(slot["show"].toString())
                val eps = episodes(show)
                Programme(start, end, show, if (eps.isEmpty()) null else eps[Math.floorMod(day + i, eps.size.toLong()).toInt()])
            }
        }

    /** Catch-up: a row per channel of what its lineup aired in the last day and has ended, the latest first. */
    private fun catchUp(ctx: Ctx, count: Int, offset: Int): List<Map<String, Any?>> {
        val now = LocalDateTime.now(zone)
        return items.filter { it["schedule"] != null }.map { s ->
            val aired = programmes(s, now.minusDays(1), now).filter { !it.end.isAfter(now) }.sortedByDescending { it.end }.map { it.episode ?: it.show }.distinct()
            container((s["id"] as Number).toLong() * 1000 + 900, channels[up(s, "channel")]?.get("name") ?: s["name"], aired, ctx, count, offset, null, "16x9")
        }
    }
}
