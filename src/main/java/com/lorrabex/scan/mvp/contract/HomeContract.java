/*
 * Declares the home screen's view and model. The model mixes server calls that return Flowables
 * with synchronous local calls: getLocalProjects, saveProject, getProjectSize and deleteProject
 * all run on the caller's thread. The server calls cover project lists, remote project pages,
 * photographic equipment and lease orders. The view receives local projects, a page of remote
 * projects, released projects with their sizes, equipment and owner equipment, and a lease order.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;
import com.lorrabex.scan.retrofit.response.LeaseOrderInteractor;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentInteractor;

import java.util.List;

import io.reactivex.Flowable;

public interface HomeContract {
    interface View extends IView {
        void setProjects(List<FactoryProject> projects);

        void showRemoteProjects(Pagelist<RemoteProjectBean> page);

        /**
         * sizes is a separate long array rather than a field of each project, so the view can
         * match sizes to projects only by position, and the caller must fill both in the same
         * order.
         */
        void setReleaseProjects(List<FactoryProject> projects, long[] sizes);

        void showEquipment(PhotographicEquipmentInteractor equipment);

        void showEquipmentOwner(PhotographicEquipmentInteractor equipment);

        void showLease(LeaseOrderInteractor lease);
    }

    interface Model extends IModel {
        Flowable<NetResponse<List<FactoryProjectInteractor>>> getFactoryProjectListByUserId(long clientUid);

        Flowable<NetResponse<Pagelist<RemoteProjectBean>>> getRemoteProjects(int pageNum, int pageSize);

        List<FactoryProject> getLocalProjects(long userId);

        /**
         * Takes the same user id and FactoryProjectInteractor pair as
         * CreateFactoryProjectContract.Model.saveProject.
         */
        void saveProject(long userId, FactoryProjectInteractor project);

        long getProjectSize(long projectId);

        void deleteProject(long projectId);

        Flowable<NetResponse<PhotographicEquipmentInteractor>> getPhotographicEquipment(long clientUid);

        Flowable<NetResponse<PhotographicEquipmentInteractor>> addPhotographicEquipment(PhotographicEquipmentInteractor equipment);

        Flowable<NetResponse<PhotographicEquipmentInteractor>> updatePhotographicEquipment(PhotographicEquipmentInteractor equipment);

        /**
         * Looks the equipment up by an owner phone number string rather than by a uid.
         */
        Flowable<NetResponse<PhotographicEquipmentInteractor>> getPhotographicEquipmentByOwnerPN(String phoneNumber);

        Flowable<NetResponse<LeaseOrderInteractor>> getLeaseOrder(long clientUid);

        /**
         * Starting a lease needs the owner uid, the user uid and the mobile device uuid string.
         */
        Flowable<NetResponse<LeaseOrderInteractor>> leaseStart(long ownerUid, long userUid, String mobileDeviceUuid);

        /**
         * Ending a lease takes the user uid and a lease detail uid instead of the owner and device
         * used to start it.
         */
        Flowable<BaseResponse> leaseEnd(long userUid, long leaseDetailUid);
    }
}
