/*
 * Feeds raw response bodies to PortBusiness.buildResponseEntity and checks how each of two
 * envelopes is read. One envelope uses result, errcode and msg; the other uses code and message.
 * The tests also check that text before the first brace is skipped, that a body with no JSON
 * throws, and how getErrorInfo turns exception names into messages.
 */
package com.app.choumei.hairstyle.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.anaf.inject.FPortBusiness.ResponseEntity;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortBusinessTest {

    /**
     * Each call fills a new ResponseEntity, so no state carries over between cases.
     */
    private ResponseEntity parse(String body) throws JSONException {
        ResponseEntity entity = new ResponseEntity();
        PortBusiness.getInstance().buildResponseEntity(entity, body);
        return entity;
    }

    @Test
    public void bothEnvelopesAreRead() throws Exception {
        assertTrue(parse("{\"result\":1,\"data\":{\"main\":[]}}").isSucceed);
        ResponseEntity index = parse("{\"result\":0,\"errcode\":20001,\"msg\":\"验证码错误\"}");
        assertFalse(index.isSucceed);
        assertEquals("20001", index.errorCode);
        assertEquals("验证码错误", index.errorInfo);

        assertTrue(parse("{\"code\":0,\"response\":{}}").isSucceed);
        // A body with neither result nor code counts as a success.
        assertTrue(parse("{}").isSucceed);
        ResponseEntity v1 = parse("{\"code\":10609,\"message\":\"登录已过期\"}");
        assertFalse(v1.isSucceed);
        assertEquals("10609", v1.errorCode);
        assertEquals("登录已过期", v1.errorInfo);
    }

    @Test
    public void leadingTextIsSkippedUpToTheFirstBrace() throws Exception {
        // The whole parsed body is kept, so the payload is reached through its response key.
        ResponseEntity entity = parse("<!-- cached -->{\"code\":0,\"response\":{\"accessToken\":\"t\"}}");
        assertTrue(entity.isSucceed);
        assertEquals("t", entity.response.getJSONObject("response").getString("accessToken"));
    }

    @Test(expected = JSONException.class)
    public void aBodyWithoutJsonFails() throws Exception {
        parse("Bad Gateway");
    }

    @Test
    public void aLongExceptionNameBecomesTheConnectMessage() {
        assertEquals("无法连接服务器！", PortBusiness.getInstance().getErrorInfo("SocketTimeoutException"));
        // A name that is not turned into the connect message comes back unchanged.
        assertEquals("EOFException", PortBusiness.getInstance().getErrorInfo("EOFException"));
    }
}
