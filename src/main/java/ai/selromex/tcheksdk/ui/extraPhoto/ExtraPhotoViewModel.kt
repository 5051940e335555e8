/*
 * Keeps one scan, the chosen image type, and either a new photo's damage or an edited damage's
 * values, and turns them into calls to the repair, document and vehicle services. A flow begins
 * with setSelromex or setEditMode, which both replace the scan and reset extraPhotoModel. As the
 * user goes back, the clear methods undo parts of the new photo's damage. addVin and saveVin read
 * and store a VIN, add uploads the photo, and editDamage sends the edited values. Each request
 * raises showHideLoading, and every callback lowers it first; failures go to onApiFailure, except
 * in add, which reports through ExtraPhotoWatcher.
 */
package ai.selromex.tcheksdk.ui.extraPhoto

import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexDamageLocation
import ai.selromex.tcheksdk.domain.SelromexDamageSeverity
import ai.selromex.tcheksdk.domain.SelromexDamageType
import ai.selromex.tcheksdk.domain.SelromexError
import ai.selromex.tcheksdk.domain.SelromexImageType
import ai.selromex.tcheksdk.domain.SelromexImageTypeAdditional
import ai.selromex.tcheksdk.domain.SelromexImageTypeExterior
import ai.selromex.tcheksdk.domain.SelromexImageTypeInterior
import ai.selromex.tcheksdk.domain.SelromexRepairCost
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.domain.SelromexVehicle
import ai.selromex.tcheksdk.domain.damageSeverity
import ai.selromex.tcheksdk.domain.locationEnum
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.base.components.BaseViewModel
import app.ids.StringIds
import app.selromex.api.DocumentApi
import app.selromex.api.RepairApi
import app.selromex.api.VehicleApi
import app.settings.getStringResourceId
import org.koin.core.component.inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID

/**
 * State of the extra photo flow (ExtraPhotoActivity: camera, preview, pattern, info) and of the
 * damage edit (EditDamageActivity: pattern and/or info), shared by their fragments.
 */
class ExtraPhotoViewModel : BaseViewModel() {

    /**
     * Which screens EditDamageActivity shows; sent between activities by ordinal.
     */
    enum class EditDamageMode {
        /**
         * The mode travels by ordinal, so reordering or inserting entries changes what an ordinal
         * already sent means.
         */
        Pattern,
        All,
        Info,
    }

    /**
     * Services are resolved lazily through Koin on first use, so a missing registration fails only
     * when a request is made.
     */
    private val repairService by inject<RepairApi>()
    private val documentService by inject<DocumentApi>()
    private val vehicleService by inject<VehicleApi>()
    private val extraPhotoWatcher by inject<ExtraPhotoWatcher>()

    /**
     * Null until setSelromex or setEditMode runs; every request method returns without doing
     * anything while it is null.
     */
    private var selromex: SelromexScan? = null
    private var userId: String? = null

    /**
     * Set from the arguments in the extra photo flow and from the damage's bestRoi image in the
     * edit; add copies all three into the uploaded image's data.
     */
    var typeExterior: SelromexImageTypeExterior? = null
        private set
    var typeInterior: SelromexImageTypeInterior? = null
        private set
    var typeAdditional: SelromexImageTypeAdditional? = null
        private set

    /** the photo being added and its damage, in the extra photo flow */
    var extraPhotoModel = ExtraPhotoModel(selromexId = "")
        private set

    /** null in the extra photo flow; the screens of the edit otherwise */
    var editDamageMode: EditDamageMode? = null
        private set

    /** the damage being edited */
    private var editedDamage: SelromexDamage? = null

    /** the edited values of the damage, in the edit flow */
    var editDamageModel = ExtraDamageModel()
        private set

    /**
     * Starts the extra photo flow for [selromex]: one of the three types is set.
     */
    fun setSelromex(
        selromex: SelromexScan,
        typeExterior: SelromexImageTypeExterior?,
        typeInterior: SelromexImageTypeInterior?,
        typeAdditional: SelromexImageTypeAdditional?,
        userId: String?
    ) {
        this.selromex = selromex
        this.typeExterior = typeExterior
        this.typeInterior = typeInterior
        this.typeAdditional = typeAdditional
        this.userId = userId
        // A fresh model drops any photo path and damage left from an earlier run; its id and
        // shortId come from the new scan.
        extraPhotoModel = ExtraPhotoModel(selromexId = selromex.id, shortId = selromex.shortId)
        editDamageMode = null
    }

    /**
     * Starts the edit of [damage] of [selromex], with the damage's current values.
     */
    fun setEditMode(selromex: SelromexScan, damage: SelromexDamage, mode: EditDamageMode, userId: String?) {
        this.selromex = selromex
        this.userId = userId
        editedDamage = damage
        editDamageMode = mode
        typeExterior = damage.bestRoi.image.typeExterior
        typeInterior = damage.bestRoi.image.typeInterior
        typeAdditional = damage.bestRoi.image.typeAdditional
        extraPhotoModel = ExtraPhotoModel(selromexId = selromex.id, shortId = selromex.shortId)
        // Seeds the edit from the damage. The rectangle comes from bestRoi, and the type is
        // matched by code, giving null when no SelromexDamageType has that code. The SVG list
        // falls back to a one-item list of svgLocation, or to null when both are absent; for
        // example, svgLocationArray null and svgLocation "a" give listOf("a").
        editDamageModel = ExtraDamageModel(
            centerX = damage.bestRoi.centerX,
            centerY = damage.bestRoi.centerY,
            width = damage.bestRoi.width,
            height = damage.bestRoi.height,
            damageType = SelromexDamageType.values().firstOrNull { it.code == damage.type },
            damageSeverity = damage.damageSeverity,
            damageLocation = damage.locationEnum,
            damageSvgLocationArray = damage.svgLocationArray ?: damage.svgLocation?.let { listOf(it) }
        )
    }

    /** A new photo is taken: the rectangle drawn on the previous one is dropped. */
    fun clearDamageHotSpot() {
        // With no damage model, add uploads the photo as an additional image rather than creating
        // a repair.
        extraPhotoModel.extraDamageModel = null
    }

    /** The damage location is picked again after the preview. */
    fun clearDamageLocation() {
        // The ?. calls do nothing when no rectangle was drawn; the rectangle, type and severity
        // are kept.
        extraPhotoModel.extraDamageModel?.damageLocation = null
        extraPhotoModel.extraDamageModel?.damageSvgLocationArray = null
    }

    /** The type and severity are picked again after the pattern. */
    fun clearDamageInfo() {
        // Only type and severity are cleared; the rectangle and location stay.
        extraPhotoModel.extraDamageModel?.damageType = null
        extraPhotoModel.extraDamageModel?.damageSeverity = null
    }

    /**
     * The damage types that have a name to show.
     */
    fun buildDamageTypeList(context: Context): List<SelromexDamageType> =
        SelromexDamageType.values().filter { context.getStringResourceId(it.code) != StringIds.resourceNotFound }

    /**
     * Delegates to the location, so the severities offered depend on the damage location picked
     * first.
     */
    fun buildDamageSeverityList(location: SelromexDamageLocation): List<SelromexDamageSeverity> =
        location.filterSeverity()

    /**
     * Reads the VIN on the photo: [onVin] with the VIN read, else [onNotDetected].
     */
    fun addVin(context: Context, onNotDetected: () -> Unit, onVin: (String) -> Unit) {
        // Without a photo path, the VIN is reported as not detected at once and no request is
        // made.
        val photo = extraPhotoModel.photoPath?.let { File(it) } ?: return onNotDetected()
        showHideLoading = true
        // The whole photo file is read into memory and sent as Base64 text.
        documentService.readVin(
            Base64.encodeToString(photo.readBytes(), Base64.DEFAULT),
            { apiError ->
                showHideLoading = false
                // A failed request is both reported and treated as no VIN, so the caller's
                // not-detected path runs in either case.
                onApiFailure(apiError)
                onNotDetected()
            },
            { vin ->
                showHideLoading = false
                // A null, empty or whitespace-only result counts as not detected.
                if (vin.isNullOrBlank()) onNotDetected() else onVin(vin)
            }
        )
    }

    /**
     * Saves [vin] as the VIN of the scan's vehicle, then runs [onSaved] on the main thread.
     */
    fun saveVin(vin: String, onSaved: () -> Unit) {
        // Without a scan, nothing is sent and onSaved never runs.
        val selromex = selromex ?: return
        // Keeps the scan's vehicle with only the VIN replaced; when there is no vehicle yet, a new
        // one is built from the scan id and the VIN, with all other fields null.
        val vehicle = selromex.vehicle?.copy(vin = vin) ?: SelromexVehicle(selromex.id, null, null, null, vin, null)
        showHideLoading = true
        vehicleService.registerVehicle(
            selromex.id,
            vehicle,
            { apiError ->
                showHideLoading = false
                onApiFailure(apiError)
            },
            {
                showHideLoading = false
                // Launched in viewModelScope, so onSaved is skipped once the view model has been
                // cleared.
                viewModelScope.launch(Dispatchers.Main) { onSaved() }
            }
        )
    }

    /**
     * Uploads the photo to the scan: as an extra damage when a rectangle was drawn, else as an extra
     * image. The outcome is published by ExtraPhotoWatcher, as the screen closes at once.
     */
    fun add(context: Context) {
        // A missing scan or photo path ends the call silently, with no loading state and no
        // watcher event.
        val selromex = selromex ?: return
        val photo = extraPhotoModel.photoPath?.let { File(it) } ?: return
        val damage = extraPhotoModel.extraDamageModel
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without loading
        // pixels, so reading the size costs no bitmap memory.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(photo.absolutePath, bounds)
        // A drawn rectangle decides the image data. With one, the image is typed DamageManual and
        // carries the rectangle's angle; without one, it is Additional and angle is null. The
        // filename is a random UUID with a .jpg suffix.
        val image = ImageDataTmp(
            width = bounds.outWidth,
            height = bounds.outHeight,
            angle = damage?.getImageMetadata()?.angle,
            filename = "${UUID.randomUUID()}.jpg",
            typeImage = if (damage != null) SelromexImageType.DamageManual else SelromexImageType.Additional,
            typeExterior = typeExterior,
            typeInterior = typeInterior,
            typeAdditional = typeAdditional
        )
        val base64Image = Base64.encodeToString(photo.readBytes(), Base64.DEFAULT)
        // Failures go only to the watcher here, not to onApiFailure.
        val onFailure: (SelromexError.ApiCode) -> Unit = { apiError ->
            showHideLoading = false
            extraPhotoWatcher.onFailedAddition(apiError)
        }
        showHideLoading = true
        // The boolean given to onSuccessfulAddition tells which path ran: false for a plain image,
        // true for a repair.
        if (damage == null) {
            documentService.attachDocumentImage(selromex.id, image, base64Image, userId, onFailure) {
                showHideLoading = false
                extraPhotoWatcher.onSuccessfulAddition(false)
            }
        } else {
            // Rectangle, SVG list, location, type code and severity are sent together with the
            // image in this one call.
            repairService.createRepair(
                selromex.id,
                damage.centerX,
                damage.centerY,
                damage.damageSvgLocationArray,
                damage.damageLocation?.name,
                damage.damageType?.code ?: "",
                damage.width,
                damage.height,
                damage.damageSeverity?.name,
                image,
                base64Image,
                userId,
                onFailure
            ) {
                showHideLoading = false
                extraPhotoWatcher.onSuccessfulAddition(true)
            }
        }
    }

    /**
     * Sends the edited values of the damage; [onSuccess] gets the scan's new repair costs, on the
     * main thread.
     */
    fun editDamage(onSuccess: (List<SelromexRepairCost>) -> Unit) {
        // Needs both a scan and the damage set by setEditMode; otherwise it returns before any
        // request.
        val selromex = selromex ?: return
        val damage = editedDamage ?: return
        val model = editDamageModel
        showHideLoading = true
        // Sends the damage's original svgLocation next to the edited SVG list, and each edited
        // field as a name or code that is null when unset.
        repairService.editDamage(
            selromex.id,
            damage.id,
            model.damageLocation?.name,
            model.damageSeverity?.name,
            damage.svgLocation,
            model.damageSvgLocationArray,
            model.damageType?.code,
            { apiError ->
                showHideLoading = false
                onApiFailure(apiError)
            },
            { repairCosts ->
                showHideLoading = false
                // As in saveVin, the result is delivered through viewModelScope on
                // Dispatchers.Main and dropped if the view model is cleared first.
                viewModelScope.launch(Dispatchers.Main) { onSuccess(repairCosts) }
            }
        )
    }
}
