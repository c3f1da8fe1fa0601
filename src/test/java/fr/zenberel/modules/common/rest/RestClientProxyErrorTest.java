/*
 * Checks that the village map REST proxy turns both kinds of failure from the local content server
 * into RestException. A missing resource keeps the Spring client error as its cause, and an answer
 * whose status is an error gets ERROR in the message.
 */
package fr.zenberel.modules.common.rest;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.zenberel.app.TestSupport;
import fr.zenberel.modules.common.rest.exception.RestException;
import fr.zenberel.modules.villagemap.core.rest.RestClientProxy;
import fr.zenberel.modules.villagemap.core.rest.RestClientProxy_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.web.client.RestClientException;

@RunWith(RobolectricTestRunner.class)
public class RestClientProxyErrorTest {

    @Test
    public void anHttpErrorOrAnErrorStatusBecomesARestException() throws Exception {
        // Only the server is needed here, not the app; a repeat call returns the server already
        // running.
        TestSupport.server();
        RestClientProxy proxy = RestClientProxy_.getInstance_(RuntimeEnvironment.getApplication());
        try {
            // The fail message names this case a 404: no data is served for this id.
            proxy.getVillages(99L);
            fail("404 accepted");
        } catch (RestException e) {
            assertTrue(e.getCause() instanceof RestClientException);
        }
        try {
            // Data is served for this id, but its body carries an error status.
            proxy.getVillages(3L);
            fail("error status accepted");
        } catch (RestException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("ERROR"));
        }
    }
}
