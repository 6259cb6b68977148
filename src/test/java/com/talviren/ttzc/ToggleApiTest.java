/*
 * Checks each ToggleApi call against a MockWebServer that answers in the order of the bodies
 * enqueued at the start. It also checks the path, query and headers of the requests sent by the
 * first three calls. An interceptor rewrites the scheme, host and port of every request to the
 * mock server and keeps the path and query as built. This way a call reaches the mock server
 * whatever host its ToggleApi path holds. Parsed answers are compared by their toString text, so
 * renaming or reordering their fields changes the expected strings.
 */
package com.talviren.ttzc;

import static org.junit.Assert.assertEquals;

import com.talviren.commonlib.base.CommonLib;
import com.talviren.ttzc.api.ToggleApi;
import com.talviren.ttzclib.http.HttpHelper;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;

public class ToggleApiTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachCallReturnsTheParsedAnswer() throws Exception {
        // MockWebServer replies in enqueue order, so these bodies must follow the order of the
        // calls below. The single quotes become double quotes before each body is enqueued.
        for (String body : new String[]{"{'status':1,'url':'http://a.example/'}",
                "{'results':[{'objectId':'o1','url':'http://b.example/','show':'1'}]}",
                "{'address':'CN|北京','content':{'address':'北京市'},'status':0}", "t0=new Date()",
                "{'title':'分享','url':'http://c.example/'}", "var returnCitySN = {'cip': '1.2.3.4'};"}) {
            server.enqueue(new MockResponse().setBody(body.replace('\'', '"')));
        }
        // The base URL is set before HttpHelper's retrofit is fetched. Requests still reach the
        // mock server because the interceptor replaces the host and port.
        CommonLib.INSTANCE.getMODEL().baseUrl = "http://localhost:8089/";
        var toServer = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build()).build())).build();
        // Retrofit.newBuilder keeps the converters and call adapters of HttpHelper's retrofit, and
        // only the client is swapped.
        var api = HttpHelper.INSTANCE.getNoRetryRetrofit().newBuilder().client(toServer).build().create(ToggleApi.class);

        assertEquals("FirstToggleResponse(status=1, url=http://a.example/)", api.getFirstToggleData().blockingFirst().toString());
        // takeRequest hands back requests in arrival order, so each call's request is taken right
        // after that call.
        assertEquals("/api/forward/YOUR_FORWARD_KEY", server.takeRequest().getPath());
        assertEquals("SecondToggleResponse(results=[Result(objectId=o1, url=http://b.example/, show=1)])",
                api.getSecondToggleData("{\"a\":1}").blockingFirst().toString());
        var second = server.takeRequest();
        assertEquals("{\"a\":1}", second.getRequestUrl().queryParameter("where"));
        assertEquals("YOUR_BMOB_APPLICATION_ID", second.getHeader("X-Bmob-Application-Id"));
        assertEquals("YOUR_BMOB_REST_API_KEY", second.getHeader("X-Bmob-REST-API-Key"));
        assertEquals("BaiduAddress(address=CN|北京, content=Content(address=北京市), status=0)", api.getIpAddress("1.2.3.4").blockingFirst().toString());
        assertEquals("1.2.3.4", server.takeRequest().getRequestUrl().queryParameter("ip"));
        // The server-time and IP answers are not parsed; they are read back as raw text through
        // string().
        assertEquals("t0=new Date()", api.getServerTime().blockingFirst().string());
        assertEquals("ShareData(title=分享, url=http://c.example/)", api.getShareData().blockingFirst().toString());
        assertEquals("var returnCitySN = {\"cip\": \"1.2.3.4\"};", api.getIp().blockingFirst().string());
    }
}
