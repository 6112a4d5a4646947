package com.lorrabex.scan.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrabex.scan.retrofit.response.RetainedParamBean;

import java.util.List;

public class RetainedParamAdapter extends RecyclerView.Adapter<RetainedParamAdapter.Holder> {
    private final List<RetainedParamBean> mList;

    public RetainedParamAdapter(List<RetainedParamBean> list) {
        mList = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RetainedParamBean bean = mList.get(position);
        ((TextView) holder.itemView).setText(bean.getName() + "：" + bean.getValue());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
