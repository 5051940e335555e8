package ai.selromex.tcheksdk.sdk

import ai.selromex.tcheksdk.domain.SelromexSSO
import app.settings.setToken

/**
 * Saves the SSO token to the settings preferences.
 *
 * @param ssoToken The SelromexSSO object containing the token to save
 */
internal suspend fun SelromexSdk.saveSsoToken(ssoToken: SelromexSSO) {
    // Only the token string is written; other ssoToken fields are not stored here.
    settingsPreferences.setToken(ssoToken.token)
}
