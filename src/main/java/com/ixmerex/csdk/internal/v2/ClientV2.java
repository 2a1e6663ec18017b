/*
 * Entry point of the v2 client. init turns a CsdkConfig into an SDKConfig and an ApisImpl, then
 * fetches socket settings from the server in the background. apis() and authorized() hand out the
 * API objects only once that socket config is present, and load it on the calling thread if it is
 * still missing. The client also listens on its own event bus for lifecycle callbacks, clears
 * authorization on logout, and relays each callback to the single listener set by
 * subscribeClientLifecycle. Most methods lock on the instance, so init, config loading and
 * teardown do not interleave.
 */
package com.ixmerex.csdk.internal.v2;

import com.ixmerex.csdk.api.v2.dto.ResultCode;
import com.ixmerex.csdk.framework.component.log.LogHelper;
import com.ixmerex.csdk.framework.component.log.Logger;
import com.ixmerex.csdk.framework.context.ThreadContext;
import com.ixmerex.csdk.internal.v2.config.APIConfig;
import com.ixmerex.csdk.internal.v2.config.SDKConfig;
import com.ixmerex.csdk.internal.v2.config.SocketConfig;
import com.ixmerex.csdk.internal.v2.domain.enums.ClientResultCode;
import com.ixmerex.csdk.internal.v2.domain.exceptions.ClientNotInitializedException;
import com.ixmerex.csdk.internal.v2.domain.exceptions.ClientNotLoginInException;
import com.ixmerex.csdk.internal.v2.domain.listener.ClientLifecycleListener;
import com.ixmerex.csdk.internal.v2.domain.listener.EventListener;
import com.ixmerex.csdk.internal.v2.domain.listener.MessageListener;
import com.ixmerex.csdk.internal.v2.domain.listener.SessionListener;
import com.ixmerex.csdk.internal.v2.domain.model.CsdkResult;
import com.ixmerex.csdk.internal.v2.domain.model.entity.ClientLifecycle;
import com.ixmerex.csdk.internal.v2.domain.model.event.Event;
import com.ixmerex.csdk.internal.v2.domain.model.request.ConfigReq;
import com.ixmerex.csdk.internal.v2.domain.model.response.ConfigResp;
import com.ixmerex.csdk.internal.v2.domain.model.response.InitResp;
import com.ixmerex.csdk.internal.v2.infra.service.EventBus;
import com.ixmerex.csdk.internal.v2.infra.spi.HttpSPI;
import com.ixmerex.csdk.internal.v2.service.IEventBus;
import com.ixmerex.csdk.utils.JSONUtils;
import com.ixmerex.csdk.utils.TypeRef;

public class ClientV2 implements Client, ClientLifecycleListener {

  private final Logger logger = LogHelper.getLogger(ClientV2.class);

  /**
   * Created once per client and kept for its lifetime; event, message and session subscriptions
   * all go through it, and init hands the same bus to ApisImpl.
   */
  private final IEventBus eventBus = new EventBus();

  /**
   * Null before init and after destroy; makeSureConfigLoaded reads null as not initialized.
   */
  private ApisImpl apis;
  private SDKConfig config;
  private ClientLifecycleListener lifecycleListener;

  private ClientV2() {
    // Registers the client so lifecycle events from the bus reach the on* methods below, which
    // relay them to lifecycleListener.
    this.eventBus.subscribeClientLifecycle(this);
  }

  /**
   * Only a successful result carrying a node fills the socket config, from the node's address and
   * wsAddress. Any other outcome is logged and leaves socket null, so the next
   * makeSureConfigLoaded call fetches again.
   */
  private synchronized void loadConfig() {
    CsdkResult<ConfigResp> result = this.apis.product().getConfig(new ConfigReq());
    if (result.isSuccess()) {
      ConfigResp data = result.getData();
      if (data == null || data.getNode() == null) {
        this.logger.error("loadConfig failed: {}", JSONUtils.toJSONString(result));
      } else {
        this.config.setSocket(new SocketConfig(data.getNode().getAddress(), data.getNode().getWsAddress()));
      }
    } else {
      this.logger.error("loadConfig failed: {}", JSONUtils.toJSONString(result));
    }
  }

  /**
   * Returns false only when apis is null, meaning init has not run or destroy has. Otherwise a
   * missing socket triggers one synchronous fetch. If that fetch fails, apis() throws
   * ClientNotInitializedException even though init succeeded.
   */
  private synchronized boolean makeSureConfigLoaded() {
    if (this.apis == null) {
      return false;
    }
    if (null != this.config.getSocket()) {
      return true;
    }
    this.loadConfig();
    return null != this.config.getSocket();
  }

  public static ClientV2 newClient() {
    return new ClientV2();
  }

  /**
   * Destroys the signed-in API set and drops it, so authorized() throws ClientNotLoginInException
   * until a new one is set on apis.
   */
  public synchronized void clearAuthorization() {
    AuthorizedApisImpl oldAuthorizedApis = this.apis.authorizedApis;
    if (oldAuthorizedApis != null) {
      oldAuthorizedApis.destroy();
      this.apis.authorizedApis = null;
    }
  }

  @Override
  public synchronized void destroy() {
    this.clearAuthorization();
    this.apis.destroy();
    this.apis = null;
  }

  @Override
  public synchronized CsdkResult<InitResp> init(CsdkConfig config) {
    // A second init without destroy returns RepeatInitialize and keeps the existing apis and
    // config.
    if (this.apis != null) {
      return new CsdkResult<>(ClientResultCode.RepeatInitialize);
    }
    // Server URL, product id and product key go into APIConfig; storage and platform are copied
    // onto the SDKConfig after it is built.
    SDKConfig sdkConfig = new SDKConfig((new APIConfig(config.getServerUrl(), config.getProductId(), config.getProductKey())));
    sdkConfig.setStorage(config.getStorage());
    sdkConfig.setPlatform(config.getPlatform());
    HttpSPI httpSpi = new HttpSPI(sdkConfig.getApi());
    ApisImpl apis = new ApisImpl(sdkConfig, this.eventBus, httpSpi);
    this.config = sdkConfig;
    this.apis = apis;
    // Runs on another thread. Because loadConfig is synchronized, it waits until init returns, so
    // the success returned below means only that the client is set up, not that the server config
    // has arrived.
    ThreadContext.getInstance().submit(this::loadConfig);
    return new CsdkResult<>(ResultCode.OpResultSuccess.getNumber(), "success");
  }

  @Override
  public void onConnected(ClientLifecycle.ConnectedInfo info) {
    if (this.lifecycleListener != null) {
      this.lifecycleListener.onConnected(info);
    }
  }

  @Override
  public void onConnecting() {
    if (this.lifecycleListener != null) {
      this.lifecycleListener.onConnecting();
    }
  }

  @Override
  public void onDisConnected(ClientLifecycle.DisConnectedInfo info) {
    if (this.lifecycleListener != null) {
      this.lifecycleListener.onDisConnected(info);
    }
  }

  @Override
  public void onLogout(ClientLifecycle.LogoutInfo info) {
    // Authorization is dropped before auth().logout() is called, and the user listener below runs
    // after the lock is released.
    synchronized (this) {
      if (this.apis != null) {
        this.clearAuthorization();
        this.apis.auth().logout();
      }
    }
    if (this.lifecycleListener != null) {
      this.lifecycleListener.onLogout(info);
    }
  }

  @Override
  public void subscribeClientLifecycle(ClientLifecycleListener listener) {
    this.lifecycleListener = listener;
  }

  @Override
  public synchronized <E extends Event> void subscribeEvent(EventListener<E> listener) {
    // Delegates to the two-argument form with a null TypeRef.
    this.subscribeEvent(listener, null);
  }

  @Override
  public synchronized void subscribeMessageEvents(MessageListener listener) {
    this.eventBus.subscribeMessageEvents(listener);
  }

  @Override
  public synchronized void subscribeSessionEvents(SessionListener listener) {
    this.eventBus.subscribeSessionEvents(listener);
  }

  @Override
  public synchronized <E extends Event> void unsubscribeEvent(EventListener<E> listener) {
    this.unsubscribeEvent(listener, null);
  }

  @Override
  public synchronized ApisImpl apis() {
    // Either step can throw: not initialized when config cannot be loaded, and not logged in when
    // no authorized API set exists.
    if (!this.makeSureConfigLoaded()) {
      throw new ClientNotInitializedException();
    }
    return this.apis;
  }

  @Override
  public synchronized AuthorizedApisImpl authorized() {
    if (!this.makeSureConfigLoaded()) {
      throw new ClientNotInitializedException();
    }
    AuthorizedApisImpl authorizedApis = this.apis.authorizedApis;
    if (authorizedApis == null) {
      throw new ClientNotLoginInException();
    }
    return authorizedApis;
  }

  @Override
  public synchronized <E extends Event> void subscribeEvent(EventListener<E> listener, TypeRef<E> typeRef) {
    this.eventBus.subscribeEvent(listener, typeRef);
  }

  @Override
  public synchronized <E extends Event> void unsubscribeEvent(EventListener<E> listener, TypeRef<E> typeRef) {
    this.eventBus.unsubscribeEvent(listener, typeRef);
  }
}
