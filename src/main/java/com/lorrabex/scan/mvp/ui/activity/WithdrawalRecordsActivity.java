/*
 * Shows the user's withdrawal records as a paged list that grows each time the user pulls to load
 * more. The first page loads in initData, and each later page number is worked out from how many
 * rows are already held. The presenter answers through setWithdrawalRecords on success or
 * showMessage on failure. Both end the refresh layout's load-more state.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerWithdrawalRecordsComponent;
import com.lorrabex.scan.di.module.WithdrawalRecordsModule;
import com.lorrabex.scan.mvp.contract.WithdrawalRecordsContract;
import com.lorrabex.scan.mvp.presenter.WithdrawalRecordsPresenter;
import com.lorrabex.scan.retrofit.response.WithdrawalRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalRecordsActivity extends BaseActivity<WithdrawalRecordsPresenter> implements WithdrawalRecordsContract.View {
    /**
     * Page size sent to the presenter and used to work out the next page number from the row
     * count.
     */
    private static final int PAGE_SIZE = 16;
    /**
     * Holds every page loaded so far; the inline adapter reads it directly, so it must change only
     * together with a notify call.
     */
    private final List<WithdrawalRecordBean> mList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWithdrawalRecordsComponent.builder()
                .appComponent(appComponent)
                .withdrawalRecordsModule(new WithdrawalRecordsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_withdrawal_records;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off; the layout is used only for load-more, so rows are only ever
        // appended.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(layout -> loadNextPage());
        // Inline adapter on the platform's simple_list_item_1, whose root view is a TextView,
        // which is why onBindViewHolder casts itemView.
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Money, channel and state on the first line, creation time on the second, for
                // example "100元  way  state" then the time.
                WithdrawalRecordBean bean = mList.get(position);
                ((TextView) holder.itemView).setText(String.format("%s元  %s  %s\n%s",
                        bean.getMoney(), bean.getWay(), bean.getState(), bean.getCreateTime()));
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // With the list empty this requests page 1 (0 / 16 + 1).
        loadNextPage();
    }

    private void loadNextPage() {
        // The next page is worked out from the rows held, for example 32 rows gives 32 / 16 + 1 =
        // 3.
        mPresenter.getWithdrawalRecords(mList.size() / PAGE_SIZE + 1, PAGE_SIZE);
    }

    @Override
    public void setWithdrawalRecords(List<WithdrawalRecordBean> list, boolean noMoreData) {
        // Appends, never replaces, because each call delivers exactly one further page.
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.finishLoadMore(true);
        // Once noMoreData is true the layout stops offering load-more, so loadNextPage is not
        // triggered again.
        mRefreshLayout.setNoMoreData(noMoreData);
    }

    @Override
    public void showMessage(String message) {
        // Any message is treated as a failed load: the spinner stops in the failed state and the
        // user can pull again for the same page.
        mRefreshLayout.finishLoadMore(false);
        ToastUtils.showShort(message);
    }

    /**
     * Left empty because the refresh layout's own footer shows progress.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
