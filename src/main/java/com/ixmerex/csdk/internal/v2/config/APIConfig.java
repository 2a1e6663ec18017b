/*
 * Server address and product credentials from which ClientV2.init builds the HttpSPI. It is held
 * inside SDKConfig as its api part, and its values are copied from CsdkConfig.
 */
package com.ixmerex.csdk.internal.v2.config;

public class APIConfig {
  private String serverUrl;
  private String productId;
  private String productKey;

  public String getProductId() {
    return productId;
  }

  public String getProductKey() {
    return productKey;
  }

  public String getServerUrl() {
    return serverUrl;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setProductKey(String productKey) {
    this.productKey = productKey;
  }

  public void setServerUrl(String serverUrl) {
    this.serverUrl = serverUrl;
  }

  public APIConfig(String serverUrl, String productId, String productKey) {
    this.serverUrl = serverUrl;
    this.productId = productId;
    this.productKey = productKey;
  }
}
