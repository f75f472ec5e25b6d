package com.sy.shenyue.fragment;

/**
 * Fragment that loads its data when first shown: the lazy-load hook onLazyLoad runs once, as
 * soon as the view is set up and the fragment is visible.
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean lazyLoaded = false;

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    public void onLazyLoad() {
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
