/*
 * Calls HttpManager.request directly with ApiParams maps and checks which callback answers for
 * four cases: an unknown service, a logged-out refusal, a logged-in list and an unreachable
 * server.
 */
package com.bravavel.hxg.twentysix.net;

import android.os.Looper;

import com.bravavel.hxg.twentysix.AppTest;
import com.bravavel.hxg.twentysix.base.ApiConfig;
import com.bravavel.hxg.twentysix.bean.CollectionBean;
import com.bravavel.hxg.twentysix.callback.DataCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class HttpManagerTest extends AppTest {

    /** A refusal and an unreachable server reach onFailure; a logged-in request carries its user. */
    @Test
    public void answers() throws Exception {
        ResponseEvent e = request(ApiParams.hqParams("App.None"), false);
        assertEquals("1 未知服务: App.None", e.status + " " + e.msg);
        Map<String, String> collections = ApiParams.buildListParams("App.Comment_CollectCURD.Get_list", ApiConfig.appKey, 1);
        // Logged out, the collection list is refused through onFailure.
        assertEquals("请先登录", request(collections, false).msg);
        login("demo", "123456");
        List<?> data = (List<?>) request(collections, true).data;
        assertEquals("期货交易入门：保证金与杠杆", ((CollectionBean) data.get(0)).getTitle());
        backend.stop();
        // With the server stopped, the failure carries status -1.
        assertEquals(-1, request(collections, false).status);
    }

    /** The answer to a request, which must come on the main thread through onSuccess or else onFailure. */
    static ResponseEvent request(Map<String, String> params, boolean success) throws Exception {
        // Slot 0 takes onSuccess and slot 1 onFailure; the wait is for the expected slot, and the
        // other must stay empty, so an answer through the wrong callback fails the check.
        ResponseEvent[] answers = new ResponseEvent[2];
        HttpManager.getInstance().request(RuntimeEnvironment.getApplication(), params, new DataCallback() {
            @Override
            public void onSuccess(ResponseEvent event) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                answers[0] = event;
            }

            @Override
            public void onFailure(ResponseEvent event) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                answers[1] = event;
            }
        }, 10059, 1, 0);
        waitFor(() -> answers[success ? 0 : 1] != null);
        assertEquals(null, answers[success ? 1 : 0]);
        return answers[success ? 0 : 1];
    }
}
