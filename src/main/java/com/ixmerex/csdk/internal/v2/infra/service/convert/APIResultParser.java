/*
 * Turns a wire-level APIResult into a CsdkResult whose payload is a domain object. parseResult
 * copies the code and message, and the meta only when it is present. It then decodes the data
 * bytes into the protobuf type given by a default instance and hands that message to a Converter
 * for the final value.
 */
package com.ixmerex.csdk.internal.v2.infra.service.convert;

import com.ixmerex.csdk.api.v2.dto.APIResult;
import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.utils.ProtobufUtils;
import com.google.protobuf.Message;
import com.google.protobuf.InvalidProtocolBufferException;

public class APIResultParser {
    private static final Logger logger = LogHelper.getLogger(APIResultParser.class);

    /**
     * A decode failure is logged and yields a result that still has code, message and meta but no
     * data. Exceptions thrown by the converter are not caught here and reach the caller.
     */
    public static <T, S extends Message> CsdkResult<T> parseResult(APIResult apiResult, S defaultInstance, Converter<S, T> converter) {
        CsdkResult<T> result = new CsdkResult<>();
        result.setCode(apiResult.getCode());
        result.setMsg(apiResult.getMsg());
        if (apiResult.hasMeta()) {
            result.setMeta(new CsdkResult.Meta(apiResult.getMeta().getVersion(), apiResult.getMeta().getTraceId()));
        }
        try {
            @SuppressWarnings("unchecked")
            S dataMessage = (S) defaultInstance.toBuilder().mergeFrom(apiResult.getData()).build();
            if (logger.isDebugEnabled()) {
                String traceId = apiResult.getMeta().getTraceId();
                logger.debug("parseResult code: {},message: {}, traceId: {}, data: {}", apiResult.getCode(), apiResult.getMsg(), traceId, ProtobufUtils.toJSONString(dataMessage));
            }
            result.setData(converter.convert(dataMessage));
        } catch (InvalidProtocolBufferException e) {
            logger.error(e.getMessage(), e);
        }

        return result;
    }
}
