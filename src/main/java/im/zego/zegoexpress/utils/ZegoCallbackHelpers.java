/*
 * Calls callback methods on handler objects of video-related callback types through reflection.
 * The handler parameters are typed only as Object, so each call is resolved by method name and
 * exact parameter types. Four Method fields are resolved once, by the static block, from class
 * names given as strings; their call methods return early while the field is null. The other nine
 * are resolved lazily from the handler's own class chain and cached in static fields that every
 * caller shares. Every call runs on the caller's thread, and its errors end inside the method.
 */
package im.zego.zegoexpress.utils;

import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoVideoFlipMode;
import im.zego.zegoexpress.entity.ZegoVideoEncodedFrameParam;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/**
 * 通过反射调用回调方法的工具类
 *
 * <p>方法查找或调用失败时静默忽略
 */
public class ZegoCallbackHelpers {
    private static final String TAG = "ZegoCallbackHelpers";

    /**
     * This field and the eight lazy ones below are looked up from the handler's class and its
     * superclasses, again when a handler is no instance of the cached one's class. Each stays null
     * until a lookup succeeds, so a failed lookup is retried on every call.
     */
    static Method OnPlayerRenderVideoFirstFrameMethod = null;
    static Method OnPlayerRecvVideoFirstFrameMethod = null;
    static Method OnRemoteCameraStateUpdateMethod = null;
    static Method CustomVideoCaptureOnStartMethod = null;
    static Method CustomVideoCaptureOnStopMethod = null;

    static Method OnPlayerRecvSEIMethodMethod = null;
    static Method OnPublisherCapturedVideoFirstFrameMethod = null;
    static Method OnPlayerVideoSizeChangedMethod = null;
    static Method OnPublishVideoSizeChangedMethod = null;
    /**
     * This field and the three below are set only by the static block and never looked up again,
     * so a failed lookup there leaves them null for the life of the class.
     */
    static Method CustomVideoRenderOnCapturedVideoFrameRawDataMethod = null;

    static Method CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod = null;
    static Method zegoMediaPlayerVideoHandlerOnVideoFrameMethod = null;
    static Method CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod = null;

    static {
        // Runs once, when the class is first initialized; each init method catches its own
        // failures, so one missing class or method leaves only its own field null and the others
        // still resolve.
        initVideoFrameMethod();
        initCaptureVideoFrameRawDataMethod();
        initCustomVideoRenderRemoteFrameDataMethod();
        initCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod();
    }

    private static void initCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod() {
        try {
            // The class is found by its name, so if it cannot be loaded the ClassNotFoundException
            // leaves the field null and the matching call method does nothing.
            Class<?> baseCheckEvent =
                    Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler");
            // getDeclaredMethod needs the exact parameter types, and only finds methods declared
            // on that class itself; a later invoke on a handler still runs the handler's override,
            // because Method.invoke dispatches virtually on non-private instance methods.
            CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod =
                    baseCheckEvent.getDeclaredMethod(
                            "onRemoteVideoFrameEncodedData",
                            ByteBuffer.class,
                            int.class,
                            ZegoVideoEncodedFrameParam.class,
                            long.class,
                            String.class);
            // Lets invoke run even when the handler's class is not public, such as an anonymous or
            // private nested class; without it invoke can throw IllegalAccessException from this
            // package.
            CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
        }
    }

    /**
     * Resolves the remote raw-frame callback, whose last parameter is the stream ID rather than
     * the flip mode and channel of the captured-frame variant.
     */
    private static void initCustomVideoRenderRemoteFrameDataMethod() {
        try {
            Class<?> baseCheckEvent =
                    Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler");
            CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod =
                    baseCheckEvent.getDeclaredMethod(
                            "onRemoteVideoFrameRawData",
                            ByteBuffer[].class,
                            int[].class,
                            ZegoVideoFrameParam.class,
                            String.class);
            CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
        }
    }

    private static void initCaptureVideoFrameRawDataMethod() {
        try {
            Class<?> baseCheckEvent =
                    Class.forName("im.zego.zegoexpress.callback.IZegoCustomVideoRenderHandler");
            CustomVideoRenderOnCapturedVideoFrameRawDataMethod =
                    baseCheckEvent.getDeclaredMethod(
                            "onCapturedVideoFrameRawData",
                            ByteBuffer[].class,
                            int[].class,
                            ZegoVideoFrameParam.class,
                            ZegoVideoFlipMode.class,
                            ZegoPublishChannel.class);
            CustomVideoRenderOnCapturedVideoFrameRawDataMethod.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
        }
    }

    /**
     * Resolves the media player frame callback, whose first parameter is the player that produced
     * the frame.
     */
    private static void initVideoFrameMethod() {
        try {
            Class<?> baseCheckEvent =
                    Class.forName("im.zego.zegoexpress.callback.IZegoMediaPlayerVideoHandler");
            zegoMediaPlayerVideoHandlerOnVideoFrameMethod =
                    baseCheckEvent.getDeclaredMethod(
                            "onVideoFrame",
                            ZegoMediaPlayer.class,
                            ByteBuffer[].class,
                            int[].class,
                            ZegoVideoFrameParam.class);
            zegoMediaPlayerVideoHandlerOnVideoFrameMethod.setAccessible(true);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
        }
    }

    /**
     * handler must be an instance of the class resolved in initVideoFrameMethod; otherwise invoke
     * throws IllegalArgumentException, which this catch does not cover.
     */
    public static void callMediaVideoFrameMethod(
            Object handler,
            ZegoMediaPlayer mediaPlayer,
            ByteBuffer[] data,
            int[] dataLength,
            ZegoVideoFrameParam param) {
        try {
            if (zegoMediaPlayerVideoHandlerOnVideoFrameMethod == null) {
                return;
            }
            // The arguments must follow the parameter order used in the lookup: player, plane
            // buffers, plane lengths, frame parameters.
            zegoMediaPlayerVideoHandlerOnVideoFrameMethod.invoke(
                    handler, mediaPlayer, data, dataLength, param);
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Walks from cls up through each superclass and returns the first declared method with this
     * name and these exact parameter types, private ones included; implemented interfaces are not
     * searched.
     */
    private static Method findMethodInHierarchy(Class<?> cls, String name, Class<?>... types)
            throws NoSuchMethodException {
        // Example: for a handler of class B extends A, where only A declares the method, B throws
        // NoSuchMethodException, A returns it, and Object is never reached.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException e) {
            }
        }
        // Thrown only after the chain, Object included, has no match; each caller catches it,
        // leaves its cache unchanged and skips the call.
        throw new NoSuchMethodException(name);
    }

    /**
     * object must not be null: object.getClass() is called on it and a NullPointerException is not
     * among the caught exceptions.
     */
    public static void callOnPlayerRenderVideoFirstFrameMethod(Object object, String streamID) {
        try {
            // The lookup searches the object's class and its superclasses. The Method resolved is
            // reused for later objects that are instances of its declaring class.
            if (OnPlayerRenderVideoFirstFrameMethod == null
                    || !OnPlayerRenderVideoFirstFrameMethod.getDeclaringClass()
                            .isInstance(object)) {
                // Example: handler X extends Base and declares the method, so X's Method is
                // cached; a later handler Y extends Base but not X, isInstance fails and the
                // lookup runs again, replacing the cache; a handler Z extends X reuses X's Method.
                OnPlayerRenderVideoFirstFrameMethod =
                        findMethodInHierarchy(
                                object.getClass(), "onPlayerRenderVideoFirstFrame", String.class);
                OnPlayerRenderVideoFirstFrameMethod.setAccessible(true);
            }
            // If the cached Method comes from a superclass and the object's class overrides it,
            // invoke still runs the override through virtual dispatch.
            OnPlayerRenderVideoFirstFrameMethod.invoke(object, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    public static void callOnPlayerRecvVideoFirstFrameMethod(Object object, String streamID) {
        try {
            if (OnPlayerRecvVideoFirstFrameMethod == null
                    || !OnPlayerRecvVideoFirstFrameMethod.getDeclaringClass().isInstance(object)) {
                OnPlayerRecvVideoFirstFrameMethod =
                        findMethodInHierarchy(
                                object.getClass(), "onPlayerRecvVideoFirstFrame", String.class);
                OnPlayerRecvVideoFirstFrameMethod.setAccessible(true);
            }
            OnPlayerRecvVideoFirstFrameMethod.invoke(object, streamID);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Both parameter types must match exactly, so a handler declaring this method with other types
     * is skipped.
     */
    public static void callOnRemoteCameraStateUpdateMethod(
            Object object, String streamID, ZegoRemoteDeviceState state) {
        try {
            if (OnRemoteCameraStateUpdateMethod == null
                    || !OnRemoteCameraStateUpdateMethod.getDeclaringClass().isInstance(object)) {
                OnRemoteCameraStateUpdateMethod =
                        findMethodInHierarchy(
                                object.getClass(),
                                "onRemoteCameraStateUpdate",
                                String.class,
                                ZegoRemoteDeviceState.class);
                OnRemoteCameraStateUpdateMethod.setAccessible(true);
            }
            OnRemoteCameraStateUpdateMethod.invoke(object, streamID, state);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    public static void callCustomVideoCaptureOnStartMethod(
            Object object, ZegoPublishChannel channel) {
        try {
            if (CustomVideoCaptureOnStartMethod == null
                    || !CustomVideoCaptureOnStartMethod.getDeclaringClass().isInstance(object)) {
                // Matched only by the name onStart and a single ZegoPublishChannel parameter, so
                // any class declaring or inheriting that method qualifies.
                CustomVideoCaptureOnStartMethod =
                        findMethodInHierarchy(
                                object.getClass(), "onStart", ZegoPublishChannel.class);
                CustomVideoCaptureOnStartMethod.setAccessible(true);
            }
            CustomVideoCaptureOnStartMethod.invoke(object, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Cached apart from the onStart method, so a handler resolved for one is looked up again on
     * its first call to the other.
     */
    public static void callCustomVideoCaptureOnStopMethod(
            Object object, ZegoPublishChannel channel) {
        try {
            if (CustomVideoCaptureOnStopMethod == null
                    || !CustomVideoCaptureOnStopMethod.getDeclaringClass().isInstance(object)) {
                CustomVideoCaptureOnStopMethod =
                        findMethodInHierarchy(
                                object.getClass(), "onStop", ZegoPublishChannel.class);
                CustomVideoCaptureOnStopMethod.setAccessible(true);
            }
            CustomVideoCaptureOnStopMethod.invoke(object, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * The byte array is passed as a single argument to invoke, not spread, because byte[] is not
     * an Object[].
     */
    public static void callOnPlayerRecvSEIMethodMethod(Object object, String streamID, byte[] sei) {
        try {
            if (OnPlayerRecvSEIMethodMethod == null
                    || !OnPlayerRecvSEIMethodMethod.getDeclaringClass().isInstance(object)) {
                OnPlayerRecvSEIMethodMethod =
                        findMethodInHierarchy(
                                object.getClass(), "onPlayerRecvSEI", String.class, byte[].class);
                OnPlayerRecvSEIMethodMethod.setAccessible(true);
            }
            OnPlayerRecvSEIMethodMethod.invoke(object, streamID, sei);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    public static void callOnPublisherCapturedVideoFirstFrameMethod(
            Object object, ZegoPublishChannel channel) {
        try {
            if (OnPublisherCapturedVideoFirstFrameMethod == null
                    || !OnPublisherCapturedVideoFirstFrameMethod.getDeclaringClass()
                            .isInstance(object)) {
                OnPublisherCapturedVideoFirstFrameMethod =
                        findMethodInHierarchy(
                                object.getClass(),
                                "onPublisherCapturedVideoFirstFrame",
                                ZegoPublishChannel.class);
                OnPublisherCapturedVideoFirstFrameMethod.setAccessible(true);
            }
            OnPublisherCapturedVideoFirstFrameMethod.invoke(object, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    public static void callOnPlayerVideoSizeChangedMethod(
            Object object, String streamID, int w, int h) {
        try {
            if (OnPlayerVideoSizeChangedMethod == null
                    || !OnPlayerVideoSizeChangedMethod.getDeclaringClass().isInstance(object)) {
                OnPlayerVideoSizeChangedMethod =
                        findMethodInHierarchy(
                                object.getClass(),
                                "onPlayerVideoSizeChanged",
                                String.class,
                                int.class,
                                int.class);
                OnPlayerVideoSizeChangedMethod.setAccessible(true);
            }
            // w and h are boxed to Integer for invoke and unboxed back to int when matched to the
            // int parameters.
            OnPlayerVideoSizeChangedMethod.invoke(object, streamID, w, h);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * The parameter order is width, height, then channel, unlike the player variant, where the
     * stream ID comes first.
     */
    public static void callOnPublisherVideoSizeChangedMethod(
            Object object, int w, int h, ZegoPublishChannel channel) {
        try {
            if (OnPublishVideoSizeChangedMethod == null
                    || !OnPublishVideoSizeChangedMethod.getDeclaringClass().isInstance(object)) {
                OnPublishVideoSizeChangedMethod =
                        findMethodInHierarchy(
                                object.getClass(),
                                "onPublisherVideoSizeChanged",
                                int.class,
                                int.class,
                                ZegoPublishChannel.class);
                OnPublishVideoSizeChangedMethod.setAccessible(true);
            }
            OnPublishVideoSizeChangedMethod.invoke(object, w, h, channel);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Unlike the lazy calls, this uses the Method fixed by the static block, so handler must be an
     * instance of the class named in initCaptureVideoFrameRawDataMethod.
     */
    public static void callCustomVideoRenderOnCapturedVideoFrameRawDataMethod(
            Object handler,
            ByteBuffer[] data,
            int[] dataLength,
            ZegoVideoFrameParam param,
            ZegoVideoFlipMode flipMode,
            ZegoPublishChannel channel) {
        try {
            if (CustomVideoRenderOnCapturedVideoFrameRawDataMethod == null) {
                return;
            }
            CustomVideoRenderOnCapturedVideoFrameRawDataMethod.invoke(
                    handler, data, dataLength, param, flipMode, channel);
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * Same rule as above: the handler must be an instance of the render handler class resolved in
     * the static block, or invoke throws IllegalArgumentException.
     */
    public static void callCustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod(
            Object handler,
            ByteBuffer[] data,
            int[] dataLength,
            ZegoVideoFrameParam param,
            String streamID) {
        try {
            if (CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod == null) {
                return;
            }
            CustomVideoRenderOnCustomVideoRenderRemoteFrameDataMethod.invoke(
                    handler, data, dataLength, param, streamID);
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    public static void callCustomVideoRenderOnRemoteVideoFrameEncodedDataMethod(
            Object handler,
            ByteBuffer data,
            int dataLength,
            ZegoVideoEncodedFrameParam param,
            long referenceTimeMillisecond,
            String streamID) {
        try {
            if (CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod == null) {
                return;
            }
            // referenceTimeMillisecond is boxed to Long and dataLength to Integer for invoke, then
            // unboxed to match the long and int parameters of the lookup.
            CustomVideoRenderOnRemoteVideoFrameEncodedDataMethod.invoke(
                    handler, data, dataLength, param, referenceTimeMillisecond, streamID);
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }
}
