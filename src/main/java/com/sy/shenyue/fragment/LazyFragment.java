package com.sy.shenyue.fragment;

/**
 * Fragment that loads its data when first shown: the lazy-load hook (onLazyLoad and the names it
 * falls through to) runs once, as soon as the view is set up and the fragment is visible.
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean lazyLoaded = false;

    @Override
    public boolean isLazyLoad() {
        return isLazyEnabled();
    }

    public boolean isLazyEnabled() {
        return shouldLazyLoad();
    }

    public boolean shouldLazyLoad() {
        return useLazyLoad();
    }

    public boolean useLazyLoad() {
        return true;
    }

    // ---- lazy-load hook: subclasses override one of these names ----
    public void onLazyLoad() {
        initData();
    }

    public void initData() {
        autoRefresh();
    }

    public void autoRefresh() {
        refreshData();
    }

    public void refreshData() {
        reloadData();
    }

    public void reloadData() {
    }

    @Override
    void onViewReady() {
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (!lazyLoaded && isInitialized() && getUserVisibleHint() && !isHidden()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
    }
}
