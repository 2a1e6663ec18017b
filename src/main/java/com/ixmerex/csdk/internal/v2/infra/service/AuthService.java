/*
 * Logs a role in over the HTTP SPI. loginByRole turns the domain request into a RoleLoginRequest
 * and posts it to the role login path. It then hands the reply to APIResultParser with a converter
 * that builds an Authorization. That Authorization takes the config's product id, the request's
 * server and role ids, and the uid and token from the reply.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

import com.ixmerex.csdk.api.v2.dto.APIRequest;
import com.ixmerex.csdk.api.v2.dto.auth.AuthResponse;
import com.ixmerex.csdk.api.v2.dto.auth.RoleLoginRequest;
import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.config.SDKConfig;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.entity.Authorization;
import com.ixmerex.csdk.internal.v2.domain.model.request.RoleLoginReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.RoleLoginResp;
import com.ixmerex.csdk.internal.v2.domain.spi.IHttpSPI;
import com.ixmerex.csdk.internal.v2.infra.service.convert.APIResultParser;
import com.ixmerex.csdk.internal.v2.infra.service.convert.Converter;
import com.ixmerex.csdk.internal.v2.service.IAuthService;

public class AuthService implements IAuthService {

    private final Logger logger = LogHelper.getLogger(AuthService.class);

    private final SDKConfig config;

    private final IHttpSPI spi;

    public AuthService(SDKConfig config, IHttpSPI spi) {
        this.config = config;
        this.spi = spi;
    }

    @Override
    public CsdkResult<RoleLoginResp> loginByRole(RoleLoginReq request) {
        RoleLoginRequest.Builder builder = RoleLoginRequest.newBuilder();
        builder.setBase(APIRequest.newBuilder().setServerId(request.getServerId()).build())
            .setRoleId(request.getRoleId())
            .setRoleName(request.getRoleName());
        // Avatar and extra are copied only when non-null, so an absent value leaves that builder
        // field at its default.
        if (request.getAvatarUrl() != null) {
            builder.setAvatarUrl(request.getAvatarUrl());
        }
        if (request.getExtra() != null) {
            builder.putAllExtra(request.getExtra());
        }
        RoleLoginRequest request1 = builder.build();

        // The converter captures the original request, so the Authorization pairs the reply's uid
        // and token with the server and role ids that were sent.
        return APIResultParser.parseResult(
            this.spi.sendRequest("/spi/v2/auth/role/login", request1),
            AuthResponse.newBuilder().build(),
            new Converter<AuthResponse, RoleLoginResp>() {
                @Override
                public RoleLoginResp convert(AuthResponse response) {
                    // A null decoded reply turns into a null response object here, not an error.
                    if (response == null) {
                        return null;
                    }
                    return new RoleLoginResp(new Authorization(
                        AuthService.this.config.getApi().getProductId(),
                        request.getServerId(),
                        request.getRoleId(),
                        response.getUid(),
                        response.getToken()
                    ));
                }
            }
        );
    }

    /**
     * Does nothing: logging out makes no server call and clears no state in this class.
     */
    @Override
    public void logout() {

    }

}
