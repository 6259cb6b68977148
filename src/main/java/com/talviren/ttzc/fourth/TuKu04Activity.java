/*
 * Gallery screen for tuku04; all its behaviour comes from TuKu01Activity.
 */
package com.talviren.ttzc.fourth;

import com.talviren.ttzc.R;

public class TuKu04Activity extends TuKu01Activity {
    public TuKu04Activity() {
        super(R.mipmap.tuku04);
    }
}
