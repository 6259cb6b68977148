/*
 * Gallery screen for tuku11; all its behaviour comes from TuKu01Activity.
 */
package com.talviren.ttzc.fourth;

import com.talviren.ttzc.R;

public class TuKu11Activity extends TuKu01Activity {
    public TuKu11Activity() {
        super(R.mipmap.tuku11);
    }
}
