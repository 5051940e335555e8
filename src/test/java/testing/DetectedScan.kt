/*
 * Test helpers. detectedScan draws one small photo per slot, with or without a dark square, and
 * uploads each through DocumentApi; it then creates and closes a scan of those photos through
 * ScanApi and returns the scan id. pump turns the main looper until a condition holds. Every call
 * goes through await, so each upload finishes before the scan is created and the scan exists
 * before it is closed.
 */
package testing

import ai.selromex.tcheksdk.domain.ImageDataTmp
import ai.selromex.tcheksdk.domain.SelromexImageType
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.os.Looper
import app.selromex.api.DocumentApi
import app.selromex.api.ScanApi
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Base64
import java.util.Date
import javax.imageio.ImageIO

/** A grey photo, with a dark mark (a damage to the backend's detection) when [marked]. */
private fun photo(marked: Boolean): String {
    // The photo is 64 × 48 = 3072 pixels.
    val picture = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
    // The mark is the 8×8 square at x 20–27 and y 10–17, black on grey 0x808080, which is 64 of
    // 3072 pixels, about 2% of the picture.
    for (x in 0 until 64) for (y in 0 until 48) picture.setRGB(x, y, if (marked && x in 20..27 && y in 10..17) 0 else 0x808080)
    // PNG is lossless, so the pixels reach the backend unchanged; the bytes are then sent as
    // Base64 text.
    return Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray())
}

/**
 * Creates a scan of [plate] through the SDK's repositories, one photo per angle slot in [marks]
 * (true: with a mark), and runs the backend's detection on it. Returns the scan id.
 */
fun detectedScan(plate: String, marks: List<Boolean>): String {
    val koin = SelromexSdk.shared.getKoin()
    val documents: DocumentApi = koin.get()
    val scans: ScanApi = koin.get()
    // The list index becomes each image's angle, and nanoTime keeps names apart between calls with
    // the same plate.
    val images = marks.mapIndexed { angle, marked ->
        val name = "$plate-$angle-${System.nanoTime()}.png"
        await<Unit> { done -> documents.uploadDocument("device", name, photo(marked), { throw AssertionError("upload failed") }) { done(Unit) } }
        ImageDataTmp(64, 48, angle, name, SelromexImageType.EvveVia, null, null, null)
    }
    val id: String = await { done -> scans.uploadScan(Date(), images, "tester", plate, { throw AssertionError(it.name) }, done) }
    await<Unit> { done -> scans.closeScan(id, { throw AssertionError(it.name) }) { done(Unit) } }
    return id
}

/** Turns the main looper (and its clock) until [condition] holds, for at most 15 s. */
fun pump(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition() && System.currentTimeMillis() < end) {
        // Each turn moves the looper's clock 50 ms so delayed messages come due, and the short
        // sleep gives network threads time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
    // The condition is checked once more after the loop, so a timeout fails with this message.
    assertTrue("condition not met within 15 s", condition())
}
