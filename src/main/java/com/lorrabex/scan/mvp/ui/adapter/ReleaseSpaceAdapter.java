/*
 * Shows FactoryProject rows, each with a checkbox and a formatted size, and collects the checked
 * projects in mChosen. setProjects takes a sizes array aligned with the project list by position
 * and clears any earlier selection.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jess.arms.base.DefaultAdapter;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.FactoryProject;

import java.util.ArrayList;
import java.util.List;

public class ReleaseSpaceAdapter extends DefaultAdapter<FactoryProject> {
    private final List<FactoryProject> mChosen = new ArrayList<>();
    /**
     * Byte counts indexed by adapter position; it must hold at least one entry per project, or
     * bind throws ArrayIndexOutOfBoundsException.
     */
    private long[] mSizes;

    public ReleaseSpaceAdapter() {
        super(new ArrayList<>());
    }

    public void setProjects(List<FactoryProject> projects, long[] sizes) {
        mChosen.clear();
        mSizes = sizes;
        setInfos(projects);
    }

    public List<FactoryProject> getChosen() {
        // Returns a copy, so changes to the returned list don't alter the selection.
        return new ArrayList<>(mChosen);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_release_space;
    }

    @Override
    protected void bind(View itemView, FactoryProject project, int position) {
        CheckBox check = itemView.findViewById(R.id.cb_item_release_project);
        // Recycled views still carry the previous row's listener, so it is removed before
        // setChecked; otherwise restoring the state would add or remove the wrong project.
        check.setOnCheckedChangeListener(null);
        check.setText(project.getProjectName());
        // contains uses FactoryProject.equals, so the selection follows that equality.
        check.setChecked(mChosen.contains(project));
        check.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                mChosen.add(project);
            } else {
                mChosen.remove(project);
            }
        });
        ((TextView) itemView.findViewById(R.id.tv_item_release_size)).setText(Formatter.formatFileSize(itemView.getContext(), mSizes[position]));
    }
}
