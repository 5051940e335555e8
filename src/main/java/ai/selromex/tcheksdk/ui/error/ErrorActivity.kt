/*
 * Shows an error screen for an invalid token and picks an SSO or a non-SSO title and message from
 * the "SSO" boolean extra of the launching intent. It colors the status bar and the button text
 * from the SDK's shared builder, then sets the activity title and the body text. Touching outside
 * the window and pressing back do not close it, so its button is the only way out.
 */
package ai.selromex.tcheksdk.ui.error

import ai.selromex.tcheksdk.R
import app.binding.LinearTextButtonBinding as SelromexActivityErrorBinding
import ai.selromex.tcheksdk.sdk.SelromexSdk
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.components.BaseActivity
import app.base.components.EmptyViewModel

class ErrorActivity : BaseActivity<SelromexActivityErrorBinding, EmptyViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SelromexActivityErrorBinding =
        SelromexActivityErrorBinding::inflate
    override val viewModel = EmptyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, SelromexSdk.shared.builder.statusBarColor)

        // A missing extras bundle and a missing key both give false, so the non-SSO message is the
        // default.
        val isSSO = intent.extras?.getBoolean("SSO", false) ?: false

        val (title, content) = if(isSSO)
            Pair(
                getString(R.string.selromexAlertTitleErrorInvalidSSOToken),
                getString(R.string.selromexAlertMsgErrorInvalidSSOToken)
            )
        else
            Pair(
                getString(R.string.selromexAlertTitleErrorInvalidToken),
                getString(R.string.selromexAlertMsgErrorInvalidToken)
            )

        // Touches outside the activity window do not finish it.
        setFinishOnTouchOutside(false)

        this.title = title
        viewBinding.text.text = content
        viewBinding.button.setTextColor(ContextCompat.getColor(this, SelromexSdk.shared.builder.alertButtonText))

        // The button only finishes this activity and sends no result.
        viewBinding.button.setOnClickListener { finish() }
    }

    // Back presses are ignored; the screen is closed through its button only
    override fun onBackPressed() {}

    companion object

}
