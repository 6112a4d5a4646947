/* Replacement for MVPArms (com.jess.arms, 2.1 API): the members this app calls. */
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
