package com.lorrabex.scan.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.FactoryProject;

import java.util.ArrayList;
import java.util.List;

public class ReleaseSpaceAdapter extends RecyclerView.Adapter<ReleaseSpaceAdapter.Holder> {
    private final List<FactoryProject> mProjects = new ArrayList<>();
    private final List<FactoryProject> mChosen = new ArrayList<>();
    private long[] mSizes = new long[0];

    public void setProjects(List<FactoryProject> projects, long[] sizes) {
        mProjects.clear();
        mProjects.addAll(projects);
        mChosen.clear();
        mSizes = sizes;
        notifyDataSetChanged();
    }

    public List<FactoryProject> getChosen() {
        return new ArrayList<>(mChosen);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release_space, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FactoryProject project = mProjects.get(position);
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setText(project.getProjectName());
        holder.check.setChecked(mChosen.contains(project));
        holder.check.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                mChosen.add(project);
            } else {
                mChosen.remove(project);
            }
        });
        holder.size.setText(Formatter.formatFileSize(holder.itemView.getContext(), mSizes[position]));
    }

    @Override
    public int getItemCount() {
        return mProjects.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView size;

        Holder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.cb_item_release_project);
            size = itemView.findViewById(R.id.tv_item_release_size);
        }
    }
}
