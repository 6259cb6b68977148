/*
 * Gallery screen for tuku12; all its behaviour comes from TuKu01Activity.
 */
package com.talviren.ttzc.fourth;

import com.talviren.ttzc.R;

public class TuKu12Activity extends TuKu01Activity {
    public TuKu12Activity() {
        super(R.mipmap.tuku12);
    }
}
