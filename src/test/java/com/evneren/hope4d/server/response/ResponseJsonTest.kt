/*
 * Checks that Gson fills Bank's fields from snake_case keys through their serialized names. A
 * quoted decimal and a bare integer should both become Num values, and a JSON null should leave
 * qrCode null.
 */
package com.evneren.hope4d.server.response

import com.evneren.hope4d.common.model.Num
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResponseJsonTest {

    @Test
    fun serverReplyFillsFieldsThroughTheirSerializedNames() {
        val bank = Gson().fromJson(
            """{"bank_acc_no":"123","bank_holder_name":"Ali","max_amount":"5000.50","min_amount":10,"qr_code":null}""",
            Bank::class.java
        )
        assertEquals("123", bank.bankAccNo)
        assertEquals("Ali", bank.bankHolderName)
        assertEquals(Num(5000.5), bank.maxAmount)
        assertEquals(Num(10), bank.minAmount)
        assertNull(bank.qrCode)
    }
}
