/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.ixmerex.csdk.internal.v2.infra.service;

public final class ServiceHolder {
}
