/*
 * Two stateless helpers for JPEG files: one shrinks, rotates and writes a bitmap, and the other
 * reads an image's size from its header.
 */
package app.images

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

/**
 * Resizing and measuring of the shoot's JPEG files.
 */
object ImageUtils {

    /**
     * Scales the bitmap so that its longer side is at most maxDimension, turns it upright as the
     * EXIF orientation says and writes it to file as a JPEG of the given quality. The written file
     * holds no orientation tag, since its pixels are already upright.
     *
     * @return true when the file was written.
     */
    fun resizeAndSave(bitmap: Bitmap, exif: ExifInterface, quality: Int, maxDimension: Int, file: File): Boolean {
        // min with 1f never enlarges. For example, 4000x3000 with maxDimension 1000 gives scale
        // 0.25 (1000x750), while 800x600 keeps scale 1.0.
        val scale = min(1f, maxDimension.toFloat() / max(bitmap.width, bitmap.height))
        val matrix = Matrix().apply {
            postScale(scale, scale)
            // rotationDegrees is 0, 90, 180 or 270, and a quarter turn swaps the output's width
            // and height.
            postRotate(exif.rotationDegrees.toFloat())
        }
        return try {
            val resized = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // use closes the stream even if compress throws, and the Boolean that compress returns
            // becomes the method's result.
            FileOutputStream(file).use { out ->
                resized.compress(Bitmap.CompressFormat.JPEG, quality, out)
            }
        } catch (e: Exception) {
            // Exceptions become false instead of reaching the caller.
            false
        }
    }

    /**
     * Width and height of the image stored at path, read from its header only.
     */
    fun getImageSize(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        // Both values are -1 when the file cannot be decoded.
        return options.outWidth to options.outHeight
    }
}
