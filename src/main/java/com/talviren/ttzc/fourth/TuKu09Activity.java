/*
 * Gallery screen for tuku09; all its behaviour comes from TuKu01Activity.
 */
package com.talviren.ttzc.fourth;

import com.talviren.ttzc.R;

public class TuKu09Activity extends TuKu01Activity {
    public TuKu09Activity() {
        super(R.mipmap.tuku09);
    }
}
