package shopapi;

import com.torrevex.base.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the coupon API at Constant.HOST. The system property "shop.api.host"
 * (e.g. "http://127.0.0.1:8090") replaces the host; the client is rebuilt when it changes.
 */
public class ApiClient {
    private static ApiClient instance;

    private final String baseUrl;
    private final ShopApi shopApi;
    private final ShopSearchApi searchApi;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        shopApi = retrofit.create(ShopApi.class);
        searchApi = retrofit.create(ShopSearchApi.class);
    }

    public static synchronized ApiClient getInstance() {
        String baseUrl = System.getProperty("shop.api.host", Constant.HOST);
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new ApiClient(baseUrl);
        }
        return instance;
    }

    public ShopApi getShopApi() {
        return shopApi;
    }

    public ShopSearchApi getSearchApi() {
        return searchApi;
    }
}
