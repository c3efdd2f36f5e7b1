package com.xc.vpn.free.dorvetor

import account.AccountManager
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppDriver

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = AppDriver.startBackend(0)
    }

    @After
    fun tearDown() = backend.stop()

    /** Job A/B: consent on a fresh start, then the main screen with a guest account from the backend. */
    @Test
    fun consentLeadsToMainScreenWithGuestAccount() {
        val driver = AppDriver(backend)
        driver.startToMain()
        val token = AccountManager.instance.token
        assertNotNull(token)
        val accountId = backend.accountIdOf(token!!)
        assertEquals("guest", backend.accountOf(accountId!!)?.type)
    }
}
