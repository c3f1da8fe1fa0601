/*
 * Checks that the REST client reads each social endpoint's JSON into its typed DTO, and that a
 * path the test server does not hold ends in an HTTP client error. setUp runs before every test.
 * It first starts the server through TestSupport.server(), then takes the restClient field of the
 * proxy instance built on the Robolectric application. Each test call passes the same app id and
 * the "resort" name, or an unknown page name for the failure case.
 */
package fr.zenberel.modules.socialplus.core.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.zenberel.app.TestSupport;
import fr.zenberel.modules.common.rest.dto.ResultDTO;
import fr.zenberel.modules.socialplus.BuildConfig;
import fr.zenberel.modules.socialplus.core.rest.dto.FacebookImageDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.FacebookItemDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.FacebookResultsDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.InstagramItemDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.InstagramUserDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.TwitterAccountDTO;
import fr.zenberel.modules.socialplus.core.rest.dto.TwitterItemDTO;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    /**
     * App id from the build config, passed as the first argument of every client call.
     */
    private static final Integer APP = BuildConfig.APP_ID;

    private RestClient client;

    @Before
    public void setUp() {
        TestSupport.server();
        // The client is taken only after the server has been started, from the generated proxy's
        // instance for the test application.
        client = RestClientProxy_.getInstance_(RuntimeEnvironment.getApplication()).restClient;
    }

    @Test
    public void eachPayloadShapeIsReadTypedFromTheCms() {
        ResultDTO<TwitterAccountDTO> account = client.getTwitterAccount(APP, "resort");
        assertTrue(account.isOk());
        assertEquals("resort", account.getData().getScreenName());
        // Numbers come back as Integer objects, so the expected values are boxed to match
        // assertEquals(Object, Object).
        assertEquals(Integer.valueOf(830), account.getData().getFollowersCount());

        List<TwitterItemDTO> timeline = client.getTwitterTimeline(APP, "resort").getData();
        assertEquals(2, timeline.size());
        TwitterItemDTO tweet = timeline.get(0);
        assertEquals("All lifts open today.", tweet.getText());

        // Facebook and Instagram answers nest twice: the ResultDTO's getData() gives a wrapper
        // whose own getData() holds the payload. Only the height, 240, is checked against the
        // numbers passed in.
        FacebookImageDTO picture = client.getFacebookPicture(APP, "resort", 320, 240).getData().getData();
        assertEquals(Integer.valueOf(240), picture.getHeight());

        FacebookResultsDTO<FacebookItemDTO> posts = client.getFacebookItems(APP, "resort").getData();
        // Index 1 is the second post of the list that the FacebookResultsDTO wraps.
        FacebookItemDTO post = posts.getData().get(1);
        assertEquals("post2", post.getId());
        assertEquals("Night skiing on Thursday from 7 pm.", post.getMessage());

        InstagramUserDTO user = client.getInstagramInfos(APP, "resort").getData().getData();
        assertEquals("Mountain Resort", user.getFullName());

        List<InstagramItemDTO> recents = client.getInstagramItems(APP, "resort").getData().getData();
        InstagramItemDTO media = recents.get(0);
        assertEquals("Sunrise over the valley", media.getCaption());
        assertEquals(Integer.valueOf(87), media.getLikes());
    }

    @Test
    public void aPathTheCmsDoesNotHoldEndsInAClientError() {
        try {
            // The call is expected to throw. If it returns, fail() ends the test, and the catch
            // then checks that the status is 404.
            client.getFacebookItems(APP, "unknown-page");
            fail("an unknown page gave an object");
        } catch (HttpClientErrorException e) {
            assertEquals(HttpStatus.NOT_FOUND, e.getStatusCode());
        }
    }
}
