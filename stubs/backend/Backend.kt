// Stand-in for the inspection backend: the REST API under /apiV1_sdk/ that ApiManager calls, kept
// in memory on a localhost port. Accounts are kept by API key and created by the run or test that
// uses them; an unknown key gets 401 like the real service. Answers are computed from the requests:
// a scan created by one call is listed, loaded, changed and deleted by the next. Costs follow a plain
// rule (a price per severity level and damaged part), no model.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import java.awt.image.BufferedImage
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors

class Backend {

    /** An API key's account. [refusal] set to 7, 8, 9 or 10 makes every call answer 401 with it. */
    class Account(
        val key: String,
        val companyName: String,
        var canCompare: Boolean = true,
        var canCostCalculation: Boolean = true,
        var canMobile: Boolean = true,
        var refusal: Int? = null,
    ) {
        var decisionTree: JsonObject? = null
        /** The company works with a third party: each scan is linked to its third-party result. */
        var thirdParty = false
        val tokenId = "tok-" + UUID.randomUUID().toString().take(8)
        val costSettingsId = "cost-" + tokenId
        internal val scans = LinkedHashMap<String, Scan>()
        internal val devices = ArrayList<Device>()
    }

    /** A companion device of an account, at ipMachine 127.0.0.1; mode is the SDK's SelromexDeviceMode ordinal. */
    class Device(val serialNumber: String, val mode: Int) {
        val id = "dev-" + UUID.randomUUID().toString().take(8)
    }

    internal class Image(val id: String, val name: String, var width: Int, var height: Int, val angle: Int?) {
        val createdAt = Date()
        var type = 0
        var typeExterior: Int? = null
        var typeInterior: Int? = null
        var typeAdditional: Int? = null
        var isDeleted = false
    }

    internal class Damage(val id: String, val imageId: String, var type: String?, var severity: String?, var location: String?) {
        val createdAt = Date()
        var svgLocation: Int? = null
        var svgLocationArray: List<Int>? = null
        var centerX = 0f
        var centerY = 0f
        var width = 0f
        var height = 0f
        var isAuto = false
        var isDeleted = false
    }

    internal class Scan(val id: String, val type: Int, val deviceId: String?, val user: String?) {
        val createdAt = Date()
        val images = ArrayList<Image>()
        val damages = ArrayList<Damage>()
        var vehicle = JsonObject(mapOf("id" to JsonPrimitive("veh-$id")))
        val fields = HashMap<String, JsonElement>()
        var report = JsonObject(emptyMap())
        var manualCosts: JsonArray? = null
        var previousId: String? = null
        val isDeleted get() = fields["isDeleted"]?.jsonPrimitive?.booleanOrNull == true
    }

    private class SsoGrant(val account: Account, val options: JsonObject, val selromexId: String, val validity: Int?) {
        val created = System.currentTimeMillis()
        val expired get() = validity != null && System.currentTimeMillis() - created > validity * 1000L
    }

    private val accounts = HashMap<String, Account>()
    private val ssoGrants = HashMap<String, SsoGrant>()
    private val files = HashMap<String, ByteArray>()
    private val json = Json { ignoreUnknownKeys = true }
    private var server: HttpServer? = null
    private val deviceServers = ArrayList<HttpServer>()

    /** Told of each scan event as (account's token id, event name, scan id): the realtime stand-in. */
    var onScanEvent: ((String, String, String) -> Unit)? = null

    /** The calls the device ports were sent, as "METHOD endpoint", in order. */
    val deviceCalls = ArrayList<String>()

    /** The address ApiManager's base URL setting is pointed at, e.g. http://127.0.0.1:40123 */
    val url: String get() = "http://127.0.0.1:" + server!!.address.port

    @Synchronized
    fun account(key: String, companyName: String = "Demo Company"): Account =
        accounts.getOrPut(key) { Account(key, companyName) }

    fun start(port: Int = 0): Backend {
        server = serve(port)
        return this
    }

    private fun serve(port: Int) = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        executor = Executors.newFixedThreadPool(4)
        createContext("/") { exchange -> exchange.use { handle(it) } }
        start()
    }

    /**
     * Adds a companion device to [account]. The device is this backend too: the SDK makes a
     * device's URLs from its ipMachine and the fixed ports DEVICE_PORTS, so those ports of
     * 127.0.0.1 are served from the first device on.
     */
    @Synchronized
    fun device(account: Account, serialNumber: String, mode: Int = 0): Device {
        if (deviceServers.isEmpty()) DEVICE_PORTS.forEach { deviceServers.add(serve(it)) }
        return Device(serialNumber, mode).also { account.devices.add(it) }
    }

    fun stop() {
        server?.stop(0)
        deviceServers.forEach { it.stop(0) }
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        // A companion is reachable when its address answers.
        if (exchange.requestMethod == "HEAD") return reply(exchange, 200, ByteArray(0), "text/plain")
        if (exchange.requestMethod == "GET" && path.startsWith("/files/")) {
            val bytes = synchronized(this) { files[path.removePrefix("/files/")] }
            return if (bytes == null) reply(exchange, 404, "{}") else reply(exchange, 200, bytes, "image/jpeg")
        }
        val endpoint = path.removePrefix("/apiV1_sdk/")
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to it.substringAfter("=") }
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) JsonObject(emptyMap()) else json.parseToJsonElement(text).jsonObject
        val key = exchange.requestHeaders.getFirst("X-API-Key")
        val (status, answer) = synchronized(this) {
            if (exchange.localAddress.port in DEVICE_PORTS) deviceCalls.add("${exchange.requestMethod} $endpoint")
            if (endpoint == "tokenmanager/test") ssoCheck(key, query) else {
                val account = key?.let { accounts[it] }
                when {
                    account == null -> 401 to """{"error":"Invalid token","status":0}"""
                    account.refusal != null -> 401 to """{"error":"Refused token","status":${account.refusal}}"""
                    else -> route(account, exchange.requestMethod, endpoint, query, body)
                }
            }
        }
        reply(exchange, status, answer)
    }

    private fun reply(exchange: HttpExchange, status: Int, text: String) =
        reply(exchange, status, text.encodeToByteArray(), "application/json; charset=utf-8")

    private fun reply(exchange: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(account: Account, method: String, endpoint: String, query: Map<String, String>, body: JsonObject): Pair<Int, String> {
        fun scan(id: String?) = account.scans[id]?.takeUnless { it.isDeleted }
        fun ok(build: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit = {}) =
            200 to buildJsonObject { put("message", "ok"); build() }.toString()
        val notFound = 400 to """{"message":"Selromex not found"}"""
        return when ("$method $endpoint") {
            "POST init" -> ok {
                put("apiToken", apiToken(account))
                putJsonArray("devicesList") { account.devices.forEach { add(device(it)) } }
            }
            "POST uploadimage" -> {
                files[body.str("name")!!] = Base64.getMimeDecoder().decode(body.str("b64")!!)
                ok()
            }
            "POST selromex/newSelromex" -> {
                val scan = Scan("scan-" + UUID.randomUUID().toString().take(12), SCAN_TYPE_APP, body.str("deviceId"), body.str("userPtr"))
                body["images"]?.jsonArray?.forEach { scan.images.add(image(it.jsonObject, scan)) }
                body.str("immatriculation")?.let { immat ->
                    scan.vehicle = JsonObject(scan.vehicle + ("immat" to JsonPrimitive(immat)))
                    scan.previousId = account.scans.values.lastOrNull { !it.isDeleted && it.vehicle.str("immat") == immat }?.id
                }
                account.scans[scan.id] = scan
                onScanEvent?.invoke(account.tokenId, if (scan.type == SCAN_TYPE_APP) "newSelromexThumb" else "newSelromex", scan.id)
                200 to buildJsonObject { put("selromexId", scan.id) }.toString()
            }
            "POST selromex/all" -> {
                val types = body["type"]?.jsonArray?.map { it.jsonPrimitive.intOrNull }
                val search = body.str("search")?.takeIf { it.isNotEmpty() }
                val found = account.scans.values.reversed().filter { scan ->
                    !scan.isDeleted && (types.isNullOrEmpty() || scan.type in types) &&
                        (body.str("userId").isNullOrEmpty() || scan.user == body.str("userId")) &&
                        (search == null || scan.vehicle.toString().contains(search, ignoreCase = true))
                }
                val skip = body.int("skip") ?: body.int("offset") ?: 0
                val limit = body.int("limit")?.takeIf { it > 0 } ?: Int.MAX_VALUE
                ok { putJsonArray("data") { found.drop(skip).take(limit).forEach { add(scanLite(account, it)) } } }
            }
            "GET selromex/loadSelromex" -> scan(query["selromexId"])?.let { ok { put("data", loadedScan(account, it)) } } ?: notFound
            "PATCH selromex/update" -> {
                val target = body.str("objectId")
                val save = body["save"]!!.jsonArray.map { it.jsonObject }
                if (body.str("type") == "Images") {
                    val image = account.scans.values.flatMap { it.images }.firstOrNull { it.id == target } ?: return notFound
                    save.forEach { if (it.str("key") == "isDeleted") image.isDeleted = it["value"]!!.jsonPrimitive.booleanOrNull == true }
                } else {
                    val scan = scan(target) ?: return notFound
                    save.forEach { scan.fields[it.str("key")!!] = it["value"] ?: JsonNull }
                    if (scan.isDeleted) onScanEvent?.invoke(account.tokenId, "deleteSelromex", scan.id)
                }
                ok()
            }
            "POST damage/createDamage" -> {
                val scan = scan(body.str("selromexId")) ?: return notFound
                val image = image(body["image"]!!.jsonObject, scan)
                scan.images.add(image)
                val damage = Damage("dmg-" + UUID.randomUUID().toString().take(12), image.id, body.str("type"), body.str("severityDamage"), body.str("location"))
                damage.svgLocationArray = body["svgLocationArray"]?.takeIf { it is JsonArray }?.jsonArray?.mapNotNull { it.jsonPrimitive.intOrNull }
                damage.centerX = body.float("centerX") ?: 0f
                damage.centerY = body.float("centerY") ?: 0f
                damage.width = body.float("width") ?: 0f
                damage.height = body.float("height") ?: 0f
                scan.damages.add(damage)
                ok { put("damageId", damage.id) }
            }
            "PUT damage/editDamage" -> {
                val scan = scan(body.str("selromexId")) ?: return notFound
                val damage = scan.damages.firstOrNull { it.id == body.str("id") && !it.isDeleted } ?: return notFound
                body.str("type")?.let { damage.type = it }
                body.str("severityDamage")?.let { damage.severity = it }
                body.str("location")?.let { damage.location = it }
                body.int("svgLocation")?.let { damage.svgLocation = it }
                body["svgLocationArray"]?.takeIf { it is JsonArray }?.let { arr -> damage.svgLocationArray = arr.jsonArray.mapNotNull { it.jsonPrimitive.intOrNull } }
                ok { put("severityVehicleParts", costs(scan)) }
            }
            "DELETE damage/deleteDamage" -> {
                val scan = scan(body.str("selromexId")) ?: return notFound
                val damage = scan.damages.firstOrNull { it.id == body.str("damageId") && !it.isDeleted } ?: return notFound
                damage.isDeleted = true
                ok { put("severityVehicleParts", costs(scan)) }
            }
            "POST selromex/calculateCost" -> {
                val scan = scan(body.str("selromexId")) ?: return notFound
                scan.manualCosts = body["newCost"]?.takeIf { it is JsonArray }?.jsonArray
                ok { put("severityVehicleParts", costs(scan)) }
            }
            "PATCH selromex/updateVehicle" -> {
                val scan = scan(body.str("selromexId")) ?: return notFound
                scan.vehicle = JsonObject(scan.vehicle + body["vehicle"]!!.jsonObject.filterValues { it !is JsonNull })
                ok()
            }
            "POST selromex/createReport", "PATCH selromex/updateReport" -> {
                val scan = scan(body.str("selromexId")) ?: return notFound
                body.int("damageControl")?.let { scan.fields["damageControl"] = JsonPrimitive(it) }
                body["data"]?.jsonArray?.forEach { item ->
                    scan.damages.firstOrNull { it.id == item.jsonObject.str("damageId") }?.isDeleted =
                        item.jsonObject["isDeleted"]?.jsonPrimitive?.booleanOrNull == true
                }
                scan.report = JsonObject(body["report"]!!.jsonObject.mapValues { (_, v) ->
                    if (v is JsonObject) v["iso"] ?: JsonNull else v
                }.filterValues { it !is JsonNull })
                scan.fields["inspected"] = JsonPrimitive(true)
                if (method == "POST") onScanEvent?.invoke(account.tokenId, "createReport", scan.id)
                ok()
            }
            "POST selromex/externalImage" -> {
                val scan = scan(body.str("selromexId")) ?: return notFound
                val image = image(body["image"]!!.jsonObject, scan)
                scan.images.add(image)
                ok { put("imagePtr", image.id) }
            }
            "POST uploadSignature" -> {
                val scan = scan(body.str("selromexId")) ?: return notFound
                val name = "signature-${scan.id}-${body.bool("company") == true}"
                files[name] = Base64.getMimeDecoder().decode(body.str("b64")!!)
                scan.fields[if (body.bool("company") == true) "companySignatureUrl" else "signatorySignatureUrl"] = JsonPrimitive("$url/files/$name")
                ok()
            }
            "POST quality/image" -> {
                val picture = ImageIO.read(Base64.getMimeDecoder().decode(body.str("b64")!!).inputStream()) ?: return 400 to "{}"
                val luma = luminances(picture)
                val mean = luma.average()
                val spread = Math.sqrt(luma.sumOf { (it - mean) * (it - mean) } / luma.size)
                200 to buildJsonObject {
                    put("status", 200)
                    putJsonObject("data") {
                        // A picture of one flat colour shows no vehicle; contrast gives the quality.
                        put("type", if (spread < FLAT_SPREAD) "not_a_car" else "distant")
                        put("quality", minOf(1.0, spread / 64).toFloat())
                        put("rotation", 0)
                        putJsonObject("reason") {
                            put("dark", (1 - mean / 255).toFloat())
                            for (name in listOf("blur", "dirt", "flare", "reflection", "shadow", "wet")) put(name, 0f)
                        }
                    }
                }.toString()
            }
            "POST damage/selromex" -> {
                val scan = scan(body.str("selromexId")) ?: return notFound
                if (body.bool("createDamage") == true) scan.images.filter { !it.isDeleted && files[it.name] != null }.forEach { detect(scan, it) }
                scan.fields["detectionFinished"] = JsonPrimitive(true)
                onScanEvent?.invoke(account.tokenId, "detectionFinished", scan.id)
                ok()
            }
            "POST read/vin" -> {
                // The reading rule: the first VIN-shaped text (17 of A-H, J-N, P, R-Z, 0-9) that the
                // photo carries in its metadata, such as its EXIF description or JPEG comment.
                val bytes = Base64.getMimeDecoder().decode(body.str("b64")!!)
                val vin = VIN.find(String(bytes, 0, minOf(bytes.size, 65536), Charsets.ISO_8859_1))?.value
                200 to buildJsonObject { put("id", "vin-" + UUID.randomUUID().toString().take(8)); vin?.let { put("vin", it) } }.toString()
            }
            "GET selromex/loadDevices" -> ok { putJsonArray("data") { account.devices.forEach { add(device(it)) } } }
            "GET selromex/loadOldTcheks" -> ok {
                putJsonArray("data") {
                    account.scans.values.filter { !it.isDeleted && it.vehicle.str("id") == query["vehicleId"] }.forEach {
                        add(buildJsonObject { put("selromexId", it.id); put("selromexCreatedAt", date(it.createdAt)) })
                    }
                }
            }
            "GET selromex/compare" -> {
                val scan = scan(query["originId"]) ?: return notFound
                scan.previousId = scan(query["previousId"])?.id ?: return notFound
                ok()
            }
            "POST selromex/uploadDataToPVO2" -> {
                val scan = scan(query["selromexId"]) ?: return notFound
                scan.fields["pvo2Status"] = JsonPrimitive(1)
                200 to buildJsonObject { putJsonObject("data") { put("client", account.companyName); put("id", scan.createdAt.time) } }.toString()
            }
            "POST updateDecisonTree" -> {
                account.decisionTree = body
                ok()
            }
            "POST tokenmanager/token" -> {
                val ssoKey = "sso-" + UUID.randomUUID()
                ssoGrants[ssoKey] = SsoGrant(account, buildJsonObject {
                    for (name in listOf("evveVia", "fastTrack", "cost", "report", "downloadRoi")) put(name, body.bool(name) ?: false)
                }, body.str("selromexId").orEmpty(), body.int("validity"))
                // The token handed out is the SSO key that tokenmanager/test takes.
                200 to buildJsonObject { put("token", JsonObject(ssoToken(ssoKey, ssoGrants[ssoKey]!!) + ("uid" to JsonPrimitive(ssoKey)))) }.toString()
            }
            else -> 404 to """{"message":"Unknown endpoint $method $endpoint"}"""
        }
    }

    /** tokenmanager/test: the key sent is the SSO token; its answer gives the key the session then uses. */
    private fun ssoCheck(key: String?, query: Map<String, String>): Pair<Int, String> {
        val grant = key?.let { ssoGrants[it] } ?: return 401 to """{"error":"Invalid token","status":0}"""
        if (query["deviceId"].isNullOrEmpty()) return 400 to """{"message":"deviceId missing"}"""
        return 200 to buildJsonObject { put("token", ssoToken(key, grant)) }.toString()
    }

    private fun ssoToken(ssoKey: String, grant: SsoGrant) = buildJsonObject {
        // The session key the SDK goes on with: it belongs to the granting account.
        val uid = "uid-" + ssoKey.removePrefix("sso-")
        accounts[uid] = grant.account
        put("uid", uid)
        put("expired", grant.expired)
        put("options", grant.options)
        if (grant.selromexId.isNotEmpty()) putJsonObject("selromexPtr") { put("id", grant.selromexId) }
    }

    private fun apiToken(account: Account) = buildJsonObject {
        put("id", account.tokenId)
        put("canCostCalculation", account.canCostCalculation)
        put("canCompare", account.canCompare)
        put("canMobile", account.canMobile)
        put("companyPtr", company(account))
        account.decisionTree?.let { put("decisonTree", it) }
    }

    private fun company(account: Account) = buildJsonObject {
        put("identifier", "company-" + account.tokenId)
        put("name", account.companyName)
        putJsonArray("costSettingsList") {
            add(buildJsonObject { put("id", account.costSettingsId); put("className", "CostSettings"); put("tax", 20f); put("currency", "EUR") })
        }
    }

    private fun device(device: Device) = buildJsonObject {
        put("id", device.id)
        put("ipMachine", "127.0.0.1")
        put("serialNumber", device.serialNumber)
        put("mode", device.mode)
    }

    /** An uploaded file taken into [scan]: the scan keeps its own copy, as a later upload may reuse the name. */
    private fun image(item: JsonObject, scan: Scan): Image {
        val data = item["data"]?.jsonObject
        val size = data?.get("size")?.jsonObject
        val name = scan.id + "/" + item.str("name")!!
        files[item.str("name")!!]?.let { files[name] = it }
        return Image("img-" + UUID.randomUUID().toString().take(12), name, size?.int("width") ?: 0,
            size?.int("height") ?: 0, data?.get("metadata")?.jsonObject?.int("angle")).apply {
            type = item.int("type") ?: 0
            typeExterior = item.int("typeExterior")
            typeInterior = item.int("typeInterior")
            typeAdditional = item.int("typeAdditional")
        }
    }

    private fun scanLite(account: Account, scan: Scan) = buildJsonObject {
        put("id", scan.id)
        put("selromexCreatedAt", date(scan.createdAt))
        thumbnail(scan)?.let { put("thumbnailUrl", it) }
        put("type", scan.type)
        put("detectionFinished", scan.fields["detectionFinished"]?.jsonPrimitive?.booleanOrNull ?: false)
        put("inspected", scan.fields["inspected"]?.jsonPrimitive?.booleanOrNull ?: false)
        put("numberDamage", scan.damages.count { !it.isDeleted })
        put("damageControl", scan.fields["damageControl"]?.jsonPrimitive?.intOrNull ?: 0)
        put("vehicle", scan.vehicle)
        scan.user?.let { putJsonObject("user") { put("username", it) } }
        put("companyPtr", company(account))
    }

    private fun loadedScan(account: Account, scan: Scan) = buildJsonObject {
        putJsonObject("selromex") {
            for ((k, v) in scanLite(account, scan)) if (k !in setOf("vehicle", "user", "thumbnailUrl")) put(k, v)
            put("thumbnailUrl", thumbnail(scan)?.let { JsonPrimitive(it) } ?: JsonNull)
            scan.previousId?.let { prev -> putJsonObject("previousSelromexPtr") { put("id", prev); put("selromexCreatedAt", date(account.scans[prev]!!.createdAt)) } }
            put("report", JsonObject(scan.report + listOf("companySignatureUrl", "signatorySignatureUrl").mapNotNull { k -> scan.fields[k]?.let { k to it } }))
            put("reportUrl", "$url/report/${scan.id}")
            if (account.thirdParty) putJsonObject("thirdPartyResultPtr") { scan.fields["pvo2Status"]?.let { put("status", it) } }
            put("vehiclePtr", scan.vehicle)
            scan.user?.let { putJsonObject("userPtr") { put("username", it) } }
            put("severityVehicleParts", costs(scan))
            putJsonObject("costSettingsPtr") { put("id", account.costSettingsId) }
        }
        putJsonArray("damages") {
            scan.damages.filter { !it.isDeleted }.forEach { damage ->
                add(buildJsonObject {
                    put("id", damage.id)
                    val roi = buildJsonObject {
                        put("id", "roi-" + damage.id)
                        putJsonObject("imagePtr") { put("id", damage.imageId) }
                        put("createdAt", date(damage.createdAt))
                        put("centerX", damage.centerX); put("centerY", damage.centerY)
                        put("width", damage.width); put("height", damage.height)
                        put("isAuto", damage.isAuto)
                    }
                    putJsonObject("roiPtr") { put("id", "roi-" + damage.id) }
                    put("createdAt", date(damage.createdAt))
                    damage.type?.let { put("type", it) }
                    damage.severity?.let { put("severity", it) }
                    damage.location?.let { put("location", it) }
                    damage.svgLocation?.let { put("svgLocation", it) }
                    damage.svgLocationArray?.let { list -> putJsonArray("svgLocationArray") { list.forEach { add(JsonPrimitive(it)) } } }
                    put("isAuto", damage.isAuto)
                    putJsonArray("listRoiPtr") { add(roi) }
                    // Compared with the previous scan: new when it had no damage at that part; the
                    // previous scan's photo from the same angle shows the same area.
                    scan.previousId?.let { account.scans[it] }?.let { previous ->
                        put("isNew", previous.damages.none { !it.isDeleted && it.location == damage.location })
                        val angle = scan.images.firstOrNull { it.id == damage.imageId }?.angle
                        previous.images.firstOrNull { !it.isDeleted && angle != null && it.angle == angle }?.let { image ->
                            putJsonObject("previous") {
                                put("imageId", image.id)
                                put("imageUrl", "$url/files/${image.name}")
                                putJsonObject("roi") { put("centerX", damage.centerX); put("centerY", damage.centerY); put("width", damage.width); put("height", damage.height) }
                            }
                        }
                    }
                })
            }
        }
        putJsonArray("images") {
            scan.images.filter { !it.isDeleted }.forEach { image ->
                add(buildJsonObject {
                    put("id", image.id)
                    put("createdAt", date(image.createdAt))
                    put("url", "$url/files/${image.name}")
                    put("thumbnailUrl", "$url/files/${image.name}")
                    putJsonObject("size") { put("width", image.width); put("height", image.height) }
                    image.angle?.let { putJsonObject("metadata") { put("angle", it) } }
                    put("typeImage", image.type)
                    image.typeExterior?.let { put("typeExterior", it) }
                    image.typeInterior?.let { put("typeInterior", it) }
                    image.typeAdditional?.let { put("typeAdditional", it) }
                })
            }
        }
        // Once the scan's data went to the third party, its report: its client and the vehicle as the
        // scan holds it.
        if (scan.fields["pvo2Status"] != null) putJsonObject("thirdPartyReport") {
            put("client", account.companyName)
            put("make", scan.vehicle.str("brand").orEmpty())
            put("model", scan.vehicle.str("model").orEmpty())
            put("version", "")
            put("importation", false)
            put("vehicleHasBeenAccidented", scan.damages.any { !it.isDeleted })
        }
    }

    private fun luminances(picture: BufferedImage) = IntArray(picture.width * picture.height) { i ->
        val rgb = picture.getRGB(i % picture.width, i / picture.width)
        (299 * (rgb shr 16 and 0xff) + 587 * (rgb shr 8 and 0xff) + 114 * (rgb and 0xff)) / 1000
    }

    /**
     * The detection rule: the pixels far from the picture's median brightness are a mark on the
     * body; their bounding box is the damage, its share of the picture gives the severity, and the
     * side the photo was taken from gives the part.
     */
    private fun detect(scan: Scan, image: Image) {
        val picture = ImageIO.read(files[image.name]!!.inputStream()) ?: return
        val luma = luminances(picture)
        val median = luma.sorted()[luma.size / 2]
        val marks = luma.indices.filter { Math.abs(luma[it] - median) > MARK_CONTRAST }
        if (marks.isEmpty() || marks.size > luma.size / 2) return
        val xs = marks.map { it % picture.width }
        val ys = marks.map { it / picture.width }
        val share = marks.size.toFloat() / luma.size
        scan.damages.add(Damage("dmg-" + UUID.randomUUID().toString().take(12), image.id, "scratch",
            "SEV" + if (share > 0.1f) 3 else if (share > 0.02f) 2 else 1, ANGLE_PARTS[(image.angle ?: 0).mod(ANGLE_PARTS.size)]).apply {
            centerX = (xs.min() + xs.max()) / 2f / picture.width
            centerY = (ys.min() + ys.max()) / 2f / picture.height
            width = (xs.max() - xs.min() + 1f) / picture.width
            height = (ys.max() - ys.min() + 1f) / picture.height
            isAuto = true
        })
    }

    private fun thumbnail(scan: Scan) = scan.images.firstOrNull { !it.isDeleted }?.let { "$url/files/${it.name}" }

    /**
     * The repair costs: the user's own list once calculateCost set one, else one line per damaged
     * part at its worst severity, priced SEV_PRICE per severity level.
     */
    private fun costs(scan: Scan): JsonArray = scan.manualCosts ?: buildJsonArray {
        scan.damages.filter { !it.isDeleted && it.location != null }.groupBy { it.location!! }.forEach { (location, damages) ->
            val level = damages.maxOf { it.severity?.removePrefix("SEV")?.toIntOrNull() ?: 0 }
            add(buildJsonObject {
                put("costType", "Sum")
                put("cost", level * SEV_PRICE)
                put("severity", "SEV$level")
                put("severityType", "auto")
                put("location", location)
            })
        }
    }

    private fun date(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(date)

    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull
    private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull
    private fun JsonObject.float(key: String) = (this[key] as? JsonPrimitive)?.floatOrNull
    private fun JsonObject.bool(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull

    companion object {
        /** InternalSelromexScanType.SelromexApp: the scans the mobile capture creates. */
        const val SCAN_TYPE_APP = 4
        const val SEV_PRICE = 150f
        /** The ports the SDK gives a companion device: its API and its realtime API (ApiDeviceKt). */
        val DEVICE_PORTS = listOf(1337, 1338)
        const val FLAT_SPREAD = 4.0
        val VIN = Regex("(?<![A-Z0-9])[A-HJ-NPR-Z0-9]{17}(?![A-Z0-9])")
        const val MARK_CONTRAST = 96
        /** The part a photo's angle slot faces, by its metadata angle. */
        val ANGLE_PARTS = listOf("PRCAV", "PRTAVG", "PRTARG", "PRCAR", "PRTARD", "PRTAVD", "CPT", "OTHER")
    }
}
