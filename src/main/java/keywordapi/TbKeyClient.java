package keywordapi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the keyword suggestion API. The system property "shop.api.host" replaces
 * the host, as for the coupon API; the client is rebuilt when it changes.
 */
public class TbKeyClient {
    private static final String HOST = "https://suggest.taobao.com";

    private static TbKeyClient instance;

    private final String baseUrl;
    private final TbKeyApi keyApi;

    private TbKeyClient(String baseUrl) {
        this.baseUrl = baseUrl;
        keyApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TbKeyApi.class);
    }

    public static synchronized TbKeyClient getInstance() {
        String baseUrl = System.getProperty("shop.api.host", HOST);
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new TbKeyClient(baseUrl);
        }
        return instance;
    }

    public TbKeyApi getKeyApi() {
        return keyApi;
    }
}
