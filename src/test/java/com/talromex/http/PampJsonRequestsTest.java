package com.talromex.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PampJsonRequestsTest {

    /**
     * The key used to decrypt verifyData back into the signed text.
     */
    private static final String KEY = "PAMP_ENCODE_KEY_12345678";

    @Test
    public void everyRequestCarriesASignatureOfCommandTimestampAndSerial() throws Exception {
        JSONObject login = new JSONObject(PampJsonRequests.buildLogin("pwd", "13800000000", "", "", ""));
        assertEquals("PAMP_APP", login.getString("sender"));
        assertEquals("login", login.getString("command"));
        String timestamp = login.getString("timestamp");
        String serialId = login.getString("serialId");
        // The timestamp is exactly 14 digits.
        assertTrue(timestamp.matches("\\d{14}"));
        // The signed text is sender, "PAMP_APP_PWD", command, timestamp and serialId joined
        // without separators.
        assertEquals("PAMP_APPPAMP_APP_PWDlogin" + timestamp + serialId,
                CryptoUtil.decrypt(login.getString("verifyData"), KEY));

        JSONObject logout = new JSONObject(PampJsonRequests.buildLogout("s1"));
        assertEquals("s1", logout.getString("sessionId"));
        // Each build gets a new serialId, so the logout's signed text differs from the login's.
        assertNotEquals(serialId, logout.getString("serialId"));
        assertEquals("PAMP_APPPAMP_APP_PWDlogout" + logout.getString("timestamp") + logout.getString("serialId"),
                CryptoUtil.decrypt(logout.getString("verifyData"), KEY));
    }

    @Test
    public void loginSendsOnlyTheCredentialsItHas() throws Exception {
        // Empty strings and nulls both count as absent, so no msgCode or entId key is sent.
        JSONObject byPassword = new JSONObject(PampJsonRequests.buildLogin("pwd", "13800000000", "", null, null));
        assertEquals("pwd", byPassword.getString("password"));
        assertEquals("13800000000", byPassword.getString("bindingPhone"));
        assertEquals("Android", byPassword.getString("terminalType"));
        assertFalse(byPassword.has("msgCode"));
        assertFalse(byPassword.has("entId"));

        // When the password is empty, the password key is left out rather than sent empty.
        JSONObject byCode = new JSONObject(PampJsonRequests.buildLogin("", "13800000000", "E1", "1234", "tok"));
        assertFalse(byCode.has("password"));
        assertEquals("1234", byCode.getString("msgCode"));
        assertEquals("tok", byCode.getString("msgToken"));
        assertEquals("E1", byCode.getString("entId"));
    }
}
