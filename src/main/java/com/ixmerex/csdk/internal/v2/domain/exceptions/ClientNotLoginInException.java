/*
 * Unchecked exception for calls made before login. Without arguments, its message is the string
 * form of the NotLoginIn result code.
 */
package com.ixmerex.csdk.internal.v2.domain.exceptions;

import com.ixmerex.csdk.internal.v2.domain.enums.ClientResultCode;

public class ClientNotLoginInException extends RuntimeException{

    public ClientNotLoginInException() {
        this(ClientResultCode.NotLoginIn.toString());
    }

    public ClientNotLoginInException(String detailMessage) {
        super(detailMessage);
    }

    public ClientNotLoginInException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
