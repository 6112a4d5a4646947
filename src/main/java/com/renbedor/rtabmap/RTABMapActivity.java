/*
 * Hosts an OpenGL ES 2 surface whose renderer hands sizing and per-frame drawing to RTABMapLib.
 * Activity pause and resume are forwarded to both the surface and the library. Toolbar buttons
 * pause or resume mapping, reset it, export a mesh file, or switch the camera view.
 */
package com.renbedor.rtabmap;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RTABMapActivity extends BaseActivity {
    /**
     * A button's index in this array is the camera type passed to RTABMapLib.setCamera, so
     * btnFirst is 0 and btnFloor is 3.
     */
    private static final int[] CAMERA_BUTTONS = {R.id.btnFirst, R.id.btnThrid, R.id.btnTopDown, R.id.btnFloor};

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.gl_surface_view)
    GLSurfaceView mGLView;
    @BindView(R.id.tv_pause)
    TextView tvPause;

    /**
     * Mirrors the value last sent to setPausedMapping. It starts false, so the first tap pauses
     * mapping.
     */
    private boolean mPaused;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_rtabmap;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToolbar.setTitle("三维扫描");
        // GLSurfaceView requires the client version to be set before setRenderer.
        mGLView.setEGLContextClientVersion(2);
        mGLView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                // Renderer callbacks run on the GL thread, so RTABMapLib's graphics calls happen
                // there and not on the UI thread.
                RTABMapLib.setupGraphic(width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                RTABMapLib.render();
            }
        });
        // Starts in camera type 0 and highlights its button.
        setCamera(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
        RTABMapLib.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGLView.onPause();
        RTABMapLib.onPause();
    }

    /**
     * Sends the type to the library, then selects only the button at the matching index.
     */
    private void setCamera(int type) {
        RTABMapLib.setCamera(type);
        for (int i = 0; i < CAMERA_BUTTONS.length; i++) {
            findViewById(CAMERA_BUTTONS[i]).setSelected(i == type);
        }
    }

    @OnClick({R.id.tv_pause, R.id.btnFirst, R.id.btnThrid, R.id.btnTopDown, R.id.tv_export_obj, R.id.tv_reset, R.id.btnFloor})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pause:
                mPaused = !mPaused;
                RTABMapLib.setPausedMapping(mPaused);
                tvPause.setText(mPaused ? "继续" : "暂停");
                break;
            case R.id.tv_reset:
                RTABMapLib.resetMapping();
                break;
            case R.id.tv_export_obj:
                // Named from the local time to the second, so two exports in the same second get
                // the same path. Locale.US keeps the digits ASCII.
                File file = new File(getExternalFilesDir("rtabmap"),
                        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".obj");
                try {
                    // A result of 0 is shown as having no points to export; any other result
                    // reports the path.
                    UiUtils.snackbarText(RTABMapLib.exportMesh(file.getPath()) == 0 ? "没有可导出的点" : "已导出 " + file.getPath());
                } catch (IOException e) {
                    UiUtils.snackbarText("导出失败");
                }
                break;
            default:
                // Only the camera buttons reach this branch, and each id's array index becomes the
                // camera type.
                for (int i = 0; i < CAMERA_BUTTONS.length; i++) {
                    if (CAMERA_BUTTONS[i] == v.getId()) {
                        setCamera(i);
                    }
                }
                break;
        }
    }
}
