package cn.dradarex.aipassport.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import cn.dradarex.aipassport.core.AppLanguage
import cn.dradarex.aipassport.core.Language
import cn.dradarex.aipassport.data.net.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standins.api.ApiStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthRepositoryTest {
    @Before
    fun english() = Language.set(ApplicationProvider.getApplicationContext<Context>(), AppLanguage.EN)

    @Test
    fun codeSignInResetAndASessionThatOutlivesTheClient() = runBlocking {
        val auth = AuthRepository(newApi())
        assertNull(auth.refresh())
        val phone = auth.signInNew()
        assertEquals(phone.dropLast(8) + "****" + phone.takeLast(4), auth.user.value!!.account)
        assertEquals(auth.user.value!!.id, AuthRepository(newApi()).refresh()!!.id)
        auth.logout()
        assertNull(AuthRepository(newApi()).refresh())

        assertNull(auth.requestPhoneReset(phone))
        assertEquals(AuthRepository.AuthResult.Success, auth.phoneResetPassword(phone, ApiStandIn.lastCode(phone)!!, "new-password"))
        // The e-mail tab signs in through the same call as the phone tab.
        val email = "u${System.nanoTime()}@example.com"
        assertNull(auth.requestEmailCode(email, AuthRepository.CodePurpose.LOGIN))
        assertEquals(AuthRepository.AuthResult.Success, auth.phoneLogin(email, ApiStandIn.lastCode(email)!!, acceptedTerms = true))
        assertEquals(email, auth.user.value!!.email)
    }

    @Test
    fun aTokenRefusedAfterTheSessionChangedIsFetchedAgain() = runBlocking {
        val auth = AuthRepository(newApi())
        // Signing in replaces the session, so the token the client holds is refused once.
        auth.signInNew()
        auth.updateProfile("Neo", "hello", "https://neo.example")
        assertEquals("Neo", auth.user.value!!.name)
        assertEquals("Neo", AuthRepository(newApi()).refresh()!!.name)
    }

    @Test
    fun errorsShowTheDetailOrTheStatusText() = runBlocking {
        val auth = AuthRepository(newApi())
        val phone = auth.signInNew()
        assertEquals(AuthRepository.AuthResult.Failure("Invalid or expired verification code"), auth.phoneLogin(phone, "000000", true))
        val list = runCatching { auth.updateProfile("", "", "") }.exceptionOrNull() as ApiException
        assertEquals(422 to "Names are 1 to 40 characters", list.status to list.message)
        val fresh = "+8613" + (100_000_000 + System.nanoTime() % 899_999_999)
        assertEquals(AuthRepository.CodeResult.Sent, auth.requestPhoneCode(fresh))
        assertEquals(AuthRepository.CodeResult.Failed("Too many attempts. Please try again later."), auth.requestPhoneCode(fresh))
        auth.onUnauthorized()
        val signedOut = runCatching { MeRepository(newApi()).notifications() }.exceptionOrNull() as ApiException
        assertEquals(401 to "Please sign in first", signedOut.status to signedOut.message)
    }
}
