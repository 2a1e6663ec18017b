/*
 * Settings the caller hands to ClientV2.init. Server URL, product id and product key become the
 * APIConfig used for HTTP calls, while platform and storage are copied onto the SDKConfig.
 */
package com.ixmerex.csdk.internal.v2;

import com.ixmerex.csdk.framework.Platform;
import com.ixmerex.csdk.internal.v2.config.StorageConfig;

public class CsdkConfig {
  private String serverUrl;
  private String productId;
  private String productKey;
  private Platform platform;
  private StorageConfig storage;

  public Platform getPlatform() {
    return platform;
  }

  public String getProductId() {
    return productId;
  }

  public String getProductKey() {
    return productKey;
  }

  public String getServerUrl() {
    return serverUrl;
  }

  public StorageConfig getStorage() {
    return storage;
  }

  public void setPlatform(Platform platform) {
    this.platform = platform;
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

  public void setStorage(StorageConfig storage) {
    this.storage = storage;
  }

  /**
   * Platform and storage stay null here until their setters are called.
   */
  public CsdkConfig(String serverUrl, String productId, String productKey) {
    this.serverUrl = serverUrl;
    this.productId = productId;
    this.productKey = productKey;
  }

  /**
   * Every field starts null; the setters must supply the server and product values before init
   * uses them.
   */
  public CsdkConfig() {
  }
}
