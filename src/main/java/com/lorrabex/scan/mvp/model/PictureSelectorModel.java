/*
 * Finds image files in a project's folder that are not yet recorded as project pictures. It also
 * records chosen files as project pictures or as a plan picture. A file counts as already recorded
 * only when its getPath() string exactly equals a path stored by ProjectPictureDb, so both sides
 * must use the same path form.
 */
package com.lorrabex.scan.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.PlanDb;
import com.lorrabex.scan.greendao.ProjectPictureDb;
import com.lorrabex.scan.utils.FileUtils;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.ProjectPicture;
import com.lorrabex.scan.mvp.contract.PictureSelectorContract;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class PictureSelectorModel extends BaseModel implements PictureSelectorContract.Model {
    @Inject
    public PictureSelectorModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public List<File> getNewPictureFiles(long projectId) {
        Set<String> taken = new HashSet<>();
        for (ProjectPicture picture : new ProjectPictureDb().getPictures(projectId)) {
            taken.add(picture.getPath());
        }
        List<File> files = new ArrayList<>();
        File[] all = FileUtils.getProjectDir(projectId).listFiles();
        // listFiles returns null when the folder is missing or unreadable, and that case yields an
        // empty list instead of an exception.
        for (File file : all == null ? new File[0] : all) {
            // Case-insensitive match on a name with at least one character before .jpg, .jpeg or
            // .png. For example, IMG_1.JPG and a.jpeg pass, while .png and photo.gif do not.
            if (!taken.contains(file.getPath()) && file.getName().matches("(?i).+\\.(jpe?g|png)")) {
                files.add(file);
            }
        }
        // Sorts newest first: a file modified at 2000 ms comes before one modified at 1000 ms.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return files;
    }

    @Override
    public long getLatestTakenTime(long projectId) {
        return new ProjectPictureDb().getLatestTakenTime(projectId);
    }

    @Override
    public void addPictures(FactoryProject project, long locationId, List<File> files) {
        ProjectPictureDb db = new ProjectPictureDb();
        for (File file : files) {
            db.addPicture(project.getId(), locationId, file);
        }
        // Only a project without a head image gets one: the file with the smallest lastModified in
        // this batch. For example, files at 5000 and 3000 ms set the 3000 ms file's name. The
        // isEmpty check matters because Collections.min throws on an empty list.
        if (project.getHeadImgName() == null && !files.isEmpty()) {
            new FactoryProjectDb().setHeadImgName(project.getId(),
                    Collections.min(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified())).getName());
        }
    }

    @Override
    public void addPlanPicture(long projectId, File file) {
        new PlanDb().addPicture(projectId, file.getName(), file, false, 0);
    }
}
