package com.ixmerex.csdk.internal.v2.config;

/**
 * Wraps the caller's StorageProvider; final, so it cannot be swapped afterwards.
 */
public class StorageConfig {
  private final StorageProvider provider;

  public StorageProvider getProvider() {
    return this.provider;
  }

  public StorageConfig(StorageProvider provider) {
    this.provider = provider;
  }
}
