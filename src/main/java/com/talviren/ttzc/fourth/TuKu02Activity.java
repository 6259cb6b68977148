/*
 * Gallery screen for tuku02; the layout, tap-to-close and the rest come from TuKu01Activity.
 */
package com.talviren.ttzc.fourth;

import com.talviren.ttzc.R;

public class TuKu02Activity extends TuKu01Activity {
    public TuKu02Activity() {
        super(R.mipmap.tuku02);
    }
}
