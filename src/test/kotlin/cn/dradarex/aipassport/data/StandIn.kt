package cn.dradarex.aipassport.data

import androidx.test.core.app.ApplicationProvider
import cn.dradarex.aipassport.data.net.ApiClient
import standins.api.ApiStandIn
import kotlin.random.Random

/** A client of the API stand-in, as AppGraph makes it. */
internal fun newApi() = ApiClient(ApplicationProvider.getApplicationContext(), ApiStandIn.start())

/** Signs a new account in by SMS code, as the sign-in screen does; returns its number. */
internal suspend fun AuthRepository.signInNew(): String {
    val phone = "+8613" + Random.nextInt(100_000_000, 999_999_999)
    check(requestPhoneCode(phone) == AuthRepository.CodeResult.Sent)
    check(phoneLogin(phone, ApiStandIn.lastCode(phone)!!, acceptedTerms = true) == AuthRepository.AuthResult.Success)
    return phone
}
