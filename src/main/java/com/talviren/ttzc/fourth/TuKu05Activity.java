/*
 * Gallery screen for tuku05; all its behaviour comes from TuKu01Activity.
 */
package com.talviren.ttzc.fourth;

import com.talviren.ttzc.R;

public class TuKu05Activity extends TuKu01Activity {
    public TuKu05Activity() {
        super(R.mipmap.tuku05);
    }
}
