/*
 * Declares the main app's GET endpoints, each relative to the base URL in CommonLib, and
 * implements them through HttpHelper.
 */
package com.talviren.ttzc.https;

import com.talviren.ttzc.bean.ResponeCheShi;
import com.talviren.ttzc.bean.ResponeMeiRi;
import com.talviren.ttzc.bean.ResponeShengSuan;
import com.talviren.ttzclib.http.HttpHelper;

import io.reactivex.Observable;
import retrofit2.http.GET;

public class RetroFactory {

    public interface Api {
        @GET("meiri")
        Observable<ResponeMeiRi> MeiRi();

        @GET("shengsuan")
        Observable<ResponeShengSuan> ShengSuan();

        @GET("cheshi")
        Observable<ResponeCheShi> CheShi();

        @GET("cheshi01")
        Observable<ResponeCheShi> CheShi01();
    }

    /**
     * Each call builds a new Retrofit over the retrying client and reads the base URL at that
     * moment, so App.onCreate must have run first.
     */
    public static Api getInstance() {
        return HttpHelper.INSTANCE.create(Api.class);
    }
}
