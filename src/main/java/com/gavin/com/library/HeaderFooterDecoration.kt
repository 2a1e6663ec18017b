/*
 * Adds spacing around items near the end of a RecyclerView and draws a footer row over the list.
 * getItemOffsets gives the item three positions before the end footerHeight of space above it. On
 * every onDraw pass, the item_group_bottom layout is inflated, sized to the list width and painted
 * at a visible anchor child. That anchor is the item four positions from the end, or position 0
 * when the adapter holds exactly three items. The private initHeader renders the same layout into
 * its own 40-pixel-tall bitmap.
 */
package com.gavin.com.library

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class HeaderFooterDecoration(private val headerHeight : Int, private val footerHeight : Int, private val context: Context) : RecyclerView.ItemDecoration(){

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without an adapter there is no item count to compare against, so no offset is set.
        val adapter =  parent.adapter ?: return

        val itemPosition = parent.getChildAdapterPosition(view)
        // Always true, so the else branch is never reached
        if (itemPosition == itemPosition) {
            // Matches the third item from the end: with 10 items, position 7 gets footerHeight of
            // space above it. A detached view reports RecyclerView.NO_POSITION (-1), which matches
            // only when itemCount is 2.
            if (adapter.itemCount == itemPosition + 3) {
                outRect.top = footerHeight
            }
        } else if (itemPosition == adapter.itemCount - 4) {
            outRect.bottom = footerHeight + 40
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // 顺序绘制 每个Item。
        //当前屏幕可见的 item 的个数
        val childCount: Int = parent.childCount
        println("parent.childCount" + parent.childCount)
        var i = 0
        // Only attached children are walked, so the footer is drawn only while its anchor item is
        // on screen.
        while (i < childCount) {
            val view = parent.getChildAt(i)
            val index = parent.getChildAdapterPosition(view)
            // With 10 items the anchor is position 6, the item just above the one given top
            // spacing in getItemOffsets.
            if (index == parent.adapter!!.itemCount - 4) {
                println("parent.childCount ${parent.adapter!!.itemCount}")
                val left = view.left
                val top = view.top
                val footerView =
                    LayoutInflater.from(context).inflate(R.layout.item_group_bottom, parent, false)
                val tv = footerView.findViewById<TextView>(R.id.tv)
                tv.text = "使用其他方式搜索"
                val widthSpec =
                    View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
                footerView?.measure(widthSpec, heightSpec + 100)
                //4、确定大小和位置
                footerView?.layout(0, -390, parent.width, 240)
                // The save and restore pair keeps the translation from shifting the drawing of
                // later children or other decorations.
                canvas.save()
                // Drawing starts at the anchor's top-left corner in the parent's coordinates.
                val x: Float = (0 + left).toFloat()
                val y: Float = (0 + top).toFloat()
                //画布相对当前位置移动，画画其实是落在移动后的坐标原点上
                canvas.translate(x, y)
                //5、绘制到canvas
                footerView?.draw(canvas)
                canvas.restore()
            } else if (parent.adapter!!.itemCount== 3 && index == 0){
                val left = view.left
                val top = view.top
                val footerView =
                    LayoutInflater.from(context).inflate(R.layout.item_group_bottom, parent, false)
                val tv = footerView.findViewById<TextView>(R.id.tv)
                tv.text = "使用其他方式搜索"
                val widthSpec =
                    View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
                footerView?.measure(widthSpec, heightSpec + 100)
                //4、确定大小和位置
                footerView?.layout(0, 380, parent.width, 380 + footerView.measuredHeight)
                canvas.save()
                val x: Float = (0 + left).toFloat()
                val y: Float = (0 + top).toFloat()
                //画布相对当前位置移动，画画其实是落在移动后的坐标原点上
                canvas.translate(x, y)
                //5、绘制到canvas
                footerView?.draw(canvas)
                canvas.restore()
            }
            i++
        }
    }

    /**
     * 初始化顶部HeaderView
     */
    private fun initHeader(parent: RecyclerView) {
        // The view is measured to the list width by 40 pixels and drawn into a new ARGB_8888
        // bitmap, which stays local to this method.
        val headerView = LayoutInflater.from(context).inflate(R.layout.item_group_bottom, parent, false)

        //1、创建bitmap
        val headerBitmap =
            Bitmap.createBitmap(parent.width, 40, Bitmap.Config.ARGB_8888)
        //2、将头部绘制到bitmap里面
        val headerCanvas = Canvas(headerBitmap)

        //3、根据recyclerview的庞大去确定内容的庞大
        val widthSpec =
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY)
        headerView?.measure(widthSpec, heightSpec)

        //4、确定大小和位置
        headerView?.layout(0, 0, parent.width, 40)

        //5、绘制到canvas
        headerView?.draw(headerCanvas)
    }
}
