/*
 * A touch-driven voice recorder model: holding a view for half a second opens a dialog and starts
 * the audio manager recording, while a one-second ticker shows the countdown toward the configured
 * maximum. Sliding the finger upward marks the take as canceled, and releasing stops the recorder.
 * A finished, uncanceled take is passed to voice-to-text conversion, and the result is built into
 * a pending voice Message handed to onSendVoiceMessage. The recording and converting callbacks are
 * stored in fields and each checks that it is still the stored one, so results from an earlier
 * take are ignored and each runs at most once.
 */
package com.lanritra.ui.model;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.ObservableField;

import com.lanritra.api.Api;
import com.lanritra.api.Code;
import com.lanritra.api.Config;
import com.lanritra.api.Status;
import com.lanritra.api.audio.Record;
import com.lanritra.api.message.Message;
import com.lanritra.api.voice.AudioManager;
import com.lanritra.api.voice.OnTextConvertFinish;
import com.lanritra.api.voice.OnVoiceRecordFinish;
import com.lanritra.core.debug.Debug;
import com.lanritra.core.ui.Model;
import com.misaza.builder.R;

import csdk.core.ui.dialog.Dialog;
import csdk.core.ui.dialog.MDialog;

/**
 * Acts as both the dialog's content model and the touch listener of the record button, so the
 * touch events and the dialog state share these fields.
 */
public class VoiceRecordModel extends Model implements View.OnTouchListener {
    /**
     * Seconds left before the automatic stop, or seconds elapsed when the maximum is under one
     * second.
     */
    private final ObservableField<Integer> mTimeDown = new ObservableField<>();
    /**
     * Holds a string resource id for the hint shown in the dialog.
     */
    private final ObservableField<Object> mStatus = new ObservableField<>();

    /**
     * Maximum take length in milliseconds.
     */
    private final int mMaxDuration;
    private RecordingRunnable mRunnable;
    /**
     * Set by upward finger travel and read when the recording and conversion results arrive.
     */
    private boolean mCanceled = false;
    /**
     * Cleared before the recorder is stopped, so the ticker stops rescheduling itself.
     */
    private boolean mRecording = false;
    private Dialog mDialog;
    private OnVoiceRecordFinish mRecordingCallback;
    private OnTextConvertFinish mConvertingCallback;

    public VoiceRecordModel(Api api) {
        super(api);

        final Config config = null != api ? api.getConfig() : null;
        // Falls back to 60000 ms (a 60 second countdown) when there is no api or config.
        this.mMaxDuration = null != config ? config.getVoiceRecordMax(null, 60000) : 60000;
    }

    @Override
    public Object onResolveModelView(Context context) {
        // The layout resource id used to render this model inside the record dialog.
        return R.layout.csdk_voice_record_model;
    }

    private boolean sendVoiceMessage(Context ctx, long duration, final String recordPath, final String voiceConvertText) {
        final Api api = getApi();
        // A voice message needs both an api and a signed-in user; otherwise the reconnect hint is
        // shown and nothing is sent.
        if (null == api || null == getAuthedUser()) {
            toast(R.string.csdk_networkFailReconnect);

            return false;
        }

        Message msg = new Message(4, recordPath, "voice", null, null, null);

        // Whole seconds, truncated: 12345 ms gives 12.
        int voiceDurationSecond = (int) duration / 1000;
        voiceDurationSecond = voiceDurationSecond > 0 ? voiceDurationSecond : 0;
        msg.setVoiceDuration(voiceDurationSecond);

        msg.setStatus(Status.STATUS_PENDING).setVoiceConvertText(voiceConvertText);

        // Replaces the content with the converted file path when that path is non-empty; otherwise
        // the content set by the constructor is kept.
        msg.setMessageContent(null == recordPath || recordPath.length() <= 0 ? msg.getMessageContent() : recordPath);

        onSendVoiceMessage(ctx, msg);

        return true;
    }

    /**
     * Hook that receives the built message. The base does nothing, so a subclass must override it
     * to actually deliver voice messages.
     */
    protected void onSendVoiceMessage(Context ctx, Message message) {
        // Nothing to do.
        // Override this method by custom one.
    }

    /**
     * With enable true it opens or reuses the dialog, starts recording and starts the ticker. With
     * enable false it stops a running recorder and shows either the cancel or the converting hint.
     */
    private void onVoiceRecordEnable(final View view, boolean enable) {

        final Dialog dlg = this.mDialog;
        final AudioManager audioManager = getAudioManager();

        Debug.D("Voice record enable " + enable);

        if (enable) {
            if (null == audioManager) {

                Debug.W("Can't start voice recorder while NONE manager.");

            } else {

                // Reuses the open dialog if there is one; otherwise it builds one from the view's
                // context with this model as content. With neither a dialog nor a view, nothing
                // starts.
                final Dialog sourceDialog = null != dlg ? dlg : null != view ? (this.mDialog = new MDialog(view.getContext()) {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        final Dialog current = VoiceRecordModel.this.mDialog;
                        // Clears the field only if it still refers to this dialog, so a newer
                        // dialog stored meanwhile is not lost.
                        if (null != current && current == this) {
                            VoiceRecordModel.this.mDialog = null;
                        }
                    }
                }.setContentView(this).immersive().fullscreen(false)) : null;

                if (null != sourceDialog) {
                    final Dialog finalDialog = sourceDialog;

                    sourceDialog.show();

                    final Context ctx = finalDialog.getContext();

                    final String nonePermission = null != ctx ? ctx.getString(R.string.csdk_nonePermission) : null;
                    final String failed = null != ctx ? ctx.getString(R.string.csdk_failed) : null;

                    // Each new take starts uncanceled, since the flag may still be set from the
                    // previous gesture.
                    this.mCanceled = false;

                    this.setStatus(R.string.csdk_moveUpToCancel);

                    final OnVoiceRecordFinish onVoiceRecordFinish = new OnVoiceRecordFinish() {
                        @Override
                        public void onVoiceRecordFinish(int code, long duration, final String path, final String recogText) {
                            final OnVoiceRecordFinish callback = VoiceRecordModel.this.mRecordingCallback;
                            // A callback from an older take, or a repeated call, no longer matches
                            // the field and is dropped.
                            if (null == callback || callback != this) {
                                return;
                            }
                            VoiceRecordModel.this.mRecordingCallback = null;

                            switch (code) {
                                case Code.CODE_SUCCEED:
                                    // A canceled take is discarded without conversion.
                                    if (VoiceRecordModel.this.mCanceled) {
                                        Debug.D("Canceled record voice message.");

                                        finalDialog.dismiss();
                                    } else {
                                        VoiceRecordModel.this.setStatus(R.string.csdk_converting);

                                        // Stored before conversion starts because startVoiceToText
                                        // may invoke it synchronously on bad input, and the
                                        // identity check inside needs the field already set.
                                        mConvertingCallback = new OnTextConvertFinish() {
                                            @Override
                                            public void onTextConvertFinish(boolean isOK, String message, String translateText, String voicePath) {
                                                final OnTextConvertFinish callback = mConvertingCallback;

                                                if (null == callback || callback != this) {

                                                    return;
                                                }

                                                mConvertingCallback = null;

                                                if (VoiceRecordModel.this.mCanceled) {

                                                    Debug.D("Canceled voice record.");

                                                    finalDialog.dismiss();
                                                } else {
                                                    // Sends whatever path and text the conversion
                                                    // reported. On the failure path of startVoiceToText
                                                    // the path is null, so the message keeps its default
                                                    // content.
                                                    sendVoiceMessage(ctx, duration, voicePath, translateText);
                                                    finalDialog.dismiss();
                                                }
                                            }
                                        };

                                        startVoiceToText(audioManager, path, recogText, mConvertingCallback);

                                        // Returns without dismissing; the dialog closes when the
                                        // conversion callback runs.
                                        return;
                                    }
                                    break;
                                // This code shows the no-permission message.
                                case 2007:
                                    VoiceRecordModel.this.toast(nonePermission);

                                    break;
                                default:
                                    VoiceRecordModel.this.toast(failed);

                                    break;
                            }
                            finalDialog.dismiss();
                        }
                    };

                    // Stored before the recorder starts so a finish delivered at once passes the
                    // identity check.
                    this.mRecordingCallback = onVoiceRecordFinish;

                    this.mRecording = true;

                    audioManager.startRecordVoice(null, onVoiceRecordFinish);

                    // With the default 60000 ms this is 60 seconds.
                    final int maxDuration = this.mMaxDuration / 1000;
                    final long startTime = System.currentTimeMillis();

                    this.mTimeDown.set(maxDuration > 0 ? maxDuration : 0);
                    // The first tick runs as soon as the view's queue reaches it, and then every
                    // second while this take is current and still recording.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            final OnVoiceRecordFinish current = VoiceRecordModel.this.mRecordingCallback;
                            if (null != current && current == onVoiceRecordFinish && VoiceRecordModel.this.mRecording) {
                                // Example: 12.3 s after start, time is 12, so the display shows 60
                                // - 12 = 48.
                                int time = (int) ((System.currentTimeMillis() - startTime) / 1000);

                                if (maxDuration > 0) {
                                    time = maxDuration - time;

                                    // At 61.5 s elapsed, time is 60 - 61 = -1, so the recorder is
                                    // stopped the same way a finger release would stop it.
                                    if (time <= 0) {
                                        Debug.D("Stop record voice while time down." + maxDuration);
                                        VoiceRecordModel.this.mRecording = false;

                                        VoiceRecordModel.this.setStatus(R.string.csdk_converting);

                                        audioManager.stopRecordVoice((Record) null);

                                        return;
                                    }
                                }

                                VoiceRecordModel.this.mTimeDown.set(time);

                                view.postDelayed(this, 1000);
                            } else {
                                view.removeCallbacks(this);
                            }
                        }
                    });
                }
            }
        } else {
            // Only acts while a take is waiting for its result; a release during the initial half
            // second finds no callback and does nothing.
            if (null != this.mRecordingCallback) {
                setStatus(this.mCanceled ? R.string.csdk_cancel : R.string.csdk_converting);

                this.mRecording = false;

                audioManager.stopRecordVoice((Record) null);
            }
        }

    }

    /**
     * Returns the manager's result code, or CODE_PARAMS_INVALID after reporting failure through
     * the callback when there is no manager or no path.
     */
    private int startVoiceToText(AudioManager mgr, String voicePath, String recogText, OnTextConvertFinish convertFinish) {
        if (null == mgr || null == voicePath || voicePath.length() <= 0) {

            // The recognized text is passed in the translated-text position of the callback.
            notifyTextConvertFinish(false, "None manager or path invalid", recogText, null, convertFinish);

            return Code.CODE_PARAMS_INVALID;
        }

        return mgr.startVoiceToText(voicePath, recogText, convertFinish);
    }

    private void notifyTextConvertFinish(boolean ok, final String message, String recogText, String voicePath, final OnTextConvertFinish callback) {
        if (null != callback) {
            callback.onTextConvertFinish(ok, message, recogText, voicePath);
        }
    }

    public final ObservableField<Integer> getTimeDown() {
        return this.mTimeDown;
    }

    final void setStatus(Object status) {
        this.mStatus.set(status);
    }

    public final ObservableField<Object> getStatus() {
        return this.mStatus;
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        if (null == event) {
            return true;
        }

        // Any action other than down and move, such as up or cancel, ends the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RecordingRunnable run = this.mRunnable;
                if (null != run) {
                    view.removeCallbacks(run);
                }
                // Recording starts only if the finger is still held 500 ms later. A release in
                // between clears mRunnable, so this runnable no longer matches and returns.
                view.postDelayed(this.mRunnable = new RecordingRunnable(event.getX(), event.getY(), System.currentTimeMillis()) {
                    @Override
                    public void run() {
                        final RecordingRunnable current = VoiceRecordModel.this.mRunnable;
                        if (null != current && current == this) {
                            onVoiceRecordEnable(view, true);
                        }
                    }
                }, 500);

                break;
            case MotionEvent.ACTION_MOVE:
                run = this.mRunnable;

                /* Canceled while moved up more than 150 pixels. */
                this.mCanceled = ((null != run ? event.getY() - run.mDownY : 0) < -150);

                setStatus(this.mCanceled ? R.string.csdk_releaseToCancel : R.string.csdk_moveUpToCancel);

                break;
            default:
                run = this.mRunnable;
                // Cleared first so a pending delayed start sees the mismatch and does nothing.
                this.mRunnable = null;
                if (null != run) {
                    onVoiceRecordEnable(view, false);
                }

                break;
        }

        return true;
    }

    /**
     * Remembers where and when the finger went down; the move handler measures vertical travel
     * from mDownY.
     */
    private static abstract class RecordingRunnable implements Runnable {
        private final float mDownX;
        private final float mDownY;
        private final long mDownTime;

        RecordingRunnable(float downX, float downY, long downTime) {
            this.mDownTime = downTime;

            this.mDownX = downX;
            this.mDownY = downY;
        }
    }
}
