/*
 * Unchecked exception for use before the client is initialized. The no-argument form takes its
 * message from the string form of the NotInitialized result code.
 */
package com.ixmerex.csdk.internal.v2.domain.exceptions;

import com.ixmerex.csdk.internal.v2.domain.enums.ClientResultCode;

public class ClientNotInitializedException extends RuntimeException{
    private static final long serialVersionUID = 2988876032428803389L;

    public ClientNotInitializedException() {
        this(ClientResultCode.NotInitialized.toString());
    }

    public ClientNotInitializedException(String detailMessage) {
        super(detailMessage);
    }

    public ClientNotInitializedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
