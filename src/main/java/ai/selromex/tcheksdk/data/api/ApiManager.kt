/*
 * Sends the SDK's JSON requests over OkHttp through one shared instance and turns every outcome
 * into a typed result or an ApiCode. Each public method encodes its request object, passes it to
 * launchRequest with an ApiEndpoint, then decodes the reply before calling onSuccess or onFailure.
 * launchRequest builds the URL from the default host or a device's altoUrl, cancels pending calls
 * that carry the same endpoint tag, adds the token and language headers, and enqueues the call.
 * Encoding, token and local-call errors are reported on the caller's thread before anything is
 * sent; all later results arrive on OkHttp's dispatcher threads. httpClient is the one piece of
 * mutable shared state, and setUpWithContext replaces it.
 */
package ai.selromex.tcheksdk.data.api

import ai.selromex.tcheksdk.data.api.sso.ApiSSOCheckResult
import ai.selromex.tcheksdk.data.api.sso.ApiSSOCheckResult_Token
import ai.selromex.tcheksdk.data.api.sso.ApiSSOGenerateToken
import ai.selromex.tcheksdk.domain.SelromexDevice
import ai.selromex.tcheksdk.domain.SelromexError.ApiCode
import ai.selromex.tcheksdk.sdk.SelromexSdk
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.Logger
import network.NetworkReachabilityManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The private constructor leaves shared as the only instance, so every caller goes through one
 * httpClient and one dispatcher, and cancelCallsWithTag can reach calls started by any part of the
 * SDK.
 */
class ApiManager private constructor() {

    companion object {
        private const val TAG = "ApiManager"
        /**
         * Used in seconds for the connect, read and write timeouts, so each phase may take up to
         * five minutes before OkHttp fails the call with an IOException, which is reported as
         * NetworkError.
         */
        private const val HTTP_TIMEOUT: Long = 300
        /**
         * All SDK code reaches the network through this instance; creating another ApiManager is
         * not possible from outside the class.
         */
        val shared: ApiManager = ApiManager()
        /**
         * Header that carries the token chosen in launchRequest, either the explicit token
         * argument or the token stored on SelromexSdk.shared.
         */
        private const val HEADER_KEY_TOKEN = "X-API-Key"
    }

    // Reachability is not tracked: reads always give null and writes are ignored.
    var networkReachabilityManager: NetworkReachabilityManager?
        get() = null
        set(value) {}

    /**
     * Built with the same timeouts as setUpWithContext, so the manager works even if
     * setUpWithContext is never called.
     */
    private var httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS).build()

    /**
     * With ignoreUnknownKeys, extra fields in a server reply are skipped instead of failing. A
     * missing required field or malformed JSON still throws a SerializationException, which every
     * decoding method below turns into ApiCode.JsonException.
     */
    internal val jsonSerializer = Json {
        ignoreUnknownKeys = true
    }

    /**
     * verb is passed to Request.Builder.method, so a GET must have no body and a POST, PUT or
     * PATCH must have one. path is appended after "/apiV1_sdk/" and is also the request tag used
     * for cancellation. callableLocally decides whether a device altoUrl may replace the default
     * host; if it is false, a device call fails with CannotBeCalledLocally.
     */
    enum class ApiEndpoint(val verb: String, val path: String, val callableLocally: Boolean) {
        InitSdk("POST", "init", callableLocally = false),
        QualityImage("POST", "quality/image", callableLocally = false),
        UploadImage("POST", "uploadimage", callableLocally = true),
        CreateNewSelromex("POST", "selromex/newSelromex", callableLocally = false),
        Detection("POST", "damage/selromex", callableLocally = false),
        LoadAllSelromex("POST", "selromex/all", callableLocally = true),
        /**
         * The trailing "?" lets launchRequest append the joined query parameters directly; the
         * same holds for every path here that ends in "?".
         */
        LoadSelromex("GET", "selromex/loadSelromex?", callableLocally = true),
        CreateReport("POST", "selromex/createReport", callableLocally = true),
        UpdateReport("PATCH", "selromex/updateReport", callableLocally = true),
        UpdateVehicle("PATCH", "selromex/updateVehicle", callableLocally = true),
        CreateDamage("POST", "damage/createDamage", callableLocally = true),
        DeleteDamage("DELETE", "damage/deleteDamage", callableLocally = true),
        EditDamage("PUT", "damage/editDamage", callableLocally = true),
        /**
         * No public method passes a device for this endpoint, so it always goes to the default
         * host even though it is marked as local-callable.
         */
        UpdateSignature("POST", "uploadSignature", callableLocally = true),
        AddExternalImage("POST", "selromex/externalImage", callableLocally = true),
        CalculateCost("POST", "selromex/calculateCost", callableLocally = false),
        Update("PATCH", "selromex/update", callableLocally = true),
        Vin("POST", "read/vin", callableLocally = false),
        LoadDevices("GET", "selromex/loadDevices", callableLocally = true),
        LoadOldTcheks("GET", "selromex/loadOldTcheks?", callableLocally = true),
        CompareSelromex("GET", "selromex/compare?", callableLocally = false),
        UploadDataToPVO2("POST", "selromex/uploadDataToPVO2?", callableLocally = false),
        UpdateDecisonTree("POST", "updateDecisonTree", callableLocally = false),
        SSOGenerate("POST", "tokenmanager/token", callableLocally = false),
        /**
         * The only endpoint called with an explicit token argument, through ssoCheck.
         */
        SSOCheck("GET", "tokenmanager/test?", callableLocally = false)
        ;
    }

    /**
     * Builds a fresh client with the same timeouts. Calls already enqueued on the old client keep
     * running, but cancelCallsWithTag reads the current client's dispatcher, so after the swap it
     * can no longer cancel them.
     */
    fun setUpWithContext() {
        httpClient = OkHttpClient.Builder()
            .connectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS).build()
    }

    private fun isNetworkConnected(): Boolean {
        return runBlocking {
            // The reachability manager is read but its state is not used: the device is treated as connected.
            networkReachabilityManager
            true
        }
    }

    /**
     * Cancels every queued or running call whose tag equals the given endpoint path, so for most
     * endpoints only the newest request survives. A cancelled call reaches its Callback.onFailure
     * with an IOException, so its caller receives NetworkError rather than silence.
     */
    private fun cancelCallsWithTag(tag: String) {
        // These endpoints may have several requests in flight at once, such as many image uploads
        // or loads of different reports. They are compared by path because paths are the values
        // stored as request tags.
        val ignores = listOf(
            ApiEndpoint.QualityImage,
            ApiEndpoint.UploadImage,
            ApiEndpoint.CreateDamage,
            ApiEndpoint.AddExternalImage,
            ApiEndpoint.LoadAllSelromex,
            ApiEndpoint.LoadSelromex
        ).map { i -> i.path }

        val call = httpClient.dispatcher
        // The ignore check depends only on the given tag and not on the pending call, so for an
        // ignored path nothing is cancelled at all, while any other path cancels every call that
        // matches it.
        val canceller: (Call) -> Unit = { pendingCall ->
            if (pendingCall.request().tag() == tag && !ignores.contains(tag)) {
                pendingCall.cancel()
            }
        }
        // Queued calls are cancelled before running ones; each list is a snapshot, so calls
        // enqueued after this point are not touched.
        call.queuedCalls().forEach(canceller)
        call.runningCalls().forEach(canceller)
    }

    /**
     * Steps run in a fixed order: choose the host, append the query, log, cancel earlier same-tag
     * calls, pick the token, build the request and enqueue it. onError receives an optional HTTP
     * status, an ApiCode and an optional detail, and onResponse receives the body text of a 2xx
     * reply.
     */
    private fun launchRequest(
        altoUrl: String? = null,
        endpoint: ApiEndpoint,
        token: String? = null,
        headers: Map<String, String>?,
        queryParams: List<String>?,
        body: String?,
        onError: (Int?, ApiCode, Any?) -> Unit,
        onResponse: (Any) -> Unit
    ) {
        // The system property selromex.api.url replaces the default host (e.g. a local test server).
        var url = "${System.getProperty("selromex.api.url", "https://api.service.example")}/apiV1_sdk/${endpoint.path}"
        // A non-null altoUrl marks a call to a device. It is checked before the request is logged
        // or sent, so a refused endpoint fails synchronously, and the selromex.api.url property
        // plays no part for device calls.
        altoUrl?.let { altoUrl ->
            if (!endpoint.callableLocally) {
                onError(null, ApiCode.CannotBeCalledLocally, null)
                return
            }
            // Only the host part changes; for example, UpdateReport with a device becomes
            // "<altoUrl>/apiV1_sdk/selromex/updateReport".
            url = "$altoUrl/apiV1_sdk/${endpoint.path}"
        }

        // Parameters are appended straight after the path, so endpoints that take them end in "?".
        // For example, "selromex/loadSelromex?" with ["selromexId=42", "imageIsLocal=true"] gives
        // ".../selromex/loadSelromex?selromexId=42&imageIsLocal=true". Values are inserted as given,
        // without URL encoding.
        queryParams?.let { params ->
            url += params.joinToString("&")
        }

        // The token shown here is only whether SelromexSdk.shared.token is null; an explicit token
        // argument does not change what is logged.
        val debugLoggingText = "$this: launchRequest-api: $endpoint, verb: ${endpoint.verb}, token: ${if (SelromexSdk.shared.token == null) "null" else "<hidden>"}, url: $url"

        Logger.debug(debugLoggingText)
        // Cancellation runs before the token check, so a new request that then fails with
        // TokenInvalid has still cancelled the earlier call to the same endpoint.
        cancelCallsWithTag(endpoint.path)
        if (!isNetworkConnected()) {
            onError(null, ApiCode.NoInternet, null)
            return
        }

        // An explicit token argument takes precedence over the stored one. If neither is present,
        // the call fails synchronously with TokenInvalid and nothing is enqueued.
        var tokenText: String? = SelromexSdk.shared.token

        if (token != null) {
            tokenText = token
        } else if (tokenText == null) {
            Logger.debug("$this: launchRequest-token is null")
            onError(null, ApiCode.TokenInvalid, null)
            return
        }

        var requestBody: RequestBody? = null
        // A null body produces a request with no body, which OkHttp requires for GET; this is why
        // the POST calls that have nothing to send pass "{}" instead of null.
        body?.let { requestBody = it.toRequestBody("application/json".toMediaType()) }

        var request = Request.Builder()
        request.url(url)
        request.method(endpoint.verb, requestBody)
        // The tag is the bare path without query parameters, so two loadSelromex calls for
        // different ids carry the same tag. That endpoint is in the ignore list, so neither
        // cancels the other.
        request.tag(endpoint.path)
        // tokenText is non-null here, because the null case returned above.
        request.addHeader(HEADER_KEY_TOKEN, tokenText)

        // Built from the JVM default locale, for example "fr-FR"; a locale with no country gives a
        // value ending in "-".
        request.addHeader("Accept-Language", Locale.getDefault().language + "-" + Locale.getDefault().country)

        // addHeader appends instead of replacing, so a caller header with the same name as one
        // above is sent alongside it. Every public method below passes null.
        headers?.let {
            for (header in it) {
                request.addHeader(header.key, header.value)
            }
        }

        val requestControl = request.build()


        val task = httpClient.newCall(requestControl)

        // enqueue returns at once; both callback methods run on an OkHttp dispatcher thread, so
        // onError and onResponse must not assume the caller's thread.
        task.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // message may be null, in which case the detail passed on is the text "null".
                onError(null, ApiCode.NetworkError, e.message.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                // 401 is tested before isSuccessful, so an unauthorized reply is never treated as
                // a generic NetworkError here.
                if (response.code == 401) {
                    // A 401 carries the token status in its body, which LaunchRequestCallback maps.
                    LaunchRequestCallback(onError, onResponse, this@ApiManager).onResponse(call, response)
                } else if (response.isSuccessful) {
                    // Stays empty when the response has no body. Methods that decode the reply
                    // then fail with JsonException, while imageUploadToS3 and addExternalImage,
                    // which ignore the reply, still succeed.
                    var json : String = ""
                    response.body?.let {
                        // A connection lost while the body is read fails like one lost before.
                        json = try { it.string() } catch (e: IOException) { return onFailure(call, e) }
                    }

                    // Passed as Any; every caller casts it back with "as? String ?: """.
                    onResponse(json)
                } else {
                    Logger.debug("${this@ApiManager}: launchRequest-error code=${response.code}")
                    // The body is not read on this path, so closing it releases the connection.
                    response.close()

                    // Any other non-2xx status maps to NetworkError. The code and message are passed on,
                    // but the public methods below keep only the ApiCode.
                    onError(response.code, ApiCode.NetworkError, response.message)
                }
            }
        })
    }


    /**
     * Posts "{}" because a POST needs a body. It uses the token already stored on
     * SelromexSdk.shared, so that token must be set first or the call fails with TokenInvalid.
     */
    fun initSdk(
        onFailure: (ApiCode) -> Unit,
        onSuccess: (ApiInitSdkResult) -> Unit
    ) {
        launchRequest(endpoint = ApiEndpoint.InitSdk, headers = null, queryParams = null, body = "{}", onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                // A non-String reply is replaced by "", which fails to decode and is reported as
                // JsonException.
                val actual = jsonSerializer.decodeFromString<ApiInitSdkResult>(json as? String ?: "")
                Logger.debug("$this: initSdk-onSuccess-debug json:  ${json as? String}")
                onSuccess(actual)
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.initSdk: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * Only the vin field of the decoded reply is returned, and it may be null even when the call
     * succeeds.
     */
    fun readVin(apiReadVin: ApiReadVin,
                onFailure: (ApiCode) -> Unit,
                onSuccess: (String?) -> Unit
    ) {

        // Only SerializationException is mapped to JsonException here. update, createNewSelromex,
        // updateDecisonTree and ssoGenerate catch any Exception instead.
        val vals = try {
            jsonSerializer.encodeToString(apiReadVin)
        } catch (e: SerializationException) {
            null
        }
        // The return leaves readVin, so an encoding failure is reported synchronously and no
        // request is made.
        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        launchRequest(endpoint = ApiEndpoint.Vin, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                val actual = jsonSerializer.decodeFromString<ApiReadVinResult>(json as? String ?: "")
                Logger.debug("$this: readVin-onSuccess-debug json:  ${json as? String}")
                onSuccess(actual.vin)

            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.readVin: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * With a device, the call goes to its altoUrl, since Update is local-callable; with null, it
     * goes to the default host. The decoded ApiUpdateResult is discarded, and decoding serves only
     * to reject a malformed reply.
     */
    fun update(update: ApiUpdate,
               device: SelromexDevice?,
               onFailure: (ApiCode) -> Unit,
               onSuccess: () -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(update)
        } catch (e: Exception) {
            null
        }

        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        // The whole encoded request body is written to the debug log.
        Logger.debug("ApiManager: update-params: $vals")

        launchRequest(altoUrl = device?.altoUrl, endpoint = ApiEndpoint.Update, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                jsonSerializer.decodeFromString<ApiUpdateResult>(json as? String ?: "")
                Logger.debug("ApiManager: update-onSuccess-debug json:  ${json as? String}")

                onSuccess()
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] ApiManager.update: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * CreateNewSelromex is not local-callable, so this method takes no device. The new id comes
     * from the selromexId field of the reply.
     */
    fun createNewSelromex(createNewSelromex: ApiCreateNewSelromex,
                       onFailure: (ApiCode) -> Unit,
                       onSuccess: (String) -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(createNewSelromex)
        } catch (e: Exception) {
            null
        }
        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        Logger.debug("$this: createNewSelromex-params: $vals")

        launchRequest(endpoint = ApiEndpoint.CreateNewSelromex, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                val actual = jsonSerializer.decodeFromString<ApiCreateNewSelromexResult>(json as? String ?: "")
                Logger.debug("$this: createNewSelromex-onSuccess-debug json:  ${json as? String}")
                onSuccess(actual.selromexId)
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.createNewSelromex: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * QualityImage is in the cancellation ignore list, so several classifications can be in flight
     * at once.
     */
    fun imageClassification(imageClassification: ApiQualityImage,
                            onFailure: (ApiCode) -> Unit, onSuccess: (ApiQualityImageResult) -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(imageClassification)
        } catch (e: SerializationException) {
            null
        }
        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        launchRequest(endpoint = ApiEndpoint.QualityImage, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                val actual = jsonSerializer.decodeFromString<ApiQualityImageResult>(json as? String ?: "")
                Logger.debug("$this: imageClassification-onSuccess-debug json:  ${json as? String}")
                onSuccess(actual)
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.imageClassification: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * The trailing lambda is onResponse. The reply is never decoded, so any 2xx status, even with
     * an empty body, counts as success.
     */
    fun imageUploadToS3(
        uploadImage: ApiUploadImage,
        onFailure: (ApiCode) -> Unit,
        onSuccess: () -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(uploadImage)
        } catch (e: SerializationException) {
            null
        }

        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        launchRequest(endpoint = ApiEndpoint.UploadImage, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }) {
            onSuccess()
        }
    }


    /**
     * Detection is not in the ignore list; starting a new detection cancels one still pending, and
     * the earlier caller then receives NetworkError.
     */
    fun detection(detection: ApiDetection,
                  onFailure: (ApiCode) -> Unit,
                  onSuccess: (ApiDetectionResult) -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(detection)
        } catch (e: SerializationException) {
            null
        }
        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        Logger.debug("$this: detection-params: $vals")
        launchRequest(endpoint = ApiEndpoint.Detection, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                val actual = jsonSerializer.decodeFromString<ApiDetectionResult>(json as? String ?: "")
                Logger.debug("$this: detection-onSuccess-debug json:  ${json as? String}")
                onSuccess(actual)
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.detection: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * Uses a GET with no body. The query becomes "selromexId=<id>&imageIsLocal=true" or "…=false"
     * from the Boolean's string form.
     */
    fun loadSelromex(selromexId: String,
                  device: SelromexDevice?,
                  imageIsLocal: Boolean,
                  onFailure: (ApiCode) -> Unit,
                  onSuccess: (ApiLoadSelromexResult) -> Unit
    )
    {
        // selromexId is placed in the query unencoded.
        val listGetParams = listOf("selromexId=$selromexId", "imageIsLocal=$imageIsLocal")
        Logger.debug("$this: loadSelromex-listGetParams: $listGetParams")
        // LoadSelromex is exempt from cancellation, so several loads for different ids can run at
        // once.
        launchRequest(altoUrl = device?.altoUrl, endpoint = ApiEndpoint.LoadSelromex, headers = null, queryParams = listGetParams, body = null, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                val actual = jsonSerializer.decodeFromString<ApiLoadSelromexResult>(json as? String ?: "")
                Logger.debug("$this: loadSelromex-onSuccess-debug json:  ${json as? String}")
                onSuccess(actual)
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.loadSelromex: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * A null data field is turned into an empty list, so onSuccess cannot tell a missing list from
     * an empty one. LoadAllSelromex is in the ignore list and is never cancelled by a newer call.
     */
    fun loadAllTcheks(
        apiLoadAllSelromex: ApiLoadAllSelromex,
        device: SelromexDevice?,
        onFailure: (ApiCode) -> Unit,
        onSuccess: (List<ApiLoadAllSelromexResult_Data>) -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(apiLoadAllSelromex)
        } catch (e: SerializationException) {
            null
        }
        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }
        Logger.debug("$this: loadAllTcheks-params: $vals")
        launchRequest(altoUrl = device?.altoUrl, endpoint = ApiEndpoint.LoadAllSelromex, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                val actual = jsonSerializer.decodeFromString<ApiLoadAllSelromexResult>(json as? String ?: "")
                Logger.debug("$this: loadAllTcheks-onSuccess-debug json:  ${json as? String}")
                onSuccess(actual.data ?: listOf())
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.loadAllTcheks: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }


    /**
     * CreateReport is not in the ignore list, so a second call cancels a first one that is still
     * pending. Only the success of decoding matters; the result is dropped.
     */
    fun createReport(
        createReport: ApiCreateReport,
        device: SelromexDevice?,
        onFailure: (ApiCode) -> Unit,
        onSuccess: () -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(createReport)
        } catch (e: SerializationException) {
            null
        }
        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        Logger.debug("$this: CreateReport-params: $vals")
        launchRequest(altoUrl = device?.altoUrl, endpoint = ApiEndpoint.CreateReport, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                jsonSerializer.decodeFromString<ApiCreateReportResult>(json as? String ?: "")
                Logger.debug("$this: CreateReport-onSuccess-debug json:  ${json as? String}")
                onSuccess()
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.CreateReport: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * Uses PATCH with a JSON body; a newer updateReport cancels an older one still in flight.
     */
    fun updateReport(
        updateReport: ApiUpdateReport,
        device: SelromexDevice?,
        onFailure: (ApiCode) -> Unit,
        onSuccess: () -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(updateReport)
        } catch (e: SerializationException) {
            null
        }
        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        Logger.debug("$this: updateReport-params: $vals")

        launchRequest(altoUrl = device?.altoUrl, endpoint = ApiEndpoint.UpdateReport, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                jsonSerializer.decodeFromString<ApiUpdateReportResult>(json as? String ?: "")
                Logger.debug("$this: updateReport-onSuccess-debug json:  ${json as? String}")
                onSuccess()
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.updateReport: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * CreateDamage is in the ignore list, so several damages can be created at the same time
     * without cancelling each other.
     */
    fun createDamage(
        createDamage: ApiCreateDamage,
        device: SelromexDevice?,
        onFailure: (ApiCode) -> Unit,
        onSuccess: () -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(createDamage)
        } catch (e: SerializationException) {
            null
        }
        // This log runs before the null check, so a failed encoding is logged as "params: null"
        // before JsonException is reported.
        Logger.debug("$this: createDamage-params: $vals")

        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        launchRequest(altoUrl = device?.altoUrl, endpoint = ApiEndpoint.CreateDamage, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                jsonSerializer.decodeFromString<ApiCreateDamageResult>(json as? String ?: "")
                Logger.debug("$this: createDamage-onSuccess-debug json:  ${json as? String}")
                onSuccess()
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.createDamage: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * The device parameter comes first here, unlike most methods. A null severityVehicleParts in
     * the reply becomes an empty list.
     */
    fun editDamage(
        device: SelromexDevice?,
        editDamage: ApiEditDamage,
        onFailure: (ApiCode) -> Unit,
        onSuccess: (List<ApiSeverityVehicleParts>) -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(editDamage)
        } catch (e: SerializationException) {
            null
        }

        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        launchRequest(altoUrl = device?.altoUrl, endpoint = ApiEndpoint.EditDamage, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                val actual = jsonSerializer.decodeFromString<ApiEditDamageResult>(json as? String ?: "")
                Logger.debug("$this: editDamage-onSuccess-debug json:  ${json as? String}")
                onSuccess(actual.severityVehicleParts ?: listOf())
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.editDamage: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * Sends a DELETE with a JSON body, which OkHttp allows. Like editDamage, it returns the
     * reply's severityVehicleParts, or an empty list when that field is null.
     */
    fun deleteDamage(
        deleteDamage: ApiDeleteDamage,
        device: SelromexDevice?,
        onFailure: (ApiCode) -> Unit,
        onSuccess: (List<ApiSeverityVehicleParts>) -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(deleteDamage)
        } catch (e: SerializationException) {
            null
        }

        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        launchRequest(altoUrl = device?.altoUrl, endpoint = ApiEndpoint.DeleteDamage, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                val actual = jsonSerializer.decodeFromString<ApiDeleteDamageResult>(json as? String ?: "")
                Logger.debug("$this: deleteDamage-onSuccess-debug json:  ${json as? String}")
                onSuccess(actual.severityVehicleParts ?: listOf())
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.deleteDamage: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * Takes the device first, like editDamage. The ApiUpdateVehicleResult is decoded only to check
     * the reply and is then dropped.
     */
    fun updateVehicle(
        device: SelromexDevice?,
        updateVehicle: ApiUpdateVehicle,
        onFailure: (ApiCode) -> Unit,
        onSuccess: () -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(updateVehicle)
        } catch (e: SerializationException) {
            null
        }

        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        Logger.debug("$this: updateVehicle-params: $vals")
        launchRequest(altoUrl = device?.altoUrl, endpoint = ApiEndpoint.UpdateVehicle, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                jsonSerializer.decodeFromString<ApiUpdateVehicleResult>(json as? String ?: "")
                Logger.debug("$this: updateVehicle-onSuccess-debug json:  ${json as? String}")
                onSuccess()
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.updateVehicle: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * Takes no device, so the request always goes to the default host or the selromex.api.url
     * override.
     */
    fun updateSignature(
        updateSignature: ApiUpdateSignature,
        onFailure: (ApiCode) -> Unit,
        onSuccess: () -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(updateSignature)
        } catch (e: SerializationException) {
            null
        }

        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        Logger.debug("$this: updateSignature-params: $vals")
        launchRequest(endpoint = ApiEndpoint.UpdateSignature, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                jsonSerializer.decodeFromString<ApiUpdateSignatureResult>(json as? String ?: "")
                Logger.debug("$this: updateSignature-onSuccess-debug json:  ${json as? String}")
                onSuccess()
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.updateSignature: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * The reply is not decoded, so any 2xx status counts as success. AddExternalImage is in the
     * ignore list, so parallel image additions are allowed.
     */
    fun addExternalImage(
        externalImage: ApiExternalImage,
        device: SelromexDevice?,
        onFailure: (ApiCode) -> Unit,
        onSuccess: () -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(externalImage)
        } catch (e: SerializationException) {
            null
        }

        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        Logger.debug("$this: addExternalImage-params: $vals")
        launchRequest(altoUrl = device?.altoUrl, endpoint = ApiEndpoint.AddExternalImage, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = {
            onSuccess()
        })
    }

    /**
     * CalculateCost is not local-callable, so this method takes no device; the cost lines come
     * from severityVehicleParts, or an empty list when that field is null.
     */
    fun calculateCost(
        calculateCost: ApiCalculateCost,
        onFailure: (ApiCode) -> Unit,
        onSuccess: (List<ApiSeverityVehicleParts>) -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(calculateCost)
        } catch (e: SerializationException) {
            null
        }
        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        Logger.debug("$this: calculateCost-params: $vals")

        launchRequest(endpoint = ApiEndpoint.CalculateCost, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                val actual = jsonSerializer.decodeFromString<ApiCalculateCostResult>(json as? String ?: "")
                Logger.debug("$this: calculateCost-onSuccess-debug json:  ${json as? String}")
                onSuccess(actual.severityVehicleParts ?: listOf())
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this.calculateCost: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * A GET with no body and no query; logging goes through the TAG overload instead of the
     * "$this" prefix used elsewhere.
     */
    fun loadDevices(device: SelromexDevice?,
                    onFailure: (ApiCode) -> Unit,
                    onSuccess: (ApiLoadDevicesResult) -> Unit
    )
    {
        Logger.debug(TAG, "loadDevices")

        launchRequest(altoUrl = device?.altoUrl, endpoint = ApiEndpoint.LoadDevices, headers = null, queryParams = null, body = null, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                val actual = jsonSerializer.decodeFromString<ApiLoadDevicesResult>(json as? String ?: "")
                Logger.debug(TAG, "loadDevices-onSuccess-debug json:  ${json as? String}")
                onSuccess(actual)
            } catch (e: SerializationException) {
                Logger.debug(TAG, "[ERROR] loadDevices: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * Calls the LoadOldTcheks endpoint; vehicleId is placed in the query as given, so the URL ends
     * in "?vehicleId=<id>".
     */
    fun loadOldSelromex(vehicleId: String,
                     device: SelromexDevice?,
                     onFailure: (ApiCode) -> Unit,
                     onSuccess: (ApiLoadOldTcheksResult) -> Unit
    )
    {
        val listGetParams = listOf("vehicleId=$vehicleId")

        Logger.debug("$this: loadOldTcheks-listGetParams: $listGetParams")
        launchRequest(altoUrl = device?.altoUrl, endpoint = ApiEndpoint.LoadOldTcheks, headers = null, body = null, queryParams = listGetParams, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                val actual = jsonSerializer.decodeFromString<ApiLoadOldTcheksResult>(json as? String ?: "")
                Logger.debug("$this: loadOldTcheks-onSuccess-debug json:  ${json as? String}")
                onSuccess(actual)
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this: loadOldTcheks: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * Remote only; the query becomes "originId=<a>&previousId=<b>", with both ids inserted without
     * encoding.
     */
    fun compareSelromex(originId: String,
                     previousId: String,
                     onFailure: (ApiCode) -> Unit,
                     onSuccess: (ApiCompareSelromexResult) -> Unit
    )
    {
        val listGetParams = listOf("originId=$originId", "previousId=$previousId")

        Logger.debug("$this: compareSelromex-listGetParams: $listGetParams")

        launchRequest(endpoint = ApiEndpoint.CompareSelromex, headers = null, body = null, queryParams = listGetParams, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                val actual = jsonSerializer.decodeFromString<ApiCompareSelromexResult>(json as? String ?: "")
                Logger.debug("$this: compareSelromex-onSuccess-debug json:  ${json as? String}")
                onSuccess(actual)
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this: compareSelromex: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * A POST that carries both a "{}" body, because POST needs one, and the selromexId in the
     * query string. The reply is logged before it is decoded, so it shows up even when decoding
     * fails.
     */
    fun uploadSelromexDataToPVO2(
        selromexId: String,
        onFailure: (ApiCode) -> Unit,
        onSuccess: () -> Unit
    ) {
        val urlParams = listOf("selromexId=$selromexId")

        Logger.debug(TAG, "uploadSelromexDataToPVO2-params: $urlParams")
        launchRequest(endpoint = ApiEndpoint.UploadDataToPVO2, headers = null, body = "{}", queryParams = urlParams, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                Logger.debug(TAG, "uploadSelromexDataToPVO2-onSuccess-debug json:  ${json as? String}")
                jsonSerializer.decodeFromString<ApiUploadSelromexDataToPVO2Result>(json as? String ?: "")
                onSuccess()
            } catch (e: SerializationException) {
                Logger.debug(TAG, "[ERROR] uploadSelromexDataToPVO2: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * The reply is logged before decoding and the decoded ApiDecisionTreeResult is dropped; only a
     * decoding failure changes the outcome.
     */
    fun updateDecisonTree(
        decisionTree: ApiDecisionTree,
        onFailure: (ApiCode) -> Unit,
        onSuccess: () -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(decisionTree)
        } catch (e: Exception) {
            null
        }
        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        Logger.debug("ApiManager: updateDecisonTree-params: $vals")

        launchRequest(endpoint = ApiEndpoint.UpdateDecisonTree, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                Logger.debug("ApiManager: updateDecisonTree-onSuccess-debug json:  ${json as? String}")

                jsonSerializer.decodeFromString<ApiDecisionTreeResult>(json as? String ?: "")
                onSuccess()
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] ApiManager.updateDecisonTree: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    /**
     * Uses the stored SDK token, so one must already be set. The reply has the same shape as
     * ssoCheck's, and only its token field is passed to onSuccess.
     */
    fun ssoGenerate(
        ssoGenerateToken: ApiSSOGenerateToken,
        onFailure: (ApiCode) -> Unit,
        onSuccess: (ApiSSOCheckResult_Token) -> Unit
    ) {
        val vals = try {
            jsonSerializer.encodeToString(ssoGenerateToken)
        } catch (e: Exception) {
            null
        }
        vals ?: run {
            onFailure(ApiCode.JsonException)
            return
        }

        Logger.debug("ApiManager: SSOGenerate-params: $vals")

        launchRequest(endpoint = ApiEndpoint.SSOGenerate, headers = null, queryParams = null, body = vals, onError = { _, code, _ ->
            onFailure(code)
        }, onResponse = { json ->
            try {
                Logger.debug("ApiManager: SSOGenerate-onSuccess-debug json:  ${json as? String}")

                val actual = jsonSerializer.decodeFromString<ApiSSOCheckResult>(json as? String ?: "")
                onSuccess(actual.token)
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] ApiManager.ssoGenerate: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

    fun ssoCheck(
        token: String,
        deviceUUID: String,
        onFailure: (ApiCode) -> Unit,
        onSuccess: (ApiSSOCheckResult_Token) -> Unit
    ) {
        // deviceUUID is inserted into the query without encoding.
        val listGetParams = listOf("deviceId=$deviceUUID")

        Logger.debug("$this: ssoCheck-listGetParams: $listGetParams")

        // Uses the token given as an argument instead of the SDK token, so the check can run
        // before any token is stored. A token error here means the SSO token is refused, so it is
        // reported as TokenSSOInvalid.
        launchRequest(endpoint = ApiEndpoint.SSOCheck, token = token, headers = null, queryParams = listGetParams, body = null, onError = TokenErrorToSsoInvalidMapper(onFailure), onResponse = { json ->
            try {
                // The decode and the handling of the token field work as in ssoGenerate; only
                // errors from launchRequest go through the SSO mapper.
                val actual = jsonSerializer.decodeFromString<ApiSSOCheckResult>(json as? String ?: "")
                Logger.debug("$this: ssoCheck-onSuccess-debug json:  ${json as? String}")
                onSuccess(actual.token)
            } catch (e: SerializationException) {
                Logger.debug("[ERROR] $this: ssoCheck: error=$e")
                onFailure(ApiCode.JsonException)
            }
        })
    }

}
