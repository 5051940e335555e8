/*
 * Acts as the process-wide entry point of the SDK, with every public call in the companion
 * forwarded to one shared instance. A caller first configures with either a plain key or an SSO
 * key. That builds the Koin module once, stores the token in DataStore, gets or creates a device
 * id and then loads the session before the completion callback runs. Each screen call checks
 * configuration and SSO access, stores its builder in shared fields while clearing the others, and
 * returns an Intent for the caller to start. Data calls go through injected repositories, and most
 * post their results back on the main thread.
 */
package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.business.companion.InternalCompanionManager
import ai.selromex.tcheksdk.business.companion.SelromexCompanionManager
import ai.selromex.tcheksdk.data.api.ApiManager
import ai.selromex.tcheksdk.domain.SelromexApiToken
import ai.selromex.tcheksdk.domain.SelromexCompany
import ai.selromex.tcheksdk.domain.SelromexCostSettings
import ai.selromex.tcheksdk.domain.SelromexDevice
import ai.selromex.tcheksdk.domain.SelromexError.ApiCode
import ai.selromex.tcheksdk.domain.SelromexSSO
import ai.selromex.tcheksdk.domain.SelromexSSOAccess
import ai.selromex.tcheksdk.domain.SelromexScanLite
import ai.selromex.tcheksdk.domain.SelromexScanType
import ai.selromex.tcheksdk.socket.InternalSocketManager
import ai.selromex.tcheksdk.socket.SelromexSocketManager
import ai.selromex.tcheksdk.ui.error.ErrorActivity
import ai.selromex.tcheksdk.ui.extraPhoto.ExtraPhotoWatcher
import ai.selromex.tcheksdk.ui.fasttrack.FastTrackActivity
import ai.selromex.tcheksdk.ui.report.ReportActivity
import ai.selromex.tcheksdk.ui.evvevia.EvveViaActivity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.selromex.api.DecisionTreeApi
import app.selromex.api.DeviceApi
import app.selromex.api.DocumentApi
import app.selromex.api.RepairApi
import app.selromex.api.ScanApi
import app.selromex.api.SessionApi
import app.selromex.api.SsoApi
import app.selromex.api.VehicleApi
import damage.ImageDamageBuilder
import app.base.components.DebugLog
import app.settings.SdkHolder
import app.settings.DeviceIdFlow
import app.settings.SetDeviceIdAction
import app.settings.setToken
import app.settings.showError
import java.util.UUID
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * [SelromexSdk] is the object entry for the SDK.
 * See configure() function.
 */
class SelromexSdk private constructor() : KoinComponent {
	/**
	 * Main-looper handler that carries repository callbacks, completion callbacks and
	 * startActivity calls back to the main thread.
	 */
	private val mainHandler = Handler(Looper.getMainLooper())

	/*
	----- Singleton
	 */
	companion object {
		private const val TAG = "SelromexSdk"
		const val VERSION = "1.6.1 - release - prod_DbProd"
		// Created when the class loads. Every companion function forwards here, so builders,
		// tokens and session data are shared by the whole process.
		internal val shared = SelromexSdk()

		// In SSO mode onCompletion receives the token returned by the SSO login, not keySSO. Named
		// arguments bridge the differing parameter order of the private method.
		fun configure(context: Context, keySSO: String, onCompletion: (String) -> Unit, builder: SelromexBuilder) = shared.configureSSO(context = context, keySSO = keySSO, onCompletion = onCompletion, builder = builder)
		// The plain-key mode clears any SSO state, so the selromexSSO != null guards pass
		// afterwards.
		fun configure(context: Context, key: String, onCompletion: () -> Unit, builder: SelromexBuilder) = shared.configure(context = context, key = key, onCompletion = onCompletion, builder = builder)

		// Under SSO this call opens the error screen and neither callback runs.
		fun companionManager(
			context: Context,
			builder: SelromexCompanionBuilder,
			onFailure: (code: ApiCode) -> Unit,
			onReady: (companionManager: SelromexCompanionManager) -> Unit
		) = shared.companionManager(
			context = context,
			builder = builder,
			onFailure = onFailure,
			onReady = onReady
		)

		fun deleteSelromex(
			selromexId: String,
			onFailure: () -> Unit,
			onSuccess: () -> Unit
		) = shared.deleteSelromex(
			selromexId = selromexId,
			onFailure = onFailure,
			onSuccess = onSuccess
		)

		fun fastTrack(activityContext: Context, builder: SelromexFastTrackBuilder): Intent = shared.fastTrack(context = activityContext, fastTrackBuilder = builder)

		fun getReportUrl(
			selromexId: String,
			templateId: Int?,
			withCovering: Boolean,
			onFailure: (code: ApiCode) -> Unit,
			onSuccess: (url: String) -> Unit
		) = shared.getReportUrl(
			selromexId = selromexId,
			templateId = templateId,
			withCovering = withCovering,
			onFailure = onFailure,
			onSuccess = onSuccess
		)

		fun loadAllSelromex(
			status: SelromexScanType?,
			sort: String?,
			q: String?,
			page: Int,
			limit: Int,
			onFailure: (code: ApiCode) -> Unit,
			onSuccess: (selromexList: List<SelromexScanLite>) -> Unit
		) = shared.loadAllSelromex(
			status = status,
			sort = sort,
			q = q,
			page = page,
			limit = limit,
			onFailure = onFailure,
			onSuccess = onSuccess
		)

		fun report(activityContext: Context, builder: SelromexReportBuilder): Intent = shared.report(context = activityContext, reportBuilder = builder)

		fun evveVia(activityContext: Context, builder: SelromexEvveViaBuilder): Intent = shared.evveVia(context = activityContext, evveViaBuilder = builder)

		// Yields true while no api token is loaded, that is before configure completes or after it
		// fails. Otherwise it yields the token's canMobile flag.
		val evveViaEnabled: Boolean
			get() = shared.apiToken?.canMobile ?: true

		fun evveViaEnd(activityContext: Context, selromexScanId: String, builder: SelromexEvveViaBuilder): Intent
			= shared.evveViaEnd(
			context = activityContext,
			selromexScanId = selromexScanId,
			evveViaBuilder = builder
		)

		// Yields null until initSdk has stored an api token.
		fun socketManager(type: SelromexScanType, device: SelromexDevice?): SelromexSocketManager? = shared.socketManager(type = type, device = device)
	}

	/*
	----- Properties
	 */
	internal lateinit var builder: SelromexBuilder
	/**
	 * At most one of the report, evveVia and fastTrack builders is non-null after a screen call,
	 * because each call sets its own and clears the other two.
	 */
	internal var reportBuilder: SelromexReportBuilder? = null
	internal var evveViaBuilder: SelromexEvveViaBuilder? = null
	internal var fastTrackBuilder: SelromexFastTrackBuilder? = null
	internal var companionBuilder: SelromexCompanionBuilder? = null
	/**
	 * Holds the plain key or the SSO token. It is set to null after a failed session load.
	 */
	internal var token: String? = null
	internal var deviceUUID: String? = null
	/**
	 * Set only inside initSdk's success callback, on the main thread.
	 */
	internal var apiToken: SelromexApiToken? = null
	internal var company: SelromexCompany? = null
	internal var listCostSettings: List<SelromexCostSettings> = listOf()
	private lateinit var sdkModule: Module
	/**
	 * Set in configureGlobal before the session loads, so checkConfigure passes even when loading
	 * later fails.
	 */
	private var configureCalled = false
	/**
	 * Reused across companionManager calls, so devices are fetched only the first time.
	 */
	internal var currentCompanionManager: InternalCompanionManager? = null
	internal var extraDamageBuilder: SelromexExtraDamageBuilder? = null
	internal var imageDamageBuilder: ImageDamageBuilder? = null
	/**
	 * Null in plain-key mode, the login result in SSO mode, or an expired marker after
	 * initSdkError.
	 */
	internal var selromexSSO: SelromexSSO? = null
	internal val extraPhotoWatcher = ExtraPhotoWatcher()

	/*
	----- Deps Injection
	 */
	private val initRepository: SessionApi by inject()
	/**
	 * Resolved lazily on first access through getKoin, which needs SdkHolder.koinApplication.
	 * Touching any injected property before configureGlobal therefore fails on the !! in getKoin.
	 */
	internal val deviceRepository: DeviceApi by inject()
	private val selromexRepository: ScanApi by inject()
	private val ssoRepository: SsoApi by inject()
	internal val settingsPreferences: DataStore<Preferences> by inject()

	/**
	 * Runs once, when the shared instance is created.
	 */
	init {
		DebugLog.info("$this: init: FLAVOR: prod_DbProd, LIBRARY_PACKAGE_NAME: ai.selromex.tcheksdk")
	}

	/**
	 * Throws IllegalArgumentException through require when configure has not been called in this
	 * process.
	 */
	private fun checkConfigure() {
		require(configureCalled) { "You MUST call SelromexSdk.configure(...)" }
	}

	/**
	 * Returns true in plain-key mode, since selromexSSO is null. It returns false when the SSO is
	 * expired, or when an access list exists and lacks the requested access. A null access list
	 * grants every access. For example, with the list [Report], report passes and fastTrack fails.
	 */
	private fun checkSSO(access: SelromexSSOAccess): Boolean {
		if (selromexSSO?.expired == true) return false
		if (selromexSSO?.selromexSSOAccess != null && !selromexSSO?.selromexSSOAccess!!.contains(access)) return false
		return true
	}

	/**
	 * onFailure goes to the repository unwrapped, so unlike getReportUrl it is not posted to the
	 * main thread here.
	 */
	private fun companionManager(
		context: Context,
		builder: SelromexCompanionBuilder,
		onFailure: (code: ApiCode) -> Unit,
		onReady: (companionManager: SelromexCompanionManager) -> Unit
	) {
		checkConfigure()
		if (selromexSSO != null) {
			// Posts the SSO error screen and returns without calling onFailure or onReady.
			mainHandler.post { context.startActivity(showTokenErrorWarning(context, true)) }
			return
		}

		companionBuilder = builder
		// An existing manager keeps the devices it was built with, and only its delegate is
		// replaced by the new builder's.
		currentCompanionManager?.let {
			it.delegate = builder.getDelegate()
			onReady(it)
			return
		}

		deviceRepository.fetchDevices(
			null,
			onFailure,
			{ devices ->
				currentCompanionManager = InternalCompanionManager(context, devices)
				currentCompanionManager!!.delegate = builder.getDelegate()
				onReady(currentCompanionManager!!)
			})
	}

	/**
	 * configureGlobal must run first so the Koin application exists before initSdk touches
	 * initRepository.
	 */
	private fun configure(context: Context, key: String, builder: SelromexBuilder, onCompletion: () -> Unit) {
		configureGlobal(context, key, builder)
		selromexSSO = null
		initSdk(context = context, onCompletion = onCompletion)
	}

	private fun configureSSO(context: Context, keySSO: String, builder: SelromexBuilder, onCompletion: (selromexToken: String) -> Unit) {
		configureGlobal(context, keySSO, builder)
		// Until login succeeds, token holds keySSO. On success it is replaced by the SSO token,
		// and on failure initSdkError clears it.
		ssoRepository.loginSso(keySSO, onFailure = {
			mainHandler.post { initSdkError(context, it) }
		}, onSuccess = { sso ->
			selromexSSO = sso
			runBlocking {
				// Blocks the callback until saveSsoToken finishes, so that write completes before
				// token is replaced and initSdk starts.
				saveSsoToken(sso)
			}
			token = sso.token
			initSdk(context = context, onCompletion = { onCompletion(token!!) })
		})
	}

	private fun configureGlobal(context: Context, key: String, builder: SelromexBuilder) {
		// The module and Koin application are built only on the first configure. Later calls reuse
		// them and only update builder and token.
		if (!::sdkModule.isInitialized) {
			sdkModule = buildSdkModule(context)
			SdkHolder.koinApplication =
				koinApplication { modules(sdkModule) }
		}
		this.builder = builder
		configureCalled = true
		// The device id is fetched once per instance. getUUID reads settingsPreferences, which
		// needs the Koin application set up above.
		if (deviceUUID == null) deviceUUID = getUUID()
		// Blocks until the key is written to DataStore before it becomes the in-memory token.
		runBlocking {
			settingsPreferences.setToken(key)
		}
		token = key
		DebugLog.log("$this: configureGlobal: deviceUUID= $deviceUUID")
	}

	/**
	 * Both outcomes of cancelScan are posted to the main thread.
	 */
	private fun deleteSelromex(selromexId: String, onFailure: () -> Unit, onSuccess: () -> Unit) {
		checkConfigure()
		selromexRepository.cancelScan(selromexScanId = selromexId, onFailure = { mainHandler.post { onFailure() } }) {
			mainHandler.post { onSuccess() }
		}
	}

	private fun fastTrack(context: Context, fastTrackBuilder: SelromexFastTrackBuilder): Intent {
		checkConfigure()
		// When the SSO is expired or lacks FastTrack access, this returns the error-screen Intent
		// instead, and no builder is changed.
		if (!checkSSO(SelromexSSOAccess.FastTrack)) return showTokenErrorWarning(context, true)
		evveViaBuilder = null
		this.fastTrackBuilder = fastTrackBuilder
		reportBuilder = null
		// The extra-damage and image-damage styles are both taken from the fast-track builder, so
		// later screens use its colours and texts.
		extraDamageBuilder = fastTrackBuilder.toExtraDamageBuilder()
		imageDamageBuilder = ImageDamageBuilder(
			damagesListBg = fastTrackBuilder.damagesListBg,
			navBarBg = fastTrackBuilder.navBarBg,
			navBarText = fastTrackBuilder.navBarText,
			damagesListDelete = fastTrackBuilder.btnDeleteExtraDamage,
			damagesListDeleteText = fastTrackBuilder.btnDeleteExtraDamageText,
			damagesListEdit = fastTrackBuilder.btnEditDamage,
			damagesListEditText = fastTrackBuilder.btnEditDamageText,
			damageType = fastTrackBuilder.damageType,
			damageTypeText = fastTrackBuilder.damageTypeText,
			damageDate = fastTrackBuilder.damageDate,
			damageDateText = fastTrackBuilder.damageDateText,
			damageNew = fastTrackBuilder.damageNew,
			damageNewText = fastTrackBuilder.damageNewText,
			damageOld = fastTrackBuilder.damageOld,
			damageOldText = fastTrackBuilder.damageOldText
		)
		val intent = Intent(context, FastTrackActivity::class.java)
		// "SELROMEX_ID" is the same extra key used by report and evveViaEnd.
		intent.putExtra("SELROMEX_ID", fastTrackBuilder.selromexScanId)
		return intent
	}

	/**
	 * Rejected under SSO mode with TokenSSOInvalid. Otherwise it chains two requests, fetchScan
	 * then generateSsoToken. For example, a reportUrl R and an SSO token T give R?token=T.
	 */
	private fun getReportUrl(selromexId: String, templateId: Int?, withCovering: Boolean, onFailure: (code: ApiCode) -> Unit, onSuccess: (url: String) -> Unit) {
		checkConfigure()
		if (selromexSSO != null) {
			mainHandler.post { onFailure(ApiCode.TokenSSOInvalid) }
			return
		}

		// Both chained requests share these wrappers, so a failure in either one reaches the
		// caller once, on the main thread.
		val onFailureMainHandler: (code: ApiCode) -> Unit = { code -> mainHandler.post { onFailure(code) } }
		val onSuccessMainHandler: (url: String) -> Unit = { url -> mainHandler.post { onSuccess(url) } }

		// A blank id fails at once with SelromexNotExist, without a network call.
		if(selromexId.isBlank()) onFailureMainHandler(ApiCode.SelromexNotExist)
		// The URL is the scan's report page with an SSO token that opens it.
		else selromexRepository.fetchScan(selromexId, onFailureMainHandler) { scan ->
			ssoRepository.generateSsoToken(templateId, withCovering, selromexId, onFailureMainHandler) { sso -> onSuccessMainHandler("${scan.reportUrl}?token=${sso.token}") }
		}
	}

	/**
	 * Reuses a device id stored by an earlier run. Otherwise it writes a new random UUID through
	 * SetDeviceIdAction, so the id stays the same across app restarts.
	 */
	private fun getUUID(): String {
		val uuid = runBlocking {
			DeviceIdFlow(settingsPreferences.data).firstOrNull()
		}
		if (uuid != null) return uuid
		val randomUUID = UUID.randomUUID().toString()
		runBlocking {
			settingsPreferences.edit { SetDeviceIdAction(randomUUID)(it) }
		}

		return randomUUID
	}

	private fun initSdkError(context: Context, error: ApiCode) {
		DebugLog.log("$this: initSdkError-onFailure error=${error}")
		// Leaves an expired SSO marker so that checkSSO and the selromexSSO != null guards reject
		// every later call until configure succeeds again.
		selromexSSO = SelromexSSO("", true, emptyList(), null)
		// Clears the stored key as well as the in-memory token.
		runBlocking {
			settingsPreferences.setToken("")
		}
		token = null
		// Token errors open the plain error screen and SSO errors open the SSO variant. Every
		// other code goes to showError.
		if (error.isTokenError()) context.startActivity(showTokenErrorWarning(context, false))
		else if (error.isTokenSSOError()) context.startActivity(showTokenErrorWarning(context, true))
		else context.showError(error)
	}

	private fun loadAllSelromex(
		status: SelromexScanType?,
		sort: String?,
		q: String?,
		page: Int,
		limit: Int,
		onFailure: (code: ApiCode) -> Unit,
		onSuccess: (selromexList: List<SelromexScanLite>) -> Unit
	) {
		// Rejected under SSO mode. The callbacks are handed to listScans unwrapped, so they are
		// not posted through mainHandler here.
		checkConfigure()
		if (selromexSSO != null) {
			mainHandler.post { onFailure(ApiCode.TokenSSOInvalid) }
			return
		}
		// Listing scans clears every screen builder, so no earlier launch's styling stays in
		// place.
		evveViaBuilder = null
		fastTrackBuilder = null
		reportBuilder = null
		extraDamageBuilder = null
		imageDamageBuilder = null
		selromexRepository.listScans(scanStatus = status, sort = sort, q = q, page = page, limit = limit, onFailure = onFailure, onSuccess = onSuccess)
	}

	private fun report(context: Context, reportBuilder: SelromexReportBuilder): Intent {
		checkConfigure()
		// Rejected when the SSO lacks Report access or is expired. The report builder's bg becomes
		// the damages-list background.
		if (!checkSSO(SelromexSSOAccess.Report)) return showTokenErrorWarning(context, true)
		evveViaBuilder = null
		fastTrackBuilder = null
		this.reportBuilder = reportBuilder
		extraDamageBuilder = reportBuilder.toExtraDamageBuilder()
		imageDamageBuilder = ImageDamageBuilder(
			damagesListBg = reportBuilder.bg,
			navBarBg = reportBuilder.navBarBg,
			navBarText = reportBuilder.navBarText,
			damagesListDelete = reportBuilder.btnDeleteExtraDamage,
			damagesListDeleteText = reportBuilder.btnDeleteExtraDamageText,
			damagesListEdit = reportBuilder.btnEditDamage,
			damagesListEditText = reportBuilder.btnEditDamageText,
			damageType = reportBuilder.damageType,
			damageTypeText = reportBuilder.damageTypeText,
			damageDate = reportBuilder.damageDate,
			damageDateText = reportBuilder.damageDateText,
			damageNew = reportBuilder.damageNew,
			damageNewText = reportBuilder.damageNewText,
			damageOld = reportBuilder.damageOld,
			damageOldText = reportBuilder.damageOldText
		)
		val intent = Intent(context, ReportActivity::class.java)
		intent.putExtra("SELROMEX_ID", reportBuilder.selromexScanId)
		return intent
	}

	/**
	 * The EvveVia screen gets no extra-damage or image-damage builders, and both are cleared here.
	 */
	private fun evveVia(context: Context, evveViaBuilder: SelromexEvveViaBuilder): Intent {
		checkConfigure()
		if (!checkSSO(SelromexSSOAccess.EvveVia)) return showTokenErrorWarning(context, true)
		this.evveViaBuilder = evveViaBuilder
		fastTrackBuilder = null
		reportBuilder = null
		extraDamageBuilder = null
		imageDamageBuilder = null

		val intent = Intent(context, EvveViaActivity::class.java)
		// EXTRA_IMMAT is added only when the builder carries an immatriculation.
		evveViaBuilder.immatriculation?.let {
			intent.putExtra("EXTRA_IMMAT", it)
		}
		return intent
	}

	/**
	 * Works like evveVia, but also passes the id of the scan to finish under SELROMEX_ID.
	 */
	private fun evveViaEnd(context: Context, selromexScanId: String, evveViaBuilder: SelromexEvveViaBuilder): Intent {
		checkConfigure()
		if (!checkSSO(SelromexSSOAccess.EvveVia)) return showTokenErrorWarning(context, true)
		this.evveViaBuilder = evveViaBuilder
		fastTrackBuilder = null
		reportBuilder = null
		extraDamageBuilder = null
		imageDamageBuilder = null

		val intent = Intent(context, EvveViaActivity::class.java)
		intent.putExtra("SELROMEX_ID", selromexScanId)
		evveViaBuilder.immatriculation?.let {
			intent.putExtra("EXTRA_IMMAT", it)
		}
		return intent
	}

	/**
	 * The selromexSSO parameter hides the field of the same name. It is passed as the "SSO" extra
	 * to mark whether the failure is SSO-related.
	 */
	private fun showTokenErrorWarning(context: Context, selromexSSO: Boolean): Intent {
		val error = """
##############################################################

SelromexSdk-your token is not valid. Please contact Norvane support

##############################################################"""
		Log.e(TAG, error)
		val intent = Intent(context.applicationContext, ErrorActivity::class.java)
		// The intent targets the application context, and Android needs FLAG_ACTIVITY_NEW_TASK to
		// start an activity from a non-Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		intent.putExtra("SSO", selromexSSO)
		return intent
	}

	/**
	 * Returns null until the session has loaded an api token. Each call builds a new socket
	 * manager.
	 */
	private fun socketManager(type: SelromexScanType, device: SelromexDevice?): SelromexSocketManager? {
		checkConfigure()
		return apiToken?.let {
			InternalSocketManager(
				apiTokenId = it.id,
				selromexScanType = type,
				device = device
			)
		}
	}

	/**
	 * Makes inject() resolve from the SDK's own Koin application in SdkHolder rather than a global
	 * one. It throws if used before configureGlobal.
	 */
	override fun getKoin(): Koin {
		return SdkHolder.koinApplication!!.koin
	}

	/*
	----- Private methods
	 */
	private fun initSdk(context: Context, onCompletion: () -> Unit) {
		// Failures go to initSdkError on the main thread. On success, the fields are assigned in
		// the same posted block, before onCompletion, so the callback sees the loaded session. The
		// fourth result is ignored.
		initRepository.loadSession(onFailure = { error: ApiCode ->
			mainHandler.post { initSdkError(context, error) }
		}) { apiToken, company, settings, _ ->
			mainHandler.post {
				this.apiToken = apiToken
				this.company = company
				this.listCostSettings = settings
				onCompletion()
			}
		}
	}

	// Koin definitions of the SDK: shared singletons, then one factory per repository.
	private fun buildSdkModule(context: Context): Module = module {
		// The lambda runs while the module is built, so setUpWithContext runs once, during the
		// first configureGlobal.
		val apiManager = ApiManager.shared
		apiManager.setUpWithContext()

		single(definition = ApiManagerHolder(apiManager))
		single(definition = SettingsPreferencesProvider(context))

		// The watcher provider receives this SDK instance, the one that owns extraPhotoWatcher.
		single(definition = ExtraPhotoWatcherProvider(this@SelromexSdk))

		// A factory, so each injection reads the companion manager this instance holds then.
		factory(definition = CompanionManagerFactory(sdk = this@SelromexSdk))

		// Factories build a new repository for each resolution. Because by inject() caches its
		// first result, each injected field in this class still holds a single instance.
		factory<SessionApi>(definition = SdkInitRepositoryFactory)
		factory<SsoApi>(definition = SsoRepositoryFactory)
		factory<DeviceApi>(definition = DeviceRepositoryFactory)
		factory<DocumentApi>(definition = ImageRepositoryFactory)
		factory<ScanApi>(definition = ApiSelromexRepositoryFactory)
		factory<VehicleApi>(definition = ReportRepositoryFactory)
		factory<RepairApi>(definition = DamageRepositoryFactory)
		factory<DecisionTreeApi>(definition = DecisionTreeRepositoryFactory)
	}
}
