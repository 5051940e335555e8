/*
 * Converts vehicle scan data between the app's parcelable models and the SDK domain models, in
 * both directions, by copying each field into a new object of the other type. Nested data is
 * handled by small mappers that call each other: a scan maps its damages, images and repair costs,
 * a damage maps its ROIs, and a ROI maps its image and that image's metadata. Devices, vehicles,
 * users, companies, reports, cost settings and third-party reports are built inline inside the two
 * scan mappers. Nullable parts are mapped with ?.let, so a null stays null, and lists are mapped
 * element by element in their original order. The functions share no state and can be called in
 * any order, but each direction must list the same fields as its mirror, because a field written
 * on only one side is lost on a round trip; the status field is also renamed, from pvo2Status to
 * thirdPartyStatus and back.
 */
package app.selromex.mapper

import ai.selromex.tcheksdk.domain.SelromexCompany
import ai.selromex.tcheksdk.domain.SelromexCostSettings
import ai.selromex.tcheksdk.domain.SelromexDamage
import ai.selromex.tcheksdk.domain.SelromexDamagePrevious
import ai.selromex.tcheksdk.domain.SelromexDevice
import ai.selromex.tcheksdk.domain.SelromexImage
import ai.selromex.tcheksdk.domain.SelromexImageMetadata
import ai.selromex.tcheksdk.domain.SelromexRepairCost
import ai.selromex.tcheksdk.domain.SelromexReport
import ai.selromex.tcheksdk.domain.SelromexReportClientInfo
import ai.selromex.tcheksdk.domain.SelromexRoi
import ai.selromex.tcheksdk.domain.SelromexScan
import ai.selromex.tcheksdk.domain.SelromexThirdPartyReport
import ai.selromex.tcheksdk.domain.SelromexUser
import ai.selromex.tcheksdk.domain.SelromexVehicle
import mapper.ParcelableCompany
import mapper.ParcelableCostSettings
import mapper.ParcelableSelromexDamage
import mapper.ParcelableDamagePrevious
import mapper.ParcelableDevice

/**
 * Extension functions to convert between internal data models and Selromex SDK domain models.
 */

fun ParcelableSelromexRoi.toSelromexRoi(): SelromexRoi =
    SelromexRoi(
        id = id,
        folder = folder,
        picture = picture,
        centerX = centerX,
        centerY = centerY,
        width = width,
        height = height,
        radius = radius,
        image = image.toSelromexImage()
    )

/**
 * listRoi goes through toSelromexRoi element by element, so a damage with three ROIs yields three
 * SelromexRoi in the same order, each with its image converted too. bestRoi is not nullable here
 * and is mapped directly, while previous uses ?.let, so a damage without a previous record keeps
 * previous as null.
 */
fun ParcelableSelromexDamage.toSelromexDamage(): SelromexDamage =
    SelromexDamage(
        id = id,
        createdAt = createdAt,
        type = type,
        severity = severity,
        isDeleted = isDeleted,
        location = location,
        svgLocation = svgLocation,
        svgLocationArray = svgLocationArray,
        isAuto = isAuto,
        listRoi = listRoi.map { it.toSelromexRoi() },
        bestRoi = bestRoi.toSelromexRoi(),
        isNew = isNew,
        previous = previous?.toDamagePrevious()
    )

/**
 * Identity, URL, timestamp and type-flag fields are passed through unchanged; only metadata is
 * rebuilt. A null metadata stays null rather than becoming an empty SelromexImageMetadata, and a
 * present one keeps only its angle.
 */
fun ParcelableSelromexImage.toSelromexImage(): SelromexImage =
    SelromexImage(
        id = id,
        selromexId = selromexId,
        createdAt = createdAt,
        thumbnailUrl = thumbnailUrl,
        url = url,
        metadata = metadata?.toSelromexImageMetadata(),
        typeImage = typeImage,
        typeExterior = typeExterior,
        typeInterior = typeInterior,
        typeAdditional = typeAdditional,
        isDeletable = isDeletable
    )

/**
 * Only angle is carried across. Keep this in step with the inline reverse in toParcelableImage.
 */
fun ParcelableSelromexImageMetadata.toSelromexImageMetadata() = SelromexImageMetadata(angle)

/**
 * Copies all five cost fields unchanged. toSelromexScan calls it once for each entry of
 * repairCosts, and toParcelableRepairCost lists the same five fields in reverse.
 */
fun ParcelableSelromexRepairCost.toRepairCost() = SelromexRepairCost(
    costType = costType,
    cost = cost,
    severity = severity,
    severityType = severityType,
    location = location
)

/**
 * Reached only from toSelromexDamage, and only when previous is non-null. The reverse direction
 * has no matching function; it is written inline in toParcelableDamage, so a field added here must
 * also be added to that inline block.
 */
fun ParcelableDamagePrevious.toDamagePrevious(): SelromexDamagePrevious =
    SelromexDamagePrevious(
        imageId = imageId,
        imageUrl = imageUrl,
        cropImageUrl = cropImageUrl,
        centerX = centerX,
        centerY = centerY,
        width = width,
        height = height
    )


/**
 * Full conversion including nested mappings.
 */
fun ParcelableSelromexScan.toSelromexScan() = SelromexScan(
    id = id,
    selromexCreatedAt = selromexCreatedAt,
    shortId = shortId,
    type = type,
    status = status,
    thumbnailUrl = thumbnailUrl,
    canCompare = canCompare,
    previousSelromexCreatedAt = previousSelromexCreatedAt,
    previousSelromexId = previousSelromexId,
    device = device?.let {
        // Built inline with ?.let, so a scan with no device yields a null device. The eight fields
        // must match the ParcelableDevice block in toParcelableScan.
        SelromexDevice(
            id = it.id,
            localId = it.localId,
            ipMachine = it.ipMachine,
            serialNumber = it.serialNumber,
            baseUrl = it.baseUrl,
            parseUrl = it.parseUrl,
            altoUrl = it.altoUrl,
            mode = it.mode
        )
    },
    numberDamage = numberDamage,
    numberNewDamage = numberNewDamage,
    damageControl = damageControl,
    scanSync = scanSync,
    uploadDamagesPictures = uploadDamagesPictures,
    detectionFinished = detectionFinished,
    inspected = inspected,
    vehicle = vehicle?.let {
        // Null vehicle maps to null; otherwise the six fields are copied as they are, with the
        // same list repeated in the reverse mapper.
        SelromexVehicle(
            id = it.id,
            immat = it.immat,
            brand = it.brand,
            model = it.model,
            vin = it.vin,
            color = it.color
        )
    },
    user = user?.let { SelromexUser(it.username) },
    company = company?.let { SelromexCompany(it.identifier, it.name) },
    damagesAuto = damagesAuto.map { it.toSelromexDamage() },
    damagesNotAuto = damagesNotAuto.map { it.toSelromexDamage() },
    imagesEvveVia = imagesEvveVia.map { it.toSelromexImage() },
    imagesExternal = imagesExternal.map { it.toSelromexImage() },
    report = report?.let {
        // Two levels of optional data: a report can be absent, and a present report can still lack
        // clientInfo. In that case the result is a SelromexReport whose clientInfo is null, while
        // its date and signature fields are still copied.
        SelromexReport(
            date = it.date,
            dateFirstPicture = it.dateFirstPicture,
            clientInfo = it.clientInfo?.let { client ->
                SelromexReportClientInfo(
                    lastName = client.lastName,
                    firstName = client.firstName,
                    mail = client.mail,
                    phone = client.phone,
                    personInCharge = client.personInCharge,
                    notes = client.notes
                )
            },
            signatorySignatureName = it.signatorySignatureName,
            companySignatureName = it.companySignatureName,
            signatorySignatureUrl = it.signatorySignatureUrl,
            companySignatureUrl = it.companySignatureUrl
        )
    },
    reportUrl = reportUrl,
    repairCosts = repairCosts.map { it.toRepairCost() },
    costSettings = costSettings.let {
        // Unlike its neighbours, costSettings uses a plain let instead of ?.let, so the source
        // value is non-null and every converted scan gets a SelromexCostSettings. The status value
        // below is copied across under a different name: pvo2Status becomes thirdPartyStatus, and
        // toParcelableScan renames it back.
        SelromexCostSettings(
            id = it.id,
            className = it.className,
            tax = it.tax,
            currency = it.currency
        )
    },
    linkedToThirdPartyResult = linkedToThirdPartyResult,
    thirdPartyStatus = pvo2Status,
    thirdPartyReport = thirdPartyReport?.let {
        // All fields are copied one to one. Keep this list aligned with the
        // ParcelableSelromexThirdPartyReport built in toParcelableScan.
        SelromexThirdPartyReport(
            client = it.client,
            make = it.make,
            model = it.model,
            version = it.version,
            periodStart = it.periodStart,
            periodEnd = it.periodEnd,
            importation = it.importation,
            mileage = it.mileage,
            keysCount = it.keysCount,
            tiresUsageDistance = it.tiresUsageDistance,
            frontTiresMoreThan = it.frontTiresMoreThan,
            backTiresMoreThan = it.backTiresMoreThan,
            vehicleIsFunctional = it.vehicleIsFunctional,
            vehicleHasBeenAccidented = it.vehicleHasBeenAccidented,
            engineIsFunctional = it.engineIsFunctional,
            gearBoxIsFunctional = it.gearBoxIsFunctional,
            directionIsFunctional = it.directionIsFunctional,
            brakingSystemIsFunctional = it.brakingSystemIsFunctional,
            timingBeltIsUpToDate = it.timingBeltIsUpToDate,
            vehicleOverhaulUpToDate = it.vehicleOverhaulUpToDate
        )
    }
)


/**
 * Inverse of toSelromexRoi. The image is required and goes through toParcelableImage, so any image
 * metadata comes back holding only its angle.
 */
fun SelromexRoi.toParcelableRoi(): ParcelableSelromexRoi =
    ParcelableSelromexRoi(
        id = id,
        folder = folder,
        picture = picture,
        centerX = centerX,
        centerY = centerY,
        width = width,
        height = height,
        radius = radius,
        image = image.toParcelableImage()
    )

/**
 * Inverse of toSelromexDamage. A field added to either model must be added to both, or it is lost on
 * a round trip through the parcelable form.
 */
fun SelromexDamage.toParcelableDamage(): ParcelableSelromexDamage =
    ParcelableSelromexDamage(
        id = id,
        createdAt = createdAt,
        type = type,
        severity = severity,
        isDeleted = isDeleted,
        location = location,
        svgLocation = svgLocation,
        svgLocationArray = svgLocationArray,
        isAuto = isAuto,
        listRoi = listRoi.map {
            // Mapped element by element, so the order and count of ROIs are kept, and an empty
            // list stays empty. bestRoi is converted separately below, so an ROI found both in the
            // list and in bestRoi becomes two distinct parcelable objects.
            it.toParcelableRoi()
        },
        bestRoi = bestRoi.toParcelableRoi(),
        isNew = isNew,
        previous = previous?.let {
            // Inline reverse of toDamagePrevious, covering the same seven fields. Because no
            // standalone function exists in this direction, this block and toDamagePrevious must
            // be edited together.
            ParcelableDamagePrevious(
                imageId = it.imageId,
                imageUrl = it.imageUrl,
                cropImageUrl = it.cropImageUrl,
                centerX = it.centerX,
                centerY = it.centerY,
                width = it.width,
                height = it.height
            )
        }
    )


/**
 * Inverse of toSelromexImage. Metadata is rebuilt inline from angle alone, matching
 * toSelromexImageMetadata.
 */
fun SelromexImage.toParcelableImage(): ParcelableSelromexImage =
    ParcelableSelromexImage(
        id = id,
        selromexId = selromexId,
        createdAt = createdAt,
        thumbnailUrl = thumbnailUrl,
        url = url,
        metadata = metadata?.let { ParcelableSelromexImageMetadata(it.angle) },
        typeImage = typeImage,
        typeExterior = typeExterior,
        typeInterior = typeInterior,
        typeAdditional = typeAdditional,
        isDeletable = isDeletable
    )

/**
 * Inverse of toRepairCost, applied once for each entry of repairCosts in toParcelableScan.
 * Severity and location are passed through without checks, so whatever values the domain model
 * holds reach the parcelable form unchanged.
 */
fun SelromexRepairCost.toParcelableRepairCost() = ParcelableSelromexRepairCost(
    costType = costType,
    cost = cost,
    severity = severity,
    severityType = severityType,
    location = location
)

/**
 * Full conversion including nested mappings.
 */
fun SelromexScan.toParcelableScan() = ParcelableSelromexScan(
    id = id,
    selromexCreatedAt = selromexCreatedAt,
    shortId = shortId,
    type = type,
    status = status,
    thumbnailUrl = thumbnailUrl,
    canCompare = canCompare,
    previousSelromexCreatedAt = previousSelromexCreatedAt,
    previousSelromexId = previousSelromexId,
    device = device?.let {
        // Mirror of the SelromexDevice mapping in toSelromexScan; keep the eight fields aligned.
        ParcelableDevice(
            id = it.id,
            localId = it.localId,
            ipMachine = it.ipMachine,
            serialNumber = it.serialNumber,
            baseUrl = it.baseUrl,
            parseUrl = it.parseUrl,
            altoUrl = it.altoUrl,
            mode = it.mode
        )
    },
    numberDamage = numberDamage,
    numberNewDamage = numberNewDamage,
    damageControl = damageControl,
    scanSync = scanSync,
    uploadDamagesPictures = uploadDamagesPictures,
    detectionFinished = detectionFinished,
    inspected = inspected,
    vehicle = vehicle?.let {
        // Mirror of the SelromexVehicle mapping. immat and vin are copied verbatim, not normalised.
        ParcelableSelromexVehicle(
            id = it.id,
            immat = it.immat,
            brand = it.brand,
            model = it.model,
            vin = it.vin,
            color = it.color
        )
    },
    user = user?.let { ParcelableSelromexUser(it.username) },
    company = company?.let { ParcelableCompany(it.identifier, it.name) },
    damagesAuto = damagesAuto.map { it.toParcelableDamage() },
    damagesNotAuto = damagesNotAuto.map { it.toParcelableDamage() },
    imagesEvveVia = imagesEvveVia.map { it.toParcelableImage() },
    imagesExternal = imagesExternal.map { it.toParcelableImage() },
    report = report?.let {
        // Mirror of the SelromexReport mapping, including the nested optional clientInfo.
        ParcelableSelromexReport(
            date = it.date,
            dateFirstPicture = it.dateFirstPicture,
            clientInfo = it.clientInfo?.let { client ->
                ParcelableSelromexReportClientInfo(
                    lastName = client.lastName,
                    firstName = client.firstName,
                    mail = client.mail,
                    phone = client.phone,
                    personInCharge = client.personInCharge,
                    notes = client.notes
                )
            },
            signatorySignatureName = it.signatorySignatureName,
            companySignatureName = it.companySignatureName,
            signatorySignatureUrl = it.signatorySignatureUrl,
            companySignatureUrl = it.companySignatureUrl
        )
    },
    reportUrl = reportUrl,
    repairCosts = repairCosts.map { it.toParcelableRepairCost() },
    costSettings = costSettings.let {
        // Mirror of the costSettings mapping in toSelromexScan. Keep these four fields identical in
        // both directions.
        ParcelableCostSettings(
            id = it.id,
            className = it.className,
            tax = it.tax,
            currency = it.currency
        )
    },
    linkedToThirdPartyResult = linkedToThirdPartyResult,
    pvo2Status = thirdPartyStatus,
    thirdPartyReport = thirdPartyReport?.let {
        // Mirror of the SelromexThirdPartyReport mapping in toSelromexScan. Adding a field on one side
        // only drops it on a round trip.
        ParcelableSelromexThirdPartyReport(
            client = it.client,
            make = it.make,
            model = it.model,
            version = it.version,
            periodStart = it.periodStart,
            periodEnd = it.periodEnd,
            importation = it.importation,
            mileage = it.mileage,
            keysCount = it.keysCount,
            tiresUsageDistance = it.tiresUsageDistance,
            frontTiresMoreThan = it.frontTiresMoreThan,
            backTiresMoreThan = it.backTiresMoreThan,
            vehicleIsFunctional = it.vehicleIsFunctional,
            vehicleHasBeenAccidented = it.vehicleHasBeenAccidented,
            engineIsFunctional = it.engineIsFunctional,
            gearBoxIsFunctional = it.gearBoxIsFunctional,
            directionIsFunctional = it.directionIsFunctional,
            brakingSystemIsFunctional = it.brakingSystemIsFunctional,
            timingBeltIsUpToDate = it.timingBeltIsUpToDate,
            vehicleOverhaulUpToDate = it.vehicleOverhaulUpToDate
        )
    }
)
