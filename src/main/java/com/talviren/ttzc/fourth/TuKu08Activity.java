/*
 * Gallery screen for tuku08; all its behaviour comes from TuKu01Activity.
 */
package com.talviren.ttzc.fourth;

import com.talviren.ttzc.R;

public class TuKu08Activity extends TuKu01Activity {
    public TuKu08Activity() {
        super(R.mipmap.tuku08);
    }
}
