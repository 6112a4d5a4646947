/*
 * Declares only a view: it shows a list of stands, opens one stand with a flag saying whether it
 * is new, and supplies a lifecycle transformer.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IView;
import com.lorrabex.scan.retrofit.response.FaroStandBean;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface SiteNewContract {
    interface View extends IView {
        void setStands(List<FaroStandBean> stands);

        void openStand(FaroStandBean stand, boolean isNew);

        <T> LifecycleTransformer<T> life();
    }
}
