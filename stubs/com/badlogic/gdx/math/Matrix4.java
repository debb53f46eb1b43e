// Stand-in for libGDX's com.badlogic.gdx.math.Matrix4: a 4x4 matrix stored column-major in val.
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = new float[16];

    public Matrix4() {
        val[0] = val[5] = val[10] = val[15] = 1f;
    }

    /**
     * Sets this matrix to the rotation yaw about Y, then pitch about X, then roll about Z (degrees),
     * i.e. Ry(yaw) * Rx(pitch) * Rz(roll).
     */
    public Matrix4 setFromEulerAngles(float yaw, float pitch, float roll) {
        double y = Math.toRadians(yaw), p = Math.toRadians(pitch), r = Math.toRadians(roll);
        float cy = (float) Math.cos(y), sy = (float) Math.sin(y);
        float cp = (float) Math.cos(p), sp = (float) Math.sin(p);
        float cr = (float) Math.cos(r), sr = (float) Math.sin(r);
        // rows of Ry * Rx * Rz
        float m00 = cy * cr + sy * sp * sr, m01 = -cy * sr + sy * sp * cr, m02 = sy * cp;
        float m10 = cp * sr, m11 = cp * cr, m12 = -sp;
        float m20 = -sy * cr + cy * sp * sr, m21 = sy * sr + cy * sp * cr, m22 = cy * cp;
        float[] v = val;
        v[0] = m00; v[4] = m01; v[8] = m02; v[12] = 0f;
        v[1] = m10; v[5] = m11; v[9] = m12; v[13] = 0f;
        v[2] = m20; v[6] = m21; v[10] = m22; v[14] = 0f;
        v[3] = 0f; v[7] = 0f; v[11] = 0f; v[15] = 1f;
        return this;
    }
}
