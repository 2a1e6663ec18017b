/*
 * Connection addresses, address and wsAddress, taken from the node in the server's config
 * response. An instance exists only after a successful config load.
 */
package com.ixmerex.csdk.internal.v2.config;

public class SocketConfig {
  private String address;
  private String wsAddress;

  public String getAddress() {
    return address;
  }

  public String getWsAddress() {
    return wsAddress;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setWsAddress(String wsAddress) {
    this.wsAddress = wsAddress;
  }

  public SocketConfig(String address, String wsAddress) {
    this.address = address;
    this.wsAddress = wsAddress;
  }

  public SocketConfig() {
  }
}
