/*
 * A ConstraintLayout that reads an edit view id, an auto-reset area id and an auto-reset flag from
 * XML. Once its children are inflated, it builds an a_2 delegate and forwards the b_2 calls and
 * touch results to it. The delegate is lateinit and is created only in onFinishInflate, so a
 * forwarded call made before inflation finishes throws. Touch handling always runs the
 * ConstraintLayout behaviour first, then lets the reset action add its own result.
 */
package com.effective.android.panel.view.content

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import game.hero.ui.element.traditional.R

/**
 * 自定义内容视图，外部容器，具体逻辑委托给内容容器实现
 */
class ConstraintContentContainer @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context!!, attrs, defStyleAttr), b_2 {

    @IdRes
    private var editViewId: Int = 0

    @IdRes
    private var autoResetAreaId: Int = 0

    private var autoResetEnabled: Boolean = true

    private lateinit var contentContainer: a_2

    init {
        // This runs after the field initializers above, so autoResetEnabled already holds true
        // when it is used as the attribute default.
        loadAttributes(attrs, defStyleAttr)
    }

    private fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.ConstraintContentContainer,
            defStyleAttr, 0
        )
        // A missing attribute gives -1 here, not the field's initial 0.
        editViewId = ta.getResourceId(R.styleable.ConstraintContentContainer_edit_view, -1)
        autoResetAreaId = ta.getResourceId(R.styleable.ConstraintContentContainer_auto_reset_area, -1)
        autoResetEnabled = ta.getBoolean(R.styleable.ConstraintContentContainer_auto_reset_enable, autoResetEnabled)
        // The TypedArray must not be read after it is recycled.
        ta.recycle()
    }

    override fun a(
        contentScrollMeasurers: List<y2.a_2>,
        minPanelHeight: Int,
        maxPanelHeight: Float
    ) {
        contentContainer.a(contentScrollMeasurers, minPanelHeight, maxPanelHeight)
    }

    override fun b(id: Int): View = contentContainer.b(id)

    override fun getInputActionImpl() = contentContainer.getInputActionImpl()

    override fun getResetActionImpl() = contentContainer.getResetActionImpl()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 自定义容器的初始化
        contentContainer = a_2(this, autoResetEnabled, editViewId, autoResetAreaId)
        // 输入框以 1x1 大小插入到最底层
        addView(getInputActionImpl().d(), 0, LinearLayout.LayoutParams(1, 1).apply {
            topMargin = -1
        })
    }

    /**
     * 消费事件 ViewGroup
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val handle = super.onTouchEvent(event)
        // Kotlin's or does not short-circuit, so the reset action sees every event even when super
        // already handled it.
        return getResetActionImpl().a(event) or handle
    }

    /**
     * 事件触摸 ViewGroup
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val result = super.dispatchTouchEvent(ev)
        // The reset action receives super's result and can only turn false into true, never true
        // into false.
        return getResetActionImpl().c(ev, result) or result
    }

}
