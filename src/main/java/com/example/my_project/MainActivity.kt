/*
 * Bridges Flutter to the Selromex SDK: onMethodCall, registered on the channel in
 * configureFlutterEngine, sends each method name to code that configures the SDK, opens capture,
 * fast-track or report screens, fetches a report URL or lists scans. The activity is its own
 * delegate for all three flows, so SDK callbacks come back here; onDetectionEnd answers Flutter
 * and opens fast track, and onReportCreated opens the report. Deferred replies go through the
 * shared result field, so branches that answer later store their result first. onDetectionEnd and
 * loadInspectionList post their replies through mainHandler onto the main thread.
 */
package com.example.my_project

import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.domain.SelromexScanType
import ai.selromex.tcheksdk.sdk.SelromexBuilder
import ai.selromex.tcheksdk.sdk.SelromexFastTrackBuilder
import ai.selromex.tcheksdk.sdk.SelromexFastTrackDelegate
import ai.selromex.tcheksdk.sdk.SelromexReportBuilder
import ai.selromex.tcheksdk.sdk.SelromexReportDelegate
import ai.selromex.tcheksdk.sdk.SelromexSdk
import ai.selromex.tcheksdk.sdk.SelromexEvveViaBuilder
import ai.selromex.tcheksdk.sdk.SelromexEvveViaDelegate

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import com.ads.identify.R
import com.google.gson.Gson

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlin.coroutines.CoroutineContext

class MainActivity : FlutterActivity(),
    SelromexEvveViaDelegate, SelromexFastTrackDelegate, SelromexReportDelegate {

    /**
     * Holds the Result of the latest call that stored one; onDetectionEnd, fetchReportUrl and
     * loadInspectionList answer whatever is here when their callback fires, so a newer call
     * replaces the one that gets that late reply. Reading it before any call has stored it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var result: MethodChannel.Result
    /**
     * Must equal the channel name the Dart side opens, or its calls never reach onMethodCall.
     */
    private val channelName = "co.identify.app/identify"
    /**
     * Empty until a "configure" call stores one. It becomes the userId of each later
     * SelromexSdk.configure.
     */
    private var userName: String = ""

    private val scope: CoroutineContext = Dispatchers.Main.plus(SupervisorJob())
    /** Main-thread handler through which [onDetectionEnd] replies to Flutter. */
    private val mainHandler = Handler(Looper.getMainLooper())


    /**
     * Each branch that reads arguments casts them to HashMap and the values to String inside its
     * try, so null arguments, a missing key or a non-String value throws there and is answered
     * with "false".
     */
    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        val method  = call.method

        when (method) {
            "getRepostURL" -> {
                this.result = result
                val str = "------------  my method --- $method-------------------"
                print(str)

                try {
                    val arg = call.arguments as HashMap<*, *>

                    val tScanId = arg["tScanId"] as String
                    val type = arg["type"] as String


                    // "damages" and "report" reply "true" once startActivity returns, so Flutter
                    // learns only that the screen was launched. Example: {tScanId: "abc", type:
                    // "report"} calls openReport("abc") and replies "true".
                    if (type == "damages"){

                        startFastTrack(tScanId)
                        result.success("true")
                    }

                    else if (type == "report"){

                        openReport(tScanId)
                        result.success("true")

                    }
                    else if (type == "shareUrl"){

                        val str = "------------  my method --- $type-------------------"
                        print(str)
                        // No reply is sent here; the answer comes later from fetchReportUrl's SDK
                        // callbacks.
                        fetchReportUrl(tScanId)

                    }

                }catch (e: Exception)
                {
                    println("Error onMethodCall ")
                    println(e.message)
                    result.success("false")
                }


            }
            "configure" -> {

                val str = "------------  my method --- configure-------------------"
                print(str)

                try {
                    val arg = call.arguments as HashMap<*, *>

                    val userNameValue = arg["userName"] as String
                    // This only stores the name. It takes effect at the next SelromexSdk.configure in
                    // "evveVia" or "getInspectionList".
                    userName = userNameValue

                    Log.d("MainActivity", "configureFlutterEngine:  $userName")

                    this.result = result
                    result.success("true")

                }catch (e: Exception)
                {
                    println("Error onMethodCall ")
                    println(e.message)
                    result.success("false")
                }

            }
            "evveVia" -> {
                val str = "------------  my method --- $method-------------------"
                print(str)

                try {
                    // Stored before configure so onDetectionEnd can reply with the scan id once
                    // capture ends; this branch sends no reply of its own unless something throws.
                    this.result = result

                    // Runs on every "evveVia" call with the current userName. onCompletion only
                    // logs; capture is launched on the next line right after configure returns.
                    SelromexSdk.configure(
                        context = this,
                        key = "SELROMEX_API_KEY_PLACEHOLDER",
                        onCompletion = {
                            Log.d("MainActivity", "configure ---  ")

                        },
                        builder =SelromexBuilder(
                            userId = userName,
                            ui = {
                                alertButtonText = R.color.holo_orange_dark
                                accentColor = R.color.pink

                            }
                        )
                    )

                    // A null id makes startEvveVia build its intent with SelromexSdk.evveVia
                    // instead of evveViaEnd.
                    startEvveVia(tScanId = null)

                }catch (e: Exception)
                {
                    println("Error onMethodCall ")
                    println(e.message)
                    result.success("false")
                }


            }
            "fastTrack" -> {
                val str = "------------  my method --- $method-------------------"
                print(str)

                try {
                    val arg = call.arguments as HashMap<*, *>

                    val tScanId = arg["tScanId"] as String
                    print(tScanId)

                    this.result = result

                    // Replies "true" as soon as the fast-track screen is launched.
                    startFastTrack(tScanId)
                    result.success("true")

                }catch (e: Exception)
                {
                    println("Error onMethodCall ")
                    println(e.message)
                    result.success("false")
                }


            }
            "getInspectionList" -> {

                // Same configuration as in "evveVia", using the userName stored at the time of
                // this call.
                SelromexSdk.configure(
                    context = this,
                    key = "SELROMEX_API_KEY_PLACEHOLDER",
                    onCompletion = {
                        Log.d("MainActivity", "configure ---  ")

                    },
                    builder =SelromexBuilder(
                        userId = userName,
                        ui = {
                            alertButtonText = R.color.holo_orange_dark
                            accentColor = R.color.pink

                        }
                    )
                )

                try {
                    this.result = result

                    // The reply comes from loadInspectionList's callbacks: a JSON array on
                    // success, "false" on error.
                    loadInspectionList()

                }catch (e: Exception)
                {
                    println("Error onMethodCall ")
                    println(e.message)
                    result.success("false")
                }



            }

            else -> {
            }

        }


    }

    /**
     * super.configureFlutterEngine runs first. The lambda then forwards each call and its result
     * to onMethodCall.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)


        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            channelName
        ).setMethodCallHandler { call, result ->
            onMethodCall(call, result)
        }


    }

    /**
     * The block lambda runs with the new SelromexFastTrackBuilder as receiver, which is why this
     * inside it is the builder passed to FastTrackStyle.applyStyle; delegate = this routes
     * fast-track callbacks to this activity.
     */
    private fun startFastTrack(tScanId: String) {
        val intent = SelromexSdk.fastTrack(
            activityContext = this,
            builder = SelromexFastTrackBuilder(
                selromexScanId = tScanId,
                block = {
                    FastTrackStyle.applyStyle(this)



                },
                delegate = this,

                )
        )
        startActivity(intent)
    }

    /**
     * Opens the report for the scan the SDK hands back, using its id; nothing is sent to Flutter
     * from here.
     */
    override fun onReportCreated(selromexScan: SelromexScan) {
        Log.d("MainActivity", "onFastTrackEnd() called with: selromexScan = $selromexScan")
        openReport(selromexScan.id)

    }
    override fun onReportUpdate(selromexScan: SelromexScan) {
        Log.d("MainActivity", "onReportUpdate() called with: selromexScan = ${selromexScan.selromexCreatedAt}")
    }


    /**
     * As in startFastTrack, the initializer runs with the report builder as receiver, so
     * ReportStyle.applyStyle gets the builder; delegate = this sends report callbacks to this
     * activity.
     */
    private fun openReport(selromexScanId: String) {
        val intent = SelromexSdk.report(
            activityContext = this,
            builder = SelromexReportBuilder(
                selromexScanId = selromexScanId,
                delegate = this,
                initializer = {
                    ReportStyle.applyStyle(this)

                },

                )
        )
        startActivity(intent)
    }

    /**
     * Makes a new builder per launch with retryCount 3 and EvveViaStyle applied in its configure
     * lambda. A non-null id goes to SelromexSdk.evveViaEnd with that id; null uses
     * SelromexSdk.evveVia.
     */
    private fun startEvveVia(tScanId: String?) {

        val builder = SelromexEvveViaBuilder(
            retryCount = 3,
            delegate = this,
            configure = {
                EvveViaStyle.applyStyle(this)

            },


            )
        val intent = if (tScanId != null) SelromexSdk.evveViaEnd(activityContext = this, selromexScanId = tScanId, builder = builder)
        else SelromexSdk.evveVia(activityContext = this, builder = builder)
        startActivity(intent)
    }

    /**
     * Posted because Flutter channel replies have to run on the main thread. Inside the post
     * Flutter gets the scan id first and fast track opens after; immatriculation is only logged.
     * Example: id "s1" replies "s1", then opens fast track for "s1".
     */
    override fun onDetectionEnd(selromexScanId: String, immatriculation: String?) {

        try {

            Log.d(
                "MainActivity",
                "onDetectionEnd() called with: selromexScanId = $selromexScanId, immatriculation = $immatriculation",
            )

            mainHandler.post {
                result.success(selromexScanId)
                startFastTrack(selromexScanId)
            }

        }catch (e: Exception)
        {
            Log.d("MainActivity", "onDetectionEnd() called exception ${e.message}")

        }


    }

    /**
     * A null id returns without any SDK call or reply. templateId and withCovering are passed to
     * the SDK as fixed values.
     */
    private fun fetchReportUrl(selromexScanId: String?) {

        if (selromexScanId != null) {

            try {

                // The scan id is passed as selromexId. An error shows a toast and answers the stored
                // result with "false"; success answers it with the URL.
                SelromexSdk.getReportUrl(
                    selromexId = selromexScanId,
                    templateId = 1,
                    withCovering = false,
                    onFailure = { error ->
                        showError(error)
                        result.success("false")
                    },
                    onSuccess = { model ->
                        deliverUrl(model)
                    }
                )


            }catch (e: Exception)
            {
                // Only a synchronous throw from getReportUrl lands here; it is printed and Flutter
                // gets no reply.
                print(e.toString())

            }

        }

    }

    /**
     * Shows the error's string form as a short toast on this activity.
     */
    private fun showError(error: SelromexError.ApiCode) {
        Toast.makeText(this, "Error: $error", Toast.LENGTH_SHORT).show()
    }

    /**
     * Answers the stored result with the URL string; an exception from success is caught and
     * printed.
     */
    private fun deliverUrl(url: String) {

        try {
            result.success(url)

        }catch (e: Exception)
        {

            print(e.toString())


        }

    }

    //Inspection list

    private fun loadInspectionList() {
        // Loads Mobile scans. An error is logged and answered with "false".
        SelromexSdk.loadAllSelromex(
            SelromexScanType.Mobile,
            null,
            null,
            0,
            0,
            { error ->
                Log.d("MainActivity", "error: $error")
                // Posted so the reply runs on the main thread, like the success path below.
                mainHandler.post { result.success("false") }
            },
            { tcheks ->

                val gson = Gson()
                // One flat String-to-String map per scan, so Gson writes every value as a JSON
                // string, numbers and booleans included.
                val items = ArrayList<Map<String, String>>()
                for (selromex in tcheks) {



                    Log.d(
                        "MainActivity",
                        "selromex.id: ${selromex.id}, selromex.status: ${selromex.status}",
                    )
                    val item = HashMap<String, String>()

                    // thumbnailUrl, brand and model are added only when present, so the Dart side
                    // must treat those keys as optional; the other six keys are always set.
                    if (selromex.thumbnailUrl != null) {
                        item["thumbnailUrl"] = selromex.thumbnailUrl!!

                    }

                    if (selromex.vehicle != null) {
                        selromex.vehicle?.brand?.let { item["brand"] = it }
                    }

                    if (selromex.vehicle!= null) {

                        selromex.vehicle?.model?.let { item["model"] = it }
                    }

                    item["id"] = selromex.id
                    item["status"] = selromex.status.toString()

                    // When vehicle or immat is null, toString on the null gives the text "null",
                    // so the key is always present. Example: a scan with no vehicle sends immat as
                    // "null".
                    item["immat"] = selromex.vehicle?.immat.toString()
                    item["numberDamage"] = selromex.numberDamage.toString()
                    item["time"] = selromex.selromexCreatedAt.toString()
                    item["inspected"] = selromex.inspected.toString()


                    items.add(item)

                }

                // Two scans give "[{...},{...}]". An empty list gives "[]". The reply goes back on
                // the main thread, as the channel requires.
                val gsonString: String = gson.toJson(items)
                mainHandler.post { result.success(gsonString) }

            }


        )

    }

    companion object

}
