/*
 * Lazily calls the subclass's fetchData once the fragment is both visible to the user and has had
 * its activity created. Visibility hints and activity creation can arrive in either order, because
 * each one records its own flag and then runs the same check.
 */
package com.galnolor.youtubeplayer.freelovemusic.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements FragmentBackInterface {
    //标识fragment视图已经初始化完毕
    protected boolean isViewInitiated;
    //标识当前fragment页面是否对用户可见
    protected boolean isVisibleToUser;
    //标识已经触发过懒加载数据
    protected boolean isDataInitiated;

    public abstract void fetchData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // Example: a visible hint arriving before onActivityCreated fails here on isViewInitiated,
        // and the later onActivityCreated call passes. Passing forceUpdate as true reruns
        // fetchData even after the first load.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }
}
