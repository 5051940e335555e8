// Stand-in for the camera device: a back camera that CameraX drives through its CameraFactory
// interface (the place the camera-camera2 implementation takes on a phone). The manifest names
// StandInCamera.Provider as CameraX's default configuration, so ProcessCameraProvider binds to it.
// Preview streams nothing; each still capture CameraX asks for is a plain JPEG picture (a grey
// gradient with one dark mark, which moves with each shot; flat grey while the lens is covered)
// handed to ImageCapture's image reader.
package camera

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.Image
import android.util.Range
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor

object StandInCamera {

    const val ID = "0"
    /** The sensor's one output size: small, so the capture screen's 512 px thumbnail is the picture itself. */
    val SIZE = Size(512, 384)

    /** The image readers ImageCapture made, by the surface it hands the camera. */
    private val readers = ConcurrentHashMap<Surface, Reader>()
    private var shots = 0

    /** A covered lens (or a blank wall): every picture is one flat grey. */
    @Volatile
    var covered = false

    /** CameraX's default configuration, found through the manifest's MetadataHolderService entry. */
    class Provider : CameraXConfig.Provider {
        override fun getCameraXConfig(): CameraXConfig = CameraXConfig.Builder()
            .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory() }
            .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager() }
            .setUseCaseConfigFactoryProvider { ConfigFactory() }
            .build()
    }

    private class Factory : CameraFactory {
        private val device by lazy { Device() }
        override fun getCamera(cameraId: String): CameraInternal = device
        override fun getAvailableCameraIds(): Set<String> = setOf(ID)
        override fun getCameraCoordinator(): CameraCoordinator = Coordinator()
        override fun getCameraManager(): Any? = null
        override fun onCameraIdsUpdated(cameraIds: List<String>) {}
        override fun getCameraPresenceSource() = ConstantObservable.withValue(listOf(androidx.camera.core.CameraIdentifier.create(ID)))
    }

    private class Coordinator : CameraCoordinator {
        private var mode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED
        override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
        override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = emptyList()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) {}
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode(): Int = mode
        override fun setCameraOperatingMode(cameraOperatingMode: Int) { mode = cameraOperatingMode }
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun shutdown() {}
        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    /** Every stream gets the sensor's size. */
    private class SurfaceManager : CameraDeviceSurfaceManager {
        override fun transformSurfaceConfig(cameraMode: Int, cameraId: String, imageFormat: Int, size: Size,
            streamUseCase: androidx.camera.core.impl.StreamUseCase): SurfaceConfig =
            SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW, streamUseCase)

        /**
         * Every new use case gets SIZE whatever sizes it offered, while Camera2 picks a size from
         * the supported stream combinations.
         */
        override fun getSuggestedStreamSpecs(cameraMode: Int, cameraId: String,
            existingSurfaces: List<androidx.camera.core.impl.AttachedSurfaceInfo>,
            newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean, hasVideoCapture: Boolean,
            isFeatureComboInvocation: Boolean, findMaxSupportedFrameRate: Boolean) =
            SurfaceStreamSpecQueryResult(
                newUseCaseConfigsSupportedSizeMap.keys.associateWith { StreamSpec.builder(SIZE).build() },
                existingSurfaces.associateWith { StreamSpec.builder(it.size).build() },
                30)

        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    /** The defaults a camera implementation gives each use case; ImageCapture reads from [Reader]. */
    private class ConfigFactory : UseCaseConfigFactory {
        override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): OptionsBundle {
            val options = MutableOptionsBundle.create()
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.Builder().build())
            // The unpackers do nothing, so use-case options never reach a capture request;
            // Camera2's unpackers turn them into request parameters.
            options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            options.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.Builder().build())
            options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) {
                options.insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                    ImageReaderProxyProvider { width, height, format, queueDepth, _ -> Reader(width, height, format, queueDepth) })
            }
            return OptionsBundle.from(options)
        }
    }

    private class Device : CameraInternal {
        private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
        private val attached = LinkedHashSet<UseCase>()
        private val control = Control()
        private val info = Info()

        /**
         * Posts OPEN straight away, while Camera2 opens the device asynchronously and reports
         * OPENING first.
         */
        override fun open() { state.postValue(CameraInternal.State.OPEN) }
        override fun close() { state.postValue(CameraInternal.State.CLOSED) }
        override fun release(): ListenableFuture<Void> { close(); return Futures.immediateFuture(null) }
        override fun getCameraState() = state
        /**
         * No capture session is set up here, so Preview's surface never gets a frame; Camera2
         * would configure a session over the attached use cases' surfaces.
         */
        override fun attachUseCases(useCases: Collection<UseCase>) {
            useCases.filter { attached.add(it) }.forEach { it.onSessionStart(); it.onCameraControlReady() }
        }
        override fun detachUseCases(useCases: Collection<UseCase>) {
            useCases.filter { attached.remove(it) }.forEach { it.onSessionStop() }
        }
        override fun getCameraControlInternal(): CameraControlInternal = control
        override fun getCameraInfoInternal(): CameraInfoInternal = info
        override fun onUseCaseActive(useCase: UseCase) {}
        override fun onUseCaseInactive(useCase: UseCase) {}
        override fun onUseCaseUpdated(useCase: UseCase) {}
        override fun onUseCaseReset(useCase: UseCase) {}
    }

    /** Takes a still picture for every capture request that targets an image reader. */
    private class Control : CameraControlInternal by CameraControlInternal.DEFAULT_EMPTY_INSTANCE {
        /**
         * Members not overridden come from DEFAULT_EMPTY_INSTANCE, so zoom, focus and exposure
         * requests finish without changing any picture; the stored flash mode never affects a shot
         * either.
         */
        private var flashMode = 0
        private var interop: androidx.camera.core.impl.Config = OptionsBundle.emptyBundle()
        override fun addInteropConfig(config: androidx.camera.core.impl.Config) {
            interop = OptionsBundle.from(MutableOptionsBundle.from(interop).apply { config.listOptions().forEach { insertOption(it as androidx.camera.core.impl.Config.Option<Any?>, config.retrieveOption(it)) } })
        }
        override fun clearInteropConfig() { interop = OptionsBundle.emptyBundle() }
        override fun getInteropConfig() = interop
        override fun getFlashMode() = flashMode
        override fun setFlashMode(flashMode: Int) { this.flashMode = flashMode }
        /**
         * Pictures are made and delivered on the calling thread and the future is already done,
         * while Camera2 completes it only after the capture finishes; flashType and captureMode
         * are ignored.
         */
        override fun submitStillCaptureRequests(captureConfigs: List<CaptureConfig>, captureMode: Int, flashType: Int): ListenableFuture<List<Void?>> {
            captureConfigs.forEach { config ->
                config.surfaces.mapNotNull { readers[it.surface.get()] }.forEach { it.deliver(picture(it.width, it.height)) }
            }
            return Futures.immediateFuture(captureConfigs.map { null })
        }
    }

    private class Info : CameraInfoInternal {
        override fun getCameraId() = ID
        override fun getLensFacing() = CameraSelector.LENS_FACING_BACK
        /**
         * Returns this object, where Camera2 gives the device's
         * android.hardware.camera2.CameraCharacteristics.
         */
        override fun getCameraCharacteristics(): Any = this
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks() = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase() = Timebase.UPTIME
        override fun getSupportedOutputFormats(): Set<Int> = setOf(ImageFormat.JPEG, ImageFormat.YUV_420_888, ImageFormat.PRIVATE)
        override fun getSupportedResolutions(format: Int): List<Size> = listOf(SIZE)
        override fun getSupportedHighResolutions(format: Int): List<Size> = emptyList()
        override fun getSupportedDynamicRanges(): Set<DynamicRange> = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported() = false
        override fun getSupportedHighSpeedFrameRateRanges(): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedResolutions(): List<Size> = emptyList()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>): List<Size> = emptyList()
        override fun getSensorRect() = Rect(0, 0, SIZE.width, SIZE.height)
        override fun isPreviewStabilizationSupported() = false
        override fun isVideoStabilizationSupported() = false
        override fun getSensorRotationDegrees() = 0
        override fun getSensorRotationDegrees(relativeRotation: Int) = 0
        override fun hasFlashUnit() = false
        override fun getTorchState(): LiveData<Int> = MutableLiveData(0)
        /**
         * The zoom LiveData never holds a value, unlike Camera2's, which always carries the
         * current zoom state.
         */
        override fun getZoomState(): LiveData<ZoomState> = MutableLiveData()
        override fun getExposureState(): ExposureState = object : ExposureState {
            override fun getExposureCompensationIndex() = 0
            override fun getExposureCompensationRange() = Range(0, 0)
            override fun getExposureCompensationStep() = android.util.Rational(1, 1)
            override fun isExposureCompensationSupported() = false
        }
        /**
         * A new LiveData that always says OPEN, whatever Device's state is, while Camera2's
         * follows the camera's real state.
         */
        override fun getCameraState(): LiveData<CameraState> = MutableLiveData(CameraState.create(CameraState.Type.OPEN))
        override fun getImplementationType() = "stand-in"
    }

    /** A JPEG image reader: the camera puts pictures in, ImageCapture's pipeline takes them out. */
    private class Reader(private val width: Int, private val height: Int, private val format: Int, private val maxImages: Int) : ImageReaderProxy {
        private val surface = Surface(SurfaceTexture(false)).also { readers[it] = this }
        /**
         * Nothing limits the queue to maxImages, unlike android.media.ImageReader, which throws
         * IllegalStateException once that many acquired images are still open.
         */
        private val queue = ConcurrentLinkedQueue<ImageProxy>()
        private var listener: Pair<ImageReaderProxy.OnImageAvailableListener, Executor>? = null

        fun deliver(image: ImageProxy) {
            queue.add(image)
            listener?.let { (l, executor) -> executor.execute { l.onImageAvailable(this) } }
        }

        override fun acquireLatestImage(): ImageProxy? {
            var latest = queue.poll() ?: return null
            while (true) { val next = queue.poll() ?: return latest; latest.close(); latest = next }
        }
        override fun acquireNextImage(): ImageProxy? = queue.poll()
        override fun close() { readers.remove(surface); queue.clear() }
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getImageFormat() = format
        override fun getMaxImages() = maxImages
        override fun getSurface() = surface
        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
            this.listener = listener to executor
        }
        override fun clearOnImageAvailableListener() { listener = null }
    }

    /** One still picture: a grey gradient from left to right, with a dark mark that moves with each shot. */
    private fun picture(width: Int, height: Int): ImageProxy {
        val shot = synchronized(this) { shots++ }
        val left = width / 8 + (shot % 5) * width / 8
        val mark = Rect(left, height / 3, left + width / 10, height / 2)
        val pixels = IntArray(width * height) { i ->
            val x = i % width
            val grey = if (covered) 128 else if (mark.contains(x, i / width)) 0 else 45 + 170 * x / width
            Color.rgb(grey, grey, grey)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        bitmap.recycle()
        return Jpeg(jpeg, width, height)
    }

    private class Jpeg(private val bytes: ByteArray, private val width: Int, private val height: Int) : ImageProxy {
        private var crop = Rect(0, 0, width, height)
        private val info = ImmutableImageInfo.create(TagBundle.emptyBundle(), System.nanoTime(), 0, Matrix(), androidx.camera.core.FlashState.NOT_FIRED)
        private val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        }
        /**
         * Closing frees nothing and the bytes stay readable, unlike a camera image, whose buffer
         * is released on close.
         */
        override fun close() {}
        override fun getCropRect() = Rect(crop)
        override fun setCropRect(rect: Rect?) { crop = rect?.let { Rect(it) } ?: Rect(0, 0, width, height) }
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getPlanes() = arrayOf(plane)
        override fun getImageInfo(): ImageInfo = info
        /**
         * Always null here, where a Camera2 capture gives the android.media.Image behind the
         * proxy.
         */
        @androidx.camera.core.ExperimentalGetImage
        override fun getImage(): Image? = null
    }
}
