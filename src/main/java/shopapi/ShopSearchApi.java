package shopapi;

import com.torrevex.bean.ShopSearchNetResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Keyword search of the coupon API; the server decides the page size.
 */
public interface ShopSearchApi {

    @GET("/search")
    Call<ShopSearchNetResult> searchGoods(@Query("keyword") String keyword, @Query("page") int page,
                                          @Query("sort") int sort, @Query("app_key") String appKey,
                                          @Query("sign") String sign);
}
