/*
 * Bottom sheet dialog that hands the back press to the caller's block. Koin lookups use
 * SdkHolder's application, which must be set or the !! throws.
 */
package app.base.components

import android.content.Context
import androidx.annotation.StyleRes
import app.settings.SdkHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class BackPressedBottomSheetDialog(
    context: Context,
    @StyleRes theme: Int,
    private val onBackPressedBlock: () -> Unit
) : BottomSheetDialog(context, theme), KoinComponent {
    override fun getKoin(): Koin = SdkHolder.koinApplication!!.koin

    /**
     * Without a call to super, the default dismiss does not happen, so the dialog stays open
     * unless the block closes it.
     */
    override fun onBackPressed() {
        onBackPressedBlock()
    }
}
