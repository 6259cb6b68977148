/*
 * Gallery screen for tuku03; all its behaviour comes from TuKu01Activity.
 */
package com.talviren.ttzc.fourth;

import com.talviren.ttzc.R;

public class TuKu03Activity extends TuKu01Activity {
    public TuKu03Activity() {
        super(R.mipmap.tuku03);
    }
}
