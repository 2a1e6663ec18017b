/*
 * Drives the overlay on a video page: like, comment and game controls, a seek bar tied to the
 * player, and one progress button whose label and click action follow a game's download, install
 * or collect state. setVideoData fills the views and sets the button's action. Aria group-task
 * events come in through the listener proxy, and each one goes through update(), which rechecks
 * the installed version and defers to setState. The download and update paths build a DownloadApp
 * and create an Aria group aliased by package name. For games not marked local, the button calls
 * the server instead, and the server may require phone verification through a dialog with an SMS
 * countdown.
 */
package com.ixmerex.apksure.gsyvideoplayer.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadGroupEntity
import com.arialyy.aria.core.task.DownloadGroupTask
import com.arialyy.aria.util.ALog
import com.baidu.mobstat.StatService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.ixmerex.apksure.R
import com.ixmerex.apksure.adapters.DownloadPackagesAdapter
import com.ixmerex.apksure.api.ApkService
import com.ixmerex.apksure.api.GameDetail
import com.ixmerex.apksure.api.Reply
import com.ixmerex.apksure.api.UserCommitInfo
import com.ixmerex.apksure.api.UserInfo
import com.ixmerex.apksure.apk.Apk
import com.ixmerex.apksure.appupdateversion.utils.FileSizeUtil
import com.ixmerex.apksure.download.ApkDownloadTaskSaver
import com.ixmerex.apksure.download.CloudApkFile
import com.ixmerex.apksure.download.Data
import com.ixmerex.apksure.download.DownloadApp
import com.ixmerex.apksure.download.Utils
import com.ixmerex.apksure.gsyvideoplayer.bean.Video
import com.ixmerex.apksure.gsyvideoplayer.utils.OnVideoControllerListener
import com.ixmerex.apksure.gsyvideoplayer.utils.autolinktextview.AutoLinkTextView
import com.ixmerex.apksure.gsyvideoplayer.video.SampleCoverVideo
import com.ixmerex.apksure.model.common.PackageMeta
import com.ixmerex.apksure.network.ApiService
import com.ixmerex.apksure.task.OnTaskUpdate
import com.ixmerex.apksure.task.TaskService
import com.ixmerex.apksure.ui.fragments.DownloadProgressButton
import com.ixmerex.apksure.ui.view.flowlayout.FlowLayout
import com.ixmerex.apksure.ui.view.flowlayout.TagAdapter
import com.ixmerex.apksure.ui.view.flowlayout.TagFlowLayout
import com.ixmerex.apksure.utils.ApkSurePreferences
import com.ixmerex.apksure.utils.FileSize
import com.ixmerex.apksure.utils.FileUtils
import com.ixmerex.apksure.utils.GlideUtil
import com.ixmerex.apksure.utils.MiuiUtils
import com.ixmerex.apksure.utils.PermissionsUtils
import com.ixmerex.apksure.utils.saf.Debug
import com.ixmerex.apksure.xapk.apkinstaller.misc.LinkUrlManager
import com.ixmerex.apksure.xapk.apkinstaller.utils.isOAndAbove
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.misaza.analytics.android.sdk.DataAPI
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * Clicks from the comment icon, like area, official label and game container all reach onClick
 * below. Views are bound in init(), but gsyVideoPlayer and lifecycleOwner are assigned by the
 * caller, so both must be set before setVideoData runs or any server request is observed.
 */
class ControllerView : RelativeLayout, View.OnClickListener {
    /**
     * Both are captured when the bind button is pressed and reused by showBottomMenu for the
     * account-merge request, so they hold the last submitted values, not the live text of the
     * fields.
     */
    var phoneNumber: String? = null
    var verifyCode: String? = null
    /**
     * Package names read from preferences that have an update download in progress. setVideoData
     * and update() check it to choose between offering "更新" and showing the existing task's state,
     * and it is reread after each new update download.
     */
    var updatingList: List<String>? = null
    /**
     * One countdown shared by the SMS button. Several paths cancel it through
     * cancelCountDownTimer, which also nulls it, so the next tap on the send button creates a
     * fresh 60-second timer.
     */
    private var time: TimeCount? = null
    /**
     * Assigned only inside showVerifyNumberDialog; TimeCount's onTick and onFinish write to it, so
     * a countdown must not tick before that dialog has been built.
     */
    lateinit var btnGetcode: Button

    /**
     * Holds the view id of a first tap that is still waiting for a possible second tap, and -1
     * when no tap is pending; it also serves as the message code the handler is keyed on.
     */
    private var tappedItemId = -1
    private lateinit var mInflater: LayoutInflater
    private lateinit var ll_game_container: LinearLayout
    lateinit var tv_offical: TextView
    private lateinit var mAppCategory: TagFlowLayout

    lateinit var gsyVideoPlayer: SampleCoverVideo
    private lateinit var ivLike: IconFontTextView
    private lateinit var ivComment: IconFontTextView
    lateinit var tvNickname: TextView
    lateinit var tvLikecount: TextView
    lateinit var tv_video_name: TextView
    private lateinit var iv_app_icon: ImageView
    /**
     * Set only in setVideoData. onClick, like() and the double-tap path all read it, so touching
     * those controls before data is bound throws UninitializedPropertyAccessException.
     */
    lateinit var videoData: Video.DataBean.VideoDataBean
    lateinit var tvCommentcount: TextView
    private lateinit var animationView: LottieAnimationView
    private lateinit var rlLike: RelativeLayout
    lateinit var progressBar: SeekBar
    lateinit var gameDetail: GameDetail.Data
    /**
     * A helper instance used only for its installed-package queries: the install check, the
     * installed version code and the launch intent.
     */
    var apkTmp: Apk = Apk()
    /**
     * Nullable: onClick skips every action while it is null, but the single- and double-tap paths
     * use it with !!, so tapping the like area before setListener throws NullPointerException.
     */
    private var listener: OnVideoControllerListener? = null
    private lateinit var autoLinkTextView: AutoLinkTextView
    /**
     * Copied from gameDetail.is_local in setVideoData; false routes the button to the server
     * collect flow, true to the download, update and open flow.
     */
    private var isLocal = false
    lateinit var mContext: Context
    lateinit var preferences: ApkSurePreferences
    private lateinit var heartlayout: Like
    lateinit var tv_note_release: TextView
    /**
     * Built from the game in setVideoData. Aria events can arrive before that, which is why
     * update() checks isInitialized before using it.
     */
    lateinit var cloudApkFile: CloudApkFile
    lateinit var downloadBtn: DownloadProgressButton
    /**
     * Recreated on every download click from the current context, which must be a
     * FragmentActivity.
     */
    var rxPermissions: RxPermissions? = null
    lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Replaced by a new Handler on every first tap; its pending message is what marks a second tap
     * as a double tap.
     */
    var myTapHandler: Handler? = null

    /**
     * All three constructors end in init(), so view lookup and listener wiring happen the same way
     * however the view is created.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun init() {
        mInflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated layout directly under this
        // RelativeLayout, so the findViewById calls below search that layout.
        val view = mInflater.inflate(R.layout.view_controller, this)
        mContext = view.context
        progressBar = view.findViewById(R.id.progress)
        heartlayout = view.findViewById(R.id.like)
        // Splits taps on the like layer into single and double taps by hand: a first tap schedules
        // a delayed message, and a second tap that finds it still queued cancels it and counts as
        // a double tap.
        heartlayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Only ACTION_UP counts as a tap; every other action still returns true below, so
                // this view keeps getting the rest of the gesture.
                if (event.action == MotionEvent.ACTION_UP) {
                    // The pending message was sent with what equal to the view id, so finding it
                    // means the previous tap happened less than 350 ms ago.
                    if (myTapHandler != null && myTapHandler!!.hasMessages(v.id)) {
                        // Second tap while handler still waiting: must be double tap
                        myTapHandler!!.removeMessages(tappedItemId)
                        // Reset the tap ID
                        tappedItemId = -1
                        // This was a double tap, return with event consumed
                        if (!videoData.isLiked) {
                            // A double tap only ever likes and never unlikes. Here like() runs
                            // before onLikeClick, whereas the rlLike click calls the listener
                            // first and then like().
                            like()
                            listener!!.onLikeClick()
                        }
                        return true
                    } else {
                        // Single tap: must return true to keep getting events for this gesture
                        tappedItemId = v.id
                        // Create a new handler waiting for 350 ms
                        val tapEvent = MotionEvent.obtain(event)
                        // The no-argument Handler binds to the current thread's looper, which for
                        // touch dispatch is the main thread, so handleMessage runs on the UI
                        // thread.
                        myTapHandler = object : Handler() {
                            // Runs only when no second tap arrived within 350 ms. It passes on a
                            // copy of the MotionEvent of the first tap.
                            override fun handleMessage(msg: Message) {
                                // Single tap handled: execute the single tap event
                                listener!!.onSingleClick(tapEvent)
                            }
                        }
                        val myMessage = Message.obtain()
                        // Keying the message by view id is what lets hasMessages(v.id) detect a
                        // second tap. For example, taps at 0 ms and 200 ms make a double tap,
                        // while taps at 0 ms and 400 ms give two single taps.
                        myMessage.what = tappedItemId
                        myMessage.obj = Runnable {
                            tappedItemId = -1
                        }
                        myTapHandler!!.sendMessageDelayed(myMessage, 350)
                    }
                }
                return true
            }
        })

        preferences = ApkSurePreferences(mContext)
        // Read once at construction time; the update paths refresh it only after they add a
        // package.
        updatingList = preferences.getUpdateApk(null, null)

        animationView = view.findViewById(R.id.animationView)

        ivComment = view.findViewById(R.id.ivComment)
        tvCommentcount = view.findViewById(R.id.tvCommentcount)

        rlLike = view.findViewById(R.id.rlLike)

        ivLike = view.findViewById(R.id.ivLike)
        autoLinkTextView = view.findViewById(R.id.autoLinkTextView)
        tvLikecount = view.findViewById(R.id.tvLikecount)
        iv_app_icon = view.findViewById(R.id.iv_app_icon)
        tvNickname = view.findViewById(R.id.tvNickname)
        mAppCategory = view.findViewById(R.id.tv_game_tag)
        tv_note_release = view.findViewById(R.id.tv_note_release)
        tv_offical = view.findViewById(R.id.tv_offical)
        ll_game_container = view.findViewById(R.id.ll_game_container)
        downloadBtn = view.findViewById(R.id.button_install)
        tv_video_name = view.findViewById(R.id.tv_video_name)

        // downloadBtn is also registered here, but onClick has no branch for it; setVideoData
        // later replaces its listener in every case.
        ivComment.setOnClickListener(this)
        rlLike.setOnClickListener(this)
        tv_offical.setOnClickListener(this)
        ll_game_container.setOnClickListener(this)
        downloadBtn.setOnClickListener(this)

        setRotateAnim()
    }

    /**
     * Binds one video and its game, then chooses the download button's label and click action.
     * gsyVideoPlayer and lifecycleOwner must already be assigned. The button's listener is
     * replaced several times as the branches below run, and the last assignment wins.
     */
    fun setVideoData(videoData: Video.DataBean.VideoDataBean) {
        gameDetail = videoData.game
        // cloudApkFile is built before the game fields are copied onto it in the collect flow, and
        // update() matches Aria group aliases against its package name.
        cloudApkFile = CloudApkFile.buildByGameDetail(videoData.game)
        this.videoData = videoData
        gsyVideoPlayer.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            progressBar.progress = progress
            // The secondary (buffered) progress is only written when it is non-zero, so a zero
            // report does not erase buffering already shown.
            if (secProgress != 0) progressBar.secondaryProgress = secProgress
        }

        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Treats the bar value as a percentage of the duration. For example, a release at
                // 25 on a 200000 ms video seeks to 25 * 200000 / 100 = 50000 ms.
                val time = seekBar.progress * gsyVideoPlayer.getGSYVideoManager()
                    .getDuration() / 100L
                gsyVideoPlayer.getGSYVideoManager().seekTo(time)
            }
        })

        isLocal = gameDetail.is_local

        tvLikecount.text = videoData.like_count.toString() + ""

        // The heart's colour reflects the stored like state when binding; like() flips it on later
        // clicks.
        if (videoData.isLiked) {
            ivLike.setTextColor(resources.getColor(R.color.color_FF0041))
        } else
            ivLike.setTextColor(resources.getColor(R.color.white))

        tv_video_name.text = videoData.title
        // Posted so the title has been measured before its height is used in the margin below.
        tv_video_name.post {
            val lp = LayoutParams(-2, -2)
            val fv_videoheight = videoData.height.toFloat()
            val fv_videowidth = videoData.width.toFloat()
            val screenhei = mContext.getResources().getDisplayMetrics().heightPixels
            val screenwid = mContext.getResources().getDisplayMetrics().widthPixels

            // Video height scaled to the screen width. For example, a 1080-wide screen showing a
            // 1920x1080 video gives 1080 / 1920 * 1080 = 607.5 px.
            val realVideoHeight = screenwid / fv_videowidth * fv_videoheight
            val toptextsize = mContext.getResources().getDisplayMetrics().density * 38
            // Places the title above the video's top edge. For example, with a 2340 px screen, a
            // 607.5 px video, density 3 (114 px) and a 60 px title: 1170 - 303.75 - 114 - 60 =
            // 692.25, which is truncated to 692.
            lp.topMargin =
                (screenhei / 2 - realVideoHeight / 2 - toptextsize - tv_video_name.getMeasuredHeight()).toInt()
            tv_video_name.setLayoutParams(lp)
        }
        tvCommentcount.text = videoData.comment_count.toString() + ""

        // When sub_name is empty the text is left as it was, so a reused view keeps its previous
        // subtitle.
        if (!TextUtils.isEmpty(videoData.game.sub_name)) {
            autoLinkTextView.text = videoData.game.sub_name
        }
        Glide.with(iv_app_icon).load(videoData.game.icon)
            .apply(GlideUtil.getRoundRe(mContext, 4)).into(iv_app_icon)

        tvNickname.text = videoData.game.name

        tv_note_release.text = FileSizeUtil.FormetFileSize(videoData.game.size)

        // Tag names have carriage returns, newlines and tabs stripped, and empty names are
        // skipped. Each remaining name is shown with a leading "#".
        if (videoData.game.tag_list != null) {
            val list = mutableListOf<String>()
            for (i in 0 until videoData.game.tag_list.size) {
                if (!TextUtils.isEmpty(videoData.game.tag_list[i].name))
                    list.add(
                        videoData.game.tag_list[i].name.replace(
                            "(\\r|\\n|\\t)".toRegex(),
                            ""
                        )
                    )
            }
            mAppCategory.adapter = object : TagAdapter<String>(list) {
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    val textView =
                        mInflater.inflate(R.layout.tag_item_video, mAppCategory, false) as TextView
                    textView.text = "#$t"
                    return textView
                }
            }
        }

        // Installs the plain download flow first; the branches below override it for collect,
        // update, open or a restored task.
        addDownloadClickListener(gameDetail)

        // Games not marked local are not downloaded: the button asks the server for the user's
        // info first and only starts the collect task if a phone number is bound.
        if (!isLocal) {
            downloadBtn.currentText = "收录"
            downloadBtn.finishText = "收录"
            downloadBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val `object` = JsonObject()
                    `object`.addProperty("a", "a")
                    ApiService.create("https://api.example/", ApkService::class.java).getUserInfo(`object`).observe(lifecycleOwner,
                        Observer<UserInfo?> { response ->
                            run {
                                Debug.D("post response" + Gson().toJson(response))
                                // A null response or null data ends the flow silently, and the
                                // button keeps its "收录" label.
                                if (response != null) {
                                    if (response.data != null) {
                                        if (TextUtils.isEmpty(response.data.phone)) {
                                            time?.cancel()
                                            // 6 * 10000 = 60000 ms with 1000 ms ticks. The old
                                            // timer is cancelled first so two countdowns never
                                            // write to the send button at once.
                                            time = TimeCount(6 * 10000, 1000)
                                            showVerifyNumberDialog(" 需要认证手机号后才能收录游戏")
                                        } else {
                                            // The same five game fields are copied onto
                                            // cloudApkFile before TaskService.start in the
                                            // bind-success and account-merge paths as well; those
                                            // copies must stay alike.
                                            downloadBtn.finishText = "收录中"
                                            downloadBtn.currentText = "收录中"
                                            cloudApkFile.area = gameDetail.pub_area
                                            cloudApkFile.iosId = gameDetail.ios_id
                                            cloudApkFile.setmOriginId(gameDetail.origin_id)
                                            cloudApkFile.setmFromType(gameDetail.info_from_type)
                                            cloudApkFile.developer = gameDetail.developer
                                            TaskService.start(mContext, cloudApkFile)
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            })
        } else {
            // A package already recorded as updating skips the installed branch and falls through
            // to the download branch, which restores the Aria task's state.
            val isUpdatingApk =
                (updatingList != null && updatingList!!.size != 0
                        && updatingList!!.contains(cloudApkFile.packageName))

            // Installed and not already updating: compare the installed version code with the
            // package's version number to choose "更新" or "打开".
            if (isInstalled(cloudApkFile) && !isUpdatingApk) {
                val installVersionNum = apkTmp.getInstallAPKInfo(
                    mContext,
                    cloudApkFile.packageName
                )
                val packageVersionNum = cloudApkFile.versionNum.toInt()
                if (installVersionNum < packageVersionNum) {
                    downloadBtn.currentText = "更新"
                    downloadBtn.finishText = "更新"
                    downloadBtn.setOnClickListener { v ->
                        val lists = Aria.download(this).getGroupTaskList()
                        if (lists != null && lists.size != 0) {
                            for (entity in lists) {
                                if (entity.getAlias().equals(cloudApkFile.packageName)) {
                                    Aria.download(this).loadGroup(entity.getId()).cancel(true)
                                }
                            }
                        }

                        FileUtils.DeleteFolder(Data.getSaveDir(cloudApkFile.packageName).toString() + "/")

                        val app: DownloadApp = object : DownloadApp() {
                            override fun packageMeta(): PackageMeta {
                                return PackageMeta.Builder(cloudApkFile.packageName)
                                    .setLabel(cloudApkFile.name)
                                    .setHasSplits(false)
                                    .setIsSystemApp(false)
                                    .setId(cloudApkFile.id.toInt())
                                    .setVersionCode(cloudApkFile.versionNum.toLong())
                                    .setVersionName(cloudApkFile.versionName)
                                    .setIconUrl(cloudApkFile.iconUrl)
                                    .setApkUrl(cloudApkFile.getmMainApkUrl())
                                    .setObbUrl(null)
                                    .setSplitsUrl(gameDetail.splits_url)
                                    .setSize(cloudApkFile.packageSize)
                                    .setName(cloudApkFile.name)
                                    .build()
                            }
                        }
                        // After the download is queued, the package is recorded as updating and
                        // the field is reread, so later update() calls route this package to
                        // setState.
                        download(app)
                        val temps: MutableList<String> = ArrayList()
                        temps.add(app.packageMeta().packageName)
                        preferences.setUpdateApk(temps, null)

                        updatingList = preferences.getUpdateApk(null, null)
                    }

                } else {
                    downloadBtn.currentText = "打开"
                    downloadBtn.finishText = "打开"
                    downloadBtn.setOnClickListener { v ->
                        val intent = apkTmp.getInstalledPackageLaunchIntent(
                            mContext,
                            cloudApkFile.packageName
                        )
                        // A null launch intent means the installed package cannot be opened, and a
                        // toast says so instead.
                        if (intent != null) {
                            mContext.startActivity(intent)
                        } else {
                            Toast.makeText(mContext, R.string.notSupportOpen, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            } else {
                // The label shows the package size, formatted by FileSize.
                downloadBtn.currentText = "下载  ${FileSize.format(cloudApkFile.packageSize)}"
                downloadBtn.finishText = "下载  ${FileSize.format(cloudApkFile.packageSize)}"
                // Restores the button from an existing Aria group whose alias equals this package
                // name. Groups with an empty alias are skipped, and only the first match is
                // applied.
                val groupTaskList = Aria.download(this).getGroupTaskList()
                if (groupTaskList != null && groupTaskList.size != 0) {
                    for (entity in groupTaskList) {
                        if (TextUtils.isEmpty(entity.getAlias()))
                            continue
                        if (entity.getAlias().equals(cloudApkFile.packageName)) {
                            setState(entity, cloudApkFile)
                            break
                        }
                    }
                }
            }
        }
        setDownloadButtonStatus(videoData.game, downloadBtn)
        animationView.setAnimation("like.json");
    }

    /**
     * Needed before any control does something: onClick ignores clicks while it is null, and the
     * tap handlers dereference it.
     */
    fun setListener(listener: OnVideoControllerListener) {
        this.listener = listener
    }

    /**
     * Drives the SMS send button through btnGetcode: each tick disables it and shows the seconds
     * left, and finishing re-enables it with the resend label.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {//参数依次为总时长,和计时的时间间隔
        override fun onTick(millisUntilFinished: Long) {
            //计时过程显示
            btnGetcode.setBackgroundColor(Color.parseColor("#B6B6D8"))
            btnGetcode.setClickable(false)
            // Integer division floors the seconds; 45999 ms left shows as 45.
            btnGetcode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送")
        }

        override fun onFinish() {
            //计时完毕时触发
            btnGetcode.setText("重新获取验证码")
            btnGetcode.setClickable(true)
            btnGetcode.setBackgroundColor(Color.parseColor("#4EB84A"))
        }

        /**
         * Works on the outer time field rather than on this instance. CountDownTimer.cancel does
         * not call onFinish, so it is called here to restore the button, and then the field is
         * nulled so the next send creates a new timer.
         */
        fun cancelCountDownTimer() {
            if (null != time) {
                time!!.cancel()
                time!!.onFinish()
                time = null
            }
        }
    }

    /**
     * Shows a full-screen phone-binding dialog. The send button requests an SMS code, and the bind
     * button submits the phone number and code; on success the collect task starts, and code -6
     * moves on to account merging.
     */
    private fun showVerifyNumberDialog(hint: String) {
        val inflate: View = mInflater.inflate(R.layout.dialog_phone_number, null, false)
        val dialog = Dialog(mContext, R.style.view_pager_trans_dialog_fragment)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(inflate)
        // The dialog ignores back presses and outside touches; only the close icon or a bind
        // result that ends the flow dismisses it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val et_phone_number_dialog = inflate.findViewById<EditText>(R.id.et_phone_number_dialog)
        val et_verify_dialog = inflate.findViewById<EditText>(R.id.et_verify_dialog)
        val dialog_title = inflate.findViewById<TextView>(R.id.dialog_title_hint)
        val btn_cancel_high_opion = inflate.findViewById<ImageView>(R.id.btn_cancel_high_opion)
        val button_bind_phone = inflate.findViewById<Button>(R.id.button_bind_phone)
        // Shared with TimeCount, which updates this button on every tick.
        btnGetcode = inflate.findViewById(R.id.button_send_dialog)
        if (!TextUtils.isEmpty(hint)) {
            dialog_title.setText(hint)
        }
        btnGetcode.setOnClickListener(object : OnClickListener {

            override fun onClick(view: View?) {
                run {
                    // The countdown starts before the phone number is checked; an empty number
                    // cancels it at once and resets the button.
                    if (null == time) time = TimeCount(60 * 1000, 1000)
                    time!!.start()

                    if (TextUtils.isEmpty(et_phone_number_dialog.text.toString())) {
                        Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show()
                        if (null != time) time!!.cancelCountDownTimer()
                        return
                    }

                    val `object` = JsonObject()
                    `object`.addProperty("phone", et_phone_number_dialog.text.toString())
                    ApiService.create("https://api.example/", ApkService::class.java).sendSms(`object`)
                        .observe(lifecycleOwner,
                            Observer<Reply?> { response ->
                                run {
                                    Debug.D("post response" + Gson().toJson(response))
                                    if (response != null) {
                                        if (response.data != null) {
                                            Toast.makeText(
                                                mContext, response.msg, Toast.LENGTH_SHORT
                                            ).show()
                                            // Any code other than 0 stops the countdown, so the
                                            // user can ask again right away. The server message is
                                            // shown either way, as long as data is present.
                                            if (response.code != 0) if (null != time) time!!.cancelCountDownTimer()
                                        }
                                    }
                                }
                            }
                        )
                }
            }
        })
        button_bind_phone.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                run {
                    // Stored in fields, not locals, because showBottomMenu needs the same phone
                    // number and code for the merge request.
                    phoneNumber = et_phone_number_dialog.text.toString()
                    verifyCode = et_verify_dialog.text.toString()
                    if (TextUtils.isEmpty(phoneNumber)) {
                        Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show()
                        if (null != time) time!!.cancelCountDownTimer()
                        return
                    }

                    if (TextUtils.isEmpty(verifyCode)) {
                        Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show()
                        if (null != time) time!!.cancelCountDownTimer()
                        return
                    }
                    val `object` = JsonObject()
                    `object`.addProperty("phone", et_phone_number_dialog.text.toString())
                    `object`.addProperty("code", et_verify_dialog.text.toString())
                    ApiService.create("https://api.example/", ApkService::class.java).bindPhone(`object`)
                        .observe(lifecycleOwner,
                            Observer<Reply?> { response ->
                                run {
                                    if (response != null) {
                                        if (response.data != null) {
                                            Toast.makeText(
                                                mContext, response.msg, Toast.LENGTH_SHORT
                                            ).show()
                                            // Code 0 starts the collect task and closes the
                                            // dialog; -6 opens the account picker; any other code
                                            // only stops the countdown and leaves the dialog open.
                                            if (response.code == 0) {
                                                downloadBtn.finishText = "收录中"
                                                downloadBtn.currentText = "收录中"
                                                cloudApkFile.area = gameDetail.pub_area
                                                cloudApkFile.iosId = gameDetail.ios_id
                                                cloudApkFile.setmOriginId(gameDetail.origin_id)
                                                cloudApkFile.setmFromType(gameDetail.info_from_type)
                                                cloudApkFile.developer = gameDetail.developer
                                                TaskService.start(mContext, cloudApkFile)
                                                dialog.dismiss()
                                            } else if (response.code == -6) {
                                                showBottomMenu()
                                                dialog.dismiss()
                                            } else {
                                                if (null != time) {
                                                    time!!.cancelCountDownTimer()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        )
                }
            }
        })
        // The close icon dismisses the dialog without stopping a running countdown.
        btn_cancel_high_opion.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        // Set after show(); both -1 values are MATCH_PARENT, so the dialog window fills the
        // screen.
        dialog.window!!.setLayout(-1, -1)
    }

    /**
     * Fetches the accounts tied to phoneNumber and lists their usernames in a bottom menu. Picking
     * one re-sends bindPhone with the stored phone number and code plus that account's uid, and
     * success starts the collect task.
     */
    private fun showBottomMenu() {
        val `object` = JsonObject()
        `object`.addProperty("phone", phoneNumber)
        ApiService.create("https://api.example/", ApkService::class.java).getAccountByPhone(`object`)
            .observe(
                lifecycleOwner,
                Observer<UserCommitInfo?> { info ->
                    run {
                        Debug.D("post response" + Gson().toJson(info))
                        if (info != null) {
                            if (info.data != null) {
                                Toast.makeText(mContext, info.msg, Toast.LENGTH_SHORT).show()

                                if (info.code == 0 && info.data != null) {
                                    // With an empty account list no menu is shown; the server
                                    // message has already been toasted.
                                    if (info.data.size > 0) {
                                        val ss = arrayOfNulls<String>(info.data.size)
                                        for (i in 0 until info.data.size) ss[i] =
                                            info.data[i].username
                                        BottomMenu.show(ss,
                                            OnMenuItemClickListener { dialog, text, index ->
                                                var `object` = JsonObject()
                                                `object`.addProperty("phone", phoneNumber)
                                                `object`.addProperty("code", verifyCode)

                                                // index is the menu position, and it matches
                                                // info.data because the names were copied from it in
                                                // the same order.
                                                `object`.addProperty(
                                                    "uid",
                                                    info.data[index].uid
                                                )

                                                ApiService.create("https://api.example/", ApkService::class.java)
                                                    .bindPhone(`object`)
                                                    .observe(lifecycleOwner,
                                                        Observer { response ->
                                                            run {
                                                                Debug.D(
                                                                    "post response" + Gson().toJson(
                                                                        response
                                                                    )
                                                                )
                                                                if (response != null) {
                                                                    if (response.getData() != null) {
                                                                        Toast.makeText(
                                                                            mContext,
                                                                            response.getMsg(),
                                                                            Toast.LENGTH_SHORT
                                                                        ).show()
                                                                        if (response.getCode() == 0) {
                                                                            downloadBtn.finishText =
                                                                                "收录中"
                                                                            downloadBtn.currentText =
                                                                                "收录中"
                                                                            cloudApkFile.area =
                                                                                gameDetail.pub_area
                                                                            cloudApkFile.iosId =
                                                                                gameDetail.ios_id
                                                                            cloudApkFile.setmOriginId(
                                                                                gameDetail.origin_id
                                                                            )
                                                                            cloudApkFile.setmFromType(
                                                                                gameDetail.info_from_type
                                                                            )
                                                                            cloudApkFile.developer =
                                                                                gameDetail.developer
                                                                            TaskService.start(
                                                                                mContext,
                                                                                cloudApkFile
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    )
                                                // Returned to DialogX from the menu item click.
                                                false
                                            }
                                        ).setTitle("手机号已绑定其他账户，\n请选择其中一个账户进行合并")
                                    }
                                }
                            }
                        }
                    }
                }
            )
    }

    /**
     * Does nothing until a listener is set. Each id is routed to its listener call, and the like
     * area also toggles the local like state.
     */
    override fun onClick(v: View) {
        if (listener != null) {
            when (v.id) {
                R.id.ivComment -> listener!!.onCommentClick()
                R.id.tv_offical -> listener!!.onOfficalClick(videoData)
                R.id.ll_game_container -> listener!!.onDetailClick(videoData)
                R.id.rlLike -> {
                    // The listener is notified before like() flips the state, so it runs while
                    // have_like still holds its previous value.
                    listener!!.onLikeClick()
                    like()
                }
            }
        }
    }

    /**
     * Toggles the like state: not liked plays the Lottie animation and turns the heart red, and
     * liked hides the animation and turns it white. have_like then records the new state as 1 or
     * 0.
     */
    fun like() {
        if (!videoData.isLiked) {
            animationView.visibility = View.VISIBLE
            animationView.playAnimation()
            ivLike.setTextColor(resources.getColor(R.color.color_FF0041))
        } else {
            animationView.visibility = View.INVISIBLE
            ivLike.setTextColor(resources.getColor(R.color.white))
        }
        videoData.have_like = if (!videoData.isLiked) {
            1
        } else {
            0
        }
    }

    /**
     * The default download flow: it reports the click and analytics events, asks for storage
     * permission, and then confirms through a dialog before downloading.
     */
    fun addDownloadClickListener(data: GameDetail.Data) {
        downloadBtn.setOnClickListener { v ->
            run {
                // The count is reported with this video's id, while download() reports the same
                // game with 0.
                DownloadPackagesAdapter.reportDownloadCount(data.id, videoData.id)

                DataAPI.sharedInstance(mContext)
                    .track("VideoFragmentDownload", "", "down_game", data.name)
                StatService.onEvent(mContext, "VideoFragmentDownload", "视频界面下载游戏", 1)

                // The context must be a FragmentActivity or the cast throws; each click builds a
                // new RxPermissions.
                rxPermissions = RxPermissions(mContext as FragmentActivity)
                // requestEach emits once for the permission. Granted opens the confirm dialog;
                // denied with "don't ask again" offers the settings page; a plain denial does
                // nothing.
                rxPermissions!!.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe { permission ->
                        if (permission.granted) {

                            // Built fresh from the data passed in, not from the cloudApkFile
                            // field, so this path does not depend on setVideoData's copy.
                            val cloudApk = CloudApkFile.buildByGameDetail(data)
                            val app: DownloadApp = object : DownloadApp() {
                                override fun packageMeta(): PackageMeta {
                                    return PackageMeta.Builder(cloudApk.packageName)
                                        .setLabel(cloudApk.name)
                                        .setHasSplits(false)
                                        .setIsSystemApp(false)
                                        .setId(cloudApk.id.toInt())
                                        .setVersionCode(cloudApk.versionNum.toLong())
                                        .setVersionName(cloudApk.versionName)
                                        .setIconUrl(cloudApk.iconUrl)
                                        .setApkUrl(cloudApk.getmMainApkUrl())
                                        .setObbUrl(null)
                                        .setSplitsUrl(data.splits_url)
                                        .setSize(cloudApk.packageSize)
                                        .setName(cloudApk.name)
                                        .build()
                                }
                            }

                            val view: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_install_from_third, null, false)

                            val builder: AlertDialog.Builder = AlertDialog.Builder(mContext);
                            val dialog : AlertDialog = builder.setView(view).create()

                            val tvButtonNo = view.findViewById<TextView>(R.id.dialog_cancel)
                            val tvButtonYes = view.findViewById<TextView>(R.id.dialog_developer)
                            val tv_pkg_size = view.findViewById<TextView>(R.id.tv_pkg_size)
                            val iv_app_icon = view.findViewById<ImageView>(R.id.iv_app_icon)
                            val tv_app_name = view.findViewById<TextView>(R.id.tv_app_name)
                            val tv_pkg_version = view.findViewById<TextView>(R.id.tv_pkg_version)
                            tv_pkg_version.setText("版本号: " + data.version)
                            val factory: DrawableCrossFadeFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                            Glide.with(iv_app_icon)
                                .load(app.packageMeta().iconUrl)
                                .transition(DrawableTransitionOptions.withCrossFade(factory))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iv_app_icon)
                            tv_app_name.setText(app.packageMeta().name)
                            // Shows the formatted package size and the server's download count.
                            tv_pkg_size.setText(
                                "${FileSize.format(app.packageMeta().size)}  |  ${data.down_count}次")

                            tvButtonNo.setOnClickListener({ v -> dialog.dismiss() })

                            val tvThirdWarn = view.findViewById<TextView>(R.id.tv_third_warn)
                            val mSpan = SpannableStringBuilder()
                            mSpan.append("下载资源来自第三方提供。若该资源侵犯了您的合法权益或违反相关法规，请 点击举报 ，我们会尽快与您联系并处理该问题")
                            val span = object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    Toast.makeText(mContext, "已提交举报，感谢您的反馈",
                                        Toast.LENGTH_SHORT).show()
                                }
                            }
                            // Indices 35 to 39 (end exclusive) cover the four-character "点击举报" in
                            // the sentence above; changing that text means moving these offsets.
                            // The click only shows a toast.
                            mSpan.setSpan(
                                span,
                                35,
                                39,
                                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            tvThirdWarn.setText(mSpan)
                            tvThirdWarn.setMovementMethod(LinkMovementMethod.getInstance()); //点击事件的生效

                            tvButtonYes.setOnClickListener(object : OnClickListener {
                                override fun onClick(v: View) {
                                    // Confirming queues the Aria group and shows 0% right away,
                                    // before the first progress event arrives.
                                    download(app)
                                    downloadBtn.finishText = "0%"
                                    downloadBtn.currentText = "0%"

                                    dialog.dismiss()
                                }
                            })
                            dialog.show()
                            // Widens the dialog to the full screen width after show(); the height
                            // wraps its content.
                            dialog.window!!.setLayout(mContext.getResources().getDisplayMetrics().widthPixels, WindowManager.LayoutParams.WRAP_CONTENT)
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            PermissionsUtils.showSettingDialog(mContext as Activity, "hint",
                                object : OnDialogButtonClickListener<MessageDialog> {
                                    override fun onClick(dialog: MessageDialog, v: View?): Boolean {
                                        PermissionsUtils.startAppSettingActivity(
                                            mContext as Activity
                                        )
                                        dialog.dismiss()
                                        return true
                                    }
                                })
                        }
                    }
            }
        }
    }

    /**
     * Each group callback below ignores a null task or entity and hands the entity to update(),
     * which matches it to this view by alias; several also log the task name.
     */
    fun onGroupPre(task: DownloadGroupTask?) {
        if (task != null) {
            val entity = task.getEntity()
            if (entity != null) {
                update(entity)
            }
        }
    }

    fun groupTaskStart(task: DownloadGroupTask?) {
        if (task != null) {
            val entity = task.getEntity()
            if (entity != null) {
                update(entity)
            }
        }
    }

    fun groupTaskWait(task: DownloadGroupTask?) {
        if (task != null) {
            // 这里调用了执行等待的任务的UI处理
            val key: String = task.getTaskName()
            ALog.d(ContentValues.TAG, String.format("group【%s】wait---", key))

            val entity = task.getEntity()
            if (entity != null) {
                update(entity)
            }
        }
    }

    fun groupTaskResume(task: DownloadGroupTask?) {
        if (task != null) {
            val entity = task.getEntity()
            if (entity != null) {
                update(entity)
            }
        }
    }

    fun groupTaskStop(task: DownloadGroupTask?) {
        if (task != null) {
            val key: String = task.getTaskName()
            ALog.d(ContentValues.TAG, String.format("group【%s】stop", key))
            val entity = task.getEntity()
            if (entity != null) {
                update(entity)
            }
        }
    }

    fun groupTaskCancel(task: DownloadGroupTask?) {
        if (task != null) {
            val key: String = task.getTaskName()
            ALog.d(ContentValues.TAG, String.format("group【%s】cancel", key))
            val entity = task.getEntity()
            if (entity != null) {
                update(entity)
            }
        }
    }

    fun groupTaskFail(task: DownloadGroupTask?) {
        if (task != null) {
            val key: String = task.getTaskName()
            ALog.d(ContentValues.TAG, String.format("group【%s】fail", key))
            val entity = task.getEntity()
            if (entity != null) {
                update(entity)
            }
        }
    }

    fun groupTaskComplete(task: DownloadGroupTask?) {
        if (task != null) {
            val key: String = task.getTaskName()
            ALog.d(ContentValues.TAG, String.format("group【%s】complete", key))
            val entity = task.getEntity()
            if (entity != null) {
                update(entity)
            }
        }
    }

    /**
     * Unlike the others, this takes a non-null task and logs it without a check.
     */
    fun groupTaskRunning(task: DownloadGroupTask) {
        ALog.d(
            ContentValues.TAG,
            String.format("group【%s】running", task.getTaskName())
        )
        val entity: DownloadGroupEntity? = task.getEntity()
        if (entity != null) {
            update(entity)
        }
    }

    /**
     * Maps Aria's numeric entity state to a button label and click action. States without a branch
     * leave the button unchanged.
     */
    fun setState(entity: DownloadGroupEntity, cloudApkFile: CloudApkFile) {
        when (entity.getState()) {
            // State 0 shows "重试", and a click calls reTry() on the group.
            0 -> {
                downloadBtn.currentText = "重试"
                downloadBtn.finishText = "重试"
                downloadBtn.setOnClickListener(OnClickListener { Aria.download(mContext).loadGroup(entity.getId()).reTry() })
            }
            // State 2 shows "恢复". A click resumes the group, then marks the entity as state 3
            // locally and reruns this method, so the button switches to "等待" at once.
            2 -> {
                downloadBtn.currentText = "恢复"
                downloadBtn.finishText = "恢复"
                downloadBtn.setOnClickListener(OnClickListener {
                    Aria.download(mContext).loadGroup(entity.getId())
                        .resume()
                    entity.setState(3)
                    setState(entity, cloudApkFile)
                })
            }
            // State 4 shows a percentage. For example, 30 MB done of 120 MB gives 30 * 100 / 120 =
            // 25; a zero file size shows 0 so the division never divides by zero.
            4 -> {
                val size: Long = entity.getFileSize()
                val downloadedSize: Long = entity.getCurrentProgress()

                val entityPercent: Int
                entityPercent = if (size == 0L) {
                    0
                } else {
                    (downloadedSize * 100 / size).toInt()
                }

                downloadBtn.setProgress(entityPercent.toFloat())

                // Clicking during state 4 stops the group and re-renders from the same entity
                // object.
                downloadBtn.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View) {
                        run {
                            Aria.download(mContext).loadGroup(entity.getId()).stop()
                            update(entity)
                        }
                    }
                })
            }
            // State 3 shows "等待", and a click stops the group.
            3 -> {
                Debug.D("updateState STATE_WAINTING")
                downloadBtn.currentText = "等待"
                downloadBtn.finishText = "等待"
                downloadBtn.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View) {
                        Aria.download(mContext).loadGroup(entity.getId()).stop()
                        update(entity)
                    }
                })
            }
            // State 1 fills the bar. The check below is the same test isInstalled() makes:
            // installed, or the Play Store package with a launch intent.
            1 -> {
                downloadBtn.setProgress(100f)
                if (cloudApkFile != null && (apkTmp.isInstalled(mContext, cloudApkFile) || (cloudApkFile.packageName != null && cloudApkFile.packageName
                        .equals("com.android.vending")
                            && apkTmp.getInstalledPackageLaunchIntent(
                        mContext,
                        cloudApkFile.packageName
                    ) != null))
                ) {
                    //install
                    if (updatingList != null && updatingList!!.contains(cloudApkFile.packageName)) {
                        // Installed but listed as updating shows "安装" for the downloaded update;
                        // installed and not updating shows "打开".
                        downloadBtn.currentText = "安装"
                        downloadBtn.finishText = "安装"
                        downloadBtn.setOnClickListener { install(cloudApkFile) }
                    } else {
                        // installed
                        downloadBtn.currentText = "打开"
                        downloadBtn.finishText = "打开"
                        downloadBtn.setOnClickListener(object : OnClickListener {
                            override fun onClick(v: View) {
                                val intent = apkTmp.getInstalledPackageLaunchIntent(
                                    mContext,
                                    cloudApkFile.packageName
                                )
                                if (intent != null) {
                                    mContext.startActivity(intent)
                                } else {
                                    Toast.makeText(
                                        mContext,
                                        R.string.notSupportOpen,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        })
                    }
                } else {
                    // Not installed: the finished files are offered for install.
                    downloadBtn.currentText = "安装"
                    downloadBtn.finishText = "安装"
                    downloadBtn.setOnClickListener(OnClickListener { install(cloudApkFile) })
                }
            }
            // State 7 only resets the bar to 0 and leaves the label and listener as they were.
            7 -> {
                downloadBtn.setProgress(0f)
            }
        }
    }


    /**
     * Get text from resource of application.
     */
    protected fun getText(context: Context?, resId: Int, vararg args: Any): String? {
        // Returns null when context is null; args fill the resource's format placeholders.
        return context?.getString(resId, *args)
    }

    /**
     * Installs the finished download. On Android O and above, it stops at a settings prompt if the
     * app cannot request package installs.
     */
    fun install(cloudApkFile: CloudApkFile) {
        if (isOAndAbove()) {
            val hasInstallPermission = mContext.packageManager.canRequestPackageInstalls()
            if (!hasInstallPermission) {
                PermissionsUtils.showInstallPermissionSettingDialog(mContext)
                return
            }
        }
        // A main URL ending in ".xapk" installs the single local file that Data.getFilePath maps
        // it to; anything else goes through the split-or-plain install path. Both report back
        // through getOnTaskUpdate.
        if (cloudApkFile.getmMainApkUrl().endsWith(".xapk")) {
            val destinationPath =
                Data.getFilePath(cloudApkFile.getmMainApkUrl(), cloudApkFile.packageName)
            LinkUrlManager.installXApkDialog(mContext, destinationPath, getOnTaskUpdate(cloudApkFile))
        } else {
            LinkUrlManager.installSpltsOrigin(mContext, cloudApkFile, getOnTaskUpdate(cloudApkFile))
        }
    }

    /**
     * Only type -2001 is handled. Code -10000 counts as success, -10011 shows the canceled
     * message, and any other code shows the install-failed message.
     */
    fun getOnTaskUpdate(cloudApkFile: CloudApkFile): OnTaskUpdate {
        return OnTaskUpdate { type, code, _, _, _ ->

            if (type == -2001) {//安装结束状态
                val success = code == -10000
                val runnable = Runnable {
                    Toast.makeText(
                        mContext,
                        if (success) getText(
                            mContext,
                            R.string.installSucceed
                        ) else if (code == -10011) getText(
                            mContext,
                            R.string.canceled
                        ) else getText(
                            mContext,
                            R.string.whichFailed,
                            getText(mContext, R.string.install)
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
                // The toast is always posted to the main looper, whichever thread delivers this
                // callback.
                object : Thread() {
                    override fun run() {
                        val handler = Handler(Looper.getMainLooper())
                        handler.post(runnable)
                    }
                }.start()

                if (success) {
                    val preferences = ApkSurePreferences(mContext)
                    // On success the package is removed from the stored updating list, and the
                    // button becomes "打开". The updatingList field itself is not reread here.
                    ApkDownloadTaskSaver().deteleUpdatingApk(
                        preferences,
                        cloudApkFile.packageName,
                        "After removed task from service "
                    )
                    downloadBtn.currentText = "打开"
                    downloadBtn.finishText = "打开"
                    downloadBtn.setOnClickListener(OnClickListener {
                        val intent = apkTmp.getInstalledPackageLaunchIntent(
                            mContext,
                            cloudApkFile.packageName
                        )
                        if (intent != null) {
                            mContext.startActivity(intent)
                        } else {
                            Toast.makeText(
                                mContext,
                                R.string.notSupportOpen,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
                }
            }
        }
    }

    /**
     * Re-derives the button when an Aria event arrives. It ignores events until setVideoData has
     * built cloudApkFile and ignores groups whose alias is not this package.
     */
    fun update(entity: DownloadGroupEntity) {
        if (!this::cloudApkFile.isInitialized) return
        if (cloudApkFile.packageName.equals(entity.alias)) {
            // Installed and older than the package: show "更新" unless an update is already in
            // progress, in which case the task's state is shown. Installed and up to date shows
            // "打开", and not installed shows the task's state.
            if (isInstalled(cloudApkFile)) {
                val installVersionNum = apkTmp.getInstallAPKInfo(
                    mContext,
                    cloudApkFile.packageName
                )
                val packageVersionNum = cloudApkFile.versionNum.toInt()
                if (installVersionNum < packageVersionNum) {
                    if (updatingList == null || updatingList!!.size == 0 || !updatingList!!.contains(cloudApkFile.packageName)) {
                        downloadBtn.currentText = "更新"
                        downloadBtn.finishText = "更新"
                        // The same cancel, delete, download and record sequence as the update
                        // button in setVideoData; the two copies must stay alike.
                        downloadBtn.setOnClickListener { v ->
                                        val lists = Aria.download(this).getGroupTaskList()
                                        if (lists != null && lists.size != 0) {
                                            for (fileEntity in lists) {
                                                if (fileEntity.getAlias().equals(cloudApkFile.packageName)) {
                                                    Aria.download(this).loadGroup(fileEntity.getId())
                                                        .cancel(true)
                                                }
                                            }
                                        }

                                        FileUtils.DeleteFolder(
                                            Data.getSaveDir(cloudApkFile.packageName)
                                                .toString() + "/"
                                        )

                                        val app: DownloadApp = object : DownloadApp() {
                                            override fun packageMeta(): PackageMeta {
                                                return PackageMeta.Builder(cloudApkFile.packageName)
                                                    .setLabel(cloudApkFile.name)
                                                    .setHasSplits(false)
                                                    .setIsSystemApp(false)
                                                    .setId(Integer.valueOf(cloudApkFile.id))
                                                    .setVersionCode(
                                                        java.lang.Long.valueOf(
                                                            cloudApkFile.versionNum
                                                        )
                                                    )
                                                    .setVersionName(cloudApkFile.versionName)
                                                    .setIconUrl(cloudApkFile.iconUrl)
                                                    .setApkUrl(cloudApkFile.getmMainApkUrl())
                                                    .setObbUrl(null)
                                                    .setSplitsUrl(gameDetail.splits_url)
                                                    .setSize(cloudApkFile.packageSize)
                                                    .setName(cloudApkFile.name)
                                                    .build()
                                            }
                                        }
                                        download(app)
                                        val temps: MutableList<String> =
                                            ArrayList()
                                        temps.add(app.packageMeta().packageName)
                                        preferences.setUpdateApk(temps, null)

                                        updatingList = preferences.getUpdateApk(null, null)
                        }
                    } else {
                        setState(entity, cloudApkFile)
                    }
                } else {
                    downloadBtn.currentText = "打开"
                    downloadBtn.finishText = "打开"
                    downloadBtn.setOnClickListener {
                        val intent = apkTmp.getInstalledPackageLaunchIntent(
                            mContext,
                            cloudApkFile.packageName
                        )
                        if (intent != null) {
                            mContext.startActivity(intent)
                        } else {
                            Toast.makeText(
                                mContext,
                                R.string.notSupportOpen,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            } else
                setState(entity, cloudApkFile)
        }
    }

    /**
     * True when the package is installed. The Play Store package counts only when a launch intent
     * can be resolved for it.
     */
    fun isInstalled(cloudApkFile: CloudApkFile?): Boolean {
        if (cloudApkFile != null && (apkTmp.isInstalled(mContext, cloudApkFile)
                    || (cloudApkFile.packageName != null && cloudApkFile.packageName.equals("com.android.vending")
                    && apkTmp.getInstalledPackageLaunchIntent(mContext, cloudApkFile.packageName) != null))) {
            return true
        } else {
            return false
        }
    }

    /**
     * Queues one Aria group for the app: the main APK URL first and then any split URLs, saved
     * under the package's save directory with names from Data.getFilePaths.
     */
    fun download(app: DownloadApp) {
        val temps: MutableList<String> =
            ArrayList()
        temps.add(app.packageMeta().apkUrl)
        // A null splits list downloads just the main APK.
        if (app.packageMeta().splitsUrl != null) {
            for (s in app.packageMeta().splitsUrl) {
                temps.add(s.url)
            }
        }
        Debug.D("DownloadPackagesAdapter temps size " + temps + " " + app.packageMeta().packageName + " " + Data.getFilePaths(
            temps
        ))
        // unknownSize lets the group start without known file lengths. The alias set to the
        // package name is what update() and setVideoData match events and existing tasks against.
        val groupId = Aria.download(mContext)
            .loadGroup(temps)           //读取下载地址
            .setDirPath(Data.getSaveDir(app.packageMeta().packageName))
            .setSubFileName(Data.getFilePaths(temps))
            .unknownSize()
            .ignoreFilePathOccupy() // 忽略文件路径占用
            .setGroupAlias(app.packageMeta().packageName) // 给组文件夹设置别名
            .create()
        // Reported with video id 0, so a download started from the confirm dialog is counted
        // twice: once with the video's id and once here.
        DownloadPackagesAdapter.reportDownloadCount(app.packageMeta().id, 0)
        StatService.onEvent(
            mContext,
            "DownloadPackagesAdapter",
            "Add task from DownloadPackagesAdapter, it was basic task " + app.packageMeta().packageName + " " + temps.size,
            1
        )
        Log.d("DownloadPackagesAdapter", "taskId = $groupId")

// Persists the task in preferences through ApkDownloadTaskSaver.
ApkDownloadTaskSaver().save(preferences, app, "While task execute.")

        val uiHandler = Handler(Looper.getMainLooper())
        // Posted to the main looper so the toast shows even when this runs on the permission
        // callback's thread.
        uiHandler.post {
            Toast.makeText(mContext, app.packageMeta().name + " 下载任务已添加", Toast.LENGTH_LONG)
            .show() }

        // Shows the MIUI alert only on MIUI builds that MiuiUtils does not report as fixed.
        if (MiuiUtils.isMiui()) {
            if (!MiuiUtils.isFixedMiui()) {
                Utils.MiuiAlert(mContext, false)
            }
        }
    }

    /**
     * Registers this view with Aria so group events reach the groupTask methods through the
     * listener proxy. It must be paired with onViewDetachedFromWindow.
     */
    fun onViewAttachedToWindow() {
        Aria.download(this).register()
    }

    fun onViewDetachedFromWindow() {
        Aria.download(this).unRegister()
    }

    private fun setRotateAnim() {
        val anim = RotateAnimation(
            0f, 359f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // 不停顿
        anim.repeatCount = Animation.INFINITE
        anim.duration = 8000
        anim.interpolator = LinearInterpolator() // 对于同一动画效果，使用不同的变化速率。默认为AccelerateDecelerateInterpolator
    }

    fun setDownloadButtonStatus(data: GameDetail.Data, downloadProgressButton: DownloadProgressButton){

    }
}
