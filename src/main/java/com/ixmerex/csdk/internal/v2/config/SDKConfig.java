package com.ixmerex.csdk.internal.v2.config;

import com.ixmerex.csdk.framework.Platform;

import java.io.Serializable;

/**
 * Client settings in two parts. Platform, storage and api are fixed when init runs. Socket is
 * filled later from the server's config response.
 */
public class SDKConfig implements Serializable {

  // sdk基本配置
  private Platform platform = Platform.PC;
  /**
   * Holds the caller's StorageConfig as given, null included.
   */
  private StorageConfig storage;
  private APIConfig api;
  // 可变配置
  private SocketConfig socket;

  public APIConfig getApi() {
    return api;
  }

  public Platform getPlatform() {
    return platform;
  }

  /**
   * Null until loadConfig succeeds; ClientV2 checks this to decide whether config still has to be
   * fetched.
   */
  public SocketConfig getSocket() {
    return socket;
  }

  public StorageConfig getStorage() {
    return storage;
  }

  public void setApi(APIConfig api) {
    this.api = api;
  }

  public void setPlatform(Platform platform) {
    this.platform = platform;
  }

  public void setSocket(SocketConfig socket) {
    this.socket = socket;
  }

  public void setStorage(StorageConfig storage) {
    this.storage = storage;
  }

  public SDKConfig(APIConfig api) {
    this.api = api;
  }

  public SDKConfig() {
  }
}
