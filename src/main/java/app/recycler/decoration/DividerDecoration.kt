package app.recycler.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.divider.DividerBuilder

/**
 * 分割线装饰接口
 * <p>
 * 定义RecyclerView分割线装饰的基本行为和创建工厂
 */
abstract class DividerDecoration(private val builder: DividerBuilder) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && shouldDecorate(view, parent)) getItemOffsets(outRect, position, state.itemCount)
        else outRect.set(0, 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) = onDraw(c, builder, parent, state)

    /**
     * 判断是否应该绘制分割线
     *
     * @param view 当前处理的子View
     * @param parent 父RecyclerView
     * @return true表示应该绘制分割线，false表示不绘制
     */
    abstract fun shouldDecorate(view: View, parent: RecyclerView): Boolean

    /**
     * 设置分割线的偏移量
     *
     * @param outRect 用于存储偏移量的Rect
     * @param childAdapterPosition 子View在Adapter中的位置
     * @param itemCount Adapter的item总数
     */
    abstract fun getItemOffsets(outRect: Rect, childAdapterPosition: Int, itemCount: Int)

    /**
     * 绘制分割线
     *
     * @param canvas 画布
     * @param builder 分割线构建器
     * @param parent 父RecyclerView
     * @param state RecyclerView的状态
     */
    abstract fun onDraw(canvas: Canvas, builder: DividerBuilder, parent: RecyclerView, state: RecyclerView.State)

    /**
     * 工厂对象，用于创建适当的DividerDecoration实例
     */
    companion object Factory {
        /**
         * 根据布局管理器类型创建相应的DividerDecoration
         *
         * @param builder 分割线构建器
         * @param layoutManager 布局管理器
         * @return 适合当前布局管理器的DividerDecoration实例
         */
        fun create(builder: DividerBuilder, layoutManager: LinearLayoutManager): DividerDecoration {
            return if (layoutManager is GridLayoutManager) {
                createGridDecoration(builder, layoutManager)
            } else {
                createLinearDecoration(builder, layoutManager)
            }
        }

        /**
         * 创建线性布局的分割线装饰
         *
         * @param builder 分割线构建器
         * @param lm 线性布局管理器
         * @return LinearDividerDecoration实例
         */
        private fun createLinearDecoration(builder: DividerBuilder, lm: LinearLayoutManager): DividerDecoration {
            return LinearDividerDecoration(builder, lm)
        }

        /**
         * 创建网格布局的分割线装饰
         *
         * @param builder 分割线构建器
         * @param lm 网格布局管理器
         * @return GridDividerDecoration实例
         */
        private fun createGridDecoration(builder: DividerBuilder, lm: LinearLayoutManager): DividerDecoration {
            return GridDividerDecoration(builder, lm)
        }

        /**
         * 线性布局的分割线装饰实现
         *
         * @param mBuilder 分割线构建器
         * @param lm 线性布局管理器
         */
        private class LinearDividerDecoration(mBuilder: DividerBuilder, lm: LinearLayoutManager) :
            LinearItemDecoration(mBuilder, lm) {
            /**
             * 线性布局中总是应该绘制分割线
             */
            override fun shouldDecorate(view: View, parent: RecyclerView): Boolean {
                return true
            }
        }

        /**
         * 网格布局的分割线装饰实现
         *
         * @param mBuilder 分割线构建器
         * @param lm 网格布局管理器
         */
        private class GridDividerDecoration(mBuilder: DividerBuilder, lm: LinearLayoutManager) :
            GridItemDecoration(mBuilder, lm) {
            /**
             * 网格布局中总是应该绘制分割线
             */
            override fun shouldDecorate(view: View, parent: RecyclerView): Boolean {
                return true
            }
        }
    }
}
