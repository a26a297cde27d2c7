/*
 * Declares the coupon API's paged product list as a Retrofit GET; the path is a constant, and
 * page, size, sort, key and signature go as query parameters.
 */
package shopapi;

import com.torrevex.base.Constant;
import com.torrevex.bean.ShopSearchNetResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Product list of the coupon API.
 */
public interface ShopApi {

    @GET(Constant.PRODCU_URL)
    Call<ShopSearchNetResult> searchShops(@Query("page") int page, @Query("page_size") int pagesize,
                                          @Query("sort") int sort, @Query("app_key") String appKey,
                                          @Query("sign") String sign);
}
