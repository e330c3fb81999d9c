/*
 * Checks BaseRemoteDatasource's envelope helpers on hand-parsed JSON with no server. Code 1 counts
 * as success and its data object is returned, 405 and 406 are recognised and neither is success, a
 * JSON null message falls back to a default text, and isNotNull rejects null.
 */
package com.fenrenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrenix.datasource.remote.BaseRemoteDatasource;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The envelope rules every call rests on: 1 success, 405 logged out elsewhere, 406 token expired. */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {

    /**
     * A plain instance is enough, since the helpers only read the JsonObject passed in.
     */
    private final BaseRemoteDatasource rules = new BaseRemoteDatasource();

    private static JsonObject json(String s) {
        return new JsonParser().parse(s).getAsJsonObject();
    }

    @Test
    public void envelopeCodesAndMessages() {
        JsonObject ok = json("{\"code\":1,\"msg\":\"ok\",\"data\":{\"a\":1}}");
        assertTrue(rules.isSuccess(ok));
        assertEquals(1, rules.getDataJsonObject(ok).get("a").getAsInt());

        JsonObject out = json("{\"code\":405,\"msg\":\"elsewhere\"}");
        assertTrue(rules.isLoginOut(out));
        assertFalse(rules.isSuccess(out));

        JsonObject stale = json("{\"code\":406,\"msg\":null}");
        assertTrue(rules.isLoginTimeOut(stale));
        // A JSON null msg yields the fallback text, not null.
        assertEquals("未知异常", rules.getMessage(stale));
        assertFalse(rules.isNotNull(null));
    }
}
