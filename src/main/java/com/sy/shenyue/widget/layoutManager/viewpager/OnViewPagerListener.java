package com.sy.shenyue.widget.layoutManager.viewpager;

/**
 * 页面监听
 */
public interface OnViewPagerListener {
    /**
     * 当布局初始化完成时调用
     */
    public void onInitComplete();

    /**
     * 当前页面被选中时调用
     *
     * @param position : 位置
     * @param isBottom : 是否为最后一页
     */
    public void onPageSelected(int position, boolean isBottom);

    /**
     * 当前页面滑动释放时调用
     *
     * @param isNext   : true最下方，false最上方
     * @param position : 被释放页面的位置
     */
    public void onPageReleased(boolean isNext, int position);
}
