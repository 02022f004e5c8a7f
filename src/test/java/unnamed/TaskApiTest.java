/*
 * Calls TaskApi against a StandInServer started for each test, with the stored token cleared
 * first. Answer records the single onSuccess or failed call, and await() idles the main looper
 * until it arrives, so each request is made, awaited, then read. The cases covered are a one-time
 * gift credited to the account, SMS login whose token then identifies the user, a rejected token
 * posting REQUIRE_LOGIN, a stopped server reported as "-1", and a like that appears in the like
 * list.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valmedex.hbao.networds.requests.TaskReceiveRequest;
import com.valmedex.hbao.networds.responses.LikeResponse;
import com.valmedex.hbao.networds.responses.LoginResponse;
import com.valmedex.hbao.networds.responses.MineResponse;
import com.valmedex.hbao.networds.responses.TaskAcountResponse;
import com.valmedex.hbao.networds.responses.TaskReceiveResponse;
import com.valmedex.hbao.utils.SpfUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** TaskApi against the started stand-in server: answers decoded by the app's converter, failures, login. */
@RunWith(RobolectricTestRunner.class)
public class TaskApiTest {

    private StandInServer server;

    /** Records the one answer of a call; await() idles the main looper until it came (bounded). */
    static final class Answer<T> implements ResponseCallback<T> {
        /**
         * failed leaves data null, and onSuccess leaves code null, which is how the tests tell the
         * two outcomes apart.
         */
        T data;
        String code;
        String msg;
        boolean done;

        @Override
        public void onSuccess(T data, String msg) {
            this.data = data;
            this.msg = msg;
            done = true;
        }

        @Override
        public void failed(String code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }

        Answer<T> await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10_000;
            while (!done && System.currentTimeMillis() < deadline) {
                shadowOf(getMainLooper()).idle();
                // Checking done again after idling skips the sleep once the answer has arrived.
                if (!done) {
                    Thread.sleep(5);
                }
            }
            // Fails with "no answer" if neither callback ran within 10 s.
            assertTrue("no answer", done);
            return this;
        }
    }

    public static final class Events {
        /**
         * Collects String events in arrival order for the REQUIRE_LOGIN check.
         */
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            seen.add(event);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // Each test starts with an empty stored token; tests that need one store it themselves.
        SpfUtils.putString2(PrefKeys.keyToken, "");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newGiftCreditsTheAccount() throws Exception {
        Answer<TaskReceiveResponse> gift = new Answer<>();
        TaskApi.receiveTask(new TaskReceiveRequest("newgift", 1), gift);
        gift.await();
        // The first "newgift" claim returns 500 bean, 1000 ingot and amount "0.30". The account
        // read next must show the same figures, with ingotRate 10000.
        assertEquals(500, gift.data.getBean());
        assertEquals(1000, gift.data.getIngot());
        assertEquals("0.30", gift.data.getAmount());

        Answer<TaskAcountResponse> account = new Answer<>();
        TaskApi.getTaskAccount(account);
        account.await();
        assertEquals("0.30", account.data.getBalance());
        assertEquals(1000, account.data.getIngot());
        assertEquals(500, account.data.getBean());
        assertEquals(10000, account.data.getIngotRate());

        Answer<TaskReceiveResponse> again = new Answer<>();
        TaskApi.receiveTask(new TaskReceiveRequest("newgift", 1), again);
        again.await();
        // A second claim of the same gift fails with code "400" and the server's message, and no
        // data.
        assertNull(again.data);
        assertEquals("400", again.code);
        assertEquals("新人礼包已领取", again.msg);
    }

    @Test
    public void phoneLoginTokenIdentifiesTheUser() throws Exception {
        Answer<String> sms = new Answer<>();
        TaskApi.sendSmsCode("13800000001", sms);
        sms.await();
        assertEquals("13800000001", sms.data);
        // The code comes from the server's SMS log: the first entry is split on a space, and its
        // second field is used.
        String code = server.state.smsLog.get(0).split(" ")[1];

        Answer<LoginResponse> login = new Answer<>();
        TaskApi.loginByPhone("13800000001", code, login);
        login.await();
        assertEquals("13800000001", login.data.getUserInfo().getMobile());
        // The token is stored under keyToken before getMineInfo, whose answer must carry the
        // logged-in user's id and visitor status 0.
        SpfUtils.putString2(PrefKeys.keyToken, login.data.getAccessToken());

        Answer<MineResponse> mine = new Answer<>();
        TaskApi.getMineInfo(mine);
        mine.await();
        assertEquals(login.data.getUserInfo().getId(), mine.data.getId());
        assertEquals(0, mine.data.getVisitorStatus());
    }

    @Test
    public void unknownTokenPostsRequireLogin() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            SpfUtils.putString2(PrefKeys.keyToken, "never-issued");
            Answer<MineResponse> mine = new Answer<>();
            TaskApi.getMineInfo(mine);
            mine.await();
            // A token the server never issued gives code "401" on failed and exactly one
            // REQUIRE_LOGIN event.
            assertEquals("401", mine.code);
            assertEquals(List.of(EventAction.REQUIRE_LOGIN), events.seen);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void unreachableServerReachesFailed() throws Exception {
        // With the server stopped, the request cannot connect and reaches failed with code "-1".
        server.stop();
        Answer<TaskAcountResponse> account = new Answer<>();
        TaskApi.getTaskAccount(account);
        account.await();
        assertEquals("-1", account.code);
    }

    @Test
    public void likedVideoListsInLikes() throws Exception {
        TaskApi.reportLike("v3", ContentType.MineVideo.getType());
        long deadline = System.currentTimeMillis() + 10_000;
        // reportLike takes no callback, so the test polls the server's user records for up to 10 s
        // until some user lists v3 among its likes.
        while (server.state.users.values().stream().noneMatch(u -> u.likes.containsKey("v3"))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        Answer<List<LikeResponse>> likes = new Answer<>();
        TaskApi.fetchLikeList(1, likes);
        likes.await();
        // Page 1 of the like list then holds exactly that one video, with its title and a duration
        // of 31.
        assertEquals(1, likes.data.size());
        assertEquals("旅行视频3", likes.data.get(0).getTitle());
        assertEquals(31, likes.data.get(0).getDuration());
    }
}
