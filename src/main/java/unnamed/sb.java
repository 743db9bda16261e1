package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for chart axes. l holds the entries and o sets the number of decimal digits used when
 * formatting them.
 */
public abstract class sb extends tb {

    public vc g;
    public int n;
    public int o;
    public int h = Color.GRAY;
    public float i = 1f;
    public int j = Color.GRAY;
    public float k = 1f;
    public float[] l = new float[]{};
    public float[] m = new float[]{};
    public int p = 6;
    public float q = 1f;
    public boolean r = false;
    public boolean s = false;
    public boolean t = true;
    public boolean u = true;
    public boolean v = true;
    public boolean w = false;
    public DashPathEffect x = null;
    public DashPathEffect y = null;
    public boolean A = false;
    public float B = 0.f;
    public float C = 0.f;
    public boolean D = false;
    public boolean E = false;
    public float F = 0f;
    public float G = 0f;
    public float H = 0f;
    public List<yb> z;

    public int a() {
        return h;
    }

    /**
     * Returns an empty string for an index outside l.
     */
    public String a(int index) {
        if (index < 0 || index >= l.length)
            return "";
        else
            return d().a(l[index], this);
    }

    // the formatter is rebuilt whenever the number of decimal digits changed
    public vc d() {
        if (g == null ||
                (g instanceof sc &&
                        ((sc) g).b != o)) {
            g = new sc(o);
        }
        return g;
    }

    public sb() {
        e = lf.a(10f);
        c = lf.a(5f);
        b = lf.a(5f);
        z = new ArrayList<yb>();
    }

    /**
     * Computes the axis bounds from the data range. D and E make G or F fixed limits, and B and C
     * are padding on either side. For example, min and max both equal to 5 with no padding give a
     * range of 4 to 6.
     */
    public void a(float min, float max) {
        float realMin = D ? G : (min - B);
        float realMax = E ? F : (max + C);

        float axisRange = Math.abs(realMax - realMin);

        // axis range can't be 0
        if (0 == axisRange) {
            realMax += 1.f;
            realMin -= 1.f;
        }
        G = realMin;
        F = realMax;
        this.H = Math.abs(realMax - realMin);
    }

    public DashPathEffect b() {
        return y;
    }

    // returns the widest formatted label
    public String c() {
        String longest = "";

        for (int i = 0; i < l.length; i++) {
            String text = a(i);

            if (text != null && longest.length() < text.length())
                longest = text;
        }

        return longest;
    }

    public boolean e()
    {
        // True only when w is set and n is positive.
        return w && n > 0;
    }

    public boolean f() {
        return t;
    }
}
