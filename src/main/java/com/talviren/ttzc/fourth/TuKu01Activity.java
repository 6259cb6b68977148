/*
 * The framework creates each screen through its public no-argument constructor, so a subclass
 * picks its picture there by calling the protected constructor.
 */
package com.talviren.ttzc.fourth;

import android.os.Bundle;
import android.widget.ImageView;

import com.talviren.ttzc.R;
import com.talviren.ttzc.base.BaseActivity;

/** Shows one gallery picture; the other gallery screens pass their own picture. A tap closes it. */
public class TuKu01Activity extends BaseActivity {
    /**
     * Fixed at construction, before onCreate reads it.
     */
    private final int picture;

    public TuKu01Activity() {
        // TuKu01Activity itself shows tuku01.
        this(R.mipmap.tuku01);
    }

    protected TuKu01Activity(int picture) {
        this.picture = picture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuku);
        ImageView img_tuku = findViewById(R.id.img_tuku);
        img_tuku.setImageResource(picture);
        img_tuku.setOnClickListener(v -> finish());
    }
}
