/*
 * Declares an empty view and model pair that only gives the housing-info screen its own IView and
 * IModel types.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface HousingInfoContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
