/*
 * Shows twelve tappable images and opens a different gallery activity for each one. onCreateView
 * inflates the layout only once, looks up the twelve ImageViews and registers the fragment itself
 * as their shared click listener. onClick then maps the id of the tapped view to its target
 * activity. The inflated root is cached in rootView and handed back again whenever the fragment's
 * view is recreated.
 */
package com.talviren.ttzc.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talviren.ttzc.R;
import com.talviren.ttzc.fourth.TuKu01Activity;
import com.talviren.ttzc.fourth.TuKu02Activity;
import com.talviren.ttzc.fourth.TuKu03Activity;
import com.talviren.ttzc.fourth.TuKu04Activity;
import com.talviren.ttzc.fourth.TuKu05Activity;
import com.talviren.ttzc.fourth.TuKu06Activity;
import com.talviren.ttzc.fourth.TuKu07Activity;
import com.talviren.ttzc.fourth.TuKu08Activity;
import com.talviren.ttzc.fourth.TuKu09Activity;
import com.talviren.ttzc.fourth.TuKu10Activity;
import com.talviren.ttzc.fourth.TuKu11Activity;
import com.talviren.ttzc.fourth.TuKu12Activity;

/**
 * 图库
 */

public class ShengSuanFourth_fragment extends Fragment implements View.OnClickListener {

    /**
     * Cached root view. It is kept across onCreateView calls so that the layout is inflated and
     * the listeners are wired only once per fragment instance.
     */
    private View rootView;

    /**
     * The twelve tappable images. Each one is bound in onCreateView, and they all share this
     * fragment as their click listener.
     */
    ImageView imgOne,imgTwo,imgThird,imgFourth,imgFifth,imgSix,
            imgSeven,imgEight,imgNine,imgTen,imgEleven,imgTwelve;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only the first call inflates and wires the views. Later calls return the same view with
        // its listeners already set.
        if (rootView == null) {

            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_shengsuanfourth, container, false);

            imgOne = rootView.findViewById(R.id.img_one);
            imgTwo = rootView.findViewById(R.id.img_two);
            imgThird = rootView.findViewById(R.id.img_third);
            imgFourth = rootView.findViewById(R.id.img_fourth);
            imgFifth = rootView.findViewById(R.id.img_fifth);
            imgSix = rootView.findViewById(R.id.img_sex);
            imgSeven = rootView.findViewById(R.id.img_seven);
            imgEight = rootView.findViewById(R.id.img_eight);
            imgNine = rootView.findViewById(R.id.img_nine);
            imgTen = rootView.findViewById(R.id.img_ten);
            imgEleven = rootView.findViewById(R.id.img_eleven);
            imgTwelve = rootView.findViewById(R.id.img_twelve);


            // With this fragment as the listener, every tap arrives in onClick, which tells the
            // images apart only by their view id.
            imgOne.setOnClickListener(this);
            imgTwo.setOnClickListener(this);
            imgThird.setOnClickListener(this);
            imgFourth.setOnClickListener(this);
            imgFifth.setOnClickListener(this);
            imgSix.setOnClickListener(this);
            imgSeven.setOnClickListener(this);
            imgEight.setOnClickListener(this);
            imgNine.setOnClickListener(this);
            imgTen.setOnClickListener(this);
            imgEleven.setOnClickListener(this);
            imgTwelve.setOnClickListener(this);

        }
      
        // A cached rootView may still be attached to the parent from an earlier creation. A view
        // cannot have two parents, and adding it again while attached throws
        // IllegalStateException, so it is detached first.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
  
    }

    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {

        }
    };

    @Override
    public void onClick(View v) {

        // Each case starts exactly one gallery activity, using getActivity() as the context. Ids
        // that are not listed match no case and do nothing.
        switch (v.getId()){

            case R.id.img_one:
                startActivity(new Intent(getActivity(), TuKu01Activity.class));
                break;

            case R.id.img_two:
                startActivity(new Intent(getActivity(), TuKu02Activity.class));
                break;

            case R.id.img_third:
                startActivity(new Intent(getActivity(), TuKu03Activity.class));
                break;

            case R.id.img_fourth:
                startActivity(new Intent(getActivity(), TuKu04Activity.class));
                break;

            case R.id.img_fifth:
                startActivity(new Intent(getActivity(), TuKu05Activity.class));
                break;

            // imgSix is the sixth image and opens TuKu06Activity. Its id must stay in step with
            // the layout.
            case R.id.img_sex:
                startActivity(new Intent(getActivity(), TuKu06Activity.class));
                break;


            case R.id.img_seven:
                startActivity(new Intent(getActivity(), TuKu07Activity.class));
                break;


            case R.id.img_eight:
                startActivity(new Intent(getActivity(), TuKu08Activity.class));
                break;


            case R.id.img_nine:
                startActivity(new Intent(getActivity(), TuKu09Activity.class));
                break;


            case R.id.img_ten:
                startActivity(new Intent(getActivity(), TuKu10Activity.class));
                break;


            case R.id.img_eleven:
                startActivity(new Intent(getActivity(), TuKu11Activity.class));
                break;


            // This is the last of the twelve cases. Adding another image needs a field, a
            // findViewById, a setOnClickListener call and a matching case here.
            case R.id.img_twelve:
                startActivity(new Intent(getActivity(), TuKu12Activity.class));
                break;


        }

    }
}
