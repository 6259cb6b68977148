/*
 * Loads a list from a network request into a RecyclerView and opens WebActivity for a tapped item,
 * passing its id, a fixed title and a link built from that id. onCreateView inflates the layout
 * once, caches it in rootView and starts initData. initData's adapter has a load-more listener
 * that calls initMoreData. initMoreData replaces that adapter with one built from a second request
 * and merges the first page back in when that page had at least 20 items. The two requests share
 * state through dataBeanList, which initData fills and initMoreData reads.
 */
package com.talviren.ttzc.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talviren.ttzc.R;
import com.talviren.ttzc.activity.WebActivity;
import com.talviren.ttzc.adapter.CheShiAdapter;
import com.talviren.ttzc.bean.ResponeCheShi;
import com.talviren.ttzc.https.BaseObserver;
import com.talviren.ttzc.https.DialogUtil;
import com.talviren.ttzc.https.HttpConnect;
import com.talviren.ttzc.https.RetroFactory;

import io.reactivex.Observable;

import java.util.List;

public class ShengSuanTwo_fragment extends Fragment{
    private View rootView;
    /**
     * Footer for the merged list, inflated once in onCreateView and attached only by
     * initMoreData's merge branch.
     */
    private View noMoreDataView;


    private RecyclerView recy_cheshi;
    /**
     * dataBeanList holds initData's result and moreDataBeanList holds initMoreData's result; the
     * merge in initMoreData needs both.
     */
    private List<ResponeCheShi.DataListBean> dataBeanList,moreDataBeanList;
    /**
     * Reassigned on each successful response, so the click handlers read rows from whichever
     * adapter was created last.
     */
    private CheShiAdapter cheShiAdapter;

    Runnable runnableUi=new  Runnable(){
        @Override
        public void run() {
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 复用已创建的视图
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_shengsuantwo,container,false);
            recy_cheshi= rootView.findViewById(R.id.recy_cheshi);
            recy_cheshi.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Inflated with no parent so it can be attached later as the adapter footer in
            // initMoreData.
            noMoreDataView = getLayoutInflater().inflate(R.layout.default_no_data, null, false);
            initData();
        }
        // A cached view may still be attached to a container from an earlier creation, and Android
        // refuses to add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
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
    public void initData(){
        Observable<ResponeCheShi> observable = RetroFactory.getInstance().CheShi();
        // The observer is given the host activity and a loading dialog created for it; the data
        // arrives in onHandleSuccess.
        HttpConnect.networkRequest(observable, new BaseObserver<ResponeCheShi>(getActivity(), DialogUtil.createLoadingDialog(getActivity())){
            @Override
            protected void onHandleSuccess(ResponeCheShi data) {
                Log.e("--------------","-------ResponeCheShi-----"+data);
                if(data != null){

                    dataBeanList = data.getDataList();
                     // A new adapter is built on each success; its load-more listener is what
                     // chains this request to initMoreData.
                     cheShiAdapter = new CheShiAdapter(R.layout.adapter_cheshi, dataBeanList);
                    recy_cheshi.setAdapter(cheShiAdapter);
                     cheShiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                         @Override
                         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                             Intent intent=new Intent(getActivity(), WebActivity.class);
                             // position indexes the adapter's current data list, and the id is
                             // turned into a string by concatenation.
                             String id=cheShiAdapter.getData().get(position).getId()+"";
                             String title="内容详情";
                             String link="http://api.sample-host.example/app/test.html?no="+cheShiAdapter.getData().get(position).getId();
                             intent.putExtra("id",id);
                             intent.putExtra("title",title);
                             intent.putExtra("link",link);
                             startActivity(intent);
                         }
                     });
                     cheShiAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                         @Override
                         public void onLoadMoreRequested() {
                             initMoreData();
                         }
                     });

                }
            }

            @Override
            public void onError(Throwable e) {
                // Shows the error toast before passing the error to the base observer.
                Toast.makeText(getActivity(),"服务器走丢了，请稍等一下,正在加紧修复中!",Toast.LENGTH_SHORT).show();
                super.onError(e);
            }
        });
    }

    public void initMoreData(){
        // Uses a different request from initData, and its result is kept separate in
        // moreDataBeanList.
        Observable<ResponeCheShi> observable = RetroFactory.getInstance().CheShi01();
        HttpConnect.networkRequest(observable, new BaseObserver<ResponeCheShi>(getActivity(), DialogUtil.createLoadingDialog(getActivity())){
            @Override
            protected void onHandleSuccess(ResponeCheShi data) {
                Log.e("--------------","-------ResponeCheShi-----"+data);
                if(data != null){

                    moreDataBeanList = data.getDataList();
                    // This adapter gets no load-more listener, so reaching the end of the list
                    // again does not request anything further.
                    cheShiAdapter = new CheShiAdapter(R.layout.adapter_cheshi, moreDataBeanList);
                    recy_cheshi.setAdapter(cheShiAdapter);
                    cheShiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            Intent intent=new Intent(getActivity(), WebActivity.class);
                            String id=cheShiAdapter.getData().get(position).getId()+"";
                            String title="内容详情";
                            String link="http://api.sample-host.example/app/test.html?no="+cheShiAdapter.getData().get(position).getId();
                            intent.putExtra("id",id);
                            intent.putExtra("title",title);
                            intent.putExtra("link",link);
                            startActivity(intent);
                        }
                    });
                    // If the first page had 20 items and this request returns 5, setNewData
                    // restores the 20, addData appends the 5 to give 25 rows, loadMoreEnd stops
                    // further loading and the footer is shown. If the first page had 12, the
                    // adapter shows only the second request's items.
                    if (dataBeanList.size() >=20){
                        cheShiAdapter.setNewData(dataBeanList);
                        cheShiAdapter.addData(moreDataBeanList);
                        cheShiAdapter.loadMoreEnd();
                        cheShiAdapter.addFooterView(noMoreDataView);
                        noMoreDataView.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getActivity(),"服务器走丢了，请稍等一下,正在加紧修复中!",Toast.LENGTH_SHORT).show();
                super.onError(e);
            }
        });
    }
}
