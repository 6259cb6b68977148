/*
 * Gallery screen for tuku07; all its behaviour comes from TuKu01Activity.
 */
package com.talviren.ttzc.fourth;

import com.talviren.ttzc.R;

public class TuKu07Activity extends TuKu01Activity {
    public TuKu07Activity() {
        super(R.mipmap.tuku07);
    }
}
