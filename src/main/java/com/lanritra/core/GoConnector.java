/*
 * Bridges the connection layer to a GoCore instance by sending each request as a JSON string and
 * decoding the JSON string it returns. Init, login, connect, disconnect, HTTP and TCP calls run
 * synchronously on the caller's thread and wrap the outcome in a Call. Each TCP send also arms a
 * ten-second timeout, stored in mWaiting under a sequence number. Text pushed back by the core
 * passes through CoreCallback into the onParsed override, which routes it by operation code to
 * disconnect, message or reply notification. File uploads run on a cached thread pool and report
 * through an OnFinish callback.
 */
package com.lanritra.core;

import com.lanritra.api.Canceler;
import com.lanritra.api.ChatConfig;
import com.lanritra.api.Code;
import com.lanritra.api.OnCoreCallback;
import com.lanritra.api.OnFinish;
import com.lanritra.api.Platform;
import com.lanritra.api.Replied;
import com.lanritra.api.Response;
import com.lanritra.api.core.AuthRequest;
import com.lanritra.api.core.Authentication;
import com.lanritra.api.message.Message;
import com.lanritra.api.ui.Asset;
import java.util.Base64;
import com.lanritra.core.debug.Debug;
import com.lanritra.core.file.FileUploader;
import com.lanritra.core.file.Upload;
import com.lanritra.core.socket.CSDKConnection;
import com.lanritra.data.Json;
import com.lanritra.go.GoCore;
import com.lanritra.server.ServerConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

final class GoConnector extends CSDKConnection implements FileUploader
{
  /**
   * Sequence number for TCP requests; each send takes the current value and then increments it, so
   * seq values start at 0 and match the keys of mWaiting.
   */
  private       long                  mSendTcpSeq     = 0L;
  /**
   * Runs upload jobs; a cached pool creates threads on demand and reuses idle ones.
   */
  private final ExecutorService       mExecutorService= Executors.newCachedThreadPool();
  /**
   * Pending TCP sends keyed by seq, each mapped to its timeout runnable; always accessed under its
   * own monitor, because both the timeout and the sending thread remove entries.
   */
  private final Map<Long,Sending>     mWaiting        = new HashMap<>();
  /**
   * Builds a Message from a reply body and stamps it with the reply's operation, or -1 when there
   * is no reply; a null body gives null.
   */
  private final Reply.MessageCreator<Message> mMessageCreator = (r,j)->{
      return j != null ? new Message(j).setOperation(r!= null ? r.getOperation() : -1) : null;
  };
  /**
   * Pushed core text arrives here already parsed; the override picks by operation code whether the
   * Reply is consumed and recycled here or handed on.
   */
  private final GoCore mGoCore = new GoCore(new CoreCallback(){
      @Override
      protected void onParsed(Json json)
      {
          super.onParsed(json);
          Debug.TD(null,"AAAA onParsed AAAAAAAAAAAAA "+json);
          // Reply.use is only called for non-null JSON, so the null check that follows also guards
          // reply.
          Reply reply = json != null ? Reply.use(json):null;
          if(json==null){
              return;
          }
          int operation = reply.getOperation();
          if(operation == 3){
              // Operation 3 is ignored and its reply is not recycled.
              return;
          }
          // Operation 6 signals a disconnect, and operations 9, 1000 and 1001 carry chat messages
          // whose body is converted by mMessageCreator; both paths fall through and recycle the
          // reply after notifying.
          if(operation == 6){
              Debug.D("DDDDDDDDD DISCONNECT_REPLY DDDDDDDDDDD  "+reply);
              notifyDisconnect(true,"While disconnect reply.");
          }else
          if(  operation == 9
            || operation == 1000
            || operation == 1001){
              notifyMessageReceived(reply.getBody(mMessageCreator));
          }else{
              // Any other operation, for example 5, goes to notifyReplyReceived and returns before
              // recycle, leaving the reply with the receiver.
              notifyReplyReceived(reply);
              return;
          }
          reply.recycle();
      }
  });
  
  /**
   * Turns each raw callback string into Json and forwards it to onParsed; text that is null or
   * does not parse is logged and dropped, so this path never passes null to onParsed.
   */
  private abstract static class CoreCallback implements OnCoreCallback{
      private void onParse(String text){
          Json json = text != null ? Json.create(text) : null;
          if(json == null){
              Debug.TW("Reply data format not support.",text);
          }else{
              Debug.TD("Reply data format.",text);
              onParsed(json);
          }
      }
      @Override
      public void onMessage(String text){
          onParse(text);
      }
      @Override
      public void onNotify(String text){
          onParse(text);
      }
      @Override
      public void onReply(String text){
          onParse(text);
      }
      /**
       * Hook for subclasses; the default does nothing.
       */
      protected void onParsed(Json json){
      }
 }
  
  @Override
  public boolean isConnected(){
       // Only a core status of 1 counts as connected.
       return mGoCore.getStatus() == 1;
  }
      
  @Override
  protected Call<ServerConfig> onInit(ChatConfig config)
  {
      // With a null config the core is initialised with an empty JSON object.
      Json server_json = new Json();
      String server_config = (config != null 
             ? server_json
             .putSafe("productId", config.getProductId())
             .putSafe("productKey", config.getProductKey())
               .putSafe("serverURL", config.getHttpUrl())
             : server_json).toString();
      Debug.TD("Initialing csdk.",server_config);
      String init_response = mGoCore.initial(server_config);
      // Empty and unparseable replies both map to 2004, while a parsed reply with a failing code
      // or no data object maps to CODE_FAIL.
      if(init_response==null || init_response.length() <= 0){
          Debug.TE("Fail init csdk while response invalid.",init_response);
          return new Call(2004,"Response invalid.");
      }
      Json response_json = Json.create(init_response);
      if(response_json == null){
          Debug.TE("Fail init csdk while response response parse fail.",init_response);
          return new Call(2004,"Response parse invalid.");
      }
      Response response = new Response(response_json);
      if(!response.isSucceed()){
          Debug.TE("Fail init csdk while response code fail.",init_response);
          return new Call(Code.CODE_FAIL,"Response code fail.");
      }
      JSONObject data_json = response.getDataJson();
      if(data_json==null){
          Debug.TE("Fail init csdk while response response configure parse NULL.",init_response);
          return new Call(Code.CODE_FAIL,"Response configure parse fail.");
      }
      Debug.TD("Finish init csdk.",data_json);
      // The data object of a successful reply becomes the ServerConfig.
      return new Call(Code.CODE_SUCCEED , "Succeed" , new ServerConfig(data_json) );
  }
  
  @Override
  protected Call<Authentication> onLogin(AuthRequest request)
  {
      // Config fields and request fields are each added only when their source is non-null, so a
      // null request logs in with just the product fields and accepts.
      Json login_request  = new Json();
      ChatConfig config   = getChatConfig();
      String deviceNumber = getDeviceNumber();
      int platform        = Platform.ANDROID.getValue();
      if(config != null){
         login_request.putSafe("productId", config.getProductId())
                    .putSafe("productKey", config.getProductKey())
                    .putSafe("serverURL", config.getHttpUrl());
      }
      if(request != null){
         login_request.putSafe("serverId", request.getServerId())
                 .putSafe("plat", platform)
                 .putSafe("deviceId", deviceNumber)
                 .putSafe("fields",new Json()
                .putSafe("roleId", request.getRoleId())
                .putSafe("roleName", request.getRoleName())
                .putSafe("avatarUrl", request.getAvatarUrl())
             );
      }
      // Declares the operation codes this client accepts, 5 and 1000.
      login_request.putArraySafe("accepts", new Integer[]{5,1000});
      String login_param = login_request.toString();
      Debug.TD("Now,Login csdk.","deviceNumber="+deviceNumber);
      String login_response = mGoCore.auth(login_param);
      // Every login failure, from an empty reply to missing data, returns code 2004 with its own
      // message.
      if(login_response==null || login_response.length() <=0){
         Debug.TE("Fail login csdk while response invalid.",login_response);
         return new Call(2004,"Response invalid");
      }
      Json response_json = login_response != null && login_response.length() > 0 ? Json.create(login_response) : null;
      Response respone = response_json != null ? new Response(response_json) : null;
      JSONObject response_data = respone != null ? respone.getDataJson() : null;
      if(respone == null){
         Debug.TE("Fail login csdk while response  parse fail.",login_response);
         return new Call(2004,"Response parse fail");
      }
      if(respone.getCode() != Code.CODE_SUCCEED){
         Debug.TE("Fail login csdk while response code fail."+(respone != null ? respone.getMessage() : ""),""+respone+"\n"+login_param);
         return new Call(2004,"Response code fail");
      }
      if(response_data == null){
         Debug.TE("Fail login csdk while response auth NONE.",respone);
         return new Call(2004,"Response login NONE");
      }
      // Combines the returned data with the local device number and platform, then overlays values
      // from config and request.
      Authentication authentication = new Authentication(response_data).setDeviceNumber(deviceNumber).setPlatform(platform).apply(config).apply(request) ;
      if(authentication==null){
         Debug.TE("Fail login csdk while parse auth fail.",respone);
         return new Call(2004,"Parse login fail");
      }
      Debug.TD("Finish login csdk.",login_response);
      return new Call(Code.CODE_SUCCEED,"Login succeed",authentication);
  }
  
  @Override
  protected Call<Void> onConnect()
  {
      Debug.TD("Connecting csdk.",null);
      String connect_response = mGoCore.connect();
      // An empty or unparseable reply yields CODE_FAIL with a null message; otherwise the core's
      // own code and message are returned unchanged.
      Json  connect_json      = connect_response!=null && connect_response.length()>0 ? Json.create(connect_response) : null;
      Response connect_object = connect_json!= null ? new Response( connect_json ) : null;
      Debug.TD("Finish connect csdk.",connect_response);
      return new Call(connect_object==null ? Code.CODE_FAIL:connect_object.getCode(),connect_object!=null ? connect_object.getMessage() : null, null, null, null);
  }
  
  @Override
  protected Call<Void> onDisconnect()
  {
      Debug.D("Disconnect csdk.");
      boolean disconnect_res = mGoCore.disconnect();
      // The core's boolean result maps to CODE_SUCCEED or CODE_FAIL.
      return new Call(disconnect_res ? Code.CODE_SUCCEED : Code.CODE_FAIL, null, null, null);
  }

  @Override
  protected <T> Call<T> onExecuteHttp(Authentication auth, String serverUrl, String routeUrl, JSONObject args, Parser<T> parser)
  {
      Json request = new Json();
      // args is attached as fields only when non-null, while routeUrl is always sent as action,
      // even when null.
      if(args != null && args instanceof JSONObject){
          request.putSafe("fields", args);
      }
      if(auth != null){
          request.putSafe("productId", auth.getProductId())
                 .putSafe("serverId", auth.getServerId())
                 .putSafe("plat", auth.getPlatform())
                 .putSafe("deviceId", auth.getDeviceNumber());
      }
      request.putSafe("action", routeUrl);
      String http_request = request.toString();
      Debug.TD(null,"Http  request:"+routeUrl+"  "+http_request);
      String http_response = mGoCore.sendHttpReq(http_request);
      Debug.TD(null,"Http response:"+routeUrl+"  "+http_response);
      // An empty core reply makes this method return null rather than a failed Call; otherwise the
      // Call is always CODE_SUCCEED and the parser receives the generated response.
      Response response = http_response!=null && http_response.length()>0 ? generateResponse(null,null,http_response) : null;
      return response != null ? new Call<>(Code.CODE_SUCCEED,c->false,response,parser!=null ? parser.parse(response):null) : null;
  }
  
  @Override
  protected <T> Call<T> onExecuteTcp(Authentication auth, Integer operation, Object data, Parser<T> parser)
  {
      if(auth == null){
         Debug.TE("Can't execute http while login auth null.",data);
         return new Call(2007,"Login auth null.");
      }
      int code;
      // A null operation defaults to 4.
      int op =              operation!=null ? operation: 4;
      // Post-increment: the first send uses seq 0, the next 1, and so on.
      long seq =            mSendTcpSeq++;
      String tcp_request =  new Json().putSafe("op", op )
                                    .putSafe( "serverId", auth.getServerId())
                                    .putSafe( "plat", auth.getPlatform())
                                    .putSafe( "deviceId", auth.getDeviceNumber())
                                    .putSafe( "productId", auth.getProductId())
                                    .putSafe( "fields", data)
                                    .putSafe( "seq",seq )
                                    .toString();
     // Fires when no response arrives before the timeout.
     Sending sending = new Sending(){
        @Override
        public void run()
        {
            Debug.TD("Send operation data timeout.",""+operation+" "+tcp_request);
            Response response = new Response(null).setCode(10002).setMessage("Time out.");
            // Reports a timeout only if the entry was still waiting, meaning the core reply has
            // not removed it first.
            if(removeWaiting(seq,10002,"Timeout.",response)){
                onTcpResponse(op,response);
            }
        }
     };
     // Registered before the post and before the blocking send, so the timeout can find the entry
     // however long sendImReq takes.
     synchronized(mWaiting){
         mWaiting.put(seq,sending);
     }
     Debug.TD("Sending  text."+seq,"TCP request:"+op+"  "+tcp_request);
     // The timeout fires after 10000 ms.
     post(sending,10000);
     // Blocks until the core returns.
     String tcp_response = mGoCore.sendImReq(tcp_request);
     Debug.TD("Finished text."+seq,"TCP response:"+op+"  "+tcp_response);
     Json response_json = tcp_response != null && tcp_response.length() > 0 ? Json.create(tcp_response) : null;
     Response response = response_json != null ? new Response(response_json) : null;
     // An empty or unparseable reply becomes code 2004 with a null response, which is still handed
     // to the parser.
     code = response!=null ? response.getCode() : 2004;
     Debug.TD( (code==Code.CODE_SUCCEED?"Succeed":"Failed")+" send text."+seq,"code="+code+" seq="+seq );
     // Removes the entry and cancels the pending timeout post, so the timeout cannot fire after
     // this reply.
     removeWaiting(seq,code,"Send fail.",response);
     // onTcpResponse runs through post rather than inline, while the Call goes straight back to
     // the caller.
     post(()->onTcpResponse(op,response), 0);
     return new Call(code,null,response,parser!=null ? parser.parse(response):null);
  }
  
  /**
   * Returns true only when seq was still pending. Removal happens under the map lock, so exactly
   * one of the timeout and the reply path gets the entry. code, log and response are not used
   * here.
   */
  private boolean removeWaiting(Long seq, int code, String log, Response response ){
        Map<Long,Sending> waiting = mWaiting;
        Sending sending = null;
        if(seq == null || waiting == null){
            return false;
        }
        synchronized(waiting){
           sending = waiting.remove(seq);
        }
        if(sending !=null){
           removePost(sending);
        }
        return sending != null;
  }
  
  private Replied createReplied( String text ){
        // Null or empty text gives null; otherwise the trimmed text is parsed and wrapped.
        text = text!=null && text.length() > 0 ? text.trim() : null;
        Json json = text != null ? Json.create( text ) : null;
        return json != null ? ( new Replied(  json ) {
               @Override
               public String getBodyText(){
                     // The body is Base64-decoded and turned into a String with the platform
                     // default charset; an empty body or empty decoded bytes give null.
                     String body = getBodyValue();
                     Base64.Decoder decoder = body!=null && body.length() > 0 ? Base64.getDecoder() : null;
                     byte[] bytes = decoder != null ? decoder.decode(body) : null;
                     return bytes!=null && bytes.length > 0 ? new String(bytes) : null;
               }
        }) : null;
  }
    
  @Override
  protected void onLoginOut(){
  }
  
  /**
   * Type of the timeout runnables stored in mWaiting.
   */
  private static abstract class Sending implements java.lang.Runnable {
  }
  
  @Override
  protected Call<Void> onUnInit(){
       // Nothing is released here, so this always succeeds.
       return new Call(Code.CODE_SUCCEED, null, null, null);
  }
  
  @Override
  public Canceler upload(Object data, OnFinish<Upload> finish ){
       // Validation failures report through finish on the calling thread and return null; only the
       // real upload path returns a Canceler.
       GoCore core = mGoCore;
       if(core == null){
          Debug.W("Fail upload file while core NULL.");
          notifyFinish(Code.CODE_FAIL,"Core NULL.",null,null,finish);
          return null;
       }
       if(data == null){
          Debug.W("Fail upload file while data NULL.");
          notifyFinish(Code.CODE_PARAMS_INVALID,"Data NULL.",null,null,finish);
          return null;
       }else
       if(data instanceof Asset){
          Asset att = (Asset)data;
          String cloud_path;
          // An Asset that already has a cloud path is not uploaded again; finish receives code
          // 10000 with that path as the uploaded value.
          if( (cloud_path = att.getCloudPath() ) != null && cloud_path.length() > 0 ){
              Debug.TW("Skip upload file while path already uploaded.",cloud_path);
              notifyFinish(10000,"Path already uploaded.",new Upload().setUploaded(cloud_path),null,finish);
              return null;
          }
          String local_path = att.getPath();
          if(local_path == null || local_path.length() <= 0 ){
             Debug.W("Fail upload file while path invalid.");
             notifyFinish(Code.CODE_PARAMS_INVALID,"Path invalid.",null,null,finish);
             return null;
          }
          // Runs on the executor and calls the core with a JSON object holding filePath.
          return submit( ()->{
             Debug.TD("Uploading file.",local_path);
             int      code = Code.CODE_FAIL;
             String   log = null;
             String   url = null;
             String    up_request = new Json().putSafe("filePath",local_path).toString();
             String    up_response = core.uploadFile(up_request);
             Json      up_json  = Json.create(up_response);
             // If the reply does not parse, code stays CODE_FAIL and log and url stay null, so
             // finish is still called with an Upload whose uploaded value is null.
             if(up_json != null){
                code = up_json.optInt("code",Code.CODE_FAIL);
                log  = up_json.getAsString("msg",null);
                url  = up_json.getAsString("data",null);
             }
             Debug.TD("Uploaded file."+code,local_path);
             notifyFinish(code,log,new Upload().setUploaded(url),null,finish);
          } , finish);
       }else{
          Debug.W("Fail upload file which NOT support."+(data!=null ? data.getClass():null) );
          notifyFinish(Code.CODE_PARAMS_INVALID,"Data not support.",null,null,finish);
          return null;
       }
  }
  
  /**
   * Runs the job on the cached pool and returns a Canceler that cancels the Future with
   * interruption; the argument given to the Canceler is ignored.
   */
  private <T> Canceler submit(Runnable runnable , OnFinish<T> finish ){
        if(runnable == null){
           Debug.W("Can't submit while runnable invalid.");
           notifyFinish(Code.CODE_FAIL,"Runnable invalid.",null,null,finish);
           return null;
        }
        Future future = mExecutorService.submit(runnable);
        if(future == null){
           Debug.W("Can't submit while submit fail.");
           notifyFinish(Code.CODE_FAIL,"Submit fail.",null,null,finish);
           return null;
        }
        return r->{
             return future.cancel(true);
        };
  }
  
  
}
