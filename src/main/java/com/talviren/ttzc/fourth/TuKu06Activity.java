/*
 * Gallery screen for tuku06; all its behaviour comes from TuKu01Activity.
 */
package com.talviren.ttzc.fourth;

import com.talviren.ttzc.R;

public class TuKu06Activity extends TuKu01Activity {
    public TuKu06Activity() {
        super(R.mipmap.tuku06);
    }
}
