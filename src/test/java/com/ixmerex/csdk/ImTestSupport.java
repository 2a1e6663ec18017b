/*
 * Shared setup for the client tests. It starts a stub IM server for product p1 with key k1,
 * initialises the process-wide Csdk.V2() client against it, logs in by role, and polls conditions
 * until a deadline.
 */
package com.ixmerex.csdk;

import com.ixmerex.csdk.internal.v2.Client;
import com.ixmerex.csdk.internal.v2.CsdkConfig;
import com.ixmerex.csdk.internal.v2.domain.enums.ClientResultCode;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.request.RoleLoginReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.RoleLoginResp;

import java.util.function.BooleanSupplier;

import stubs.im2.ImServer;

import static org.junit.Assert.assertTrue;

/** Starts the stand-in IM server and points Csdk.V2() at it. */
final class ImTestSupport {
    static final String PRODUCT_ID = "p1";
    static final String PRODUCT_KEY = "k1";

    private ImTestSupport() {
    }

    static ImServer server() throws Exception {
        return ImServer.start(PRODUCT_ID, PRODUCT_KEY);
    }

    static Client init(ImServer server, CsdkConfig config) {
        Client client = Csdk.V2();
        CsdkResult<?> r = client.init(config);
        // A repeat init means the shared client is already set up, so it is destroyed and
        // initialised again with this config.
        if (r.getCode() == ClientResultCode.RepeatInitialize.getValue()) {
            // The app's own start (HeroApp) has already initialised the shared client.
            client.destroy();
            r = client.init(config);
        }
        assertTrue(r.isSuccess());
        return client;
    }

    static Client init(ImServer server) {
        return init(server, new CsdkConfig(server.url(), PRODUCT_ID, PRODUCT_KEY));
    }

    static String login(Client client, String roleId, String name) {
        CsdkResult<RoleLoginResp> r = client.apis().auth().loginByRole(new RoleLoginReq("1", roleId, name));
        // The result's message is the failure text, so a failed login says why.
        assertTrue(r.getMsg(), r.isSuccess());
        return r.getData().getAuthorization().getUid();
    }

    /** Waits up to seconds for the condition; true once it holds. */
    static boolean await(int seconds, BooleanSupplier condition) throws InterruptedException {
        // The long multiply keeps large second counts from overflowing int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts.
        return condition.getAsBoolean();
    }
}
