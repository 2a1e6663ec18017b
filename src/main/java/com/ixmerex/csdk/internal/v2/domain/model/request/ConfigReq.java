/*
 * Serializable request type with no fields, so it carries no data.
 */
package com.ixmerex.csdk.internal.v2.domain.model.request;

import java.io.Serializable;

public class ConfigReq implements Serializable {
}
