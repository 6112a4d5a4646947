/* Stand-in for the RTAB-Map native library (JNI mapper and OpenGL renderer, bound to the depth sensor of the
   device): renders nothing; while the session maps, the sensor it stands for adds ten points a second of a sweep
   around a room; exporting writes those points to a real OBJ file. */
package com.renbedor.rtabmap;

import android.os.SystemClock;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

public final class RTABMapLib {
    private static boolean sRunning;
    private static boolean sPaused;
    private static long sMappedMillis;
    private static long sSince;

    private RTABMapLib() {
    }

    private static synchronized void account() {
        long now = SystemClock.uptimeMillis();
        if (sRunning && !sPaused) {
            sMappedMillis += now - sSince;
        }
        sSince = now;
    }

    public static synchronized void onResume() {
        account();
        sRunning = true;
    }

    public static synchronized void onPause() {
        account();
        sRunning = false;
    }

    public static synchronized void setPausedMapping(boolean paused) {
        account();
        sPaused = paused;
    }

    public static synchronized void resetMapping() {
        account();
        sMappedMillis = 0;
    }

    public static void setCamera(int type) {
    }

    public static void setupGraphic(int width, int height) {
    }

    public static void render() {
    }

    public static synchronized int exportMesh(String path) throws IOException {
        account();
        int points = (int) (sMappedMillis / 100);
        if (points > 0) {
            new File(path).getParentFile().mkdirs();
            try (Writer out = new FileWriter(path)) {
                for (int i = 0; i < points; i++) {
                    double angle = i * 0.1;
                    out.write(String.format(Locale.US, "v %.3f %.3f %.3f\n", 2 * Math.cos(angle), 0.25 * (i % 10), 2 * Math.sin(angle)));
                }
            }
        }
        return points;
    }
}
