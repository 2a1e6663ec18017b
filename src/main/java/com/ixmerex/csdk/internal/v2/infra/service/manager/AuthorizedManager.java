/*
 * Base class for managers that call server APIs through the injected HTTP SPI with an apiToken
 * header taken from the shared Authorization. The subclasses shown send their calls through
 * sendRequest, which also turns token-invalid and token-expired result codes into a logout event
 * on the event bus.
 */
package com.ixmerex.csdk.internal.v2.infra.service.manager;

import com.ixmerex.csdk.api.v2.dto.APIResult;
import com.ixmerex.csdk.api.v2.dto.ResultCode;
import com.ixmerex.csdk.internal.v2.domain.enums.LogoutReason;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Authorization;
import com.ixmerex.csdk.internal.v2.domain.model.entity.ClientLifecycle;
import com.ixmerex.csdk.internal.v2.domain.spi.IHttpSPI;
import com.ixmerex.csdk.internal.v2.service.IEventBus;
import com.google.protobuf.Message;

import java.util.HashMap;
import java.util.Map;

public abstract class AuthorizedManager {
    private static final String HEADER_API_TOKEN = "apiToken";

    private final IHttpSPI httpSPI;
    protected final IEventBus eventBus;
    protected final Authorization authorization;

    public AuthorizedManager(Authorization authorization, IEventBus bus, IHttpSPI httpSPI) {
        this.authorization = authorization;
        this.eventBus = bus;
        this.httpSPI = httpSPI;
    }

    /**
     * A new map is built per call and the token is read from authorization each time, so a token
     * changed on that object is picked up by the next request.
     */
    public Map<String, String> authHeaders() {
        var headers = new HashMap<String, String>();
        headers.put(HEADER_API_TOKEN, this.authorization.getApiToken());
        return headers;
    }

    public Authorization getAuthorization() {
        return authorization;
    }

    /**
     * 统一处理授权失效的地方
     *
     * @param api        api
     * @param dataOrNull data
     * @return resp
     */
    public APIResult sendRequest(String api, Message dataOrNull) {
        var resp = httpSPI.sendRequest(api, authHeaders(), dataOrNull);
        // An invalid or expired token raises a logout with AUTH_EXPIRE on the event bus. The
        // response is still returned unchanged, so callers also see the failing code.
        if (resp.getCode() == ResultCode.OpResultTokenInvalid.getNumber()
                || resp.getCode() == ResultCode.OpResultTokenExpired.getNumber()) {
            eventBus.lifecycle().onLogout(new ClientLifecycle.LogoutInfo(LogoutReason.AUTH_EXPIRE));
        }
        return resp;
    }
}
