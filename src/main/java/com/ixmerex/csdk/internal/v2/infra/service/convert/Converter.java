/*
 * One-way mapping from S to T; APIResultParser applies it to decoded protobuf data.
 */
package com.ixmerex.csdk.internal.v2.infra.service.convert;

public abstract class Converter<S, T> {
    abstract public T convert(S src);
}
