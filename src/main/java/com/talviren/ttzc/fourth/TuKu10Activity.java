/*
 * Gallery screen for tuku10; all its behaviour comes from TuKu01Activity.
 */
package com.talviren.ttzc.fourth;

import com.talviren.ttzc.R;

public class TuKu10Activity extends TuKu01Activity {
    public TuKu10Activity() {
        super(R.mipmap.tuku10);
    }
}
